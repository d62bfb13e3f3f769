/*
 * Category management screen for one menu type. The type is read from the "ItemWebCategoryJs"
 * intent extra, which is parsed into a WeChatItemBean. Two pages, products and notices, are built
 * up front and shown in a ViewPager. A TabWithIndicator sits above them, and each forwards its
 * selection to the other so they stay in step. Activity results are passed on to the products page
 * only.
 */
package com.evtenix.ousicanteen.activitys.webcategory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.fragments.BaseContentView;
import com.evtenix.ousicanteen.http.entity.WeChatItemBean;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.TabWithIndicator;

import java.util.ArrayList;
import java.util.List;

public class WebCategoryEActivity extends BaseActivityNew implements View.OnClickListener, TabWithIndicator.OnTabSelectedListener, ViewPager.OnPageChangeListener {
    private TabWithIndicator twi;
    private ViewPager vp_container;
    private MyPagerAdapter myPagerAdapter;
    private List<String> tabItem;
    /**
     * Holds the pages in display order. Index 0 must match the first tab label and index 1 the
     * second, because tab positions and pager positions are the same numbers.
     */
    public List<BaseContentView> pageViews;
    private WebCategoryTabCommodity webCategoryTabCommodity;
    private WebCategoryTabNotice webCategoryTabNotice;

    private String stringExtra;
    private WeChatItemBean itemWebCategoryJs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_category_e);
        pageViews = new ArrayList<>();
        stringExtra = getIntent().getStringExtra("ItemWebCategoryJs");
        // The extra must be valid JSON, because the parsed bean's type name is used straight away
        // for the title and the first tab.
        itemWebCategoryJs = JSON.parseObject(stringExtra, WeChatItemBean.class);
        tvTitle.setText(itemWebCategoryJs.getTypeName()+"类目管理");
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        twi = findViewById(R.id.twi);
        vp_container = findViewById(R.id.vp_container);
        tabItem = new ArrayList<>();
        tabItem.add(itemWebCategoryJs.getTypeName()+"商品");
        tabItem.add("公告");
        twi.initView(tabItem);
        twi.setOnTabSelectedListener(this);
        webCategoryTabCommodity = new WebCategoryTabCommodity(this);
        webCategoryTabNotice = new WebCategoryTabNotice(this);
        pageViews.add(webCategoryTabCommodity);
        pageViews.add(webCategoryTabNotice);
        myPagerAdapter = new MyPagerAdapter();
        vp_container.setAdapter(myPagerAdapter);
        vp_container.addOnPageChangeListener(this);

    }

    @Override
    public void onClick(View view) {
        // Ignores clicks that come too quickly after the previous one, so a double tap does not
        // run finish twice.
        if (Tools.isFastClick()) return;
        switch (view.getId()) {
            case R.id.main_menu:
                finish();
                break;
        }
    }

    @Override
    public void onTabSelected(int position) {
        vp_container.setCurrentItem(position);
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Swiping the pager moves the tab indicator, and selecting a tab moves the pager. Together
        // these two callbacks keep both in sync.
        twi.setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Serves the already-built page views instead of creating views for each position.
     */
    public class MyPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pageViews == null ? 0 : pageViews.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Any exception from removing the view is swallowed, so tearing down a page never
            // crashes the activity.
            try {
                container.removeView(pageViews.get(position));
            } catch (Exception e) {
            }
        }


        public List<BaseContentView> getDataList() {
            return pageViews;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page view itself is returned as the key object, which is why isViewFromObject
            // only needs an identity check.
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the products page receives results, so screens launched from the notice page get no
        // callback here.
        webCategoryTabCommodity.onActivityResult( requestCode,  resultCode,  data);
    }
}
