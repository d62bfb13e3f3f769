/*
 * Lists a taboo's foods, each with a delete button and an underlined level label the user can tap
 * to change. Levels 0, 1 and 2 have their own labels, and any other value shows the fourth label.
 * Delete removes the row from the held list and reports the removed food and its former position
 * to the listener. A level change is written into the same TabooFood object, so the caller sees
 * the edit through getDataList.
 */
package com.evtenix.ousicanteen.activitys.taboo.adapter;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.marketrank.reconciliation.PickDatePopuWindow;
import com.evtenix.ousicanteen.http.entity.TabooFood;
import com.evtenix.ousicanteen.widget.DateTypeBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TabooFoodAdapter extends RecyclerView.Adapter<TabooFoodAdapter.TabooFoodViewHolder>{
    private BaseActivityNew mActivity;
    private List<TabooFood> mData;
    /**
     * Receives deletions. Without it the delete button does nothing.
     */
    private OnDeleteListener mlistener ;

    public TabooFoodAdapter(BaseActivityNew mActivity, List<TabooFood> mData) {
        this.mActivity = mActivity;
        this.mData = mData;
    }

    public List<TabooFood> getDataList() {
        return mData;
    }

    @Override
    public TabooFoodViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mActivity.getLayoutInflater().inflate(R.layout.item_taboo_food_view_layout, parent, false);
        return new TabooFoodViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final TabooFoodViewHolder viewHolder, int position) {
        viewHolder.mTvFoodName.setText(mData.get(position).getMaterial_name());
        viewHolder.mBtnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete only works once a listener is set; the row is removed here and the
                // listener told which one went.
                if(mlistener !=null){
                    // The position is read at click time rather than taken from bind, because rows
                    // shift after earlier deletions.
                    int position = viewHolder.getAdapterPosition();
                    // remove(int) returns the removed food, which the listener gets together with
                    // the index it had.
                    mlistener.delete(mData.remove(position), position);
                    // A full redraw rebinds every row, so later rows pick up their new positions.
                    notifyDataSetChanged();
                }
            }
        });

        String str = "";
        if (mData.get(position).getTaboo_level() == 0) {
            str = "可食用";
        } else if (mData.get(position).getTaboo_level() == 1) {
            str = "不可食用";
        } else if (mData.get(position).getTaboo_level() == 2) {
            str = "少量食用";
        } else {
            str = "谨慎食用";
        }
        viewHolder.tv_status.setText(str);
        // setFlags replaces all paint flags, so anti-aliasing is switched back on in the next
        // line.
        viewHolder.tv_status.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        viewHolder.tv_status.getPaint().setAntiAlias(true);
        viewHolder.tv_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<DateTypeBean> dateTypeBeans = new ArrayList<>();
                DateTypeBean dateTypeBean = new DateTypeBean();
                // The true set here is overwritten at once: only the option equal to the current
                // level stays chosen. For example, level 2 marks just the third option.
                dateTypeBean.setChoise(true);
                dateTypeBean.setDateType(0);
                dateTypeBean.setChoise(mData.get(viewHolder.getAdapterPosition()).getTaboo_level() == 0);
                dateTypeBean.setDateTypeName("可食用");
                dateTypeBeans.add(dateTypeBean);

                DateTypeBean todayDate = new DateTypeBean();
                todayDate.setChoise(true);
                todayDate.setDateType(1);
                todayDate.setChoise(mData.get(viewHolder.getAdapterPosition()).getTaboo_level() == 1);
                todayDate.setDateTypeName("不可食用");
                dateTypeBeans.add(todayDate);


                DateTypeBean beferTwoDate = new DateTypeBean();
                beferTwoDate.setChoise(true);
                beferTwoDate.setDateType(2);
                beferTwoDate.setChoise(mData.get(viewHolder.getAdapterPosition()).getTaboo_level() == 2);
                beferTwoDate.setDateTypeName("少量食用");
                dateTypeBeans.add(beferTwoDate);

                DateTypeBean beferThreeDate = new DateTypeBean();
                beferThreeDate.setChoise(true);
                beferThreeDate.setDateType(3);
                beferThreeDate.setChoise(mData.get(viewHolder.getAdapterPosition()).getTaboo_level() == 3);
                beferThreeDate.setDateTypeName("谨慎食用");
                dateTypeBeans.add(beferThreeDate);

                // The popup receives the four options, the current level, 0L and true.
                PickDatePopuWindow pickDayPopuWindow = new PickDatePopuWindow(mActivity, dateTypeBeans,mData.get(viewHolder.getAdapterPosition()).getTaboo_level(), 0L, true);
                pickDayPopuWindow.setOnTimeSelectedListener(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The new level is read from the returned view's tag, cast to Integer; the
                        // Date argument is not used. A null tag throws when it is unboxed.
                        mData.get(viewHolder.getAdapterPosition()).setTaboo_level((Integer) v.getTag());
                        // Uses the same level-to-label mapping as bind; a change to one needs the
                        // same change to the other.
                        String str = "";
                        if (mData.get(viewHolder.getAdapterPosition()).getTaboo_level() == 0) {
                            str = "可食用";
                        } else if (mData.get(viewHolder.getAdapterPosition()).getTaboo_level() == 1) {
                            str = "不可食用";
                        } else if (mData.get(viewHolder.getAdapterPosition()).getTaboo_level() == 2) {
                            str = "少量食用";
                        } else {
                            str = "谨慎食用";
                        }
                        // Only this row's label is updated; the adapter is not notified.
                        viewHolder.tv_status.setText(str);
                    }
                });
                pickDayPopuWindow.show(viewHolder.itemView);

            }
        });

    }
    /**
     * Swaps in the given reference rather than copying it.
     */
    public void setNewData(List<TabooFood> data){
        mData = data;
        notifyDataSetChanged();
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        this.mlistener = listener;
    }

    public interface OnDeleteListener {
        void delete(TabooFood food, int position);
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mData == null ? 0: mData.size();
    }

    /**
     * 缓存型VIewHolder
     */
    public class TabooFoodViewHolder extends RecyclerView.ViewHolder {

        TextView mTvFoodName;
        TextView tv_status;
        ImageView mBtnDelete;

        public TabooFoodViewHolder(View itemView) {
            super(itemView);
            mTvFoodName = (TextView) itemView.findViewById(R.id.tv_taboo_food_name);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
            mBtnDelete =  itemView.findViewById(R.id.iv_delete);

        }
    }
}
