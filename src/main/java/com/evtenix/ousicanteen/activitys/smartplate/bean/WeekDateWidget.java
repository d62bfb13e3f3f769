/*
 * Wraps an inflated week layout with seven fixed day TextViews and paints them from a list of date
 * beans. Days whose is_exist_volatility is 1 get white text and the others get faded white; a
 * chosen day gets dark text on a white oval. A tap on a day with data makes it the only chosen
 * bean, repaints every cell through dataChange() and notifies the listener. The caller takes the
 * view from getItemView and attaches it.
 */
package com.evtenix.ousicanteen.activitys.smartplate.bean;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.evtenix.ousicanteen.R;

import java.util.List;

/**
 * 七天的日期视图
 */
public class WeekDateWidget {
    private onPageItemClickListener mOnPageItemClickListener;
    private Context mContext;
    private View itemView;
    private TextView mTvZero,mTvOne,mTvTwo,mTvThree,mTvFour,mTvFive,mTvSix;
    /**
     * Cell i shows list item i, so a list longer than seven throws ArrayIndexOutOfBoundsException,
     * while a shorter list leaves the trailing cells untouched.
     */
    private TextView[] mtextviews;
    private List<DeviceLogDateBean> mlist;

    public WeekDateWidget(Context context, List<DeviceLogDateBean> list) {
        this.mContext = context;
        this.mlist = list;
        itemView = View.inflate(context, R.layout.item_view_pager_week_layout, null);
        initView();
    }

    private void initView() {
        mTvZero = itemView.findViewById(R.id.tv_date_zero);
        mTvOne = itemView.findViewById(R.id.tv_date_one);
        mTvTwo = itemView.findViewById(R.id.tv_date_two);
        mTvThree = itemView.findViewById(R.id.tv_date_three);
        mTvFour = itemView.findViewById(R.id.tv_date_four);
        mTvFive = itemView.findViewById(R.id.tv_date_five);
        mTvSix = itemView.findViewById(R.id.tv_date_six);
        mtextviews = new TextView[]{
                mTvZero,
                mTvOne,
                mTvTwo,
                mTvThree,
                mTvFour,
                mTvFive,
                mTvSix
        };
        Log.d("DeviceLogDateBean","size="+mlist.size());
        for(int i = 0;i < mlist.size();i++){
            // Takes characters 8–9 of the date, so each date must be at least 10 characters long.
            mtextviews[i].setText(mlist.get(i).getDate().substring(8,10));
            Log.d("DeviceLogDateBean","day="+mlist.get(i).getDate().substring(8,10));
            Log.d("DeviceLogDateBean","date="+mlist.get(i).getDate());
            if(mlist.get(i).getIs_exist_volatility() == 1){
                mtextviews[i].setTextColor(mContext.getResources().getColor(R.color.white));
            }else{
                mtextviews[i].setTextColor(mContext.getResources().getColor(R.color.color_white_70));
            }
            Log.d("DeviceLogDateBean","isChoise="+mlist.get(i).isChoise());
            // No background reset is needed here because the cells are freshly inflated; the
            // repaint methods below clear the background explicitly.
            if(mlist.get(i).isChoise()){
                mtextviews[i].setTextColor(mContext.getResources().getColor(R.color.dark_333333));
                mtextviews[i].setBackgroundResource(R.drawable.shape_oval_white_back);
            }
            int finalI = i;
            // The handler reads the mlist field when clicked, so after dataChange(list) it acts on
            // the new list at the same index.
            mtextviews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mlist.get(finalI).getIs_exist_volatility() == 1){//说明有数据
                        for(int i = 0;i < mlist.size();i++){
                            if(i == finalI){
                                mlist.get(i).setChoise(true);
                            }else{
                                mlist.get(i).setChoise(false);
                            }
                        }
                        dataChange();
                        // This call is not null-checked, so setOnPageItemClickListener must be
                        // called before a day with data can be tapped.
                        mOnPageItemClickListener.onClick(finalI,mlist.get(finalI));
                    }
                }
            });
        }
    }

    /**
     * Repaints only colors and backgrounds from the current isChoise flags and leaves the day text
     * as it is.
     */
    public void dataChange(){
        for(int i = 0;i < mlist.size();i++){
            Log.e("dataChange",mlist.get(i).getDate()+":"+mlist.get(i).isChoise());
            if(mlist.get(i).isChoise()){
                Log.e("dataChange","true---------------");
                mtextviews[i].setTextColor(mContext.getResources().getColor(R.color.dark_333333));
                mtextviews[i].setBackgroundResource(R.drawable.shape_oval_white_back);
            }else{
                mtextviews[i].setBackgroundResource(0);
                if(mlist.get(i).getIs_exist_volatility() == 1){
                    mtextviews[i].setTextColor(mContext.getResources().getColor(R.color.white));
                }else{
                    mtextviews[i].setTextColor(mContext.getResources().getColor(R.color.color_white_70));
                }
            }
        }
    }

    /**
     * Replaces the list and repaints text, colors and backgrounds. Listeners are not re-attached,
     * since the existing ones already read the field.
     */
    public void dataChange(List<DeviceLogDateBean> list){
        this.mlist = list;
        for(int i = 0;i < mlist.size();i++){
            mtextviews[i].setText(mlist.get(i).getDate().substring(8,10));
            if(mlist.get(i).getIs_exist_volatility() == 1){
                mtextviews[i].setTextColor(mContext.getResources().getColor(R.color.white));
            }else{
                mtextviews[i].setTextColor(mContext.getResources().getColor(R.color.color_white_70));
            }
            if(mlist.get(i).isChoise()){
                mtextviews[i].setTextColor(mContext.getResources().getColor(R.color.dark_333333));
                mtextviews[i].setBackgroundResource(R.drawable.shape_oval_white_back);
            }else{
                mtextviews[i].setBackgroundResource(0);
            }
        }
    }

    /**
     * Clears the isChoise flag on every bean as well as the look, so the change is visible to any
     * other holder of the same beans.
     */
    public void dataNChoise(){
        for(int i = 0;i < mlist.size();i++){
            mtextviews[i].setBackgroundResource(0);
            mlist.get(i).setChoise(false);
            if(mlist.get(i).getIs_exist_volatility() == 1){
                mtextviews[i].setTextColor(mContext.getResources().getColor(R.color.white));
            }else{
                mtextviews[i].setTextColor(mContext.getResources().getColor(R.color.color_white_70));
            }
        }
    }

    public View getItemView() {
        return itemView;
    }

    public void setOnPageItemClickListener(onPageItemClickListener click){
        mOnPageItemClickListener = click;
    }

    public interface onPageItemClickListener{
        void onClick(int data, DeviceLogDateBean bean);
    }
}
