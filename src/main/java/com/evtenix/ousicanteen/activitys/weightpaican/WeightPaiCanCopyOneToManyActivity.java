/*
 * Lets the user pick days in a week onto which one source day's food arrangement is pasted, then
 * asks the server to copy it. onCreate reads the week's days, the meal list and the source date
 * mData from the intent. The selected meal, if any, is shown on each row and decides whether
 * meal_type is sent. WeekDateAdapter keeps each day's status on the DayJs itself: 0 unpicked, 1
 * picked, 2 the source day, which cannot be toggled. Paste joins the timestamps of the picked
 * days, posts them with mData, and on success finishes with RESULT_OK.
 */
package com.evtenix.ousicanteen.activitys.weightpaican;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.DayJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.TimeInfoJs;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.HashMap;
import java.util.List;

public class WeightPaiCanCopyOneToManyActivity extends BaseActivityNew implements View.OnClickListener {

    private List<TimeInfoJs> dinnerTypeList;
    /**
     * Stays 0 when no meal is selected. A value of 0 hides the meal name on rows and leaves
     * meal_type out of the copy request.
     */
    private int dinner_type;
    private String dinner_name;
    private RecyclerView rvListWeekDate;
    private List<DayJs> dayJsList;
    private LinearLayout llBtnCancel;
    private LinearLayout llBtnPaste;
    /**
     * Source date; the row whose timestamp equals it is marked as already copied.
     */
    private String mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weight_pai_can_copy_one_to_many);
        tvTitle.setText("选择要粘贴的日期");
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        rvListWeekDate = (RecyclerView) findViewById(R.id.rv_list_week_date);
        llBtnCancel = (LinearLayout) findViewById(R.id.ll_btn_cancel);
        llBtnPaste = (LinearLayout) findViewById(R.id.ll_btn_paste);
        String weekList = getIntent().getStringExtra("weekList");

        String dinnerList = getIntent().getStringExtra("dinner_type");
        dinnerTypeList = JSON.parseArray(dinnerList, TimeInfoJs.class);
        // The loop does not stop at the first selected entry, so with several selected the last
        // one wins.
        if (dinnerTypeList != null) {
            for (int i = 0; i < dinnerTypeList.size(); i++) {
                TimeInfoJs timeInfoJs = dinnerTypeList.get(i);
                if (timeInfoJs.isSelected()) {
                    dinner_type = timeInfoJs.getMeal_type();
                    dinner_name = timeInfoJs.getMeal_name();
                }
            }
        }
        mData = getIntent().getStringExtra("mData");

        // The adapter shows these same DayJs objects and paste reads them, so status changes made
        // by taps are what paste sees.
        dayJsList = JSON.parseArray(weekList, DayJs.class);

        tvTitle.setText("选择要粘贴的日期");
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);

        rvListWeekDate = (RecyclerView) findViewById(R.id.rv_list_week_date);
        llBtnCancel = (LinearLayout) findViewById(R.id.ll_btn_cancel);
        llBtnPaste = (LinearLayout) findViewById(R.id.ll_btn_paste);

        llBtnCancel.setOnClickListener(this);
        llBtnPaste.setOnClickListener(this);

        WeekDateAdapter weekDateAdapter = new WeekDateAdapter();
        rvListWeekDate.setLayoutManager(new WrapContentLinearLayoutManager(this));
        rvListWeekDate.setAdapter(weekDateAdapter);
        weekDateAdapter.setdatalist(dayJsList);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both the back button and the cancel button just close the screen, with no result set
            // here.
            case R.id.main_menu:
            case R.id.ll_btn_cancel:
                finish();
                break;
            case R.id.ll_btn_paste:
                HashMap<String, String> params = new HashMap<>();
                params.put("srcDateStr", "" + mData);
                StringBuilder sb = new StringBuilder();
                // Only days with status 1 are sent. The source day gets status 2 once its row is
                // bound, so a tap can never add it.
                for (int i = 0; i < dayJsList.size(); i++) {
                    DayJs day = dayJsList.get(i);
                    if (day.getUi_status() == 1) {
                        sb.append(day.getTimestamp()).append(",");
                    }
                }
                String pickedDateArrStr = sb.toString();
                if (pickedDateArrStr.length() == 0) {
                    Tools.showToast("请选择粘贴日期");
                    return;
                }
                // Example: picked days with timestamps A and B build "A,B,", which is trimmed here
                // to "A,B".
                pickedDateArrStr = pickedDateArrStr.substring(0, pickedDateArrStr.length() - 1);

                // Second guard: if the builder held only a comma, trimming leaves nothing to send.
                if (TextUtils.isEmpty(pickedDateArrStr)) {
                    Tools.showToast("请选择粘贴日期");
                    return;
                }
                params.put("pickedDateArrStr", "" + pickedDateArrStr);

                // meal_type is added only when a meal is selected; with none, the request carries
                // just the source date and the picked dates.
                if (dinner_type != 0) {
                    params.put("meal_type", "" + dinner_type);
                }

                RetofitM.getInstance().request("/mapp/afoodPriceReserve/arrange/copyOneToMany", params, new ICallBack() {
                    @Override
                    public void response(SimpleDataResult result) {
                        if (result.getResult() == 1) {
                            Tools.showToast("复制成功！！");
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            Tools.showToast(result.getMessage());
                        }
                    }
                });

                break;
        }
    }

    /**
     * Binds each DayJs as a tappable row and acts as every row's click listener, finding the day
     * through the position stored in the row's tag.
     */
    public class WeekDateAdapter extends RecyclerView.Adapter implements View.OnClickListener {

        private List<DayJs> datalist;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new WeekDateViewHolder(getLayoutInflater().inflate(R.layout.item_copy_food_to_week, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            DayJs day = datalist.get(position);
            WeekDateViewHolder weekDateViewHolder = (WeekDateViewHolder) holder;
            // Row text is the timestamp and the weekday, plus the meal name in parentheses when a
            // meal is selected.
            if (dinner_type == 0) {
                weekDateViewHolder.tvWeekDay.setText(day.getTimestamp() + "  " + day.getDayinweek());
            } else {
                weekDateViewHolder.tvWeekDay.setText(day.getTimestamp() + "  " + day.getDayinweek() + "  (" + dinner_name + ")");
            }
            // The source day is forced to status 2 on each bind, so it always shows the copied
            // label and ignores taps.
            if (mData.equals(day.getTimestamp())) {
                day.setUi_status(2);
            }
            // Exactly one of the three markers is visible for each status; any value other than 0
            // or 1 shows the copied label.
            if (day.getUi_status() == 0) {
                weekDateViewHolder.ivNormal.setVisibility(View.VISIBLE);
                weekDateViewHolder.ivSelected.setVisibility(View.GONE);
                weekDateViewHolder.tvCopyed.setVisibility(View.GONE);
            } else if (day.getUi_status() == 1) {
                weekDateViewHolder.ivNormal.setVisibility(View.GONE);
                weekDateViewHolder.ivSelected.setVisibility(View.VISIBLE);
                weekDateViewHolder.tvCopyed.setVisibility(View.GONE);
            } else {
                weekDateViewHolder.ivNormal.setVisibility(View.GONE);
                weekDateViewHolder.ivSelected.setVisibility(View.GONE);
                weekDateViewHolder.tvCopyed.setVisibility(View.VISIBLE);
            }

            weekDateViewHolder.itemView.setOnClickListener(this);
            // The tag is reset on every bind, so a recycled row points at the day it now shows.
            weekDateViewHolder.itemView.setTag(position);
        }

        @Override
        public int getItemCount() {
            return datalist == null ? 0 : datalist.size();
        }

        public void setdatalist(List<DayJs> datalist) {
            this.datalist = datalist;
            notifyDataSetChanged();
        }


        @Override
        public void onClick(View v) {
            Integer tag = (Integer) v.getTag();
            DayJs dayJs = datalist.get(tag);

            // Taps switch between 0 and 1; status 2 stays, though the list is still redrawn.
            if (dayJs.getUi_status() != 2) {
                dayJs.setUi_status(dayJs.getUi_status() == 0 ? 1 : 0);
            }
            notifyDataSetChanged();
        }

        public class WeekDateViewHolder extends RecyclerView.ViewHolder {

            private TextView tvWeekDay;
            private ImageView ivNormal;
            private ImageView ivSelected;
            private TextView tvCopyed;

            public WeekDateViewHolder(View itemView) {
                super(itemView);
                tvWeekDay = (TextView) itemView.findViewById(R.id.tv_week_day);
                ivNormal = (ImageView) itemView.findViewById(R.id.iv_normal);
                ivSelected = (ImageView) itemView.findViewById(R.id.iv_selected);
                tvCopyed = (TextView) itemView.findViewById(R.id.tv_copyed);
            }
        }
    }
}
