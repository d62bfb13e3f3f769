/*
 * Shows one day's reservation statistics for a chosen meal type, on either a dish page or an
 * address page held in a pager that cannot be swiped. onCreate reads the starting meal type, asks
 * the server for the meal type names to fill the meal tabs, and builds both pages. A change of
 * date, meal tab or page tab updates currentDate, meal_type or foodOrAddress and then calls
 * initData. initData turns these three fields into a query map and hands it to the visible page's
 * onDateChange.
 */
package com.evtenix.ousicanteen.activitys.marketrank;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.marketrank.yudingviews.CaiPinTongJiView;
import com.evtenix.ousicanteen.activitys.marketrank.yudingviews.DiZhiTongJiView;
import com.evtenix.ousicanteen.fragments.BaseContentView;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.widget.NoScrollViewPager;
import com.evtenix.ousicanteen.widget.TabWithIndicator;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YuDingTongJiActivity extends BaseActivityNew implements View.OnClickListener {
    private ConstraintLayout clContainer;
    private TextView tvMonthDay;
    private SegmentTabLayout tlType;
    private TabWithIndicator tvTabWithIndicator;
    /**
     * Shows pageViews through MyPagerAdapter; its item index equals foodOrAddress.
     */
    NoScrollViewPager viewPager;
    /**
     * Holds the day sent as both start_date and end_date, and as date in the meal type request.
     */
    private String currentDate;
    /**
     * Sent by initData under the key dinner_type or dinner, depending on the page.
     */
    private int meal_type = 1;

    /**
     * Tab names for tlType, filled only by getMealTypesRequestData.
     */
    private List<String> mealTypeList = new ArrayList<>();
    // Meal type of each tab, kept in the same order as mealTypeList.
    private List<Integer> mealTypeIdList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yu_ding_tong_ji);
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        tvTitle.setText("预订餐统计");

        currentDate = DateUtil.getCurrentDate();

        viewPager = findViewById(R.id.view_pager);
        clContainer = findViewById(R.id.cl_container);
        tvMonthDay = findViewById(R.id.tv_month_day);
        tlType = findViewById(R.id.tl_type);
        tvTabWithIndicator = findViewById(R.id.tv_tab_with_indicator);

        // Defaults to 1 when the intent carries no dinner_type extra.
        meal_type = getIntent().getIntExtra("dinner_type", 1);
        getMealTypesRequestData();
        // Takes the tab position to be meal_type - 1, so a dinner_type of 3 selects the third tab.
        // This runs before the asynchronous tab data arrives.
        tlType.setCurrentTab(meal_type - 1);
        tlType.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelect(int position) {
                // Converts the tab position back to the meal type used in requests, using the
                // type recorded for that tab when one is known.
                meal_type = position < mealTypeIdList.size() ? mealTypeIdList.get(position) : position + 1;
                // With only types 2 and 5 returned, tapping tab 1 sets meal_type to 5. With an
                // empty id list, tab 1 falls back to 2.
                initData();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // The label order must match pageViews: position 0 is the dish page and 1 the address
        // page, so one position serves as the pager index and as foodOrAddress.
        ArrayList<String> strings = new ArrayList<>();
        strings.add("菜品统计");
        strings.add("地址统计");
        tvTabWithIndicator.initView(strings);
        tvTabWithIndicator.setOnTabSelectedListener(new TabWithIndicator.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                viewPager.setCurrentItem(position);
                // Must be set before initData, which picks the page and the request key from it.
                foodOrAddress = position;
                initData();
            }
        });

        pageViews = new ArrayList<>();
        diZhiTongJiView = new DiZhiTongJiView(mActivity);
        caiPinTongJiView = new CaiPinTongJiView(mActivity);
        // Added dish page first and address page second to match the tab labels.
        pageViews.add(caiPinTongJiView);
        pageViews.add(diZhiTongJiView);
        myPagerAdapter = new MyPagerAdapter();
        viewPager.setAdapter(myPagerAdapter);
        // With swiping off, pages change only through tvTabWithIndicator, so foodOrAddress stays
        // in step with the visible page.
        viewPager.setNoScroll(true);
        // Keeps both pages attached so the adapter never destroys and recreates them.
        viewPager.setOffscreenPageLimit(pageViews.size());

        clContainer.setOnClickListener(this);

        tvMonthDay.setText(DateUtil.getTimeMMdd(new Date()));
        tvMonthDay.setText(currentDate);

        // foodOrAddress is still 0 here, so the first load goes to the dish page.
        initData();
    }

    private DiZhiTongJiView diZhiTongJiView;
    private CaiPinTongJiView caiPinTongJiView;
    private MyPagerAdapter myPagerAdapter;
    public List<BaseContentView> pageViews;
    // 0 = dish statistics page, otherwise address statistics page
    int foodOrAddress;
    /**
     * Rebuilds the two parallel lists from the server's meal type names, then sets them as
     * tlType's tab data. Any failure or empty reply falls back to three default names with ids 1
     * to 3.
     */
    private void getMealTypesRequestData() {
        mealTypeList.clear();
        mealTypeIdList.clear();
        Map<String, String> map = new HashMap<>();
        // When the current store has a wh_id, that value is sent as both wh_id and store_id.
        // Otherwise only the date is sent.
        if (!TextUtils.isEmpty(SharePreUtil.getInstance().getCurStore().getWh_id())) {
            map.put("wh_id", SharePreUtil.getInstance().getCurStore().getWh_id());
            map.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        }
        map.put("date", currentDate);
        showLoading();
        RetofitM.getInstance().request("/bapp/mealType/getMealTypes", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                // A result code of 1 with non-empty data is parsed. Any other code gets the
                // defaults.
                if (result.getResult() == 1) {
                    if (!TextUtils.isEmpty(result.getData())) {
                        JSONObject jsonObject = JSONObject.parseObject(result.getData());

                        // Keys "1" to "6" are read. Each non-empty name is appended with its key
                        // as the id, so the lists stay parallel and in ascending id order. Names
                        // for keys 1 and 3 alone give ids [1, 3].
                        String type_name_1 = jsonObject.getString("1");
                        String type_name_2 = jsonObject.getString("2");
                        String type_name_3 = jsonObject.getString("3");
                        String type_name_4 = jsonObject.getString("4");
                        String type_name_5 = jsonObject.getString("5");
                        String type_name_6 = jsonObject.getString("6");
                        if (!TextUtils.isEmpty(type_name_1)) {
                            mealTypeList.add(type_name_1);
                            mealTypeIdList.add(1);
                        }

                        if (!TextUtils.isEmpty(type_name_2)) {
                            mealTypeList.add(type_name_2);
                            mealTypeIdList.add(2);
                        }

                        if(!TextUtils.isEmpty(type_name_3)) {
                            mealTypeList.add(type_name_3);
                            mealTypeIdList.add(3);
                        }

                        if (!TextUtils.isEmpty(type_name_4)) {
                            mealTypeList.add(type_name_4);
                            mealTypeIdList.add(4);
                        }

                        if (!TextUtils.isEmpty(type_name_5)) {
                            mealTypeList.add(type_name_5);
                            mealTypeIdList.add(5);
                        }

                        if (!TextUtils.isEmpty(type_name_6)) {
                            mealTypeList.add(type_name_6);
                            mealTypeIdList.add(6);
                        }

                    } else {
                        mealTypeList.add("早餐");
                        mealTypeList.add("午餐");
                        mealTypeList.add("晚餐");
                        mealTypeIdList.add(1);
                        mealTypeIdList.add(2);
                        mealTypeIdList.add(3);
                    }
                } else {
                    mealTypeList.add("早餐");
                    mealTypeList.add("午餐");
                    mealTypeList.add("晚餐");
                    mealTypeIdList.add(1);
                    mealTypeIdList.add(2);
                    mealTypeIdList.add(3);
                }
                // Makes sure the tab widget is updated on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(mealTypeList.size()>0){
                            String[] strings = mealTypeList.toArray(new String[0]);
                            Log.e("AAA+====AAA111", "run: "+strings );
                            if(tlType!=null){
                                Log.e("AAA+====AAA222", "run: "+strings );
                                tlType.setTabData(strings);
                            }
                        }else{
                            if(tlType!=null){
                                tlType.setTabData(new String[]{"早餐", "午餐", "晚餐"});
                            }
                        }
                    }
                });
            }
        });
    }


    @Override
    public void initData() {
        showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("start_date", "" + currentDate);
        map.put("end_date", "" + currentDate);
        // The two pages expect the meal type under different keys: dinner_type for dishes, dinner
        // for addresses.
        if(foodOrAddress==0){
            map.put("dinner_type", "" + meal_type);
        }else {
            map.put("dinner", "" + meal_type);
        }

        if(foodOrAddress==0){
            caiPinTongJiView.onDateChange(map);
        }else {
            diZhiTongJiView.onDateChange(map);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_menu:
                finish();
                break;

            // Opens a date picker that starts at currentDate.
            case R.id.cl_container:
                OnTimeSelectListener timeSelectListener = new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The picked date replaces currentDate for later requests, and the visible
                        // page reloads. The meal tabs fetched in onCreate are not requested again.
                        currentDate = DateUtil.getTime(date);
                        tvMonthDay.setText(DateUtil.getTimeMMdd(date));
                        tvMonthDay.setText(currentDate);
                        initData();
                    }
                };
                DateUtil.initCustomTimePicker(mActivity, currentDate, new boolean[]{true, true, true, false, false, false}, false, timeSelectListener).show();
                break;
        }
    }

    /**
     * Serves the prebuilt pageViews as pages. Each view is added to the container and also
     * returned as its own key object, which isViewFromObject matches by identity.
     */
    public class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Reports no pages while pageViews is still null.
            return pageViews == null ? 0 : pageViews.size();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

            // Any exception thrown while removing the view is ignored.
            try {
                container.removeView((View) object);
            } catch (Exception e) {
            }
        }

        public List<BaseContentView> getDataList() {
            return pageViews;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }


        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }
    }
}
