/*
 * Shows the takeaway-order screen: a header with back, settings and search buttons, then a tab
 * strip over a ViewPager of MyFragment pages, one page per order-status filter. onCreate builds
 * the fragment list, and the inner adapter serves that same list to the ViewPager, reading each
 * tab title from the fragment's arguments. Which fragments exist depends on the stored
 * delivery-man flag. So the list must be filled before the adapter is attached and the tabs are
 * linked to the pager.
 */
package com.evtenix.ousicanteen.activitys.waimai;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.utils.SharePreUtil;

import java.util.ArrayList;
import java.util.List;

public class WaiMaiMainActivity extends BaseActivityNew implements View.OnClickListener, MyFragment.OnFragmentInteractionListener {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private MyFragmentPagerAdapter myPagerAdapter;
    private List<Fragment> fragmentList;

    private String[] titles = new String[]{
            "全部",
            "待接单",
            "待配送",
            "配送中",
            "已完成",
            "售后退款",
            "预订单"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wai_mai_main);
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);

        // Both icons are inflated against llRightTip with attachToRoot false, so they get its
        // layout params. They are then added by hand after whatever right-side views were there
        // are cleared.
        ImageView iv_setting = (ImageView) mActivity.getLayoutInflater().inflate(R.layout.s_iv_setting, llRightTip, false);
        ImageView iv_search = (ImageView) mActivity.getLayoutInflater().inflate(R.layout.s_iv_search, llRightTip, false);
        llRightTip.removeAllViews();
        llRightTip.addView(iv_setting);
        llRightTip.addView(iv_search);
        iv_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, WaiMaiSettingActivity.class));
            }
        });
        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, WaiMaiSearchActivity.class));
            }
        });
        tvTitle.setText("外卖订单");
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        myPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        fragmentList = new ArrayList<>();
        // A delivery man ("1") gets only two pages, with codes "23" and "200". Anyone else gets
        // seven, starting with an unfiltered page whose code is empty. Codes 21, 22, 23, 200 and
        // 260 are the same order_status values the search list branches on.
        if (SharePreUtil.getInstance().getIsDeliveryMan().equals("1")) {
            fragmentList.add(MyFragment.newInstance("配送中", "23"));
            fragmentList.add(MyFragment.newInstance("已完成", "200"));
            // Two tabs fit side by side, so they are fixed; the seven-page set needs a scrollable
            // strip instead.
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        } else {
            fragmentList.add(MyFragment.newInstance("全部", ""));
            fragmentList.add(MyFragment.newInstance("待接单", "21"));
            fragmentList.add(MyFragment.newInstance("待配送", "22"));
            fragmentList.add(MyFragment.newInstance("配送中", "23"));
            fragmentList.add(MyFragment.newInstance("已完成", "200"));
            fragmentList.add(MyFragment.newInstance("售后退款", "260"));
            fragmentList.add(MyFragment.newInstance("预订单", "111"));
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }

        // Keeps one page on each side of the current page alive, so a neighbouring tab is already
        // built when the user swipes to it.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(myPagerAdapter);
        // Called after setAdapter, so the tab strip creates one tab per page, titled by
        // getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onClick(View v) {
        // Only the inherited main menu button is registered with this listener, and tapping it
        // closes the activity.
        switch (v.getId()) {
            case R.id.main_menu:
                finish();
                break;
        }
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }


    /**
     * Serves fragmentList by index. FragmentPagerAdapter keeps the fragments it creates in the
     * FragmentManager, so getItem is consulted for a position when no fragment exists there yet.
     */
    class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        public MyFragmentPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            // fragmentList is filled before the adapter is set, so the null branch matters only if
            // the pager asked earlier.
            return fragmentList == null ? 0 : fragmentList.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // The tab title is the first argument passed to MyFragment.newInstance
            return fragmentList.get(position).getArguments().getString("param1");
        }
    }
}
