/*
 * Uses the same seven-cell week strip as a single-day picker that also shows a per-day icon.
 * setDateStart builds the week, makes the first day the default selectedDayJs, fills the labels
 * and then asks the server for each day's template status. The asynchronous response sets each
 * day's template flag and redraws the icons. Exactly one day is selected at a time, either through
 * setSelectedDate or a tap. Only a tap also updates selectedDayJs and notifies the listener.
 */
package com.evtenix.ousicanteen.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.DayJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DateSingleTab implements View.OnClickListener {
    private List<LinearLayout> mll = new ArrayList<>();
    private List<TextView> mtv1 = new ArrayList<>();
    private List<TextView> mtv11 = new ArrayList<>();
    /**
     * Icon views, index-aligned with mll and weekList.
     */
    private List<ImageView> mIvs = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private List<DayJs> weekList;
    private Activity mActivity;

    public void setDateStart(String datestart) {
        weekList = DateUtil.getWeekList(datestart);
        // Defaults the selected day to the first day without marking any cell selected. Throws if
        // the week list is empty.
        selectedDayJs = weekList.get(0);
        for (int i = 0; i < weekList.size(); i++) {
            mtv1.get(i).setText(weekList.get(i).getDayinmonth());
            mtv11.get(i).setText(weekList.get(i).getDayinweek());
        }
        // Fires a new status request each time the start date changes.
        initStatusForTemplate();
    }

    /**
     * Sends all the week's timestamps in one request and applies the returned flags by position.
     */
    public void initStatusForTemplate() {
        //获取一周日期
        String queryDateArr = "[";
        for (int i = 0; i < weekList.size(); i++) {
            // Builds a bracketed, quoted, comma-separated list: timestamps a and b give
            // "['a','b']".
            queryDateArr += "'" + weekList.get(i).getTimestamp() + "',";
        }
        // Drops the trailing comma. With an empty week the lone "[" is removed, and the result is
        // just "]".
        queryDateArr = queryDateArr.substring(0, queryDateArr.length() - 1);
        queryDateArr += "]";
        Map<String, String> params = new HashMap<>();
        params.put("queryDateArr", "" + queryDateArr.toString());
        // The reservation type comes from stored preferences, so the status matches the current
        // type.
        params.put("reserve_type", "" + SharePreUtil.getInstance().getReserveType());
        RetofitM.getInstance().request("/mapp/reserve/arrange/template/dayStatus", params, new ICallBack() {
            @Override
            public void response(SimpleDataResult rs) {
                if (rs.getResult() == 1) {
                    // Results are matched to days by index, not by date, so the reply must have at
                    // least as many entries as weekList.
                    List<DayJs> dayJsList = JSONArray.parseArray(rs.getData(), DayJs.class);
                    for (int i = 0; i < weekList.size(); i++) {
                        // Only the exact string "true" marks a template day; any other value means
                        // custom, and a null flag throws.
                        weekList.get(i).setTemplate(dayJsList.get(i).getIsTemplateFlag().equals("true"));
                    }
                    setImageIconStatus(weekList);
                } else {
                    // On any result other than 1, the server message is shown and the icons keep
                    // their previous state.
                    Tools.showToast(rs.getMessage());
                }
            }
        });
    }

    /**
     * 设置图片
     *
     * @param daylist
     */
    public void setImageIconStatus(List<DayJs> daylist) {
        // Also stores a 1-based index on each day (position 0 gets 1). Icons become visible only
        // here, after a successful reply.
        for (int i = 0; i < daylist.size(); i++) {
            daylist.get(i).setIndex(i + 1);
            mIvs.get(i).setVisibility(View.VISIBLE);
            if (daylist.get(i).isTemplate()) {
                mIvs.get(i).setImageResource(R.mipmap.ic_template);
            } else {
                mIvs.get(i).setImageResource(R.mipmap.ic_custom);
            }
        }
    }

    public void setSelectedDate(String dateend) {
        if (null != weekList) {
            for (int i = 0; i < weekList.size(); i++) {
                weekList.get(i).setSelected(false);
            }
            // Selects only the day whose timestamp equals dateend; with no match, no day is
            // selected. selectedDayJs is left unchanged.
            for (int i = 0; i < weekList.size(); i++) {
                if (dateend.equals(weekList.get(i).getTimestamp())) {
                    weekList.get(i).setSelected(true);
                } else {
                    weekList.get(i).setSelected(false);
                }
            }
            // Copies the model flags onto the cells.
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
        int id = (int) view.getTag();
        if (null != weekList) {
            for (int i = 0; i < weekList.size(); i++) {
                weekList.get(i).setSelected(false);
            }
            // The tapped index becomes the only selected day and the value returned by
            // getSelectedDayJs.
            for (int i = 0; i < weekList.size(); i++) {
                if (id == i) {
                    weekList.get(i).setSelected(true);
                    selectedDayJs = weekList.get(i);
                } else {
                    weekList.get(i).setSelected(false);
                }
            }
            for (int i = 0; i < weekList.size(); i++) {
                boolean isselcted_ = weekList.get(i).isSelected();
                mll.get(i).setSelected(isselcted_);
            }
        }
        // Fires even while weekList is null, in which case it passes a null list.
        if (null != mOnItemClickListener) {
            mOnItemClickListener.onIteClick(weekList, id);
        }
    }

    public interface OnItemClickListener {
        void onIteClick(List<DayJs> weekList, int pos);
    }

    private LinearLayout rootview;
    private ImageView iv1;
    private ImageView iv2;
    private ImageView iv3;
    private ImageView iv4;
    private ImageView iv5;
    private ImageView iv6;
    private ImageView iv7;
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
    /**
     * Null until setDateStart runs. After that it holds the first day, or the last tapped day.
     */
    private DayJs selectedDayJs;

    public DateSingleTab(Activity mActivity, DateSingleTab.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
        this.mActivity = mActivity;
        LayoutInflater inflater = mActivity.getLayoutInflater();
        // Uses the same layout as DateRangeTab, and also looks up the seven icon views.
        rootview = (LinearLayout) inflater.inflate(R.layout.ll_week_container, null, false);
        iv1 = rootview.findViewById(R.id.iv_1);
        iv2 = rootview.findViewById(R.id.iv_2);
        iv3 = rootview.findViewById(R.id.iv_3);
        iv4 = rootview.findViewById(R.id.iv_4);
        iv5 = rootview.findViewById(R.id.iv_5);
        iv6 = rootview.findViewById(R.id.iv_6);
        iv7 = rootview.findViewById(R.id.iv_7);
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

        // The add order keeps icon i in line with cell i and day i.
        mIvs.clear();
        mIvs.add(iv1);
        mIvs.add(iv2);
        mIvs.add(iv3);
        mIvs.add(iv4);
        mIvs.add(iv5);
        mIvs.add(iv6);
        mIvs.add(iv7);

        // Each cell's tag is its index, which onClick uses to pick the day.
        for (int i = 0; i < mll.size(); i++) {
            mll.get(i).setTag(i);
            mll.get(i).setOnClickListener(this);
        }
    }

    public LinearLayout getRootview() {
        return rootview;
    }

    public List<LinearLayout> getItems() {
        return mll;
    }

    /**
     * Not changed by setSelectedDate, only by setDateStart and taps.
     */
    public DayJs getSelectedDayJs() {
        return selectedDayJs;
    }
}
