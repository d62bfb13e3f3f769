/*
 * Inflates a strip of seven day cells and keeps three index-aligned lists (cells, day-of-month
 * labels, day-of-week labels), with each cell tagged with its position 0–6. setDateStart builds
 * the week's DayJs list from a start date and writes the labels. setDateEnd and cell taps both
 * mark every day from index 0 up to the chosen day as selected, so the selection is always a
 * prefix of the week. The flags live on the shared DayJs objects and are then copied onto the
 * cells' selected state. setDateStart must run first, because both selection paths do nothing
 * while weekList is null.
 */
package com.evtenix.ousicanteen.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.http.entity.DayJs;
import com.evtenix.ousicanteen.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class DateRangeTab implements View.OnClickListener {
    /**
     * Cells in display order; the index of each cell equals its tag and its position in weekList.
     */
    private List<LinearLayout> mll = new ArrayList<>();
    private List<TextView> mtv1 = new ArrayList<>();
    private List<TextView> mtv11 = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private List<DayJs> weekList;
    private Activity mActivity;

    public void setDateStart(String datestart) {
        // The label loops index mtv1 and mtv11 by weekList position, so getWeekList must return at
        // most seven days or get throws.
        weekList = DateUtil.getWeekList(datestart);
        for (int i = 0; i < weekList.size(); i++) {
            mtv1.get(i).setText(weekList.get(i).getDayinmonth());
            mtv11.get(i).setText(weekList.get(i).getDayinweek());
        }
    }

    public void setDateEnd(String dateend) {
        // Before setDateStart has run there is no week data, and the call is ignored.
        if (null != weekList) {
            // Clears every flag first, so a shorter range replaces a longer one instead of adding
            // to it.
            for (int i = 0; i < weekList.size(); i++) {
                weekList.get(i).setSelected(false);
            }
            // Selects days up to and including the match. If the match is at index 2, days 0, 1
            // and 2 are selected; if no timestamp matches, all seven are selected.
            for (int i = 0; i < weekList.size(); i++) {
                weekList.get(i).setSelected(true);
                // A null dateend throws NullPointerException here.
                if (dateend.equals(weekList.get(i).getTimestamp())) {
                    break;
                }
            }
            // Copies the model flags onto the matching cells so their selected state shows the
            // range.
            for (int i = 0; i < weekList.size(); i++) {
                boolean isselcted_ = weekList.get(i).isSelected();
                mll.get(i).setSelected(isselcted_);
            }
        }
    }

    public List<DayJs> getWeekList() {
        return weekList;
    }

    @Override
    public void onClick(View view) {

        // The tag is the Integer index set in the constructor, unboxed here.
        int id = (int) view.getTag();
        if (null != weekList) {
            for (int i = 0; i < weekList.size(); i++) {
                weekList.get(i).setSelected(false);
            }
            // Same prefix rule as setDateEnd, keyed by the tapped index: tapping cell 4 selects
            // days 0 through 4.
            for (int i = 0; i < weekList.size(); i++) {
                weekList.get(i).setSelected(true);
                if (id == i) {
                    break;
                }
            }
            for (int i = 0; i < weekList.size(); i++) {
                boolean isselcted_ = weekList.get(i).isSelected();
                mll.get(i).setSelected(isselcted_);
            }
        }
        // Fires even before setDateStart, in which case the listener receives a null list.
        if (null != mOnItemClickListener) {
            mOnItemClickListener.onIteClick(weekList, id);
        }
    }

    public interface OnItemClickListener {
        void onIteClick(List<DayJs> weekList, int pos);
    }

    private LinearLayout rootview;
    private LinearLayout ll1;
    private TextView tv1;
    private TextView tv11;

    private LinearLayout ll2;
    private TextView tv2;
    private TextView tv21;
    private LinearLayout ll3;
    private TextView tv3;
    private TextView tv31;
    private LinearLayout ll4;
    private TextView tv4;
    private TextView tv41;
    private LinearLayout ll5;
    private TextView tv5;
    private TextView tv51;
    private LinearLayout ll6;
    private TextView tv6;
    private TextView tv61;
    private LinearLayout ll7;
    private TextView tv7;
    private TextView tv71;

    public DateRangeTab(Activity mActivity, OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
        this.mActivity = mActivity;
        LayoutInflater inflater = mActivity.getLayoutInflater();
        // Inflated without a parent, so the caller must attach getRootview() to a container
        // itself.
        rootview = (LinearLayout) inflater.inflate(R.layout.ll_week_container, null, false);
        ll1 = rootview.findViewById(R.id.ll_1);
        tv1 = rootview.findViewById(R.id.tv_1);
        tv11 = rootview.findViewById(R.id.tv_1_1);

        ll2 = rootview.findViewById(R.id.ll_2);
        tv2 = rootview.findViewById(R.id.tv_2);
        tv21 = rootview.findViewById(R.id.tv_2_1);
        ll3 = rootview.findViewById(R.id.ll_3);
        tv3 = rootview.findViewById(R.id.tv_3);
        tv31 = rootview.findViewById(R.id.tv_3_1);

        ll4 = rootview.findViewById(R.id.ll_4);
        tv4 = rootview.findViewById(R.id.tv_4);
        tv41 = rootview.findViewById(R.id.tv_4_1);
        ll5 = rootview.findViewById(R.id.ll_5);
        tv5 = rootview.findViewById(R.id.tv_5);
        tv51 = rootview.findViewById(R.id.tv_5_1);

        ll6 = rootview.findViewById(R.id.ll_6);
        tv6 = rootview.findViewById(R.id.tv_6);
        tv61 = rootview.findViewById(R.id.tv_6_1);
        ll7 = rootview.findViewById(R.id.ll_7);
        tv7 = rootview.findViewById(R.id.tv_7);
        tv71 = rootview.findViewById(R.id.tv_7_1);

        // The add order fixes the index-to-cell mapping that the tags and weekList positions rely
        // on.
        mll.clear();
        mll.add(ll1);
        mll.add(ll2);
        mll.add(ll3);
        mll.add(ll4);
        mll.add(ll5);
        mll.add(ll6);
        mll.add(ll7);

        mtv1.clear();
        mtv1.add(tv1);
        mtv1.add(tv2);
        mtv1.add(tv3);
        mtv1.add(tv4);
        mtv1.add(tv5);
        mtv1.add(tv6);
        mtv1.add(tv7);

        mtv11.clear();
        mtv11.add(tv11);
        mtv11.add(tv21);
        mtv11.add(tv31);
        mtv11.add(tv41);
        mtv11.add(tv51);
        mtv11.add(tv61);
        mtv11.add(tv71);

        // Each tag is read back in onClick to tell which day was tapped.
        for (int i = 0; i < mll.size(); i++) {
            mll.get(i).setTag(i);
            mll.get(i).setOnClickListener(this);
        }
    }

    public LinearLayout getRootview() {
        return rootview;
    }

    /**
     * Returns the internal list itself, not a copy.
     */
    public List<LinearLayout> getItems() {
        return mll;
    }

}
