/*
 * Lays out one row of day cells from a list of date beans and picks a layout for each day by
 * whether its is_exist_volatility flag is 1. Each cell shows a weekday label taken from its index
 * and the two characters at positions 8–9 of the date. Tapping a day with data marks its bean
 * chosen, unmarks the rest, refreshes the changed cells and notifies the listener. The beans are
 * changed in place, so the selection is visible to anyone holding the list.
 */
package com.evtenix.ousicanteen.activitys.smartplate.bean;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtenix.ousicanteen.R;

import java.util.ArrayList;
import java.util.List;

public class WeekDateLayout extends LinearLayout {
    private Activity mActivity;
    private List<DeviceLogDateBean> mlist;
    private onPageItemClickListener mOnPageItemClickListener;
    private List<View> viewList = new ArrayList<>();
    /**
     * Every constructor casts the context to Activity, so the view must be created from an
     * Activity context or the cast throws.
     */
    public WeekDateLayout(Context context) {
        super(context);
        init((Activity) context);
    }

    public WeekDateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init((Activity) context);
    }

    public WeekDateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init((Activity) context);
    }

    private void init(Activity context){
        mActivity = context;
        setOrientation(LinearLayout.HORIZONTAL);
    }

    /**
     * Rebuilds the row from scratch, replacing all cells and listeners. viewList keeps the same
     * order as the list, which dataItemChoise and dateNOChoise rely on.
     */
    public void initView(List<DeviceLogDateBean> list){
        removeAllViews();
        viewList.clear();
        this.mlist = list;
        for(int i = 0; i < this.mlist.size(); i++){
            View weekLayout;
            if(this.mlist.get(i).getIs_exist_volatility() == 1){
                weekLayout = mActivity.getLayoutInflater().inflate(R.layout.s_week_date_day_exist, WeekDateLayout.this, false);
            }else{
                weekLayout = mActivity.getLayoutInflater().inflate(R.layout.s_week_date_day_not_exist, WeekDateLayout.this, false);
            }
            viewList.add(weekLayout);
            TextView tvWeekName = weekLayout.findViewById(R.id.tv_week_name);
            TextView tvDate = weekLayout.findViewById(R.id.tv_date);

            tvWeekName.setText(getWeekDayName(i));
            // Needs a date string of at least 10 characters; for a yyyy-MM-dd string this is the
            // two-digit day, such as "09".
            tvDate.setText(this.mlist.get(i).getDate().substring(8,10));
            if(this.mlist.get(i).isChoise()){
                tvDate.setSelected(true);
            }else{
                tvDate.setSelected(false);
            }
            int finalI = i;
            tvDate.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Days without data ignore taps, and only cells whose selection actually
                    // changed are refreshed.
                    if(mlist.get(finalI).getIs_exist_volatility() == 1){//说明有数据
                        for(int i = 0;i < mlist.size();i++){
                            if(i == finalI){
                                mlist.get(i).setChoise(true);
                                dataItemChoise(i);
                            }else{
                                if(mlist.get(i).isChoise()){
                                    mlist.get(i).setChoise(false);
                                    dataItemChoise(i);
                                }
                            }
                        }
                        // This call is not null-checked, so a listener must be set before any day
                        // with data is tapped.
                        mOnPageItemClickListener.onClick(finalI,mlist.get(finalI));
                    }
                }
            });
            addView(weekLayout);
        }
    }

    /**
     * Must run after initView, since it reads mlist and viewList.
     */
    public void dateNOChoise(){
        for(int i = 0;i < mlist.size();i++){
            mlist.get(i).setChoise(false);
            TextView tvDate = viewList.get(i).findViewById(R.id.tv_date);
            tvDate.setSelected(false);
        }
    }

    public void dataItemChoise(int index){
        if(viewList != null && viewList.size() > 0){
            TextView tvDate = viewList.get(index).findViewById(R.id.tv_date);
            tvDate.setSelected(mlist.get(index).isChoise());
        }
    }

    public void setOnPageItemClickListener(onPageItemClickListener click){
        mOnPageItemClickListener = click;
    }

    /**
     * The label comes from the position alone: 0 gives the Sunday character, 6 gives Saturday and
     * anything else gives an empty string. It therefore matches the date only if the list starts
     * on a Sunday.
     */
    public String getWeekDayName(int pos){
        switch (pos){
            case 0:
                return "日";
            case 1:
                return "一";
            case 2:
                return "二";
            case 3:
                return "三";
            case 4:
                return "四";
            case 5:
                return "五";
            case 6:
                return "六";
            default:
                return "";
        }
    }

    public interface onPageItemClickListener{
        void onClick(int data, DeviceLogDateBean bean);
    }
}
