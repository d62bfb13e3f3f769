/*
 * Shows a bottom-anchored dialog listing the seven weekdays, Monday to Sunday, as rows the user
 * can tick, and hands the list back through a callback on confirm. creatDayInWeekDialog builds the
 * DayJs list and gives that same list object to WeekDateAdapter, so row taps and the select-all
 * button change the very items the callback later receives. Each item's ui_status drives its row:
 * 0 shows the unticked icon, 1 the ticked icon, and any other value a copied label. Row taps
 * cannot change a row with status 2. The dialog, list and callback are fields, so each call
 * replaces those of the previous one.
 */
package com.evtenix.ousicanteen.activitys.booking;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.http.entity.DayJs;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class SelectDayInWeekDialog implements View.OnClickListener {
    private Dialog dateRangeDialog;
    private Window window;
    private View view;
    private OnResultDate onResultDate;

    /**
     * The confirm button passes this whole list, ticked and unticked items alike, so receivers
     * must check ui_status to find the chosen days.
     */
    private List<DayJs> dayJsList;
    private TextView tvCancel;
    private RecyclerView rvListWeekDate;
    private WeekDateAdapter weekDateAdapter;
    private TextView btnSelect;
    private TextView tvBtnSelectAll;

    /**
     * Kept for the adapter, which inflates its rows with this activity's layout inflater.
     */
    private Activity mActivity;

    public void creatDayInWeekDialog(Activity mContext, OnResultDate onResultDate) {
        mActivity = mContext;
        dateRangeDialog = new Dialog(mContext, R.style.trans_dialog);
        this.onResultDate = onResultDate;
        if (dateRangeDialog != null && dateRangeDialog.isShowing()) {
            return;
        }
        view = View.inflate(mContext, R.layout.activity_select_week_in_day_dialog, null);
        view.setLayoutParams(new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // A fresh list of new DayJs objects is built on each call, so ticks from an earlier dialog
        // do not carry over. Each item starts with whatever ui_status DayJs holds by default.
        dayJsList = new ArrayList<>();

        dayJsList.add(new DayJs().setDayinweek("周一"));
        dayJsList.add(new DayJs().setDayinweek("周二"));
        dayJsList.add(new DayJs().setDayinweek("周三"));
        dayJsList.add(new DayJs().setDayinweek("周四"));
        dayJsList.add(new DayJs().setDayinweek("周五"));
        dayJsList.add(new DayJs().setDayinweek("周六"));
        dayJsList.add(new DayJs().setDayinweek("周日"));

        tvCancel = view.findViewById(R.id.tv_cancel);
        rvListWeekDate = view.findViewById(R.id.rv_list_week_date);
        btnSelect = view.findViewById(R.id.btn_select);
        tvBtnSelectAll = view.findViewById(R.id.tv_btn_select_all);

        // The list is widened to the full display width in pixels, read from the dialog window's
        // default display.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        window = dateRangeDialog.getWindow(); // 得到对话框窗口
        WindowManager wm =  window.getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        linearParams.width = width;

        rvListWeekDate.setLayoutParams(linearParams);

        tvCancel.setOnClickListener(this);
        btnSelect.setOnClickListener(this);
        tvBtnSelectAll.setOnClickListener(this);

        weekDateAdapter = new WeekDateAdapter();
        rvListWeekDate.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        rvListWeekDate.setAdapter(weekDateAdapter);
        // The adapter keeps this reference, not a copy, which is what lets onClick hand dayJsList
        // back with the user's ticks in it.
        weekDateAdapter.setdatalist(dayJsList);

        window.setGravity(Gravity.BOTTOM); // 设置对话框显示位置
        window.setWindowAnimations(R.style.dialog_in_out);
        dateRangeDialog.setContentView(view);
        dateRangeDialog.setCanceledOnTouchOutside(true);
        dateRangeDialog.show();
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.btn_select).setOnClickListener(this);

    }

    public interface OnResultDate {
        //选择的日期
        void onSelectRange(List<DayJs> selectedDays);
    }


    @Override public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dateRangeDialog.dismiss();
                break;
            case R.id.btn_select:
                dateRangeDialog.dismiss();
                if (onResultDate != null) {
                    onResultDate.onSelectRange(dayJsList);
                }
                break;
            case R.id.tv_btn_select_all:

                // Select-all toggles. If every item already has status 1, all are set to 0;
                // otherwise all are set to 1. For example, statuses 1,1,0,1,1,1,1 all become 1,
                // and a second press turns them all to 0. Items with status 2 are overwritten as
                // well, and a single such item keeps the first loop from seeing the list as fully
                // ticked.
                List<DayJs> datalist = weekDateAdapter.getDatalist();
                boolean isAllSelected = true;
                for (int i = 0; i < datalist.size(); i++) {
                    DayJs dayJs = datalist.get(i);
                    boolean isSelected = dayJs.getUi_status() == 1;
                    if (!isSelected) {
                        isAllSelected = false;
                    }
                }

                for (int i = 0; i < datalist.size(); i++) {
                    DayJs dayJs = datalist.get(i);
                    if (!isAllSelected) {
                        dayJs.setUi_status(1);
                    } else {
                        dayJs.setUi_status(0);
                    }
                }

                // Assigning back the same list only serves to call notifyDataSetChanged so every
                // row redraws with its new status.
                weekDateAdapter.setDatalist(datalist);
                break;
        }
    }

    //星期选择列表
    public class WeekDateAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        /**
         * Null until either of the two identical setters is called; getItemCount reports 0 until
         * then.
         */
        private List<DayJs> datalist;

        public List<DayJs> getDatalist() {
            return datalist;
        }

        public void setDatalist(List<DayJs> datalist) {
            this.datalist = datalist;
            notifyDataSetChanged();
        }

        @NonNull @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            WeekDateViewHolder holder = new WeekDateViewHolder(mActivity.getLayoutInflater().inflate(
                    R.layout.item_copy_food_to_week, viewGroup, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            DayJs dayJs = datalist.get(i);
            WeekDateViewHolder holder = (WeekDateViewHolder) viewHolder;
            holder.tvWeekDay.setText(dayJs.getDayinweek());
            if (dayJs.getUi_status() == 0) {
                holder.ivNormal.setVisibility(View.VISIBLE);
                holder.ivSelected.setVisibility(View.GONE);
                holder.tvCopyed.setVisibility(View.GONE);
            } else if (dayJs.getUi_status() == 1) {
                holder.ivNormal.setVisibility(View.GONE);
                holder.ivSelected.setVisibility(View.VISIBLE);
                holder.tvCopyed.setVisibility(View.GONE);
            } else {
                holder.ivNormal.setVisibility(View.GONE);
                holder.ivSelected.setVisibility(View.GONE);
                holder.tvCopyed.setVisibility(View.VISIBLE);
            }

            // The adapter itself handles every row's click, and the row's position is stored as
            // its tag for onClick to look up. Each change calls notifyDataSetChanged, which
            // rebinds all rows and keeps those tags current.
            holder.itemView.setOnClickListener(this);
            holder.itemView.setTag(i);
        }

        @Override
        public int getItemCount() {
            return datalist == null ? 0 : datalist.size();
        }

        public void setdatalist(List<DayJs> datalist) {
            this.datalist = datalist;
            notifyDataSetChanged();
        }

        @Override public void onClick(View view) {
            int tag = (int) view.getTag();
            DayJs dayJs = datalist.get(tag);
            // Rows with status 2 ignore taps. Status 0 becomes 1, and any other status becomes 0.
            if (dayJs.getUi_status() != 2) {
                if (dayJs.getUi_status() == 0) {
                    dayJs.setUi_status(1);
                } else {
                    dayJs.setUi_status(0);
                }
            }
            notifyDataSetChanged();
        }

        /**
         * Holds the row's label, the unticked and ticked icons, and the copied label.
         * onBindViewHolder makes exactly one of the last three visible according to the item's
         * status.
         */
        public class WeekDateViewHolder extends RecyclerView.ViewHolder {
            private TextView tvWeekDay;
            private ImageView ivNormal, ivSelected;
            private TextView tvCopyed;

            public WeekDateViewHolder(@NonNull View itemView) {
                super(itemView);
                tvWeekDay = itemView.findViewById(R.id.tv_week_day);
                ivNormal = itemView.findViewById(R.id.iv_normal);
                ivSelected = itemView.findViewById(R.id.iv_selected);
                tvCopyed = itemView.findViewById(R.id.tv_copyed);
            }
        }
    }
}
