/*
 * Manages takeaway stock for the current store on a chosen date: it loads dish groups and per-dish
 * stock from the server and shows them in a list. The list can be narrowed by group or by a name
 * search, and available stock can be edited and saved. getDishClass always goes on to
 * getDishesStock, whose response rebuilds the full list, leaves edit mode and installs a new
 * adapter; date picks, returns from the settings screen and successful saves all go through one of
 * these loads. mDishStockList holds every loaded bean and mDishStockListSee holds the shown subset
 * of the same objects, so a change_ value set on a shown bean is what cancel and save later read
 * from the full list. Each StockDishBean keeps server values beside change_ copies; loads and
 * cancel copy server values into the copies, and save sends only dishes whose copy differs.
 */
package com.evtenix.ousicanteen.activitys.inventory;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.inventory.adapter.DishInventoryAdapter;
import com.evtenix.ousicanteen.activitys.inventory.bean.DishGroupBean;
import com.evtenix.ousicanteen.activitys.inventory.bean.ProductStockSettingBean;
import com.evtenix.ousicanteen.activitys.inventory.bean.ProductStockSettingDataBean;
import com.evtenix.ousicanteen.activitys.inventory.bean.StockDishBean;
import com.evtenix.ousicanteen.activitys.inventory.bean.UpdateStockDataBean;
import com.evtenix.ousicanteen.activitys.inventory.widget.DishClassPw;
import com.evtenix.ousicanteen.activitys.update.ToastUtil;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.FindUtil;
import com.evtenix.ousicanteen.utils.SharePreUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Desc: 外卖库存管理
 */
public class TakeAwayInventoryActivity extends BaseActivityNew implements View.OnClickListener {

    private TextView mTvDate;
    private ImageView mIcDate;
    private LinearLayout mLlDate;
    private TextView mTvDefaultNum;
    private TextView mTvDishClass;
    private ImageView mIcDish;
    private LinearLayout mLlDishClass;
    private TextView mTvAllClass;
    private RecyclerView mRvDish;
    private TextView mBtnChange;
    private TextView mBtnCancel;
    private TextView mBtnSave;
    /**
     * Popup listing dish groups; it stays null until a group load returns at least one group, and
     * until then a tap on the group bar does nothing.
     */
    private DishClassPw mPopuwinListDate;
    private List<DishGroupBean> grouplist;
    private List<StockDishBean> mDishStockList;//所有库存菜品
    private List<StockDishBean> mDishStockListSee;//展示用的库存菜品
    private DishInventoryAdapter mDishInventoryAdapter;
    /**
     * Date string from DateUtil, sent as the "date" parameter of both list requests and shown in
     * mTvDate with its weekday; onCreate must set it before initView reads it.
     */
    private String currentdate;
    /**
     * Selected group id, where an empty string means all groups; search, date change, save and the
     * settings return all reset it to "" together with the "全部菜品" label.
     */
    private String foodgrorp_id="";
    private EditText mEtSearchByName;
    /**
     * True while the list is editable; it decides the adapter's edit flag and which of change,
     * save and cancel are visible.
     */
    private boolean isEdit=false;
    private ImageView mIvClean;
    /**
     * Colour passed to FindUtil.findSearch together with the no-match message and the search key.
     */
    int color=0;
    /**
     * Settings from getSetting; only its takeaway part is read.
     */
    private ProductStockSettingDataBean mProductStockSettingDataBean;
    private LottieAnimationView mLottieView;
    private TextView mTvNoDataMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // color and currentdate are set before initView because initView writes the date label
        // from currentdate.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_away_inventory);
        color = getResources().getColor(R.color.colorPrimaryDark);
        currentdate = DateUtil.getCurrentDate();
        initView();

        tvTitle.setText("外卖库存管理");
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        ivHeadRight.setVisibility(View.VISIBLE);
        ivHeadRight.setImageResource(R.mipmap.w_setting_light);
        ivHeadRight.setOnClickListener(this);

        // The group load, which chains the stock load, and the settings request run independently,
        // and their responses may arrive in either order; they write different views.
        getDishClass();
        getSetting();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_date://日期选择
                // The arrow turns now and turns back in the picker's dismiss listener, whether or
                // not a date was picked.
                mIcDate.startAnimation(rotateAnimation);
                boolean[] bothside = {true, true, true, false, false, false};
                DateUtil.initCustomTimePicker(TakeAwayInventoryActivity.this, currentdate, bothside, false, new OnTimeSelectListener() {

                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // A picked date resets the group filter and reloads groups and then stock
                        // for that date; the search box text is left as it is.
                        currentdate = DateUtil.getTime(date);
                        mTvDate.setText(currentdate + " " + DateUtil.getDayInWeek(currentdate));
                        foodgrorp_id = "";
                        mTvDishClass.setText("全部菜品");
                        getDishClass();
                    }
                }).setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(Object o) {
                        mIcDate.startAnimation(rotateAnimationback);
                    }
                }).show();
                break;
            case R.id.ll_dish_class://菜品类别
                // Null until groups have loaded, including when the server returned none.
                if (mPopuwinListDate == null) {
                    return;
                }
                mIcDish.startAnimation(rotateAnimation);
                int[] location = new int[2];
                mLlDishClass.getLocationOnScreen(location);
                // The popup's top edge is the bar's screen top plus its height minus 25 px, with x
                // fixed at 30; for a bar at y 400 with height 120 the popup opens at y 495.
                mPopuwinListDate.showAtLocation(mLlDishClass, Gravity.TOP | Gravity.LEFT, 30, location[1] + mLlDishClass.getHeight() - 25);
                WindowManager.LayoutParams ll = getWindow().getAttributes();
                // Dims the window to 0.6; the popup's dismiss listener in initPopu sets it back to
                // 1.
                ll.alpha = 0.6f;
                getWindow().setAttributes(ll);
                break;
            case R.id.btn_change:
                // Needs an adapter, so edit mode cannot start before a load or filter has built
                // one.
                if (!isEdit && mDishInventoryAdapter!=null){
                    isEdit=true;
                    mBtnSave.setVisibility(View.VISIBLE);
                    mBtnCancel.setVisibility(View.VISIBLE);
                    mBtnChange.setVisibility(View.GONE);
                    mDishInventoryAdapter.setCanEdit(isEdit);
                }
                break;
            case R.id.btn_cancel:
                if (isEdit){
                    isEdit=false;
                    mBtnSave.setVisibility(View.GONE);
                    mBtnCancel.setVisibility(View.GONE);
                    mBtnChange.setVisibility(View.VISIBLE);
                    // Copies server values back into the change_ fields of every loaded dish,
                    // hidden ones included, so a save right after cancel finds nothing to send.
                    for (int i = 0; i < mDishStockList.size(); i++) {
                        mDishStockList.get(i).setChange_total_stock(mDishStockList.get(i).getTotal_stock());
                        mDishStockList.get(i).setChange_available_stock(mDishStockList.get(i).getAvailable_stock());
                    }
                    mDishInventoryAdapter.setCanEdit(isEdit);
                }
                break;
            case R.id.btn_save:
                saveStockChange();
                break;
            case R.id.main_menu:
                finish();
                break;
            case R.id.iv_head_right:
                // 1101 is the request code that onActivityResult checks for this settings screen.
                startActivityForResult(new Intent(TakeAwayInventoryActivity.this,TakeAwayInventorySetActivity.class),1101);
                break;
        }
    }

    private void initPopu() {
        // Built anew after each successful group load that returns groups, replacing any earlier
        // popup.
        mPopuwinListDate = new DishClassPw(this, grouplist);
        mPopuwinListDate.setFocusable(true);

        mPopuwinListDate.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mIcDish.startAnimation(rotateAnimationback);
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                attributes.alpha = 1f;
                getWindow().setAttributes(attributes);
            }
        });

        mPopuwinListDate.setOnItemClickListener(new DishClassPw.OnItemClickListener() {
            @Override
            public void onItemClick(int position, DishGroupBean groupBean) {
                mPopuwinListDate.dismiss();
                // Filters the full list by group only; any text in the search box is not applied,
                // and an entry with an empty id shows every dish.
                foodgrorp_id = groupBean.getFoodgrorp_id();
                mTvDishClass.setText(groupBean.getFoodgrorp_name());
                mDishStockListSee=new ArrayList<>();
                if (!TextUtils.isEmpty(foodgrorp_id)){
                    for (StockDishBean stockDishBean:mDishStockList){
                        if (stockDishBean.getFoodgrorp_id().equals(foodgrorp_id)){
                            mDishStockListSee.add(stockDishBean);
                        }
                    }
                }else {
                    mDishStockListSee.addAll(mDishStockList);
                }
                // A non-empty result hides the Lottie view and message; an empty one shows the
                // looping animation with "暂无数据".
                if (mDishStockListSee.size()>0){
                    mLottieView.pauseAnimation();
                    mLottieView.setVisibility(View.GONE);
                    mTvNoDataMsg.setVisibility(View.GONE);
                }else {
                    mLottieView.setVisibility(View.VISIBLE);
                    mTvNoDataMsg.setVisibility(View.VISIBLE);
                    mLottieView.setImageAssetsFolder("lsj/");
                    mLottieView.setAnimation("data.json");
                    mLottieView.loop(true);
                    mLottieView.playAnimation();
                    mTvNoDataMsg.setText("暂无数据");
                }
                // A fresh adapter keeps the current isEdit, so edit mode survives switching
                // groups, and gets an empty search key.
                mDishInventoryAdapter=new DishInventoryAdapter(TakeAwayInventoryActivity.this,mDishStockListSee,isEdit,"");
                mRvDish.setAdapter(mDishInventoryAdapter);
            }
        });

    }

    Animation rotateAnimation;
    Animation rotateAnimationback;

    private void initView() {
        mEtSearchByName = findViewById(R.id.et_search_by_name);
        // On every text change key_search follows the box, with "" for an empty box, and the list
        // is refiltered at once.
        mEtSearchByName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    mIvClean.setVisibility(View.VISIBLE);
                    key_search=s.toString();
                } else {
                    mIvClean.setVisibility(View.GONE);
                    key_search="";
                }
                doSearch();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Assigned after the watcher is added; the watcher only runs on a text change, which
        // cannot happen before initView returns.
        mIvClean = findViewById(R.id.iv_clean);
        mIvClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires onTextChanged, which also resets key_search and shows
                // the full list again.
                mEtSearchByName.getText().clear();
                mIvClean.setVisibility(View.GONE);
            }
        });
        mTvDate = (TextView) findViewById(R.id.tv_date);
        mTvDate.setText(currentdate + " " + DateUtil.getDayInWeek(currentdate));
        mIcDate = (ImageView) findViewById(R.id.ic_date);
        mLlDate = (LinearLayout) findViewById(R.id.ll_date);
        mLlDate.setOnClickListener(this);
        mTvDefaultNum = (TextView) findViewById(R.id.tv_default_num);
        mTvDishClass = (TextView) findViewById(R.id.tv_dish_class);
        mIcDish = (ImageView) findViewById(R.id.ic_dish);
        mLlDishClass = (LinearLayout) findViewById(R.id.ll_dish_class);
        mLlDishClass.setOnClickListener(this);
        mTvAllClass = (TextView) findViewById(R.id.tv_all_class);
        mRvDish = (RecyclerView) findViewById(R.id.rv_dish);
        mBtnChange = (TextView) findViewById(R.id.btn_change);
        mBtnChange.setOnClickListener(this);
        mBtnCancel = (TextView) findViewById(R.id.btn_cancel);
        mBtnCancel.setOnClickListener(this);
        mBtnSave = (TextView) findViewById(R.id.btn_save);
        mBtnSave.setOnClickListener(this);

        mRvDish.setLayoutManager(new LinearLayoutManager(this));

        //动画
        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setInterpolator(lin);

        rotateAnimationback = AnimationUtils.loadAnimation(this, R.anim.rotate_anim_back);
        rotateAnimationback.setFillAfter(true);
        rotateAnimationback.setInterpolator(lin);

        mLottieView = (LottieAnimationView) findViewById(R.id.lottie_view);
        mTvNoDataMsg = (TextView) findViewById(R.id.tv_no_data_msg);
    }

    /**
     * Substring filter on product names over the full list; String.contains is case-sensitive, so
     * key "rice" matches "Fried rice" but not "Rice bowl". Before the first stock load the list is
     * null and typing has no effect.
     */
    private void doSearch() {
        if (mDishStockList==null){
            return;
        }
        // Searching drops any group filter, so group and name filters never combine.
        foodgrorp_id = "";
        mTvDishClass.setText("全部菜品");
        mDishStockListSee=new ArrayList<>();
        if (!TextUtils.isEmpty(key_search)){
            for (StockDishBean stockDishBean:mDishStockList){
                if (stockDishBean.getProduct_name().contains(key_search)){
                    mDishStockListSee.add(stockDishBean);
                }
            }
        }else {
            mDishStockListSee.addAll(mDishStockList);
        }
        if (mDishStockListSee.size()>0){
            mLottieView.pauseAnimation();
            mLottieView.setVisibility(View.GONE);
            mTvNoDataMsg.setVisibility(View.GONE);
        }else {
            mLottieView.setVisibility(View.VISIBLE);
            mTvNoDataMsg.setVisibility(View.VISIBLE);
            mLottieView.setImageAssetsFolder("lsj/");
            mLottieView.setAnimation("data.json");
            mLottieView.loop(true);
            mLottieView.playAnimation();

            // The no-match text holds the key and goes through FindUtil.findSearch with the key
            // and color.
            mTvNoDataMsg.setText(FindUtil.findSearch(color, "未找到与" + key_search + "相关的菜品", key_search));
        }
        // Unlike the load and group paths, the adapter here receives the current search key.
        mDishInventoryAdapter=new DishInventoryAdapter(this,mDishStockListSee,isEdit,key_search);
        mRvDish.setAdapter(mDishInventoryAdapter);
    }

    /**
     * Current search text, "" when the box is empty; set only by the text watcher.
     */
    private String key_search="";

    /**
     * 获取菜品类别
     */
    private void getDishClass() {
        // Both list requests call showLoading, and only the stock response calls disMissLoading.
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        // Same stockType as the stock request, where "1" is marked as takeaway.
        map.put("stockType", "1");
        map.put("date", currentdate);
        RetofitM.getInstance().request("/mapp/productstock/getFoodgroupList", false, map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                if (result.getResult() == 1) {
                    grouplist = JSONArray.parseArray(result.getRows(), DishGroupBean.class);
                    // A success with no groups leaves any popup from an earlier load in place.
                    if (grouplist!=null && grouplist.size()>0){
                        initPopu();
                    }
                } else {
                    String titleRes = result.getMessage() == null ? "获取菜品分类失败！" : "获取菜品分类失败：" + result.getMessage();
                    ToastUtil.showShort(titleRes);
                }
            }
        });
        // Sent straight after the group request without waiting for it, so the two requests run at
        // once.
        getDishesStock();
    }

    /**
     * 获取库存信息
     */
    private void getDishesStock() {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        map.put("stockType", "1");//1=外卖
        map.put("date", currentdate);
        // Asks for the first page with a limit of 1000 rows; no further pages are requested.
        map.put("query", "{'limit':'1000', 'page':'1'}");
        RetofitM.getInstance().request("/mapp/productstock/getProductStockList", false, map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                if (result.getResult() == 1) {
                    mDishStockList = JSONArray.parseArray(result.getRows(), StockDishBean.class);
                    // A null parse result becomes an empty list so the loops, filters and save
                    // never meet null.
                    if (mDishStockList == null) {
                        mDishStockList = new ArrayList<>();
                    }
                    if (mDishStockList!=null && mDishStockList.size()>0){
                        for (int i=0;i<mDishStockList.size();i++){
                            // Seeds the change_ copies from server values so a dish left untouched
                            // compares equal when saving.
                            mDishStockList.get(i).setChange_total_stock(mDishStockList.get(i).getTotal_stock());
                            mDishStockList.get(i).setChange_available_stock(mDishStockList.get(i).getAvailable_stock());
                        }
                    }
                } else {
                    // A failed load also ends with an empty list, which shows the empty state and
                    // leaves cancel and save with nothing to loop over.
                    mDishStockList=new ArrayList<>();
                    String msg = result.getMessage() == null ? "获取库存信息失败！" : "获取库存信息失败：" + result.getMessage();
                    ToastUtil.showShort(msg);
                }

                // Every load leaves edit mode, even a failed one, so the adapter built below
                // always starts read-only. The save and cancel buttons are hidden and the change
                // button is shown again.
                isEdit = false;
                mBtnSave.setVisibility(View.GONE);
                mBtnCancel.setVisibility(View.GONE);
                mBtnChange.setVisibility(View.VISIBLE);
                // The reload always shows the unfiltered list; callers that reset foodgrorp_id
                // reset the label too, but the search box keeps its text.
                mDishStockListSee=new ArrayList<>();
                mDishStockListSee.addAll(mDishStockList);
                if (mDishStockListSee.size()>0){
                    mLottieView.pauseAnimation();
                    mLottieView.setVisibility(View.GONE);
                    mTvNoDataMsg.setVisibility(View.GONE);
                }else {
                    mLottieView.setVisibility(View.VISIBLE);
                    mTvNoDataMsg.setVisibility(View.VISIBLE);
                    mLottieView.setImageAssetsFolder("lsj/");
                    mLottieView.setAnimation("data.json");
                    mLottieView.loop(true);
                    mLottieView.playAnimation();

                    mTvNoDataMsg.setText("暂无数据");
                }
                mDishInventoryAdapter=new DishInventoryAdapter(TakeAwayInventoryActivity.this,mDishStockListSee,isEdit,"");
                mRvDish.setAdapter(mDishInventoryAdapter);
            }
        });
    }

    /**
     * 保存库存
     */
    private void saveStockChange() {
        // Walks every loaded dish, shown or not, and compares only available stock;
        // change_total_stock is never sent. A dish at 10 edited to 7 yields one entry with its
        // stock_id and 7.
        List<UpdateStockDataBean> stockDataList = new ArrayList<>();
        for (StockDishBean dish : mDishStockList) {
            if (dish.getAvailable_stock() != dish.getChange_available_stock()) {
                stockDataList.add(new UpdateStockDataBean(dish.getStock_id(), dish.getChange_available_stock()));
            }
        }

        // With no differences no request is sent and edit mode stays on.
        if (stockDataList.size() == 0) {
            ToastUtil.showShort("无已编辑数据可更改！");
            return;
        }

        // The entries travel as one JSON array string in the productStocks form field.
        String productStocks = JSON.toJSONString(stockDataList);

        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("productStocks", productStocks);
        RetofitM.getInstance().request("/mapp/productstock/updateProductStocks", false, map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                if (result.getResult() == 1) {
                    mBtnSave.setVisibility(View.GONE);
                    mBtnCancel.setVisibility(View.GONE);
                    mBtnChange.setVisibility(View.VISIBLE);
                    ToastUtil.showShort("保存成功！");
                    foodgrorp_id="";
                    mTvDishClass.setText("全部菜品");
                    // The reload then sets isEdit false and rebuilds the list from fresh server
                    // values, which also reseeds the change_ copies.
                    getDishesStock();
                } else {
                    String msg = result.getMessage() == null ? "保存库存信息失败！" : "保存库存信息失败：" + result.getMessage();
                    // On failure edit mode and the edited values stay, so the user can retry the
                    // save or cancel.
                    ToastUtil.showShort(msg);
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return is handled; any other result leaves the screen as it was.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1101://修改默认库存结果
                Bundle extras = data.getExtras();
                // Without extras nothing is shown or reloaded.
                if (extras == null) {
                    return;
                }
                ProductStockSettingBean setting = (ProductStockSettingBean) extras.getSerializable("setting");
                if (setting!=null){
                    // Shows the returned default amount at once, then reloads groups and stock for
                    // the current date with the group filter reset.
                    mTvDefaultNum.setText(""+setting.getDefaultStockAmount());
                }
                foodgrorp_id="";
                mTvDishClass.setText("全部菜品");
                getDishClass();
                break;
            default:
                break;
        }
    }

    /**
     * 获取设置
     */
    private void getSetting() {
        // No loading indicator is shown for this request.
        Map<String, String> map = new HashMap<>();
        map.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        RetofitM.getInstance().request("/mapp/productstock/getProductStockSettings", false, map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                if (result.getResult() == 1) {
                    mProductStockSettingDataBean = JSON.parseObject(result.getData(), ProductStockSettingDataBean.class);
                    // The default-amount label shows the takeaway setting's value, or "0" when the
                    // response has no takeaway setting.
                    ProductStockSettingBean takeAwayStockSetting = mProductStockSettingDataBean.getTakeAwayStockSetting();
                    if (takeAwayStockSetting!=null){
                        mTvDefaultNum.setText(""+takeAwayStockSetting.getDefaultStockAmount());
                    }else {
                        mTvDefaultNum.setText("0");
                    }
                } else {
                    mActivity.onResponse();
                    String msg = result.getMessage() == null ? "获取预订餐别失败！" : "获取预订餐别失败：" + result.getMessage();
                    ToastUtil.showShort(msg);
                }
            }
        });
    }
}
