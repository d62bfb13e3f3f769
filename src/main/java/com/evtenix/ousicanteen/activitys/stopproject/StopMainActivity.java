/*
 * Stop-management main screen with two tabs and a two-page ViewPager kept in step: swiping to a
 * page moves the tab indicator, and tapping a tab scrolls the pager. The first page is a
 * WeekWidget and the second a plain empty TextView. Both pages are created once in onCreate and
 * reused by the adapter rather than rebuilt. The main menu view closes the screen.
 */
package com.evtenix.ousicanteen.activitys.stopproject;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.widget.TabWithIndicator;
import com.evtenix.ousicanteen.widget.TabWithIndicatorNew;

import java.util.ArrayList;
import java.util.List;

/**
 * 停运主页
 */

public class StopMainActivity extends BaseActivityNew implements View.OnClickListener {


    private List<View> pagerView;
    private ViewPager    view_pager;
    private TabWithIndicatorNew mTabWithIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stop_main);
        mTabWithIndicator = findViewById(R.id.tab_with_indicator);
        view_pager = findViewById(R.id.view_pager);
        tvTitle.setText("设备停运管理");
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        // Page order here must match the order of the tab labels below, because positions pass
        // straight between the pager and the tabs.
        pagerView = new ArrayList<>();
        pagerView.add(new WeekWidget(this));
        pagerView.add(new TextView(this));
        view_pager.setAdapter(new MyPagerAdapter());
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab indicator in sync when the user swipes between pages.
                mTabWithIndicator.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        List<String> list = new ArrayList<>();
        list.add("停运计划");
        list.add("停运模板");
        // Tab 0 starts selected, matching the pager's initial item 0.
        mTabWithIndicator.initView(list, 0);
        mTabWithIndicator.setOnTabSelectedListener(new TabWithIndicator.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                // true animates the scroll; the page change that follows calls onPageSelected,
                // which passes the same position back to the tab widget.
                view_pager.setCurrentItem(position, true);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.main_menu) {
            finish();
        }
    }

    /**
     * Adapter over the fixed pagerView list; pages are only attached and detached, never
     * recreated.
     */
    class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pagerView == null ? 0 : pagerView.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {//这个方法用来实例化页卡
            // The page view itself is the key object, which isViewFromObject compares by identity.
            container.addView(pagerView.get(position));

            return pagerView.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pagerView.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
