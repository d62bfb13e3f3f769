/*
 * Edits one weekday's meal template, which holds three food lists (breakfast, lunch and dinner)
 * inside updateReserveDayJs. On start the template is fetched from the server. The three tabs pick
 * which list the adapter shows, and meal_type records the current choice. Adding food opens
 * another screen whose returned JSON replaces the current meal's list. Clearing and row deletion
 * change that list in place through mDataList. This works because mDataList is the very list
 * object held by updateReserveDayJs, not a copy. Submitting posts the whole template as JSON and
 * closes the screen.
 */
package com.evtenix.ousicanteen.activitys.booking.template;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.booking.ReserveAddFoodActivity;
import com.evtenix.ousicanteen.activitys.dishesmealset.Property;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.UpdateReserveDayJs;
import com.evtenix.ousicanteen.utils.DialogUtil;
import com.evtenix.ousicanteen.utils.ImageUtils;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.TabWithIndicator;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TemplatesDayEditActivity extends BaseActivityNew implements View.OnClickListener, TabWithIndicator.OnTabSelectedListener {
    /**
     * Indexed directly by meal_type (1 to 3), so index 0 is an empty filler; the current entry is
     * passed to initView together with the tab labels.
     */
    String[] mealTypeStr = {"", "早餐", "午餐", "晚餐"};
    /**
     * 1 is breakfast, 2 is lunch and 3 is dinner; the tab position is always meal_type - 1, and
     * any other value falls into the dinner branches.
     */
    int meal_type = 1;
    private RecyclerView rvReserveFood;
    private SelFoodAdapter selFoodAdapter;
    private TabWithIndicator twiMealType;
    private int dayOfWeek;
    private UpdateReserveDayJs updateReserveDayJs;
    private TextView tvBtnAddFood;
    private LinearLayout llBtnClean;
    private ArrayList<String> tabItem;
    /**
     * Written only by the adapter, and it aliases the meal list last passed to setDataList, so a
     * clear or remove through it edits updateReserveDayJs directly.
     */
    private List<UpdateReserveDayJs.FoodListBean> mDataList;
    /**
     * Indexed by dayOfWeek, with 1 as Monday through 7 as Sunday; a value outside 0..7 throws
     * ArrayIndexOutOfBoundsException when the title is set.
     */
    private static String[] strings = new String[]{"", "周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_templates_day_edit);
        // A missing extra falls back to 1, meaning Monday.
        dayOfWeek = getIntent().getIntExtra("dayOfWeek", 1);
        mainMenu.setOnClickListener(this);
        mainMenu.setVisibility(View.VISIBLE);
        tvTitle.setText(strings[dayOfWeek] + "模板编辑");
        // The header's tvRefTime doubles as the submit button; its clicks reach the tv_ref_time
        // branch of onClick.
        tvRefTime.setVisibility(View.VISIBLE);
        tvRefTime.setText("提交");
        tvRefTime.setOnClickListener(this);
        // Must come after setContentView, because initView looks views up in that layout.
        initView();
    }

    private void initView() {
        twiMealType = (TabWithIndicator) findViewById(R.id.twi_meal_type);
        rvReserveFood = (RecyclerView) findViewById(R.id.rv_reserve_food);
        llBtnClean = (LinearLayout) findViewById(R.id.ll_btn_clean);
        tvBtnAddFood = (TextView) findViewById(R.id.tv_btn_add_food);
        tvBtnAddFood.setOnClickListener(this);
        llBtnClean.setOnClickListener(this);
        // Created without data, so getItemCount reports 0 until setDataList is called.
        selFoodAdapter = new SelFoodAdapter();
        rvReserveFood.setLayoutManager(new WrapContentLinearLayoutManager(this));
        rvReserveFood.setAdapter(selFoodAdapter);
        // Runs last because initData calls onTabSelected, which needs both selFoodAdapter and
        // twiMealType to exist.
        initData();
    }

    @Override
    public void initData() {
        // Builds an empty template first so the tabs and list have something to show before the
        // server answers; later code calls size() on all three lists without null checks.
        if (updateReserveDayJs == null) {
            updateReserveDayJs = new UpdateReserveDayJs();
        }
        if (updateReserveDayJs.getBreakfastFoodList() == null) {
            updateReserveDayJs.setBreakfastFoodList(new ArrayList<>());
        }
        if (updateReserveDayJs.getLunchFoodList() == null) {
            updateReserveDayJs.setLunchFoodList(new ArrayList<>());
        }
        if (updateReserveDayJs.getDinnerFoodList() == null) {
            updateReserveDayJs.setDinnerFoodList(new ArrayList<>());
        }
        tabItem = new ArrayList<>();
        tabItem.clear();
        tabItem.add("早餐(" + updateReserveDayJs.getBreakfastFoodList().size() + ")");
        tabItem.add("午餐(" + updateReserveDayJs.getLunchFoodList().size() + ")");
        tabItem.add("晚餐(" + updateReserveDayJs.getDinnerFoodList().size() + ")");
        // Labels carry counts: for example, an empty template gives 早餐(0), 午餐(0) and 晚餐(0).
        twiMealType.initView(tabItem, mealTypeStr[meal_type]);
        twiMealType.setCurrentTab(0);
        twiMealType.setOnTabSelectedListener(this);
        // Binds the adapter to the current meal's list; on first entry meal_type is 1, so position
        // 0 selects breakfast.
        onTabSelected(meal_type - 1);
        Map<String, String> map = new HashMap<>();
        map.put("day", dayOfWeek + "");
        map.put("reserve_type", "" + SharePreUtil.getInstance().getReserveType());
        RetofitM.getInstance().request("/mapp/reserve/template/getTemplateDay", map, new ICallBack() {
                    @Override
                    public void response(SimpleDataResult result) {
                        if (result.getResult() == 1) {
                            // fastjson returns null for empty data, and the null result is
                            // replaced by an empty template so the size() calls below stay valid.
                            updateReserveDayJs = JSON.parseObject(result.getData(), UpdateReserveDayJs.class);
                            if (updateReserveDayJs == null) {
                                updateReserveDayJs = new UpdateReserveDayJs();
                            }
                            if (updateReserveDayJs.getBreakfastFoodList() == null) {
                                updateReserveDayJs.setBreakfastFoodList(new ArrayList<>());
                            }
                            if (updateReserveDayJs.getLunchFoodList() == null) {
                                updateReserveDayJs.setLunchFoodList(new ArrayList<>());
                            }
                            if (updateReserveDayJs.getDinnerFoodList() == null) {
                                updateReserveDayJs.setDinnerFoodList(new ArrayList<>());
                            }
                            tabItem = new ArrayList<>();
                            tabItem.clear();
                            tabItem.add("早餐(" + updateReserveDayJs.getBreakfastFoodList().size() + ")");
                            tabItem.add("午餐(" + updateReserveDayJs.getLunchFoodList().size() + ")");
                            tabItem.add("晚餐(" + updateReserveDayJs.getDinnerFoodList().size() + ")");
                            twiMealType.initView(tabItem, mealTypeStr[meal_type]);
                            twiMealType.setOnTabSelectedListener(TemplatesDayEditActivity.this);
                            // This rebinding matters because the old template object was
                            // discarded. Without it, mDataList would still point at a list that is
                            // no longer submitted.
                            onTabSelected(meal_type - 1);
                        } else {
                            // The adapter is left with a null list, so the clear button reports
                            // that there is nothing to clear. The empty template built earlier
                            // stays in updateReserveDayJs.
                            selFoodAdapter.setDataList(null);
                            Tools.showToast(result.getMessage());
                        }

                    }
                }

        );

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 11, the add-food screen started from onClick, is handled here.
        if (resultCode == RESULT_OK) {
            if (requestCode == 11) {
                String proFoodGroupJsList = data.getStringExtra("proFoodGroupJsList");
                // An empty or absent result leaves all three lists unchanged.
                if (TextUtils.isEmpty(proFoodGroupJsList)) {
                    return;
                }
                // meal_type still holds the tab that was active when the add screen opened, so the
                // returned selection replaces that meal's list rather than adding to it.
                List<UpdateReserveDayJs.FoodListBean> proFoodGroupJson = JSON.parseArray(proFoodGroupJsList, UpdateReserveDayJs.FoodListBean.class);
                if (meal_type == 1) {
                    updateReserveDayJs.getBreakfastFoodList().clear();
                    updateReserveDayJs.getBreakfastFoodList().addAll(proFoodGroupJson);
                } else if (meal_type == 2) {
                    updateReserveDayJs.getLunchFoodList().clear();
                    updateReserveDayJs.getLunchFoodList().addAll(proFoodGroupJson);
                } else {
                    updateReserveDayJs.getDinnerFoodList().clear();
                    updateReserveDayJs.getDinnerFoodList().addAll(proFoodGroupJson);
                }
                // When all three meals are empty the tab labels are reset to zero counts.
                if (updateReserveDayJs.getBreakfastFoodList().size() + updateReserveDayJs.getLunchFoodList().size() + updateReserveDayJs.getDinnerFoodList().size() == 0) {
                    tabItem = new ArrayList<>();
                    tabItem.add("早餐(0)");
                    tabItem.add("午餐(0)");
                    tabItem.add("晚餐(0)");
                    twiMealType.initView(tabItem, mealTypeStr[meal_type]);
                    twiMealType.setOnTabSelectedListener(this);
                    // Rebinding the adapter also refreshes mDataList to the edited list.
                    onTabSelected(meal_type - 1);
                    return;
                }
                // For example, 2 breakfast, 0 lunch and 1 dinner items give 早餐(2), 午餐(0) and
                // 晚餐(1).
                tabItem = new ArrayList<>();
                tabItem.clear();
                tabItem.add("早餐(" + updateReserveDayJs.getBreakfastFoodList().size() + ")");
                tabItem.add("午餐(" + updateReserveDayJs.getLunchFoodList().size() + ")");
                tabItem.add("晚餐(" + updateReserveDayJs.getDinnerFoodList().size() + ")");
                twiMealType.initView(tabItem, mealTypeStr[meal_type]);
                twiMealType.setOnTabSelectedListener(this);
                onTabSelected(meal_type - 1);

            }
        }
    }

    /**
     * Maps a tab position to meal_type and to its list. Position 0 gives 1 (breakfast), 1 gives 2
     * (lunch), and anything else gives 3 (dinner). setDataList keeps the list reference itself.
     */
    @Override
    public void onTabSelected(int position) {
        // The guards repeat here because the tab widget can call this at any time, including after
        // a server reply.
        if (updateReserveDayJs.getBreakfastFoodList() == null) {
            updateReserveDayJs.setBreakfastFoodList(new ArrayList<>());
        }
        if (updateReserveDayJs.getLunchFoodList() == null) {
            updateReserveDayJs.setLunchFoodList(new ArrayList<>());
        }
        if (updateReserveDayJs.getDinnerFoodList() == null) {
            updateReserveDayJs.setDinnerFoodList(new ArrayList<>());
        }
        if (position == 0) {
            meal_type = 1;
            selFoodAdapter.setDataList(updateReserveDayJs.getBreakfastFoodList());
        } else if (position == 1) {
            meal_type = 2;
            selFoodAdapter.setDataList(updateReserveDayJs.getLunchFoodList());
        } else {
            meal_type = 3;
            selFoodAdapter.setDataList(updateReserveDayJs.getDinnerFoodList());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_menu:
                // Leaving through the menu button reports RESULT_OK without saving anything.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.tv_btn_add_food:
                if (meal_type == 1) {
                    // The current meal's list goes out as JSON under listSelected. Request code 11
                    // matches the check in onActivityResult.
                    startActivityForResult(new Intent(TemplatesDayEditActivity.this, ReserveAddFoodActivity.class).
                            putExtra("listSelected", "" + Tools.toJson(updateReserveDayJs.getBreakfastFoodList(), 1)).
                            putExtra("strtitle", strings[dayOfWeek] + "模板早餐添加菜品"), 11);
                } else if (meal_type == 2) {
                    startActivityForResult(new Intent(TemplatesDayEditActivity.this, ReserveAddFoodActivity.class).
                            putExtra("listSelected", "" + Tools.toJson(updateReserveDayJs.getLunchFoodList(), 1)).
                            putExtra("strtitle", strings[dayOfWeek] + "模板午餐添加菜品"), 11);
                } else {
                    startActivityForResult(new Intent(TemplatesDayEditActivity.this, ReserveAddFoodActivity.class).
                            putExtra("listSelected", "" + Tools.toJson(updateReserveDayJs.getDinnerFoodList(), 1)).
                            putExtra("strtitle", strings[dayOfWeek] + "模板晚餐添加菜品"), 11);
                }
                break;
            case R.id.ll_btn_clean:
                // mDataList is null after a failed load and empty for an empty meal; in both cases
                // only a toast is shown.
                if (mDataList != null && mDataList.size() > 0) {
                    final DialogUtil dialogUtil = new DialogUtil(mActivity);
                    // The label includes the count, so clearing a lunch of three items asks about
                    // 午餐(3).
                    dialogUtil.getViewHolder().tvDialogContent.setText("是否确定清除" + tabItem.get(meal_type - 1) + "的所有菜品？");
                    dialogUtil.getViewHolder().tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Because mDataList is the meal list inside updateReserveDayJs, the
                            // counts recomputed below already see the change: 午餐(3) becomes 午餐(0).
                            mDataList.clear();
                            selFoodAdapter.notifyDataSetChanged();
                            tabItem = new ArrayList<>();
                            tabItem.clear();
                            tabItem.add("早餐(" + updateReserveDayJs.getBreakfastFoodList().size() + ")");
                            tabItem.add("午餐(" + updateReserveDayJs.getLunchFoodList().size() + ")");
                            tabItem.add("晚餐(" + updateReserveDayJs.getDinnerFoodList().size() + ")");
                            twiMealType.initView(tabItem, mealTypeStr[meal_type]);
                            dialogUtil.disMiss();
                        }
                    });
                } else {
                    Tools.showToast("没有可清除的菜品");
                }
                break;
            case R.id.tv_ref_time:
                // Submission is refused only when all three meals are empty; one item in any meal
                // is enough to send.
                if (updateReserveDayJs.getBreakfastFoodList().size() + updateReserveDayJs.getLunchFoodList().size() + updateReserveDayJs.getDinnerFoodList().size() == 0) {
                    Tools.showToast("请先添加菜品！");
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("day", dayOfWeek + "");
                // All three meals travel together as one JSON field.
                map.put("reserveDayJson", Tools.toJson(updateReserveDayJs, 1));
                map.put("reserve_type", "" + SharePreUtil.getInstance().getReserveType());
                RetofitM.getInstance().request("/mapp/reserve/template/saveTemplateDay", map, new ICallBack() {
                            @Override
                            public void response(SimpleDataResult result) {
                                // A result of 1 means success here, as in the load call; success
                                // closes the screen with RESULT_OK.
                                if (result.getResult() == 1) {
                                    Tools.showToast("模板设置成功！");
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    Tools.showToast(result.getMessage());
                                }
                            }
                        }
                );
                break;
        }
    }

    private void initMealData() {
        Map<String, String> map = new HashMap<>();
        map.put("dayOfWeek", "");
        map.put("reserve_type", "" + SharePreUtil.getInstance().getReserveType());
        RetofitM.getInstance().request("/mapp/reserve/arrange/template/dayInfo", map, new ICallBack() {
                    @Override
                    public void response(SimpleDataResult result) {

                    }
                }

        );
    }

    /**
     * Shows the current meal's foods and lets a row be deleted. It reads and writes the activity's
     * mDataList, rvReserveFood and mActivity directly.
     */
    public class SelFoodAdapter extends RecyclerView.Adapter<SelFoodAdapter.SelFoodViewHolder> implements View.OnClickListener {

        /**
         * Sets the list without changing the background, unlike setDataList.
         */
        public SelFoodAdapter(List<UpdateReserveDayJs.FoodListBean> paiCanFoodJs) {
            mDataList = paiCanFoodJs;
        }

        public SelFoodAdapter() {
        }

        public void setDataList(List<UpdateReserveDayJs.FoodListBean> paiCanFoodJs) {
            // A null or empty list gets the no-data background image; any other list gets the
            // plain drawable.
            if (paiCanFoodJs == null || paiCanFoodJs.size() == 0) {
                rvReserveFood.setBackgroundResource(R.mipmap.no_data_bg);
            } else {
                rvReserveFood.setBackgroundResource(R.drawable.shape_null);
            }
            mDataList = paiCanFoodJs;
            notifyDataSetChanged();
        }

        @Override
        public SelFoodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.item_food_sel, parent, false);
            return new SelFoodViewHolder(view);
        }

        @Override
        public void onBindViewHolder(SelFoodViewHolder holder, final int position) {
            // mDataList is non-null here, because getItemCount returns 0 while it is null.
            UpdateReserveDayJs.FoodListBean paiCanFoodJs = mDataList.get(position);
            holder.tvFoodName.setText(paiCanFoodJs.getProduct_name());
            holder.tvFoodPrice.setText("原价:" + paiCanFoodJs.getPrice());
            holder.tvFoodMemberPrice.setText("会员价:" + paiCanFoodJs.getMember_price());
            ImageUtils.loadPicMinRound(paiCanFoodJs.getImage_url(), 5, holder.ivFoodPic);
            List<Property> propertyList = paiCanFoodJs.getPropertyList();
            // Builds the spec text from checked values. For example, a property Size with L and XL
            // checked gives Size(L/XL). Several properties are joined with no separator, in
            // HashMap iteration order. A repeated property name replaces the earlier list, and a
            // property with nothing checked is left out.
            if (propertyList != null && propertyList.size() > 0) {
                // Collect the checked values per property name
                Map<String, List<String>> map = new HashMap<>();
                for (int i = 0; i < propertyList.size(); i++) {
                    Property property = propertyList.get(i);
                    String property_name = property.getProperty_name();
                    List<Property.ProductPropertyValuesBean> productPropertyValues = property.getProductPropertyValues();
                    map.put(property_name, new ArrayList<>());
                    for (int j = 0; j < productPropertyValues.size(); j++) {
                        Property.ProductPropertyValuesBean productPropertyValuesBean = productPropertyValues.get(j);
                        if (productPropertyValuesBean.getIsChecked() == 1) {
                            String value_name = productPropertyValuesBean.getValue_name();
                            map.get(property_name).add(value_name);
                        }
                    }
                }
                if (map.size() > 0) {
                    String str = "";
                    for (Map.Entry<String, List<String>> entry : map.entrySet()) {
                        List<String> value = entry.getValue();
                        String key = entry.getKey();
                        if (value.size() > 0) {
                            str += key + "(";
                            for (int i = 0; i < value.size(); i++) {
                                str = str + value.get(i) + "/";
                            }
                            // Runs only for a non-empty value list, so str always ends with a
                            // slash here, and that slash is dropped.
                            str = str.substring(0, str.length() - 1) + ")";
                        }
                    }
                    holder.tv_guige.setText(str);
                } else {
                    holder.tv_guige.setText("");
                }
            } else {
                holder.tv_guige.setText("");
            }
            holder.ll_item_root.setOnClickListener(this);
            // The tag carries the bound position to onClick; clicks on the row root reach onClick
            // but only refresh the list.
            holder.ll_item_root.setTag(position);
            // Returning true consumes every touch on the picture. The picture viewer opens on
            // ACTION_UP, using the food bound at this position.
            holder.ivFoodPic.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        String image_url = paiCanFoodJs.getImage_url();
                        Tools.startViewPicActivity(mActivity, image_url);
                    }
                    return true;
                }
            });
            holder.btnDelete.setTag(position);
            holder.btnDelete.setOnClickListener(this);
        }

        @Override
        public int getItemCount() {
            return mDataList == null ? 0 : mDataList.size();
        }

        @Override
        public void onClick(View v) {
            // Tags hold positions from the last bind. notifyDataSetChanged rebinds every row, so
            // after removing index 1 of 3, the former index 2 gets tag 1.
            int position = (int) v.getTag();
            switch (v.getId()) {
                case R.id.btnDelete:
                    // Removes the item from the real meal list in updateReserveDayJs, so a later
                    // submit omits it.
                    mDataList.remove(position);
                    break;
            }
            notifyDataSetChanged();
        }

        /**
         * Its fields are package-private so that the binding class can fill them during
         * ButterKnife.bind in the constructor.
         */
        public class SelFoodViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_food_pic)
            ImageView ivFoodPic;
            @BindView(R.id.tv_food_name)
            TextView tvFoodName;
            @BindView(R.id.tv_food_price)
            TextView tvFoodPrice;
            @BindView(R.id.tv_food_member_price)
            TextView tvFoodMemberPrice;
            @BindView(R.id.ll_item_root)
            LinearLayout ll_item_root;
            @BindView(R.id.btnDelete)
            Button btnDelete;
            @BindView(R.id.tv_guige)
            TextView tv_guige;

            SelFoodViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
