/*
 * Lets the user build three separate food lists, one each for breakfast, lunch and dinner, and
 * submit them in one request for chosen days of the week. The selected tab sets meal_type and
 * points the adapter at that meal's list. Because the adapter writes the activity's mDataList,
 * that field is the same object as the list on screen, so clearing or deleting edits that meal's
 * list directly. Adding dishes opens ReserveAddFoodActivity with request code 11, and
 * onActivityResult replaces the current meal's list in place. The next-step button opens a day
 * picker and a confirm dialog, then posts all three lists to batchAddProduct and finishes on
 * success.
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
import com.evtenix.ousicanteen.activitys.booking.SelectDayInWeekDialog;
import com.evtenix.ousicanteen.activitys.dishesmealset.Property;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.DayJs;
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
import java.util.Set;

/**
 * 模板预约点餐界面
 */
public class TemplateAddFoodToMultiDayActivity extends BaseActivityNew implements View.OnClickListener, TabWithIndicator.OnTabSelectedListener {


    private TabWithIndicator twiMealType;
    private ArrayList<String> tabItem;
    private RecyclerView rvReserveFood;
    private LinearLayout llBtnClean;
    private TextView tvBtnAddFood;
    private SelFoodAdapter selFoodAdapter;
    /**
     * The list the adapter is showing, assigned by SelFoodAdapter.setDataList; it is the same
     * object as one of the three meal lists, so clearing or removing through it changes that
     * meal's list.
     */
    private List<UpdateReserveDayJs.FoodListBean> mDataList;
    private List<UpdateReserveDayJs.FoodListBean> breakfastFoodList = new ArrayList<>();
    private List<UpdateReserveDayJs.FoodListBean> dinnerFoodList = new ArrayList<>();
    private List<UpdateReserveDayJs.FoodListBean> lunchFoodList = new ArrayList<>();
    /**
     * Meal names indexed by meal_type (1 breakfast, 2 lunch, 3 dinner); index 0 is a placeholder
     * so meal_type can index the array directly.
     */
    String[] mealTypeStr = new String[]{"", "早餐", "午餐", "晚餐"};

    /**
     * The current meal, from 1 to 3, kept in step with the selected tab by onTabSelected; it
     * decides which list the add, clear and result paths act on.
     */
    int meal_type = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_food_to_multi_day_setp2);
        mainMenu.setOnClickListener(this);
        mainMenu.setVisibility(View.VISIBLE);
        tvTitle.setText("批量添加菜品");
        tvRefTime.setVisibility(View.VISIBLE);
        tvRefTime.setText("下一步");
        tvRefTime.setOnClickListener(this);
        twiMealType = findViewById(R.id.twi_meal_type);
        rvReserveFood = (RecyclerView) findViewById(R.id.rv_reserve_food);
        llBtnClean = findViewById(R.id.ll_btn_clean);
        tvBtnAddFood = (TextView) findViewById(R.id.tv_btn_add_food);
        tvBtnAddFood.setOnClickListener(this);
        llBtnClean.setOnClickListener(this);
        try {
            tabItem = new ArrayList<>();
            tabItem.clear();
            // Each tab label carries its list's size, for example "早餐(0)" here since all lists
            // start empty; the same three-label build is repeated after each change.
            tabItem.add("早餐" + "(" + breakfastFoodList.size() + ")");
            tabItem.add("午餐" + "(" + lunchFoodList.size() + ")");
            tabItem.add("晚餐" + "(" + dinnerFoodList.size() + ")");
            twiMealType.initView(tabItem);
        } catch (Exception e) {

        }
        // Selecting tab 0 here comes before the listener is attached, so onTabSelected does not
        // run now; the breakfast list is handed to the adapter once it is set up below.
        twiMealType.setCurrentTab(0);
        twiMealType.setOnTabSelectedListener(this);
        selFoodAdapter = new SelFoodAdapter();
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(this);
        rvReserveFood.setLayoutManager(linearLayoutManager);
        rvReserveFood.setAdapter(selFoodAdapter);
        // This call also sets the empty-data background, since breakfastFoodList is still empty at
        // this point.
        selFoodAdapter.setDataList(breakfastFoodList);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.tv_btn_add_food://修改每日预约的菜品内容
                // Sends the current meal's list as JSON so the picker can show what is already
                // chosen; request code 11 is matched again in onActivityResult.
                if (meal_type == 1) {
                    startActivityForResult(new Intent(this, ReserveAddFoodActivity.class).putExtra("listSelected", "" + Tools.toJson(breakfastFoodList, 1)).putExtra("strtitle", "早餐模板批量添加菜品"), 11);
                } else if (meal_type == 2) {
                    startActivityForResult(new Intent(this, ReserveAddFoodActivity.class).putExtra("listSelected", "" + Tools.toJson(lunchFoodList, 1)).putExtra("strtitle", "午餐模板批量添加菜品"), 11);
                } else {
                    startActivityForResult(new Intent(this, ReserveAddFoodActivity.class).putExtra("listSelected", "" + Tools.toJson(dinnerFoodList, 1)).putExtra("strtitle", "晚餐模板批量添加菜品"), 11);
                }

                break;
            case R.id.ll_btn_clean://清空菜品
                // Guards against both a null list and an empty current meal before the clear
                // dialog is built.
                if (mDataList == null || mDataList.size() <= 0) {
                    Tools.showToast("没有可清除的菜品");
                    return;
                }
                DialogUtil dialogUtil = new DialogUtil(mActivity);
                // meal_type - 1 maps meals 1 to 3 onto label indexes 0 to 2; for example, lunch
                // picks the label "午餐(n)".
                dialogUtil.getViewHolder().tvDialogContent.setText("是否确定清除" + tabItem.get(meal_type - 1) + "的所有菜品？");
                dialogUtil.getViewHolder().tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing mDataList empties the current meal's own list, as both are the
                        // same object, so the labels rebuilt below show 0 for that meal.
                        mDataList.clear();
                        selFoodAdapter.notifyDataSetChanged();
                        try {
                            tabItem = new ArrayList<>();
                            tabItem.clear();
                            tabItem.add("早餐" + "(" + breakfastFoodList.size() + ")");
                            tabItem.add("午餐" + "(" + lunchFoodList.size() + ")");
                            tabItem.add("晚餐" + "(" + dinnerFoodList.size() + ")");
                            twiMealType.initView(tabItem, mealTypeStr[meal_type]);
                        } catch (Exception e) {

                        }
                        dialogUtil.disMiss();
                    }
                });
                break;
            case R.id.tv_ref_time://下一步
                // The next step needs at least one dish in at least one meal.
                if (breakfastFoodList.size() + lunchFoodList.size() + dinnerFoodList.size() == 0) {
                    Tools.showToast("请先添加菜品！");
                    return;
                }
                showNextStep();
                break;
        }

    }

    /**
     * 模板——选日期
     */
    private void showNextStep() {
        // The dialog hands back DayJs entries; the picked ones are those with ui_status 1.
        new SelectDayInWeekDialog().creatDayInWeekDialog(this, new SelectDayInWeekDialog.OnResultDate() {
            @Override
            public void onSelectRange(final List<DayJs> selectedDates) {
                // A null or empty list only shows a toast; no confirm dialog is built.
                if (selectedDates == null || selectedDates.size() == 0) {
                    Tools.showToast("请选日期");
                } else {
                    DialogUtil dialogUtil = new DialogUtil(mActivity);
                    String dayinweekStr = "";
                    // Joins the names of entries whose ui_status is 1 with "、", and the trailing
                    // separator is cut below, so two picked days give "name1、name2".
                    for (int j = 0; j < selectedDates.size(); j++) {
                        if (selectedDates.get(j).getUi_status() == 1) {
                            dayinweekStr = dayinweekStr + selectedDates.get(j).getDayinweek() + "、";
                        }
                    }
                    if (dayinweekStr != null && dayinweekStr.length() > 0) {
                        dayinweekStr = dayinweekStr.substring(0, dayinweekStr.length() - 1);
                    }
                    String dialogContent = "是否为" + dayinweekStr + "批量添加\n";
                    // Only meals that have dishes appear in the confirm text, each with its dish
                    // count.
                    if (breakfastFoodList.size() > 0)
                        dialogContent += "早餐：" + breakfastFoodList.size() + "道菜\n";
                    if (lunchFoodList.size() > 0)
                        dialogContent += "午餐：" + lunchFoodList.size() + "道菜\n";
                    if (dinnerFoodList.size() > 0)
                        dialogContent += "晚餐：" + dinnerFoodList.size() + "道菜\n";
                    dialogUtil.getViewHolder().tvDialogContent.setText(dialogContent);
                    dialogUtil.getViewHolder().tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogUtil.disMiss();
                            String dayIndexStr = "";
                            // Day numbers come from list positions, not from the entries' own
                            // fields: picked entries at positions 0 and 2 give "1,3" once the last
                            // comma is cut.
                            for (int j = 0; j < selectedDates.size(); j++) {
                                if (selectedDates.get(j).getUi_status() == 1) {
                                    dayIndexStr = dayIndexStr + (j + 1) + ",";
                                }
                            }
                            // When no entry had ui_status 1, dayIndexStr is empty and the user is
                            // asked to pick days instead.
                            if (dayIndexStr.length() == 0) {
                                Tools.showToast("请选日期");
                                return;
                            }
                            dayIndexStr = dayIndexStr.substring(0, dayIndexStr.length() - 1);
                            HashMap<String, String> addUpdateFoodParam = new HashMap<>();
                            //选择的一周天数，请使用1-7的数字格式,如:1,2,3
                            addUpdateFoodParam.put("pickedDayArrStr", "" + dayIndexStr);
                            UpdateReserveDayJs updateReserveDayJs = new UpdateReserveDayJs();
                            //早餐
                            if (breakfastFoodList.size() > 0)
                                updateReserveDayJs.setBreakfastFoodList(breakfastFoodList);
                            //午餐
                            if (lunchFoodList.size() > 0)
                                updateReserveDayJs.setLunchFoodList(lunchFoodList);
                            //晚餐
                            if (dinnerFoodList.size() > 0)
                                updateReserveDayJs.setDinnerFoodList(dinnerFoodList);

                            // The request carries three string params: the day numbers, the JSON
                            // of the food lists, and the reserve type read from SharePreUtil.
                            addUpdateFoodParam.put("foodListJson", "" + Tools.toJson(updateReserveDayJs, 1));
                            addUpdateFoodParam.put("reserve_type", "" + SharePreUtil.getInstance().getReserveType());
                            addfoodtomultiday(addUpdateFoodParam);

                        }
                    });
                }
            }
        });
    }

    /**
     * 提交批量添加菜品
     */
    private void addfoodtomultiday(HashMap<String, String> addUpdateFoodParam) {
        RetofitM.getInstance().request("/mapp/reserve/template/batchAddProduct", addUpdateFoodParam, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                // A result of 1 means success and closes the screen; any other result shows the
                // server message and keeps the lists for another try.
                if (result.getResult() == 1) {
                    Tools.showToast("批量添加成功！！");
                    finish();
                } else {
                    Tools.showToast(result.getMessage());
                }

            }
        });
    }

    @Override
    public void onTabSelected(int position) {
        // Positions 0, 1 and 2 map to meal_type 1, 2 and 3; any other position is treated as
        // dinner.
        if (position == 0) {
            meal_type = 1;
            selFoodAdapter.setDataList(breakfastFoodList);
        } else if (position == 1) {
            meal_type = 2;
            selFoodAdapter.setDataList(lunchFoodList);
        } else {
            meal_type = 3;
            selFoodAdapter.setDataList(dinnerFoodList);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker started with code 11 and a confirmed result is handled; a missing or
        // empty extra leaves every list untouched.
        if (resultCode == RESULT_OK && requestCode == 11) {
            String proFoodGroupJsList = data.getStringExtra("proFoodGroupJsList");
            if (TextUtils.isEmpty(proFoodGroupJsList)) {
                return;
            }
            // The returned list replaces the whole current meal list instead of being appended to
            // it.
            List<UpdateReserveDayJs.FoodListBean> foodListBeans = JSON.parseArray(proFoodGroupJsList, UpdateReserveDayJs.FoodListBean.class);

            if (meal_type == 1) {
                // The list is cleared and refilled in place rather than reassigned, so the field
                // keeps the same object that the adapter and mDataList may point to.
                breakfastFoodList.clear();
                breakfastFoodList.addAll(foodListBeans);
            } else if (meal_type == 2) {
                lunchFoodList.clear();
                lunchFoodList.addAll(foodListBeans);
            } else {
                dinnerFoodList.clear();
                dinnerFoodList.addAll(foodListBeans);
            }
            // Pointing the adapter at the list again also updates the empty-data background.
            selFoodAdapter.setDataList(meal_type == 1 ? breakfastFoodList : meal_type == 2 ? lunchFoodList : dinnerFoodList);
            // If every list is empty, the tab labels are not rebuilt.
            if (breakfastFoodList.size() + lunchFoodList.size() + dinnerFoodList.size() == 0) {
                return;
            }
            try {
                tabItem = new ArrayList<>();
                tabItem.clear();
                tabItem.add("早餐" + "(" + breakfastFoodList.size() + ")");
                tabItem.add("午餐" + "(" + lunchFoodList.size() + ")");
                tabItem.add("晚餐" + "(" + dinnerFoodList.size() + ")");
                twiMealType.initView(tabItem, mealTypeStr[meal_type]);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Adapter over whichever meal list is current; it keeps no list of its own, reads and writes
     * the activity's mDataList, and serves as the click listener for each row's root and delete
     * button.
     */
    public class SelFoodAdapter extends RecyclerView.Adapter<SelFoodAdapter.SelFoodViewHolder> implements View.OnClickListener {


        /**
         * Sets mDataList without the background update that setDataList performs.
         */
        public SelFoodAdapter(List<UpdateReserveDayJs.FoodListBean> paiCanFoodJs) {
            mDataList = paiCanFoodJs;
        }

        public SelFoodAdapter() {

        }

        /**
         * Shows the no-data background for a null or empty list, then switches mDataList to the
         * given list and redraws all rows.
         */
        public void setDataList(List<UpdateReserveDayJs.FoodListBean> paiCanFoodJs) {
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
            return new SelFoodViewHolder(getLayoutInflater().inflate(R.layout.item_food_sel, parent, false));
        }


        @Override
        public void onBindViewHolder(SelFoodViewHolder holder, final int position) {
            // The summary below lists, for each property, the names of its values whose isChecked
            // is 1.
            final UpdateReserveDayJs.FoodListBean paiCanFoodJs = mDataList.get(position);
            holder.tvFoodName.setText(paiCanFoodJs.getProduct_name());
            holder.tvFoodPrice.setText("原价:" + paiCanFoodJs.getPrice());
            holder.tvFoodMemberPrice.setText("会员价:" + paiCanFoodJs.getMember_price());
            ImageUtils.loadPicMinRound(paiCanFoodJs.getImage_url(), 5, holder.ivFoodPic);
            List<Property> propertyList = paiCanFoodJs.getPropertyList();
            if (propertyList != null && propertyList.size() > 0) {
                Map<String, List<String>> map = new HashMap<>();
                for (int i = 0; i < propertyList.size(); i++) {
                    Property property = propertyList.get(i);
                    String propertyName = property.getProperty_name();
                    List<Property.ProductPropertyValuesBean> productPropertyValuesBeans = property.getProductPropertyValues();
                    // Entries are keyed by property name, so a repeated name replaces the earlier
                    // list and only the later property's checked values remain.
                    map.put(propertyName, new ArrayList<String>());
                    for (int j = 0; j < productPropertyValuesBeans.size(); j++) {
                        Property.ProductPropertyValuesBean productPropertyValuesBean = productPropertyValuesBeans.get(j);
                        if (productPropertyValuesBean.getIsChecked() == 1) {
                            String valueName = productPropertyValuesBean.getValue_name();
                            map.get(propertyName).add(valueName);
                        }
                    }
                }

                String gg = "";
                if (map.size() > 0) {
                    // Builds name(value/value) for each property that has a checked value, so "A"
                    // with "x" and "y" gives "A(x/y)". Groups are joined with no separator and
                    // come in HashMap order, and properties with nothing checked are left out.
                    Set entries = map.entrySet();
                    for (Object o : entries) {
                        Map.Entry entry = (Map.Entry) o;
                        List vlist = (List) entry.getValue();
                        String key = (String) entry.getKey();
                        if (vlist.size() > 0) {
                            gg += key + "(";
                            for (int j = 0; j < vlist.size(); j++) {
                                gg += vlist.get(j) + "/";
                            }
                            // Drops the trailing "/" before closing the group.
                            gg = gg.substring(0, gg.length() - 1);
                            gg += ")";
                        }

                    }
                    holder.tv_guige.setText(gg);
                } else {
                    holder.tv_guige.setText("");
                }

            } else {
                holder.tv_guige.setText("");
            }
            // 单击根布局
            holder.ll_item_root.setOnClickListener(this);
            // The position is stored as the tag and read back in onClick; every edit calls
            // notifyDataSetChanged, which rebinds all rows and keeps the tags in step with the
            // list.
            holder.ll_item_root.setTag(position);
            holder.ivFoodPic.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The full picture opens only on finger lift; returning true consumes every
                    // touch event on the image.
                    if (event.getAction() == MotionEvent.ACTION_UP)//手指抬起
                    {
                        String imgPath = paiCanFoodJs.getImage_url();
                        Tools.startViewPicActivity(mActivity, imgPath);
                    }
                    return true;
                }
            });
            //删除菜品
            holder.btnDelete.setTag(position);
            holder.btnDelete.setOnClickListener(this);
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return mDataList == null ? 0 : mDataList.size();
        }

        @Override
        public void onClick(View v) {
            // The tag holds the row position set in onBindViewHolder.
            int position = (int) v.getTag();
            if (v.getId() == R.id.btnDelete) {//删除
                // Removes the dish from the current meal's list itself, since mDataList is that
                // list; the tab label counts are not rebuilt here.
                mDataList.remove(position);
                notifyDataSetChanged();
            } else {
                // A tap on the row root only redraws the rows.
                notifyDataSetChanged();
            }

        }

        /**
         * Holds one row's views; ButterKnife fills the annotated fields through the generated
         * binding class.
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

            SelFoodViewHolder(View view) {
                super(view);
                // Fills the @BindView fields from this row's view.
                ButterKnife.bind(this, view);
            }
        }
    }

}
