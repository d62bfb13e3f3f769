package com.evtenix.ousicanteen.activitys.table.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages of a table's orders, one view per order.
 */
public class OrderPagerAdapter extends PagerAdapter {
    /**
     * The list is held, not copied. Null means no pages.
     */
    private List<View> mViews;

    public void setData(List<View> views) {
        this.mViews = views;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mViews == null ? 0 : mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews.get(position);
        // The page's own View is the key object, which is why isViewFromObject compares identity.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing it lets the same View be added again when its page comes back; addView throws
        // for a child that already has a parent.
        container.removeView((View) object);
    }

    /**
     * Pages are rebuilt on every setData, so the pager must not keep the old ones.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
