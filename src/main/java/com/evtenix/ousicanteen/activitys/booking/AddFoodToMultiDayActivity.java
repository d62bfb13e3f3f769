/*
 * Lets the user pick dishes for each enabled meal and then add them all to a range of dates in one
 * request. onCreate builds the views and asks the server which meals are enabled; initMealSelected
 * turns that reply into tabs whose labels carry each meal's dish count. The add button opens a
 * dish picker under request code 11, and onActivityResult stores the returned dishes in the list
 * for the current meal_type; choosing a tab switches meal_type and points the adapter at that
 * meal's list. The next-step button asks for a date range, shows the totals for confirmation and
 * posts the dates with every non-empty meal list. The adapter works on mDataList, which is the
 * current meal list itself, so deleting or clearing rows edits that meal's dishes.
 */
package com.evtenix.ousicanteen.activitys.booking;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.dishesmealset.Property;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.BookingConfigJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.UpdateReserveDayJs;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.DialogUtil;
import com.evtenix.ousicanteen.utils.ImageUtils;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.TabWithIndicator;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AddFoodToMultiDayActivity extends BaseActivityNew implements View.OnClickListener , TabWithIndicator.OnTabSelectedListener {
    private SmartRefreshLayout refreshLayout;
    private FrameLayout flTimeWeekList;
    private TabWithIndicator twiMealType;
    private RecyclerView rvReserveFood;

    /**
     * Labels of the enabled meal tabs, in the order breakfast, lunch, dinner, midnight; null until
     * the first timeInfo reply arrives.
     */
    private ArrayList<String> tabItem;
    /**
     * Each meal keeps one list object for the life of the activity; it is only cleared and
     * refilled, so a reference held through mDataList stays valid.
     */
    private List<UpdateReserveDayJs.FoodListBean> breakfastFoodList = new ArrayList<>();
    private List<UpdateReserveDayJs.FoodListBean> dinnerFoodList = new ArrayList<>();
    private List<UpdateReserveDayJs.FoodListBean> lunchFoodList = new ArrayList<>();
    private List<UpdateReserveDayJs.FoodListBean> midnightFoodList = new ArrayList<>();
    int meal_type = 1;// 1早餐 2午餐 3晚餐 4夜宵
    /**
     * Indexed by meal_type, which is only ever set to 1 to 4, so entry 0 is never selected.
     */
    String[] strmealtype = {"", "早餐", "午餐", "晚餐", "夜宵"};
    private LinearLayout llBtnClean;
    private TextView tvBtnAddFood;
    private SelFoodAdapter selFoodAdapter;
    /**
     * The list the adapter shows; null until setDataList first runs, then the same object as one
     * of the four meal lists.
     */
    private List<UpdateReserveDayJs.FoodListBean> mDataList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_food_to_multi_day_setp1);
        // mainMenu, tvTitle and tvRefTime come from BaseActivityNew; tvRefTime serves as the
        // next-step button and is handled under R.id.tv_ref_time in onClick.
        mainMenu.setOnClickListener(this);
        mainMenu.setVisibility(View.VISIBLE);
        tvTitle.setText("批量添加菜品");
        tvRefTime.setVisibility(View.VISIBLE);
        tvRefTime.setText("下一步");
        tvRefTime.setOnClickListener(this);

        refreshLayout = findViewById(R.id.refreshLayout);
        flTimeWeekList = findViewById(R.id.fl_time_week_list);
        twiMealType = findViewById(R.id.twi_meal_type);
        rvReserveFood = findViewById(R.id.rv_reserve_food);
        llBtnClean = findViewById(R.id.ll_btn_clean);
        tvBtnAddFood = findViewById(R.id.tv_btn_add_food);

        llBtnClean.setOnClickListener(this);
        tvBtnAddFood.setOnClickListener(this);

        // The request is asynchronous, so the tabs appear only when the reply comes back.
        initMealSelected();


        // The adapter is built after rvReserveFood is found because its constructor sets that
        // view's background; with mDataList still null it shows the no-data image.
        selFoodAdapter = new SelFoodAdapter();
        rvReserveFood.setLayoutManager(new WrapContentLinearLayoutManager(this));
        rvReserveFood.setAdapter(selFoodAdapter);

        twiMealType.setOnTabSelectedListener(this);
    }

    private void initMealSelected() {
        HashMap<String, String> map = new HashMap<>();
        // Sends an empty parameter map; the reply says which meals are enabled.
        RetofitM.getInstance().request("/mapp/reserve/timeInfo", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                if (result.getResult() == 1) {
                    BookingConfigJs json = JSON.parseObject(result.getData(), BookingConfigJs.class);
                    if(json==null){
                        return;
                    }
                    if (json != null) {
                        // The tabs are rebuilt from scratch on every reply, so a label such as
                        // 午餐(3) shows the list sizes at the time of the call; this is why the
                        // method runs again after a list changes.
                        tabItem = new ArrayList<>();
                        tabItem.clear();
                        if (json.getIs_breakfast() == 1)
                            tabItem.add("早餐(" + breakfastFoodList.size() + ")");
                        if (json.getIs_lunch() == 1)
                            tabItem.add("午餐(" + lunchFoodList.size() + ")");
                        if (json.getIs_dinner() == 1)
                            tabItem.add("晚餐(" + dinnerFoodList.size() + ")");
                        if (json.getIs_midnight() == 1)
                            tabItem.add("夜宵(" + midnightFoodList.size() + ")");
                        // Passes the new labels along with the current meal's name, for example 午餐
                        // when meal_type is 2.
                        twiMealType.initView(tabItem, strmealtype[meal_type]);


                    } else {
                        Tools.showToast(result.getMessage());
                    }

                } else if (result.getResult() == 10) {
                    // Result 10 sends the user to choose a meal time first. The answer comes back
                    // under request code 12, which reloads the tabs in onActivityResult.
                    startActivityForResult(new Intent(mActivity, SelMealTimeNewActivity.class), 12);
                } else {
                    Tools.showToast("" + result.getMessage());
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.tv_ref_time:
                // At least one dish in any meal is needed; for example breakfast 0 plus lunch 2
                // gives 2 and goes on to the date dialog.
                if (breakfastFoodList.size() + lunchFoodList.size() + dinnerFoodList.size() + midnightFoodList.size() == 0) {
                    Tools.showToast("请先添加菜品！");
                    return;
                }
                showNextStep();
                break;
            case R.id.ll_btn_clean:
                // Clearing acts on the list the adapter shows, which is the current meal's list.
                if (mDataList != null && mDataList.size() > 0) {
                    // tabs only exist for enabled meals, so look up the label by meal name
                    String mealTabName = strmealtype[meal_type];
                    for (String tab : tabItem) {
                        // contains is used because each label carries a count suffix, so 晚餐(4)
                        // matches 晚餐; if no tab matches, the bare meal name stays in the prompt.
                        if (tab.contains(strmealtype[meal_type])) {
                            mealTabName = tab;
                            break;
                        }
                    }
                    DialogUtil dialogUtil = new DialogUtil(mActivity);
                    dialogUtil.getViewHolder().tvDialogContent.setText("是否确定清除" + mealTabName + "的所有菜品？");
                    dialogUtil.getViewHolder().tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // mDataList is the meal list itself, so clearing it empties that meal
                            // for the later batch request; initMealSelected then rebuilds the
                            // labels so the count reads (0).
                            mDataList.clear();
                            selFoodAdapter.notifyDataSetChanged();
                            initMealSelected();
                            dialogUtil.disMiss();
                        }
                    });
                } else {
                    Tools.showToast("没有可清除的菜品");
                }


                break;
            case R.id.tv_btn_add_food:
                //跳转到选择菜品的界面
                if (meal_type == 1) {
                    startActivityForResult(new Intent(this, ReserveAddFoodActivity.class)
                            .putExtra("listSelected", "" + Tools.toJson(breakfastFoodList,1))
                            .putExtra("strtitle", "早餐批量添加菜品"), 11);

                } else if (meal_type == 2) {
                    startActivityForResult(new Intent(this, ReserveAddFoodActivity.class)
                            .putExtra("listSelected", "" + Tools.toJson(lunchFoodList,1))
                            .putExtra("strtitle", "午餐批量添加菜品"), 11);

                } else if (meal_type == 3) {
                    startActivityForResult(new Intent(this, ReserveAddFoodActivity.class)
                            .putExtra("listSelected", "" + Tools.toJson(dinnerFoodList,1))
                            .putExtra("strtitle", "晚餐批量添加菜品"), 11);

                } else if (meal_type == 4) {
                    startActivityForResult(new Intent(this, ReserveAddFoodActivity.class)
                            .putExtra("listSelected", "" + Tools.toJson(midnightFoodList,1))
                            .putExtra("strtitle", "夜宵批量添加菜品"), 11);
                }
                break;
        }
    }

    private void showNextStep() {
        // Asks for a date range first; everything below runs only in the dialog's callback.
        new SelectDateRangeDialog().creatdateRangeDialog(this, new SelectDateRangeDialog.OnResultDate() {
            @Override
            public void onSelectRange(final List<Date> dates) {
                String string = "";
                String temp = "";
                // The prompt names the range by the first and last entries of dates, then adds one
                // line for each non-empty meal, for example 早餐：2道菜.
                string += "是否为" + DateUtil.getMonthDay(dates.get(0).getTime()) + "-" + DateUtil.getMonthDay(dates.get(dates.size() - 1).getTime()) + "批量添加\n";


                if (breakfastFoodList.size() > 0) {
                    temp = "";
                    temp += "早餐：" + breakfastFoodList.size() + "道菜\n";

                    string += temp;
                }
                if (lunchFoodList.size() > 0) {
                    temp = "";
                    temp += "午餐：" + lunchFoodList.size() + "道菜\n";
                    string += temp;
                }
                if (dinnerFoodList.size() > 0) {
                    temp = "";
                    temp += "晚餐：" + dinnerFoodList.size() + "道菜\n";
                    string += temp;
                }
                if (midnightFoodList.size() > 0) {
                    temp = "";
                    temp += "夜宵：" + midnightFoodList.size() + "道菜\n";
                    string += temp;
                }
                // Nothing is sent until the user confirms this dialog.
                final DialogUtil dialogUtil = new DialogUtil(mActivity);
                dialogUtil.getViewHolder().tvDialogContent.setText(string);
                dialogUtil.getViewHolder().tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialogUtil.disMiss();
                                String pickedDateArrStr = "";
                                // Builds a comma-joined day list: each date gets a trailing comma,
                                // so two dates give d1,d2, and the cut below leaves d1,d2.
                                for (int i = 0; i < dates.size(); i++) {
                                    pickedDateArrStr += DateUtil.getYearMonthDay(dates.get(i).getTime()) + ",";
                                }
                                // The length check keeps substring from running on an empty string
                                // when dates is empty.
                                if (pickedDateArrStr.length() > 0) {
                                    pickedDateArrStr = pickedDateArrStr.substring(0, pickedDateArrStr.length() - 1);
                                }
                                HashMap<String, String> map = new HashMap<>();
                                map.put("pickedDateArrStr", "" + pickedDateArrStr);
                                UpdateReserveDayJs updateReserveDayJs = new UpdateReserveDayJs();
                                // Only meals that have dishes are set on the payload before it is
                                // turned into foodListJson.
                                if (breakfastFoodList.size() > 0) {
                                    updateReserveDayJs.setBreakfastFoodList(breakfastFoodList);
                                }
                                if (lunchFoodList.size() > 0) {
                                    updateReserveDayJs.setLunchFoodList(lunchFoodList);
                                }
                                if (dinnerFoodList.size() > 0) {
                                    updateReserveDayJs.setDinnerFoodList(dinnerFoodList);
                                }
                                if(midnightFoodList.size()>0){
                                    updateReserveDayJs.setMidnightFoodList(midnightFoodList);
                                }
                                map.put("foodListJson", "" + Tools.toJson(updateReserveDayJs,1));
                                // reserve_type comes from the stored preference, not from anything
                                // chosen on this screen.
                                map.put("reserve_type",""+ SharePreUtil.getInstance().getReserveType());
                                addfoodtomultiday(map);
                            }
                        });

            }
        });

    }

    public void addfoodtomultiday(HashMap<String, String> map) {
        // On success the activity finishes and the picked lists are dropped; on failure it stays
        // open with the lists intact, so confirming again resends them.
        RetofitM.getInstance().request("/mapp/reserve/arrange/batchAddProduct", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 12 returns from the meal-time screen that opens when timeInfo answers 10; reloading
        // repeats that request.
        if (resultCode == RESULT_OK && requestCode == 12) {
            initMealSelected();
        }
        // Code 11 is the dish picker; its extras are read only when the result is RESULT_OK.
        if (resultCode == RESULT_OK && requestCode == 11) {
            String foods = data.getStringExtra("proFoodGroupJsList");
            // An empty or missing extra leaves the current meal's list unchanged.
            if (TextUtils.isEmpty(foods)) {
                return;
            }
            List<UpdateReserveDayJs.FoodListBean> foodListBeans = JSON.parseArray(foods, UpdateReserveDayJs.FoodListBean.class);
            // The returned dishes replace, rather than extend, the current meal's list; clear plus
            // addAll keeps the same list object, so the adapter's reference stays valid.
            if (meal_type == 1) {
                breakfastFoodList.clear();
                breakfastFoodList.addAll(foodListBeans);
            } else if (meal_type == 2) {
                lunchFoodList.clear();
                lunchFoodList.addAll(foodListBeans);
            } else if (meal_type == 3) {
                dinnerFoodList.clear();
                dinnerFoodList.addAll(foodListBeans);
            } else if (meal_type == 4) {
                midnightFoodList.clear();
                midnightFoodList.addAll(foodListBeans);
            }
            // If every meal is empty, the view is refreshed but the tabs are not.
            if (breakfastFoodList.size() + lunchFoodList.size() + dinnerFoodList.size() + midnightFoodList.size() == 0) {
                showByMealType();
                return;
            }
            // showByMealType repaints the rows, then initMealSelected refreshes the counts in the
            // tab labels.
            showByMealType();
            initMealSelected();
        }
    }

    @Override
    public void onTabSelected(int position) {
        // position indexes tabItem, which holds only the enabled meals, so it can't serve as
        // meal_type directly; matching by name maps a label such as 夜宵(1) back to meal_type 4.
        if (tabItem.get(position).contains("早餐")) {
            meal_type = 1;
            selFoodAdapter.setDataList(breakfastFoodList);
        } else if (tabItem.get(position).contains("午餐")) {
            meal_type = 2;
            selFoodAdapter.setDataList(lunchFoodList);
        } else if (tabItem.get(position).contains("晚餐")) {
            meal_type = 3;
            selFoodAdapter.setDataList(dinnerFoodList);
        } else if (tabItem.get(position).contains("夜宵")) {
            meal_type = 4;
            selFoodAdapter.setDataList(midnightFoodList);
        }
    }

    public void showByMealType() {
        // Points the adapter at the list for meal_type without touching the tabs; a meal_type
        // outside 1 to 4 leaves the adapter unchanged.
        if (meal_type == 1) {
            selFoodAdapter.setDataList(breakfastFoodList);
        }
        if (meal_type == 2) {
            selFoodAdapter.setDataList(lunchFoodList);
        }
        if (meal_type == 3) {
            selFoodAdapter.setDataList(dinnerFoodList);
        }
        if (meal_type == 4) {
            selFoodAdapter.setDataList(midnightFoodList);
        }
    }

    /**
     * Rows come from mDataList, a field of the activity, so the adapter reads and edits whichever
     * meal list setDataList last assigned.
     */
    public class SelFoodAdapter extends RecyclerView.Adapter<SelFoodAdapter.SelFoodViewHolder> implements View.OnClickListener {

        public SelFoodAdapter(List<UpdateReserveDayJs.FoodListBean> foods) {
            mDataList = foods;
        }

        /**
         * Picks the background of the list view based on whether mDataList has rows: the no-data
         * image when empty, shape_null otherwise.
         */
        public SelFoodAdapter() {
            if (mDataList == null || mDataList.size() == 0) {
                rvReserveFood.setBackgroundResource(R.mipmap.no_data_bg);
            } else {
                rvReserveFood.setBackgroundResource(R.drawable.shape_null);
            }
        }

        public void setDataList(List<UpdateReserveDayJs.FoodListBean> foods) {
            // The background follows the new list, so an empty meal shows the no-data image while
            // its rows are cleared.
            if (foods == null || foods.size() == 0) {
                rvReserveFood.setBackgroundResource(R.mipmap.no_data_bg);
            } else {
                rvReserveFood.setBackgroundResource(R.drawable.shape_null);
            }
            mDataList = foods;
            notifyDataSetChanged();
        }

        @Override
        public SelFoodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            return new SelFoodViewHolder(getLayoutInflater().inflate(R.layout.item_food_sel, parent, false));
        }

        @Override
        public void onBindViewHolder(SelFoodViewHolder holder, final int position) {
            final UpdateReserveDayJs.FoodListBean paiCanFoodJs = mDataList.get(position);
            holder.tvFoodName.setText(paiCanFoodJs.getProduct_name());
            holder.tvFoodPrice.setText("原价:" + paiCanFoodJs.getPrice());
            holder.tvFoodMemberPrice.setText("会员价:" + paiCanFoodJs.getMember_price());
            ImageUtils.loadPicMinRound(paiCanFoodJs.getImage_url(), 5, holder.ivFoodPic);

            // Builds the spec text: each property with at least one checked value adds
            // name(v1/v2), so size with small and large checked gives size(small/large);
            // properties with nothing checked add nothing.
            List<Property> list = paiCanFoodJs.getPropertyList();
            String guigeStr = "";
            if (list != null && list.size() > 0) {
                Map<String,List<String>> map = new HashMap<>();
                for (int i = 0; i < list.size(); i++) {
                    Property propertyBean = list.get(i);
                    String propertyName = propertyBean.getProperty_name();
                    List<Property.ProductPropertyValuesBean> values = propertyBean.getProductPropertyValues();
                    // A repeated property name replaces the earlier list, so only the last
                    // property with that name adds values.
                    map.put(propertyName,new ArrayList<String>());

                    for (int j = 0; j < values.size(); j++) {
                        Property.ProductPropertyValuesBean proValue = values.get(j);
                        if (proValue.getIsChecked() == 1) {
                            String valueName = proValue.getValue_name();
                            map.get(propertyName).add(valueName);
                        }

                    }
                }
                if (map.size()>0){
                    // HashMap iteration order is unspecified, so the properties may appear in a
                    // different order from the list; entries are joined with no separator.
                    Iterator it = map.entrySet().iterator();
                    while (it.hasNext()){
                        Map.Entry entry = (Map.Entry) it.next();
                        List<String> value = (List<String>) entry.getValue();
                        String key=(String)entry.getKey();

                        if (value.size()>0){
                            guigeStr=guigeStr+key+"(";
                            for (int j = 0; j <value.size() ; j++) {
                                guigeStr+=value.get(j)+"/";
                            }

                            // value is non-empty here, so the string ends with a slash; that slash
                            // is cut before the bracket is closed.
                            guigeStr=guigeStr.substring(0,guigeStr.length()-1)+")";
                        }
                    }
                    holder.tv_guige.setText(guigeStr);
                }else{
                    holder.tv_guige.setText(guigeStr);
                }


            }else
            {
                holder.tv_guige.setText(guigeStr);
            }



            // The row root and the delete button carry the bound position as a tag, which onClick
            // reads back.
            holder.ll_item_root.setOnClickListener(this);
            holder.ll_item_root.setTag(position);
            // The listener returns true for every event, so all touches on the picture are
            // consumed; only ACTION_UP opens the picture viewer with this dish's image url.
            holder.ivFoodPic.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        String url = paiCanFoodJs.getImage_url();
                        Tools.startViewPicActivity(AddFoodToMultiDayActivity.this, url);
                    }

                    return true;
                }
            });

            holder.btnDelete.setTag(position);
            holder.btnDelete.setOnClickListener(this);
        }

        @Override
        public int getItemCount() {
            // mDataList is null until the first setDataList, which gives zero rows.
            return mDataList == null ? 0 : mDataList.size();
        }

        @Override
        public void onClick(View v) {
            // The tag holds the position at bind time; each removal redraws the whole list, so the
            // tags are renewed before the next tap.
            final int position = (Integer) v.getTag();
            if (v.getId() == R.id.btnDelete) {

                final DialogUtil dialogUtil = new DialogUtil(AddFoodToMultiDayActivity.this);
                DialogUtil.ViewHolder viewHolder = dialogUtil.getViewHolder();
                viewHolder.tvDialogContent.setText("是否确定删除？");
                viewHolder.tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogUtil.disMiss();
                        // This removes the dish from the current meal list, so it is also left out
                        // of the later batch request; the count in the tab label changes only on
                        // the next initMealSelected call.
                        mDataList.remove(position);
                        SelFoodAdapter.this.notifyDataSetChanged();
                    }
                });
            }
        }

        /**
         * ButterKnife.bind in the constructor fills these fields by their ids, so the fields must
         * stay non-private.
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

                ButterKnife.bind(this, view);
            }
        }
    }
}
