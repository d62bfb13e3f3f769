/*
 * Loads and edits per-dish stock for the current store on a chosen date, always asking the server
 * with stockType "0". onCreate starts two requests, getMealType and getSetting. When getMealType
 * succeeds it picks the first meal type and calls getDishClass and getDishesStock; every later
 * date change, meal-type switch, save or return from settings reloads data in that same order.
 * mDishStockList holds the server values next to pending edits in the change_* fields, and
 * mDishStockListSee is the filtered view that the adapter shows. Saving sends only rows whose
 * edited available stock differs from the server value, then reloads.
 */
package com.evtenix.ousicanteen.activitys.inventory;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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
import com.evtenix.ousicanteen.activitys.inventory.adapter.MealTypeAdapter;
import com.evtenix.ousicanteen.activitys.inventory.bean.DishGroupBean;
import com.evtenix.ousicanteen.activitys.inventory.bean.MealTypeBean;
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
import com.evtenix.ousicanteen.utils.DialogUtil;
import com.evtenix.ousicanteen.utils.FindUtil;
import com.evtenix.ousicanteen.utils.SharePreUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderInventoryActivity extends BaseActivityNew implements View.OnClickListener {

    private ImageView mIvClean;
    private TextView mBtnChange;
    private RecyclerView mRvMealType;
    private MealTypeAdapter mMealTypeAdapter;
    /**
     * Meal types from the last getReserveMealTypes response; the value of the first entry becomes
     * the default meal_type.
     */
    private List<MealTypeBean> mMealTypelist;
    /**
     * Dish class popup, which stays null until getDishClass returns a non-empty group list; the
     * ll_dish_class click does nothing while it is null.
     */
    private DishClassPw mPopuwinListDate;
    private EditText mEtSearchByName;
    private TextView mTvDate;
    private ImageView mIcDate;
    private LinearLayout mLlDate;
    private TextView mTvDefaultNum;
    private TextView mTvDishClass;
    private TextView mTvAllClass;
    private ImageView mIcDish;
    private LinearLayout mLlDishClass;
    private RecyclerView mRvDish;
    private TextView mBtnCancel;
    private TextView mBtnSave;
    private String currentdate;//查询的日期
    private TextView mTvNoDataMsg;
    private LottieAnimationView mLottieView;

    private List<StockDishBean> mDishStockList;//库存数据
    /**
     * Built with add/addAll, so it holds the same bean objects as mDishStockList, and a change to
     * a bean shows in both lists.
     */
    private List<StockDishBean> mDishStockListSee;//用于查询条件搜索
    private DishInventoryAdapter mDishInventoryAdapter;
    /**
     * Kept from getSetting; only its reserve stock setting is read in this class.
     */
    private ProductStockSettingDataBean mProductStockSettingDataBean;

    /**
     * Sent as the mealType parameter; 0 is the value used when the server returns no meal types.
     */
    private int meal_type = 0;
    /**
     * Previous meal type, restored by saveStockChange when a save started by a meal-type switch
     * fails.
     */
    private int last_meal_type = 0;
    /**
     * Selected dish class id; an empty string means all classes, and every reload resets it to
     * empty.
     */
    private String foodgrorp_id = "";

    /**
     * Whether rows are editable; it is passed to each new adapter and set back to false after
     * every stock load.
     */
    private boolean isEdit = false;
    private List<DishGroupBean> grouplist;


    /**
     * Rotates the date and class arrow icons open; rotateAnimationback turns them back when the
     * picker or popup closes.
     */
    Animation rotateAnimation;
    Animation rotateAnimationback;
    /**
     * Highlight color passed to FindUtil so the search key stands out in the no-result message.
     */
    int color = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_inventory);
        color = getResources().getColor(R.color.colorPrimaryDark);
        // Must be set before initView, because initView writes the date and weekday into mTvDate.
        currentdate = DateUtil.getCurrentDate();
        initView();
        tvTitle.setText("预订库存管理");
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);

        ivHeadRight.setVisibility(View.VISIBLE);
        ivHeadRight.setImageResource(R.mipmap.w_setting_light);
        ivHeadRight.setOnClickListener(this);


        // getMealType starts the meal type → class → stock chain; getSetting only fills the
        // default-amount label and runs on its own.
        getMealType();
        getSetting();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Current search text; an empty string means no name filter.
     */
    private String key_search = "";

    /**
     * Handles the header buttons, the edit toggle and the date and class selectors registered in
     * onCreate and initView.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_menu://返回
                finish();
                break;
            case R.id.iv_head_right://设置
                // Request code 1101 is checked in onActivityResult to refresh after the settings
                // screen closes.
                startActivityForResult(new Intent(this, OrderInventorySetActivity.class), 1101);
                break;
            case R.id.btn_change://编辑
                // Needs an adapter, so editing can start only after the first stock load has built
                // one.
                if (!isEdit && mDishInventoryAdapter != null) {
                    isEdit = true;
                    mBtnSave.setVisibility(View.VISIBLE);
                    mBtnCancel.setVisibility(View.VISIBLE);
                    mBtnChange.setVisibility(View.GONE);
                    mDishInventoryAdapter.setCanEdit(isEdit);
                }
                break;
            case R.id.btn_cancel://取消编辑
                if (isEdit) {
                    isEdit = false;
                    mBtnSave.setVisibility(View.GONE);
                    mBtnCancel.setVisibility(View.GONE);
                    mBtnChange.setVisibility(View.VISIBLE);
                    // Discards pending edits by copying the server totals and available amounts
                    // back into the change_* fields before the adapter leaves edit mode.
                    for (int i = 0; i < mDishStockList.size(); i++) {
                        mDishStockList.get(i).setChange_total_stock(mDishStockList.get(i).getTotal_stock());
                        mDishStockList.get(i).setChange_available_stock(mDishStockList.get(i).getAvailable_stock());
                    }
                    mDishInventoryAdapter.setCanEdit(isEdit);
                }
                break;
            case R.id.btn_save://保存编辑
                // isChangeType false: if this save fails, the selected meal type stays as it is.
                saveStockChange(false);
                break;
            case R.id.ll_date:
                mIcDate.startAnimation(rotateAnimation);
                // The flag array turns on only the first three of the six picker columns, so only
                // a date is chosen; a pick resets the class filter and meal type to 0 and reloads
                // meal types, which then reloads classes and stock.
                DateUtil.initCustomTimePicker(OrderInventoryActivity.this, currentdate, new boolean[]{true, true, true, false, false, false}, false, new OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {
                                currentdate = DateUtil.getTime(date);
                                mTvDate.setText(currentdate + " " + DateUtil.getDayInWeek(currentdate));
                                foodgrorp_id = "";
                                meal_type = 0;
                                getMealType();
                            }
                        }
                ).setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(Object o) {
                        mIcDate.startAnimation(rotateAnimationback);
                    }
                }).show();
                break;
            case R.id.ll_dish_class:
                if (mPopuwinListDate == null)
                    return;
                mIcDish.startAnimation(rotateAnimation);
                // Places the popup just under the class row at x 30; for a row whose top is at y
                // 400 and whose height is 120, the popup top is 400 + 120 - 25 = 495.
                int[] location = {0, 0};
                mLlDishClass.getLocationOnScreen(location);
                mPopuwinListDate.showAtLocation(mLlDishClass, Gravity.LEFT | Gravity.TOP, 30, location[1] + mLlDishClass.getHeight() - 25);
                WindowManager.LayoutParams locp = getWindow().getAttributes();
                // Dims the window to 0.6 alpha while the popup is open; the dismiss listener in
                // initPopu sets it back to 1.
                locp.alpha = 0.6f;
                getWindow().setAttributes(locp);
                break;
        }
    }

    /**
     * Finds the views, wires the listeners, sets up the horizontal meal-type list and the vertical
     * dish list, and loads the two arrow animations.
     */
    private void initView() {
        mEtSearchByName = findViewById(R.id.et_search_by_name);
        mEtSearchByName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the clear icon only while there is text, stores the key, and refilters at
                // once on every keystroke.
                if (!TextUtils.isEmpty(s)) {
                    mIvClean.setVisibility(View.VISIBLE);
                    key_search = s.toString();
                } else {
                    mIvClean.setVisibility(View.GONE);
                    key_search = "";
                }
                doSearch();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mIvClean = findViewById(R.id.iv_clean);
        mIvClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires onTextChanged with an empty value, which resets
                // key_search and shows the full list again.
                mEtSearchByName.getText().clear();
                mIvClean.setVisibility(View.GONE);
            }
        });


        mTvDate = findViewById(R.id.tv_date);
        mTvDate.setText(currentdate + " " + DateUtil.getDayInWeek(currentdate));

        mIcDate = findViewById(R.id.ic_date);

        mLlDate = findViewById(R.id.ll_date);
        mLlDate.setOnClickListener(this);

        mTvDefaultNum = findViewById(R.id.tv_default_num);
        mTvDishClass = findViewById(R.id.tv_dish_class);
        mIcDish = findViewById(R.id.ic_dish);
        mLlDishClass = findViewById(R.id.ll_dish_class);
        mLlDishClass.setOnClickListener(this);
        mTvAllClass = findViewById(R.id.tv_all_class);

        mRvDish = findViewById(R.id.rv_dish);
        mBtnChange = findViewById(R.id.btn_change);
        mBtnChange.setOnClickListener(this);

        mRvMealType = findViewById(R.id.rv_meal_type);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvMealType.setLayoutManager(linearLayoutManager);
        mMealTypeAdapter = new MealTypeAdapter(this);
        mMealTypeAdapter.setOnItemClickListener(new MealTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, MealTypeBean entity) {
                // Only a different value counts as a switch; the old value is kept first so a
                // failed save can restore it.
                if (meal_type != entity.getValue()) {

                    last_meal_type = meal_type;
                    meal_type = entity.getValue();

                    //如果原先类型有更改过的库存，则提示是否保存
                    boolean stockChanged = false;
                    // Only changes to available stock are checked here, matching what
                    // saveStockChange sends.
                    for (StockDishBean bean : mDishStockList) {
                        if (bean.getChange_available_stock() != bean.getAvailable_stock()) {
                            Log.d("DishesStock", "change_stock=" + bean.getChange_available_stock());
                            Log.d("DishesStock", "stock=" + bean.getAvailable_stock());
                            stockChanged = true;
                            break;
                        }
                    }
                    // meal_type already holds the new value, so both choices in the dialog reload
                    // data for the new meal type.
                    if (stockChanged) {
                        initDialog();
                    } else {
                        foodgrorp_id = "";
                        mTvDishClass.setText("全部菜品");
                        getDishClass();
                        getDishesStock();
                    }
                }
            }
        });
        mRvMealType.setAdapter(mMealTypeAdapter);


        mRvDish.setLayoutManager(new LinearLayoutManager(this));

        mBtnCancel = findViewById(R.id.btn_cancel);
        mBtnCancel.setOnClickListener(this);

        mBtnSave = findViewById(R.id.btn_save);
        mBtnSave.setOnClickListener(this);

        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        // fillAfter keeps the icon in its rotated position after the animation ends, until the
        // back animation turns it again.
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setInterpolator(linearInterpolator);

        rotateAnimationback = AnimationUtils.loadAnimation(this, R.anim.rotate_anim_back);
        rotateAnimationback.setFillAfter(true);
        rotateAnimationback.setInterpolator(linearInterpolator);

        mLottieView = findViewById(R.id.lottie_view);
        mTvNoDataMsg = findViewById(R.id.tv_no_data_msg);

    }

    /**
     * Rebuilds the visible list from the full list by product-name substring and resets the class
     * filter to all, so the search and the class filter never combine. For example, the key "rice"
     * keeps "fried rice" and drops "noodles". A new adapter is built each time with the current
     * edit state and the key.
     */
    private void doSearch() {
        // Nothing to filter before the first stock response has arrived.
        if (mDishStockList == null) {
            return;
        }
        foodgrorp_id = "";
        mTvDishClass.setText("全部菜品");
        mDishStockListSee = new ArrayList<>();
        if (!TextUtils.isEmpty(key_search)) {
            for (StockDishBean bean : mDishStockList) {
                if (bean.getProduct_name().contains(key_search)) {
                    mDishStockListSee.add(bean);
                }
            }
        } else {
            mDishStockListSee.addAll(mDishStockList);
        }
        // A non-empty result hides the empty animation; an empty one plays the looping Lottie
        // animation from the assets folder.
        if (mDishStockListSee.size() > 0) {
            //有数据，隐藏空布局
            mLottieView.pauseAnimation();
            mLottieView.setVisibility(View.GONE);
            mTvNoDataMsg.setVisibility(View.GONE);
        } else {
            mLottieView.setVisibility(View.VISIBLE);
            mTvNoDataMsg.setVisibility(View.VISIBLE);
            mLottieView.setImageAssetsFolder("lsj/");
            mLottieView.setAnimation("data.json");
            mLottieView.loop(true);
            mLottieView.playAnimation();
            String msg = "未找到与" + key_search + "相关的菜品";
            // Builds the no-result message around the key, and FindUtil colors the key inside it.
            mTvNoDataMsg.setText(FindUtil.findSearch(color, msg, key_search));
        }

        mDishInventoryAdapter = new DishInventoryAdapter(OrderInventoryActivity.this, mDishStockListSee, isEdit, key_search);
        mRvDish.setAdapter(mDishInventoryAdapter);
    }

    /**
     * Rebuilt on every class fetch so the popup lists the current meal type's groups. Picking a
     * class filters the full list by exact foodgrorp_id and ignores the search key, so the new
     * adapter gets an empty key.
     */
    private void initPopu() {
        mPopuwinListDate = new DishClassPw(this, grouplist);
        mPopuwinListDate.setFocusable(true);
        mPopuwinListDate.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mIcDish.startAnimation(rotateAnimationback);
                // Undoes the 0.6 dimming applied when the popup was shown.
                WindowManager.LayoutParams locp = getWindow().getAttributes();
                locp.alpha = 1f;
                getWindow().setAttributes(locp);
            }
        });
        mPopuwinListDate.setOnItemClickListener(new DishClassPw.OnItemClickListener() {
            @Override
            public void onItemClick(int position, DishGroupBean bean) {
                mPopuwinListDate.dismiss();
                foodgrorp_id = bean.getFoodgrorp_id();
                mTvDishClass.setText(bean.getFoodgrorp_name());
                mDishStockListSee = new ArrayList<>();
                // An empty id is the all-classes entry, which shows every row.
                if (!TextUtils.isEmpty(foodgrorp_id)) {
                    for (StockDishBean entity : mDishStockList) {
                        if (entity.getFoodgrorp_id().equals(foodgrorp_id)) {
                            mDishStockListSee.add(entity);
                        }
                    }
                } else {
                    mDishStockListSee.addAll(mDishStockList);
                }

                if (mDishStockListSee.size() > 0) {
                    //有数据，隐藏空布局
                    mLottieView.pauseAnimation();
                    mLottieView.setVisibility(View.GONE);
                    mTvNoDataMsg.setVisibility(View.GONE);
                } else {
                    mLottieView.setVisibility(View.VISIBLE);
                    mTvNoDataMsg.setVisibility(View.VISIBLE);
                    mLottieView.setImageAssetsFolder("lsj/");
                    mLottieView.setAnimation("data.json");
                    mLottieView.loop(true);
                    mLottieView.playAnimation();
                    mTvNoDataMsg.setText("暂无数据");
                }

                mDishInventoryAdapter = new DishInventoryAdapter(OrderInventoryActivity.this, mDishStockListSee, isEdit, "");
                mRvDish.setAdapter(mDishInventoryAdapter);
            }
        });
    }

    /*
    获取预订餐别
     */
    private void getMealType() {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        map.put("stockType", "0");
        map.put("date", currentdate);
        RetofitM.getInstance().request("/mapp/productstock/getReserveMealTypes", false, map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                if (result.getResult() == 1) {
                    mMealTypelist = JSONArray.parseArray(result.getData(), MealTypeBean.class);
                    mMealTypeAdapter.setNewData(mMealTypelist);
                    meal_type = 0;
                    if (mMealTypelist != null && mMealTypelist.size() > 0) {
                        meal_type = mMealTypelist.get(0).getValue();
                        // A single entry with value 0 means no meal types are set up, so the bar
                        // is hidden, as it is for an empty list.
                        if (mMealTypelist.size() == 1 && mMealTypelist.get(0).getValue() == 0) {
                            //预订餐类没有设置，隐藏餐类不显示
                            mRvMealType.setVisibility(View.GONE);
                        } else {
                            mRvMealType.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mRvMealType.setVisibility(View.GONE);//没有数据的情况下，隐藏餐类不显示默认0
                    }
                    mTvDishClass.setText("全部菜品");
                    getDishClass();
                    getDishesStock();
                } else {
                    mActivity.onResponse();
                    ToastUtil.showShort(result.getMessage() == null ? "获取预订餐别失败！" : "获取预订餐别失败：" + result.getMessage());
                }
            }
        });
    }

    /**
     * Fetches the dish classes for the store, date and meal_type, and reads them from the rows
     * field of the response, not from data.
     */
    private void getDishClass() {
        Map<String, String> map = new HashMap<>();
        map.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        map.put("stockType", "0");
        map.put("date", currentdate);
        map.put("mealType", meal_type + "");
        RetofitM.getInstance().request("/mapp/productstock/getFoodgroupList", false, map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                if (result.getResult() == 1) {
                    List<DishGroupBean> list = JSONArray.parseArray(result.getRows(), DishGroupBean.class);
                    grouplist = list;
                    // The popup is built only from a non-empty list.
                    if (grouplist != null && grouplist.size() > 0) {
                        //加载分类菜单
                        initPopu();
                    }
                } else {
                    ToastUtil.showShort(result.getMessage() == null ? "获取菜品分类失败！" : "获取菜品分类失败：" + result.getMessage());
                }
            }
        });
    }

    /**
     * Loads one page of up to 2000 stock rows for the store, date and meal_type. Both success and
     * failure go on to the shared tail, which leaves edit mode, shows every row without a filter,
     * and builds a new adapter.
     */
    private void getDishesStock() {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        map.put("stockType", "0");
        map.put("date", currentdate);
        map.put("mealType", meal_type + "");
        map.put("query", "{'limit':'2000', 'page':'1'}");
        RetofitM.getInstance().request("/mapp/productstock/getProductStockList", false, map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                if (result.getResult() == 1) {
                    mDishStockList = JSONArray.parseArray(result.getRows(), StockDishBean.class);
                    // A null parse result is replaced with an empty list so that the loops and the
                    // tail below can run.
                    if (mDishStockList == null) {
                        mDishStockList = new ArrayList<>();
                    }
                    for (StockDishBean d : mDishStockList) {
                        Log.e("AAAABBB", "response: " + d.getProduct_name() + "::" + d.getFoodgrorp_id());
                    }
                    if (mDishStockList != null && mDishStockList.size() > 0) {
                        // Seeds each change_* field with the server value, so a row counts as
                        // edited only when the user changes it; for example, available 5 and
                        // change 5 is not sent.
                        for (int i = 0; i < mDishStockList.size(); i++) {
                            mDishStockList.get(i).setChange_total_stock(mDishStockList.get(i).getTotal_stock());
                            mDishStockList.get(i).setChange_available_stock(mDishStockList.get(i).getAvailable_stock());
                        }
                    }
                } else {
                    // On failure the list is emptied, so the tail shows the "no data" state.
                    mDishStockList = new ArrayList<>();
                    ToastUtil.showShort(result.getMessage() == null ? "获取库存信息失败！" : "获取库存信息失败：" + result.getMessage());
                }

                isEdit = false;
                mBtnSave.setVisibility(View.GONE);
                mBtnCancel.setVisibility(View.GONE);
                mBtnChange.setVisibility(View.VISIBLE);
                // The search box text is not cleared here, but the new adapter is given an empty
                // key and all rows.
                mDishStockListSee = new ArrayList<>();
                mDishStockListSee.addAll(mDishStockList);

                for (StockDishBean d : mDishStockList) {
                    Log.e("AAAABBB2222", "response: " + d.getProduct_name());
                }

                if (mDishStockListSee.size() > 0) {
                    //有数据，隐藏空布局
                    mLottieView.pauseAnimation();
                    mLottieView.setVisibility(View.GONE);
                    mTvNoDataMsg.setVisibility(View.GONE);
                } else {
                    mLottieView.setVisibility(View.VISIBLE);
                    mTvNoDataMsg.setVisibility(View.VISIBLE);
                    mLottieView.setImageAssetsFolder("lsj/");
                    mLottieView.setAnimation("data.json");
                    mLottieView.loop(true);
                    mLottieView.playAnimation();
                    mTvNoDataMsg.setText("暂无数据");
                }

                mDishInventoryAdapter = new DishInventoryAdapter(OrderInventoryActivity.this, mDishStockListSee, isEdit, "");
                mRvDish.setAdapter(mDishInventoryAdapter);
            }
        });
    }

    /**
     * Asks whether to save pending edits before a meal-type switch. Cancel drops the edits and
     * reloads for the new meal type; Commit saves with isChangeType true, so a failed save can
     * restore the old meal type.
     */
    private void initDialog() {
        final DialogUtil dialogUtil = new DialogUtil(this);
        final DialogUtil.ViewHolder viewHolder = dialogUtil.getViewHolder();
        viewHolder.tvDialogContent.setText("是否保存已编辑数据？");
        viewHolder.tvDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogUtil.disMiss();
                //不保存，直接切换餐类
                foodgrorp_id = "";
                mTvDishClass.setText("全部菜品");
                getDishClass();
                getDishesStock();
            }
        });
        viewHolder.tvDialogCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogUtil.disMiss();
                saveStockChange(true);
            }
        });
    }

    /**
     * Sends a (stock_id, change_available_stock) pair for each row whose available stock was
     * edited. For example, rows with available 10/5/0 and edited 10/8/0 send one pair, the second
     * row's id with 8. With no changes it shows a toast and sends nothing.
     */
    private void saveStockChange(final boolean isChangeType) {
        List<UpdateStockDataBean> updateList = new ArrayList<>();
        for (StockDishBean bean : mDishStockList) {
            if (bean.getAvailable_stock() != bean.getChange_available_stock()) {
                updateList.add(new UpdateStockDataBean(bean.getStock_id(), bean.getChange_available_stock()));
            }
        }
        if (updateList.size() == 0) {
            ToastUtil.showShort("无已编辑数据可更改！");
            return;
        }
        // fastjson serializes the list to a JSON array string, which goes in the productStocks
        // form field.
        String stockdata = JSON.toJSONString(updateList);
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("productStocks", stockdata);
        RetofitM.getInstance().request("/mapp/productstock/updateProductStocks", false, map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                if (result.getResult() == 1) {
                    // isEdit is not cleared here; getDishesStock, called below, resets it along
                    // with the buttons.
                    mBtnSave.setVisibility(View.GONE);
                    mBtnCancel.setVisibility(View.GONE);
                    mBtnChange.setVisibility(View.VISIBLE);
                    ToastUtil.showShort("保存成功！");
                    foodgrorp_id = "";
                    mTvDishClass.setText("全部菜品");
                    // Reloads under the current meal_type, which after a confirmed switch is
                    // already the new one.
                    getDishClass();
                    getDishesStock();
                } else {
                    ToastUtil.showShort(result.getMessage() == null ? "保存库存信息失败！" : "保存库存信息失败：" + result.getMessage());
                    //保存失败回到之前选择
                    if (isChangeType) {
                        // Puts the previous meal type back and highlights it in the adapter; the
                        // pending edits stay in the list.
                        meal_type = last_meal_type;
                        mMealTypeAdapter.setChoiseType(meal_type);
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // On return from the settings screen, shows the new default amount if a "setting" extra
        // came back, then reloads from meal types down.
        if (resultCode == RESULT_OK && requestCode == 1101) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                ProductStockSettingBean bean = (ProductStockSettingBean) bundle.getSerializable("setting");
                if (bean != null) {
                    mTvDefaultNum.setText("" + bean.getDefaultStockAmount());
                }
            }
            foodgrorp_id = "";
            mTvDishClass.setText("全部菜品");
            getMealType();
        }
    }

    /**
     * Reads the store's stock settings and shows the default amount from the reserve setting, or
     * "0" when that setting is missing; on failure it calls onResponse and shows a toast.
     */
    private void getSetting() {
        Map<String, String> map = new HashMap<>();
        map.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        RetofitM.getInstance().request("/mapp/productstock/getProductStockSettings", false, map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                if (result.getResult() == 1) {
                    mProductStockSettingDataBean = JSON.parseObject(result.getData(), ProductStockSettingDataBean.class);
                    ProductStockSettingBean bean = mProductStockSettingDataBean.getReserveStockSetting();
                    if (bean != null) {
                        mTvDefaultNum.setText(bean.getDefaultStockAmount() + "");
                    } else {
                        mTvDefaultNum.setText("0");
                    }
                } else {
                    mActivity.onResponse();
                    ToastUtil.showShort(result.getMessage() == null ? "获取预订餐别失败！" : "获取预订餐别失败：" + result.getMessage());
                }
            }
        });
    }
}
