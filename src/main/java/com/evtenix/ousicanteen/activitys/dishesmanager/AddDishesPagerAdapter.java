/*
 * Hands page views that are already built to a ViewPager: instantiateItem adds the list's view to
 * the container and returns that view as the page key, destroyItem removes it again, and
 * isViewFromObject matches the two by identity.
 */
package com.evtenix.ousicanteen.activitys.dishesmanager;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.evtenix.ousicanteen.activitys.dishesmanager.pagerviews.AddDishesBaseView;

import java.util.List;

/**
 * Pages of the add-dish form, one per dish type, in the order of the type tabs.
 */
public class AddDishesPagerAdapter extends PagerAdapter {
    private Activity mActivity;
    private List<AddDishesBaseView> mViewList;

    public AddDishesPagerAdapter(Activity activity, List<AddDishesBaseView> viewList) {
        this.mActivity = activity;
        this.mViewList = viewList;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return mViewList == null ? 0 : mViewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view must have no parent at this point; destroyItem takes it out before it is added
        // again.
        View view = mViewList.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
