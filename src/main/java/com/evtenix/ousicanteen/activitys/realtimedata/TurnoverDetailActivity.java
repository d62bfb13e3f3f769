/*
 * Shows a store's turnover for a date range as a list of categories, each with a four-column grid
 * of named values and their change. onCreate reads the range, store id and name from the launching
 * Intent, falling back to today and the saved current store, then calls initData. initData posts
 * the range, store id, split mode and mark to the turnover endpoint and rebuilds the list from the
 * reply. The date picker, the split-mode dialogs, pull-to-refresh, load-more and onActivityResult
 * all update these fields and call initData again. Tapping a grid cell opens OrderListActivity
 * filtered by that cell's category.
 */
package com.evtenix.ousicanteen.activitys.realtimedata;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.marketrank.AllRoundTimerPicker;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.SmartCallBack;
import com.evtenix.ousicanteen.http.entity.ListTurnoverDetailJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.TurnoverDetailJs;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.SelectTimeDialog;
import com.evtenix.ousicanteen.widget.SelectTypeDialog;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.grantland.widget.AutofitTextView;

public class TurnoverDetailActivity extends BaseActivityNew {
    private TurnoverDetailActivity mActivity;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.main_menu)
    ImageView mainMenu;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list_business_data)
    RecyclerView rvListBusinessData;
    @BindView(R.id.tv_week_day)
    TextView tvWeekDay;
    @BindView(R.id.tv_date_stamp)
    TextView tvDateStamp;
    @BindView(R.id.tv_selTimeType)
    TextView tv_selTimeType;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    /**
     * startDay and ednDay hold the range sent to the server and shown in the header. wh_id comes
     * only from the Intent and, when empty, the saved current store's id is sent instead.
     */
    private String wh_id, ednDay, store_name, startDay;
    @BindView(R.id.view)
    View view;

    /**
     * mark is sent only when non-empty and is forwarded to OrderListActivity; the picker callback
     * and onActivityResult overwrite it with whatever they return.
     */
    private String mark = "1";
    /**
     * initData maps this to set_type: 2 sends "2", any other value sends "1".
     */
    private int selTimeType = 1;// 1：全部计入当天；2：按时间段分割
    /**
     * itemNames and itemIcons are parallel arrays that initData pairs by index, looping over
     * itemIcons.length, so itemNames must be at least as long.
     */
    private String[] itemNames = {"餐别金额", "餐别人数", "订单类型", "支付方式", "收银终端"};
    private int[] itemIcons = {R.mipmap.sancanshouru,
            R.mipmap.shouyinzhongduan,
            R.mipmap.dingdanleixing,
            R.mipmap.zhifufangshi,
            R.mipmap.shouyinzhongduan};
    /**
     * Category name to icon resource; initData fills it each call, but the same five keys are just
     * overwritten.
     */
    private Map<String, Integer> itemMap = new HashMap<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        setContentView(R.layout.activity_turnover_detail);
        ButterKnife.bind(this);
        tvTitle.setText("营业数据");
        selTimeType = 1;
        mainMenu.setVisibility(View.VISIBLE);
        // Both ends start as today, so without extras a single day is shown; each Intent extra
        // replaces its end only when non-empty.
        startDay = DateUtil.getCurrentDate();
        ednDay = DateUtil.getCurrentDate();
        wh_id = getIntent().getStringExtra("wh_id");
        store_name = getIntent().getStringExtra("store_name");
        if (!TextUtils.isEmpty(getIntent().getStringExtra("start_date"))) {
            startDay = getIntent().getStringExtra("start_date");
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("end_date"))) {
            ednDay = getIntent().getStringExtra("end_date");
        }

        // The header shows the saved store's name whenever a current store id is saved, even if
        // the Intent passed another store_name.
        if (!TextUtils.isEmpty(SharePreUtil.getInstance().getCurStore().getWh_id())) {
            tvWeekDay.setText(SharePreUtil.getInstance().getCurStore().getWh_name());
        } else {
            tvWeekDay.setText(store_name);
        }
        // Equal ends show one date, otherwise "start  至  end"; the picker callback and
        // onActivityResult repeat this rule.
        if (startDay.equals(ednDay)) {
            tvDateStamp.setText(startDay);
        } else {
            tvDateStamp.setText(startDay + "  至  " + ednDay);
        }
        Log.e("AAAAA-AAA", "onCreate: " + store_name + "::" + SharePreUtil.getInstance().getCurStore().getWh_id());
        // The split-mode label is shown only when a current store is saved.
        if (TextUtils.isEmpty(SharePreUtil.getInstance().getCurStore().getWh_id())) {
            tv_selTimeType.setVisibility(View.GONE);
        } else {
            tv_selTimeType.setVisibility(View.VISIBLE);
        }

        initData();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {//下刷新
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The indicator is also closed in the response callback, so whichever comes first,
                // the 1.5 s delay or the reply, ends it.
                refreshLayout.finishRefresh(1500);
                initData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {//上拉加载更多
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(1500);
                // There is no paging here: load-more repeats the same request and rebuilds the
                // whole list.
                initData();
            }
        });
    }

    @Override
    public void initData() {

        showLoading();
        // Pairs names and icons by index, e.g. "餐别金额" maps to sancanshouru.
        for (int i = 0; i < itemIcons.length; i++) {
            itemMap.put(itemNames[i], itemIcons[i]);
        }
        Map<String, String> parms = new HashMap<>();
        parms.put("start_date", startDay);
        parms.put("end_date", ednDay);
        // A store id from the Intent wins over the saved current store.
        if (!TextUtils.isEmpty(wh_id)) {
            parms.put("wh_id", wh_id);
        } else {
            parms.put("wh_id", SharePreUtil.getInstance().getCurStore().getWh_id() + "");
        }
        if (selTimeType == 2) {
            parms.put("set_type", "2");
        } else {
            parms.put("set_type", "1");
        }
        if (!TextUtils.isEmpty(mark)) {
            parms.put("mark", mark);
        }
        RetofitM.getInstance().request("/mapp/realtime/getTurnoverDetail", parms, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                // Either gesture may have started this request, so both indicators are stopped.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                disMissLoading();
                // A result of 1 means success; any other value toasts the server message and
                // leaves the shown list as it was.
                if (result.getResult() == 1) {
                    List<ListTurnoverDetailJs> list = JSON.parseArray(result.getData(), ListTurnoverDetailJs.class);
                    // An empty list replaces the previous adapter with an empty one, so old data
                    // is cleared from the screen.
                    if (list.size() > 0) {
                        // Names found in itemMap get their paired icon; any other name falls back
                        // to the zhifufangshi icon.
                        for (int i = 0; i < list.size(); i++) {
                            if (itemMap.containsKey(list.get(i).getItemName())) {
                                list.get(i).setResId(itemMap.get(list.get(i).getItemName()));
                            } else {
                                list.get(i).setResId(R.mipmap.zhifufangshi);
                            }

                        }

                        // The layout manager is installed only when rows arrive; the empty branch
                        // just swaps in an adapter with no rows.
                        rvListBusinessData.setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
                        rvListBusinessData.setAdapter(new BunsinessAdatper(list));
                    } else {
                        rvListBusinessData.setAdapter(new BunsinessAdatper(list));
                    }
                } else {
                    Tools.showToast(result.getMessage() + "");
                }

            }
        });
    }

    /**
     * One handler serves three ids: back, the date-range row and the split-mode row.
     */
    @OnClick({R.id.main_menu, R.id.rl_time_stamp, R.id.seltime_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.rl_time_stamp:
                // Today's date goes to the picker together with the current range.
                String tody = DateUtil.getYearMonthDay(new Date().getTime());
                AllRoundTimerPicker allRoundTimerPicker = new AllRoundTimerPicker(mActivity, startDay, ednDay, tody);
                allRoundTimerPicker.setOnSummitListener(new SmartCallBack<Map<String, String>>() {
                    @Override
                    public void onSuccess(Map<String, String> object) {
                        // The picker's map replaces the range and mark, then the header and list
                        // are refreshed the same way as on start.
                        startDay = object.get("start_date");
                        ednDay = object.get("end_date");
                        mark = object.get("mark");
                        if (startDay.equals(ednDay)) {
                            tvDateStamp.setText(startDay);
                        } else {
                            tvDateStamp.setText(startDay + "  至  " + ednDay);
                        }
                        initData();
                    }
                });
                break;
            case R.id.seltime_ll:
                // Once "do not remind" has stored "1", the explanation dialog is skipped and the
                // mode selector opens directly.
                String s = SharePreUtil.getInstance().getNoAlertType();
                if (!TextUtils.isEmpty(s) && s.equals("1")) {
                    selectTimDialog();
                } else {
                    selectTimeType();
                }
                break;
        }
    }

    private SelectTypeDialog selectTypeDialog;
    private SelectTimeDialog selectTimeDialog;

    /**
     * Shows the explanation dialog; both of its buttons close it and open the mode selector, but
     * only the no-alert button stores "1", so only that choice skips this dialog next time.
     */
    private void selectTimeType() {
        selectTypeDialog = new SelectTypeDialog(this);
        selectTypeDialog.noBtn = selectTypeDialog.findViewById(R.id.btn_noAlert);
        selectTypeDialog.donebtn = selectTypeDialog.findViewById(R.id.tv_btn_submit);
        selectTypeDialog.noBtn.setOnClickListener(new View.OnClickListener() {//不再提醒
            @Override
            public void onClick(View v) {
                SharePreUtil.getInstance().setNoAlertType("1");
                selectTypeDialog.dismiss();
                selectTimDialog();
            }
        });
        selectTypeDialog.donebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTypeDialog.dismiss();
                selectTimDialog();
            }
        });
        selectTypeDialog.show();
    }

    /**
     * Opens the mode selector with the current mode highlighted. Tapping day or time sets
     * selTimeType at once and only moves the highlight; save writes the label and reloads. A mode
     * tapped without saving therefore still applies to the next refresh if the dialog is closed
     * another way.
     */
    private void selectTimDialog() {
        selectTimeDialog = new SelectTimeDialog(this);
        selectTimeDialog.dayBtn = selectTimeDialog.findViewById(R.id.tv_btn_day);
        selectTimeDialog.timeBtn = selectTimeDialog.findViewById(R.id.tv_btn_time);
        selectTimeDialog.savebtn = selectTimeDialog.findViewById(R.id.tv_btn_save);
        // White text on the filled shape marks the selected mode, grey text on the outline marks
        // the other.
        if (selTimeType == 2) {
            selectTimeDialog.timeBtn.setTextColor(Color.parseColor("#FFFFFF"));
            selectTimeDialog.timeBtn.setBackgroundResource(R.drawable.shap_16_radus);
            selectTimeDialog.dayBtn.setTextColor(Color.parseColor("#666666"));
            selectTimeDialog.dayBtn.setBackgroundResource(R.drawable.shape_line_16_gray);
        } else {
            selectTimeDialog.dayBtn.setTextColor(Color.parseColor("#FFFFFF"));
            selectTimeDialog.dayBtn.setBackgroundResource(R.drawable.shap_16_radus);
            selectTimeDialog.timeBtn.setTextColor(Color.parseColor("#666666"));
            selectTimeDialog.timeBtn.setBackgroundResource(R.drawable.shape_line_16_gray);
        }
        selectTimeDialog.dayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selTimeType = 1;
                selectTimeDialog.dayBtn.setTextColor(Color.parseColor("#FFFFFF"));
                selectTimeDialog.dayBtn.setBackgroundResource(R.drawable.shap_16_radus);
                selectTimeDialog.timeBtn.setTextColor(Color.parseColor("#666666"));
                selectTimeDialog.timeBtn.setBackgroundResource(R.drawable.shape_line_16_gray);
            }
        });
        selectTimeDialog.timeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selTimeType = 2;
                selectTimeDialog.timeBtn.setTextColor(Color.parseColor("#FFFFFF"));
                selectTimeDialog.timeBtn.setBackgroundResource(R.drawable.shap_16_radus);
                selectTimeDialog.dayBtn.setTextColor(Color.parseColor("#666666"));
                selectTimeDialog.dayBtn.setBackgroundResource(R.drawable.shape_line_16_gray);
            }
        });
        selectTimeDialog.savebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selTimeType == 2) {
                    tv_selTimeType.setText("按时间段分割");
                } else {
                    tv_selTimeType.setText("全部计入当天");
                }
                // The reload is sent before the dialog closes, using the selTimeType chosen in it.
                initData();
                selectTimeDialog.dismiss();
            }
        });
        selectTimeDialog.show();
    }

    @Override
    public void onFragmentDataBack(String Type, String json) {
    }

    /**
     * One row per category from the server reply; the list is held as given, and a null list gives
     * zero rows.
     */
    public class BunsinessAdatper extends RecyclerView.Adapter<BunsinessAdatper.BusinessViewHolder> {

        private List<ListTurnoverDetailJs> listTurnoverDetailJs;

        public BunsinessAdatper(List<ListTurnoverDetailJs> listTurnoverDetailJs) {
            this.listTurnoverDetailJs = listTurnoverDetailJs;
        }

        @NonNull
        @Override
        public BusinessViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = getLayoutInflater().inflate(R.layout.item_business_big, parent, false);
            return new BusinessViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull BusinessViewHolder holder, int position) {
            // Reads the category object from the held list by position.
            final ListTurnoverDetailJs listTurnoverDetailJ = listTurnoverDetailJs.get(position);
            holder.tvItemName.setText(listTurnoverDetailJ.getItemName());
            holder.ivItemIcon.setImageResource(listTurnoverDetailJ.getResId());
            // A new four-column grid and inner adapter are made on every bind, so a recycled
            // holder always shows the category now bound to it.
            holder.rvItemItem.setLayoutManager(new GridLayoutManager(mActivity, 4));
            holder.rvItemItem.setAdapter(new ItemItemAdapter(listTurnoverDetailJ));

        }

        @Override
        public int getItemCount() {
            return listTurnoverDetailJs == null ? 0 : listTurnoverDetailJs.size();
        }

        public class BusinessViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_item_icon)
            ImageView ivItemIcon;
            @BindView(R.id.tv_item_name)
            TextView tvItemName;
            @BindView(R.id.rv_item_item)
            RecyclerView rvItemItem;

            BusinessViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }


    /**
     * Shows the cells of one category. parentName picks both the number format and the order
     * filter used on click. The adapter itself is each cell's click listener and finds the cell
     * through the position stored in the view tag.
     */
    public class ItemItemAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        private List<TurnoverDetailJs> mData;

        private String parentName = "";

        /**
         * Takes the cell list and the category name from the category object; a null list gives
         * zero cells.
         */
        public ItemItemAdapter(ListTurnoverDetailJs turnoverDetailJs) {
            this.mData = turnoverDetailJs.getList();
            this.parentName = turnoverDetailJs.getItemName();

        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.item_item_name_value, parent, false);
            return new ItemItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ItemItemViewHolder itemHolder = (ItemItemViewHolder) holder;
            itemHolder.tvName.setText(mData.get(position).getName());
            // Value and sequential are strings parsed with Double.parseDouble, so a non-numeric
            // value throws NumberFormatException while binding.
            itemHolder.tvValue.setText("" + Tools.to2dotString(Double.parseDouble(mData.get(position).getValue())));
            itemHolder.llItemRoot.setOnClickListener(this);
            // The position is stored as a boxed int, and onClick casts it back to find the cell.
            itemHolder.llItemRoot.setTag(position);
            // The sign is read from the formatted text: "-1.2" contains a minus and is shown green
            // as is, while "1.2" is shown red with a "+" added.
            String sqVal = Tools.to2dotString(Double.parseDouble(mData.get(position).getSequential())) + "";
            if (sqVal.contains("-")) {
                itemHolder.tvValueChange.setTextColor(Color.parseColor("#36C536"));
                itemHolder.tvValueChange.setText(sqVal);
            } else {
                itemHolder.tvValueChange.setTextColor(Color.parseColor("#FF3333"));
                itemHolder.tvValueChange.setText("+" + Tools.to2dotString(Double.parseDouble(mData.get(position).getSequential())));
            }

            // For headcount categories (name contains "人数") the value and change are formatted
            // again without decimals, with other green and red shades, overwriting the text and
            // colour set above. The listener and tag are set again with the same values.
            if (parentName.contains("人数")) {
                itemHolder.tvValue.setText("" + Tools.toNodotString(Double.parseDouble(mData.get(position).getValue())));
                itemHolder.llItemRoot.setOnClickListener(this);
                itemHolder.llItemRoot.setTag(position);
                String sqVal2 = Tools.toNodotString(Double.parseDouble(mData.get(position).getSequential())) + "";
                if (sqVal2.contains("-")) {
                    itemHolder.tvValueChange.setTextColor(Color.parseColor("#0CC98A"));
                    itemHolder.tvValueChange.setText(sqVal2);
                } else {
                    itemHolder.tvValueChange.setTextColor(Color.parseColor("#F25839"));
                    itemHolder.tvValueChange.setText("+" + Tools.toNodotString(Double.parseDouble(mData.get(position).getSequential())));
                }
            }
        }

        @Override
        public int getItemCount() {
            return mData == null ? 0 : mData.size();
        }

        @Override
        public void onClick(View v) {
            // The tag is the adapter position set in onBindViewHolder.
            int tag = (int) v.getTag();
            TurnoverDetailJs turnoverDetailJs = mData.get(tag);
            String pay_method_id = "";
            String pay_method_name = "";
            String order_type = "";
            String order_type_name = "";
            String machine_id = "";
            String machine_name = "";
            String dinnerType = "";
            String dinnerTypeName = "";
            // The filter is chosen by substring in this order, so both "餐别金额" and "餐别人数" filter by
            // dinner type. A name matching none of the four opens the order list filtered only by
            // range and mark.
            if (parentName.contains("餐别")) {
                dinnerType = turnoverDetailJs.getType() + "";
                dinnerTypeName = turnoverDetailJs.getName();
            } else if (parentName.contains("订单类型")) {
                order_type = turnoverDetailJs.getType() + "";
                order_type_name = turnoverDetailJs.getName();
            } else if (parentName.contains("支付方式")) {
                pay_method_id = turnoverDetailJs.getType() + "";
                pay_method_name = turnoverDetailJs.getName();
            } else if (parentName.contains("收银终端")) {// 终端
                if (!TextUtils.isEmpty(turnoverDetailJs.getMachine_id())) {
                    machine_id = turnoverDetailJs.getMachine_id();
                    machine_name = turnoverDetailJs.getName();
                }
            }
            // Every filter extra is always sent; the unused ones are empty strings.
            startActivity(new Intent(TurnoverDetailActivity.this, OrderListActivity.class)
                    .putExtra("start_date", startDay)
                    .putExtra("end_date", ednDay)
                    .putExtra("pay_method_id", pay_method_id)
                    .putExtra("pay_method_name", pay_method_name)
                    .putExtra("order_type", order_type)
                    .putExtra("order_type_name", order_type_name)
                    .putExtra("mark", mark)
                    .putExtra("machine_id", machine_id)
                    .putExtra("machine_name", machine_name)
                    .putExtra("dinner_type", dinnerType)
                    .putExtra("dinner_type_name", dinnerTypeName));
        }

        public class ItemItemViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_name)
            AutofitTextView tvName;
            @BindView(R.id.tv_value)
            AutofitTextView tvValue;

            @BindView(R.id.tv_value_change)
            TextView tvValueChange;
            @BindView(R.id.ll_item_root)
            LinearLayout llItemRoot;

            ItemItemViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 must match the request code used by whatever started the picker for a result.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            // The returned data replaces the range and mark, then the header and list are
            // refreshed the same way as after the in-page picker.
            startDay = data.getStringExtra("start_date");
            ednDay = data.getStringExtra("end_date");
            mark = data.getStringExtra("mark");
            if (startDay.equals(ednDay)) {
                tvDateStamp.setText(startDay);
            } else {
                tvDateStamp.setText(startDay + "  至  " + ednDay);
            }
            initData();
        }
    }
}
