/*
 * Shows the current store's dining tables as a filterable grid with per-status counts, and opens
 * table actions from a bottom sheet. Each time the screen resumes or is pulled to refresh,
 * initData requests the status counts and the region list. The region reply then triggers
 * initTables, which fetches the grid. Three fields, region_id, key_search and table_status_bit,
 * hold the current filter and are read by every initTables call, so region taps, searches and
 * status tabs each change one of them and reload. Tapping a table whose empty flag is not 1 opens
 * a sheet whose actions start other screens or clear the table through the server.
 */
package com.evtenix.ousicanteen.activitys.table;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.dishesmanager.widgetlayout.BottomDialogUtil;
import com.evtenix.ousicanteen.activitys.table.adapter.TableRegionAdapter;
import com.evtenix.ousicanteen.activitys.table.adapter.TableStatusDetailAdapter;
import com.evtenix.ousicanteen.activitys.table.bean.RegionBean;
import com.evtenix.ousicanteen.activitys.table.bean.TableBean;
import com.evtenix.ousicanteen.activitys.table.bean.TableStatusNumBean;
import com.evtenix.ousicanteen.activitys.update.ToastUtil;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.DialogUtil;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements OnClickListener only for the six status tabs. The header buttons, region items, table
 * items and dialog rows use their own anonymous listeners.
 */
public class TableManagerActivity extends BaseActivityNew implements View.OnClickListener {


    private TableRegionAdapter mTableRegionAdapter;
    private RecyclerView mRvRegion;
    private TextView mTvAllStatusNum;
    private TextView mTvFreeNum;
    private TextView mTvOrderingNum;
    private TextView mTvWaitingNum;
    private TextView mTvReminderNum;
    private TextView mTvCallNum;
    private List<RegionBean> listRegion;
    private EditText mEtSearchTable;
    private ImageView mIvClean;
    private TableStatusDetailAdapter mTableStatusDetailAdapter;
    private RecyclerView mRvTable;
    private TextView mTvAll;
    private TextView mTvFree;
    private TextView mTvOrdering;
    private TextView mTvWaiting;
    private TextView mTvRemindering;
    private TextView mTvCall;

    /**
     * Status filter sent as table_status_bit on every table request. -1 is the all tab and is the
     * starting value, so the first load is not filtered by status.
     */
    private int table_status_bit = -1;
    private SmartRefreshLayout mSrlRefresh;
    private List<TableBean> listTable;
    /**
     * Maps each status filter value to its tab view so setStatusViewBack can restyle all six tabs
     * in one loop. Its keys are the values onClick assigns to table_status_bit, with -1 for the
     * all tab.
     */
    private Map<Integer, TextView> mapStatusText = new HashMap<>();
    private LottieAnimationView mLottieView;
    private TextView mTvNoDataMsg;
    private BottomDialogUtil bottomDialogUtil;
    private View viewDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table_manager);
        // The base class header is repurposed: the centred title is hidden, the left title and
        // menu are shown, and the menu closes this screen.
        tvTitle.setVisibility(View.GONE);
        tvLeftTitle.setText("桌台管理");
        mainMenu.setVisibility(View.VISIBLE);
        tvLeftTitle.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The two header text views get blank text and an icon background so they show as icons.
        // clickTab attaches their actions.
        tvRefTime.setText("       ");
        tvRefTime.setBackgroundResource(R.mipmap.ic_serve);
        tvHeadRight.setText("       ");
        tvHeadRight.setBackgroundResource(R.mipmap.ic_recorder);
        int pading = Tools.dip2pxInt(2);
        ivHeadRight.setPadding(pading,pading,pading,pading);
        tvRefTime.setPadding(pading,pading,pading,pading);
        // One LayoutParams object, 24 dp square with an 18 dp left margin, is given to all three
        // header icons, so any later change to it applies to each of them.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Tools.dip2pxInt(24), Tools.dip2pxInt(24));
        params.leftMargin = Tools.dip2pxInt(18);

        tvHeadRight.setLayoutParams(params);
        tvRefTime.setLayoutParams(params);
        ivHeadRight.setLayoutParams(params);
        ivHeadRight.setVisibility(View.VISIBLE);
        ivHeadRight.setBackgroundResource(R.mipmap.ic_hand_over);
        ivHeadRight.setImageResource(R.color.translucent);
        tvHeadRight.setVisibility(View.VISIBLE);
        tvRefTime.setVisibility(View.VISIBLE);

        // Header listeners are attached before initView builds the body. Data loading is left to
        // onResume, which Android also runs right after the first creation.
        clickTab();
        initView();

    }
    @Override
    protected void onResume() {
        // Reloads counts, regions and tables whenever the screen returns to the foreground, so the
        // grid is fetched again after any screen started from here is closed.
        super.onResume();
        initData();
    }

    private void initView() {
        mEtSearchTable = findViewById(R.id.et_search_table);
        mEtSearchTable.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon tracks the field: it is visible while there is any text and gone
                // when the field is empty.
                if(!TextUtils.isEmpty(s)){
                    mIvClean.setVisibility(View.VISIBLE);
                }else{
                    mIvClean.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtSearchTable.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A search runs only on the keyboard's search action, not on each keystroke. The
                // trimmed text becomes key_search, so a query of only spaces counts as empty and
                // sends no table_number.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    key_search = mEtSearchTable.getText().toString().trim();
                    initTables();
                    Tools.hideSoftKeyboard(v);
                    // Returning true consumes the search action. Other editor actions fall through
                    // to default handling.
                    return true;
                }
                return false;
            }
        });
        // mIvClean is assigned after the watcher is added. The watcher only uses it when the text
        // changes, which happens after initView has returned.
        mIvClean = findViewById(R.id.iv_clean);
        mIvClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also fires the watcher, which hides the icon. Resetting
                // key_search then reloads the list without the search filter.
                mEtSearchTable.getText().clear();
                mIvClean.setVisibility(View.GONE);
                key_search = "";
                initTables();
            }
        });
        mTvAllStatusNum = findViewById(R.id.tv_all_status_num);
        mTvFreeNum = findViewById(R.id.tv_free_num);
        mTvOrderingNum = findViewById(R.id.tv_ordering_num);
        mTvWaitingNum = findViewById(R.id.tv_waiting_num);
        mTvReminderNum = findViewById(R.id.tv_reminder_num);
        mTvCallNum = findViewById(R.id.tv_call_num);
        mRvRegion = findViewById(R.id.rv_region);
        mTableRegionAdapter = new TableRegionAdapter(this);
        mTableRegionAdapter.setOnItemClickListener(new TableRegionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RegionBean bean) {
                // A region choice only replaces region_id; the search text and status filter are
                // kept, so the three filters combine. The prepended all entry has an empty id,
                // which initTables treats as no region.
                region_id = bean.getRegion_id();
                initTables();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvRegion.setLayoutManager(layoutManager);
        mRvRegion.setAdapter(mTableRegionAdapter);

        mTvAll = findViewById(R.id.tv_all);
        mTvFree = findViewById(R.id.tv_free);
        mTvOrdering = findViewById(R.id.tv_ordering);
        mTvWaiting = findViewById(R.id.tv_waiting);
        mTvRemindering = findViewById(R.id.tv_remindering);
        mTvCall = findViewById(R.id.tv_call);
        mapStatusText.put(-1,mTvAll);
        mapStatusText.put(1,mTvFree);
        mapStatusText.put(4,mTvOrdering);
        mapStatusText.put(8,mTvWaiting);
        mapStatusText.put(32,mTvRemindering);
        mapStatusText.put(2,mTvCall);


        mRvTable = findViewById(R.id.rv_table);
        mTableStatusDetailAdapter = new TableStatusDetailAdapter(this);
        mTableStatusDetailAdapter.setmOnItemClickListener(new TableStatusDetailAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(TableBean bean) {
                // Only tables whose empty flag is not 1 get the action sheet; tapping a free table
                // does nothing.
                if(bean.getTableStatus().getEmpty() != 1){
                    //不是空闲的桌台
                    initBottomDialog(bean);
                }
            }
        });
        // Three tables per row.
        mRvTable.setLayoutManager(new GridLayoutManager(this,3));
        mRvTable.setAdapter(mTableStatusDetailAdapter);

        mSrlRefresh = findViewById(R.id.srl_refresh);
        // Only pull-to-refresh is used. It reruns the whole initData, and the spinner is stopped
        // in the table callback inside initTables.
        mSrlRefresh.setEnableLoadMore(false);
        mSrlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });
        mTvAll.setOnClickListener(this);
        mTvFree.setOnClickListener(this);
        mTvOrdering.setOnClickListener(this);
        mTvWaiting.setOnClickListener(this);
        mTvRemindering.setOnClickListener(this);
        mTvCall.setOnClickListener(this);

        mLottieView = findViewById(R.id.lottie_view);
        mTvNoDataMsg = findViewById(R.id.tv_no_data_msg);
    }

    @Override
    public void initData() {
        // One parameter map, holding only wh_id, serves both requests and is not changed after it
        // is built.
        Map<String,String> map = new HashMap<>();
        //获取各个状态桌台数量信息
        map.put("wh_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        // The two requests are sent back to back, and nothing here orders their replies.
        RetofitM.getInstance().request("/mapp/codeorder/getTableStatus", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                // A result code of 1 is the success case. On any other code, the counts and serve
                // icon are left as they were and no message is shown.
                if(result.getResult() ==1){
                    TableStatusNumBean tableStatusNumBean = JSON.parseObject(result.getData(),TableStatusNumBean.class);
                    if(tableStatusNumBean != null){
                        mTvAllStatusNum.setText(tableStatusNumBean.getTotal_count()+"");
                        mTvFreeNum.setText(tableStatusNumBean.getEmpty()+"");
                        mTvOrderingNum.setText(tableStatusNumBean.getOrdering()+"");
                        mTvWaitingNum.setText(tableStatusNumBean.getWaiting()+"");
                        mTvReminderNum.setText(tableStatusNumBean.getUrgeing()+"");
                        mTvCallNum.setText(tableStatusNumBean.getCallservice()+"");
                        // The waiting count drives both haveServe and the serve icon. With 3
                        // waiting tables, the icon switches to its alert image and a tap opens the
                        // serve screen. With 0, it reverts and taps do nothing.
                        if(tableStatusNumBean.getWaiting() > 0){
                            //有待上菜
                            haveServe = true;
                            tvRefTime.setBackgroundResource(R.mipmap.ic_have_serve);
                        }else{
                            //没有
                            haveServe = false;
                            tvRefTime.setBackgroundResource(R.mipmap.ic_serve);
                        }
                    }
                }
            }
        });
        //获取分区列表信息
        RetofitM.getInstance().request("/mapp/codeorder/getRegionListByWh", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                if(result.getResult() == 1){
                    // The list is rebuilt on each load. The server rows are parsed, an empty list
                    // is used if parsing yields null, and an all entry with an empty id is
                    // inserted at index 0. With two server regions, the adapter therefore shows
                    // three items.
                    listRegion = JSONArray.parseArray(result.getRows(), RegionBean.class);
                    if(listRegion == null){
                        listRegion = new ArrayList<>();
                    }
                    RegionBean bean = new RegionBean();
                    bean.setRegion_id("");
                    bean.setRegion_name("全部");
                    listRegion.add(0,bean);
                    // The table grid is requested only after the region list succeeds. A failed
                    // region request shows a toast and leaves the grid as it was.
                    mTableRegionAdapter.setData(listRegion);

                    //获取桌台列表
                    initTables();
                }else{
                    ToastUtil.showShort("获取分区数据失败:"+result.getMessage());
                }
            }
        });
    }

    /**
     * Selected region id. Empty means all regions, and the regions parameter is then omitted.
     */
    private String region_id = "";
    /**
     * Fetches the table list for the current store using the three filter fields. table_number is
     * sent only when key_search is non-empty, regions only when region_id is non-empty, and
     * table_status_bit always. For example, searching 12 in the all region on the waiting tab
     * sends wh_id, table_number=12 and table_status_bit=8.
     */
    private void initTables() {
        showLoading();
        Map<String,String> map = new HashMap<>();
        map.put("wh_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        if(!TextUtils.isEmpty(key_search)){
            map.put("table_number",key_search);
        }
        if(!TextUtils.isEmpty(region_id)){
            map.put("regions",region_id);
        }
        // Sent even for the all tab, as the string -1.
        map.put("table_status_bit",table_status_bit+"");
        RetofitM.getInstance().request("/mapp/codeorder/getTables", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                // Both the loading overlay and the refresh spinner are closed before the result is
                // checked, so they end on success and failure alike.
                disMissLoading();
                mSrlRefresh.finishRefresh();
                if(result.getResult() == 1){
                    listTable = JSONArray.parseArray(result.getRows(),TableBean.class);
                    mTableStatusDetailAdapter.setData(listTable);
                    // For the empty state, a null or empty list shows the looping animation from
                    // the lsj assets folder together with the no-data text. Any rows hide both and
                    // pause the animation.
                    if(listTable != null && listTable.size()>0){
                        //有数据
                        mLottieView.pauseAnimation();
                        mLottieView.setVisibility(View.GONE);
                        mTvNoDataMsg.setVisibility(View.GONE);

                    }else{
                        mLottieView.setVisibility(View.VISIBLE);
                        mTvNoDataMsg.setVisibility(View.VISIBLE);
                        mLottieView.setImageAssetsFolder("lsj/");
                        mLottieView.setAnimation("data.json");
                        mLottieView.loop(true);
                        mLottieView.playAnimation();
                    }
                }else{
                    ToastUtil.showShort("获取桌台信息失败："+result.getMessage());
                }
            }
        });


    }

    @Override
    public void onClick(View v) {
        // Each status tab sets its matching filter value. The restyle and reload below run for
        // every click routed here.
        switch (v.getId()){
            case R.id.tv_all:
                table_status_bit = -1;
                break;
            case R.id.tv_free:
                table_status_bit = 1;
                break;
            case R.id.tv_ordering:
                table_status_bit = 4;
                break;
            case R.id.tv_waiting:
                table_status_bit = 8;
                break;
            case R.id.tv_remindering:
                table_status_bit = 32;
                break;
            case R.id.tv_call:
                table_status_bit = 2;
                break;
        }
        setStatusViewBack();
    }


    /**
     * Restyles all tabs from mapStatusText, with the selected one bold on white and the rest grey
     * on half white, then reloads the grid with the new filter. The Integer keys unbox for the
     * comparison with table_status_bit. Picking the ordering tab sets 4, so only the tv_ordering
     * view is highlighted.
     */
    private void setStatusViewBack() {
        for(Integer key :mapStatusText.keySet()){
            if(key == table_status_bit){
                mapStatusText.get(key).setBackgroundColor(getResources().getColor(R.color.white));
                mapStatusText.get(key).setTextColor(getResources().getColor(R.color.dark_333333));
                mapStatusText.get(key).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }else{
                mapStatusText.get(key).setBackgroundColor(getResources().getColor(R.color.color_white_50));
                mapStatusText.get(key).setTextColor(getResources().getColor(R.color.dark_999999));
                mapStatusText.get(key).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
        initTables();
    }
    /**
     * True only while the last status reply reported at least one waiting table. It starts false,
     * so the serve icon does nothing until the counts arrive.
     */
    private boolean haveServe = false;
    /**
     * Wires the three header icons. The hand-over and order-list icons always open their screens,
     * and the serve icon opens its screen only when haveServe is set.
     */
    private void clickTab() {
        //交班按钮
        ivHeadRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TableManagerActivity.this, HandoverActivity.class));
            }
        });
        //订单按钮
        tvHeadRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TableManagerActivity.this, TableOrderListActivity.class));
            }
        });

        //待上菜
        tvRefTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(haveServe){
                    startActivity(new Intent(TableManagerActivity.this, ServeDishesActivity.class));
                }
            }
        });
    }
    /**
     * Trimmed search text from the last search action. Empty means no table_number filter.
     */
    private String key_search = "";

    /**
     * Builds a new bottom sheet on every tap for the chosen table, and touching outside closes it.
     * Each action checks the table's flags at tap time: serve needs waiting 1, cash needs
     * not_paying 1, and order needs a non-null orders object. Clear and change people are always
     * available. When a check fails, the sheet stays open and nothing happens.
     */
    private void initBottomDialog(final TableBean tablebean) {
        bottomDialogUtil = new BottomDialogUtil().creatDialog(mActivity, R.layout.dialog_bottom_table_operation_layout);
        viewDialog = bottomDialogUtil.getViewDialog();
        bottomDialogUtil.getBottomDialog().setCanceledOnTouchOutside(true);
        TextView tvTableNumber = viewDialog.findViewById(R.id.tv_table_number);
        tvTableNumber.setText(tablebean.getTable_number());

        ImageView ivShangCai = viewDialog.findViewById(R.id.iv_shang_cai);
        TextView tvShangCai = viewDialog.findViewById(R.id.tv_shang_cai);
        RelativeLayout rlShangCai = viewDialog.findViewById(R.id.rl_shang_cai);
        rlShangCai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tablebean.getTableStatus().getWaiting() == 1){
                    //待上菜
                    //进入上菜界面
                    bottomDialogUtil.getBottomDialog().dismiss();
                    Intent intent = new Intent(TableManagerActivity.this, ServeTableDishesActivity.class);
                    // The serve screen gets the order numbers string and the table number as
                    // extras.
                    intent.putExtra("order_no",tablebean.getOrders().getOrder_nos());
                    intent.putExtra("table_number",tablebean.getTable_number());
                    startActivity(intent);
                }
            }
        });

        ImageView ivCleanTable = viewDialog.findViewById(R.id.iv_clean_table);
        TextView tvCleanTable = viewDialog.findViewById(R.id.tv_clean_table);
        RelativeLayout rlCleanTable = viewDialog.findViewById(R.id.rl_clean_table);
        rlCleanTable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //清桌
                bottomDialogUtil.getBottomDialog().dismiss();
                // The sheet closes first. An unpaid table then goes through the confirmation
                // dialog, and any other table is cleared at once.
                if(tablebean.getTableStatus().getNot_paying() == 1){
                    //点单还未付款, 提示是否确认清除
                    initDialog(tablebean);
                }else{
                    cleanTable(tablebean.getTable_id());
                }

            }
        });

        ImageView ivShouYin = viewDialog.findViewById(R.id.iv_shou_yin);
        TextView tvShouYin = viewDialog.findViewById(R.id.tv_shou_yin);
        RelativeLayout rlShouYin = viewDialog.findViewById(R.id.rl_shou_yin);
        rlShouYin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //收银
                if(tablebean.getTableStatus().getNot_paying() == 1){
                    bottomDialogUtil.getBottomDialog().dismiss();
                    //可收银,进入收银页面
                    Intent intent = new Intent(TableManagerActivity.this, TableCashActivity.class);
                    intent.putExtra("table_id",tablebean.getTable_id());
                    intent.putExtra("table_number",tablebean.getTable_number());
                    startActivity(intent);
                }
            }
        });
        ImageView ivChangePeople = viewDialog.findViewById(R.id.iv_change_people);
        TextView tvChangePeople = viewDialog.findViewById(R.id.tv_change_people);
        RelativeLayout rlChangePeople = viewDialog.findViewById(R.id.rl_change_people);
        rlChangePeople.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //修改人数
                bottomDialogUtil.getBottomDialog().dismiss();
                Intent intent = new Intent(TableManagerActivity.this, ChangePeopleNumberActivity.class);
                intent.putExtra("table_number",tablebean.getTable_number());//桌台号
                intent.putExtra("table_id",tablebean.getTable_id());
                // Passes the current diner count under meal_number, alongside the table id and
                // table number.
                intent.putExtra("meal_number",tablebean.getNum_of_meal());//当前人数
                startActivity(intent);
            }
        });
        ImageView ivOrder = viewDialog.findViewById(R.id.iv_order);
        TextView tvOrder = viewDialog.findViewById(R.id.tv_order);
        RelativeLayout rlOrder = viewDialog.findViewById(R.id.rl_order);
        rlOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //订单
                if(tablebean.getOrders() != null){
                    bottomDialogUtil.getBottomDialog().dismiss();
                    //有订单
                    String order_nos = tablebean.getOrders().getOrder_nos();
                    Intent intent = new Intent(TableManagerActivity.this, TableOrderActivity.class);
                    intent.putExtra("order_no",order_nos);
                    startActivity(intent);
                }
            }
        });

        // The icon states below mirror the click checks: enabled actions get background alpha 225
        // and dark text, and disabled ones get alpha 50 and light grey text. The clear and
        // change-people icons are never dimmed.
        if(tablebean.getTableStatus().getNot_paying() == 1){
            //未付款
            //收银图标为可操作状态
            ivShouYin.getBackground().setAlpha(225);
            tvShouYin.setTextColor(getResources().getColor(R.color.dark_333333));
        }else{
            ivShouYin.getBackground().setAlpha(50);
            tvShouYin.setTextColor(getResources().getColor(R.color.dark_c1c1c1));
        }
        if(tablebean.getTableStatus().getWaiting() == 1){
            //待上菜
            //上菜图标为可操作状态
            ivShangCai.getBackground().setAlpha(225);
            tvShangCai.setTextColor(getResources().getColor(R.color.dark_333333));
        }else{
            ivShangCai.getBackground().setAlpha(50);
            tvShangCai.setTextColor(getResources().getColor(R.color.dark_c1c1c1));
        }
        if(tablebean.getOrders() != null){
            //有订单
            //订单图标为可操作状态
            ivOrder.getBackground().setAlpha(225);
            tvOrder.setTextColor(getResources().getColor(R.color.dark_333333));
        }else{
            ivOrder.getBackground().setAlpha(50);
            tvOrder.setTextColor(getResources().getColor(R.color.dark_c1c1c1));
        }

    }

    /**
     * Asks the server to empty one table and shows the loading overlay until the reply. On
     * success, only the table list is reloaded through initTables, so the status counts stay as
     * last fetched until the next initData. On failure, the server message is appended when
     * present.
     */
    private void cleanTable(String table_id) {
        showLoading();
        Map<String,String> map = new HashMap<>();
        map.put("table_id",table_id);
        RetofitM.getInstance().request("/mapp/codeorder/emptyTable", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                if(result.getResult() == 1){
                    ToastUtil.showShort("清桌成功！");
                    initTables();
                }else{
                    if(TextUtils.isEmpty(result.getMessage())){
                        ToastUtil.showShort("清桌失败！");
                    }else{
                        ToastUtil.showShort("清桌失败："+result.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Confirmation for clearing an unpaid table, with the table number in its text. Cancel only
     * closes it; confirm closes it and then calls cleanTable.
     */
    private void initDialog(final TableBean tableBean) {
        final DialogUtil dialog = new DialogUtil(this);
        DialogUtil.ViewHolder holder = dialog.getViewHolder();
        holder.tvDialogContent.setText(tableBean.getTable_number()+"号桌台还未付款\n是否确定需要清桌操作？");
        holder.tvDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.disMiss();
            }
        });
        holder.tvDialogCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.disMiss();
                cleanTable(tableBean.getTable_id());
            }
        });
    }

}
