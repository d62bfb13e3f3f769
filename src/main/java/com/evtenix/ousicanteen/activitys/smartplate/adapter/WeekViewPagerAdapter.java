/*
 * Feeds a ViewPager with one page per inner list of date beans, and each page is a WeekDateLayout
 * bound to that list. A page is inflated once per position and cached, so destroyItem only
 * detaches it and instantiateItem re-attaches the same view. A tap on a day goes to the outer
 * listener with the page position. Every other cached page is then cleared, so at most one day is
 * chosen across the pages created so far.
 */
package com.evtenix.ousicanteen.activitys.smartplate.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.smartplate.bean.DeviceLogDateBean;
import com.evtenix.ousicanteen.activitys.smartplate.bean.WeekDateLayout;
import com.evtenix.ousicanteen.activitys.smartplate.bean.WeekDateWidget;
import com.evtenix.ousicanteen.utils.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeekViewPagerAdapter extends PagerAdapter {
    private List<List<DeviceLogDateBean>> mList;
    private Activity mContext;
    private Map<Integer,WeekDateWidget> viewMap = new HashMap<>();
    /**
     * Filled alongside ViewList; the click handler walks it to clear the other pages and skips
     * positions that were never created.
     */
    private Map<Integer,WeekDateLayout> viewDateMap = new HashMap<>();
    /**
     * Cached root view for each position; entries are never removed, so each page keeps its state
     * and listeners.
     */
    private Map<Integer,View> ViewList= new HashMap<>();
    private OnItemClicklistener mOnItemClicklistener;
    public WeekViewPagerAdapter(Activity context, List<List<DeviceLogDateBean>> list) {
        this.mContext = context;
        this.mList = list;
    }

    private void setData(List<DeviceLogDateBean> list) {
        String nowdate = list.get(0).getDate();
        String lastDate = list.get(list.size() - 1).getDate();
        int boforeWeek = DateUtil.getintDayInWeek(nowdate);
        int afterWeek = DateUtil.getintDayInWeek(lastDate);

        for (int i = 0; i < boforeWeek - 1; i++) {
            nowdate = DateUtil.getLastDay(nowdate);
            DeviceLogDateBean bean = new DeviceLogDateBean();
            bean.setDate(nowdate);
            bean.setIs_exist_volatility(0);
            list.add(0, bean);
        }
        for (int i = 0; i < 7 - afterWeek; i++) {
            lastDate = DateUtil.getLastDay(lastDate);
            DeviceLogDateBean bean = new DeviceLogDateBean();
            bean.setDate(lastDate);
            bean.setIs_exist_volatility(0);
            list.add(bean);
        }

        mList = new ArrayList<>();
        int Length = list.size() / 7;
        for (int i = 0; i < Length; i++) {
            List<DeviceLogDateBean> beanList = new ArrayList<>();
            for (int j = 0; j < 7; j++) {
                beanList.add(list.get(i * 7 + j));
            }
            mList.add(beanList);
        }
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the page view itself as the key object.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is detached but stays cached, so the next instantiateItem for this position can
        // add it to the container again.
        if (mList != null && mList.size() > 0) {
            View view = ViewList.get(position);
            if(view != null){
                container.removeView(view);
                ViewList.put(position,view);
            }
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        if (mList != null && mList.size() > position) {
            View layout = ViewList.get(position);
            // Only a first visit to a position inflates and binds; a cached page is reused as is,
            // so later edits to mList do not rebuild it.
            if(layout == null){//优化
                layout = mContext.getLayoutInflater().inflate(R.layout.item_pager_view_layout, null, false);
                WeekDateLayout weekDateLayout = (WeekDateLayout)layout.findViewById(R.id.week_date);
                weekDateLayout.initView(mList.get(position));
                weekDateLayout.setOnPageItemClickListener(new WeekDateLayout.onPageItemClickListener() {
                    @Override
                    public void onClick(int data, DeviceLogDateBean bean) {
                        if(mOnItemClicklistener != null){
                            mOnItemClicklistener.onItemclick(position,data,bean);
                        }
                        // For example, with three pages and a tap on page 1, pages 0 and 2 are
                        // cleared if they have been created.
                        for(int i = 0; i < mList.size();i++){
                            if(i != position){
                                WeekDateLayout dateLayout = viewDateMap.get(i);
                                if(dateLayout != null){
                                    dateLayout.dateNOChoise();
                                }
                            }
                        }
                    }
                });
                ViewList.put(position,layout);
                viewDateMap.put(position,weekDateLayout);
            }
            container.addView(layout);
            return layout;
        } else {
            // Positions beyond the data get an empty placeholder, so the pager still receives an
            // attached view.
            View v = new View(mContext);
            container.addView(v);
            return v;
        }
    }



    public void setOnItemClicklistener(OnItemClicklistener listener){
        mOnItemClicklistener = listener;
    }

    /**
     * Receives the page position, the day index within that page and the tapped bean.
     */
    public interface OnItemClicklistener{
        public void onItemclick(int pos,int index,DeviceLogDateBean bean);
    }

}
