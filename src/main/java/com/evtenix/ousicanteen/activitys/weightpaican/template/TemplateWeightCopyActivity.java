/*
 * Copies one weekday's template to other weekdays the user picks. onCreate reads the source day
 * and the meal options from the intent and lists the seven weekdays in WeekDateAdapter. Each DayJs
 * carries a ui_status: 0 means unselected, 1 means selected, and 2 marks the source day, which
 * cannot be toggled. Tapping a row flips it between 0 and 1. Paste sends the indices of all rows
 * in state 1 to the copy endpoint, then returns RESULT_OK on success.
 */
package com.evtenix.ousicanteen.activitys.weightpaican.template;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TemplateWeightCopyActivity extends BaseActivityNew implements  View.OnClickListener{
    private RecyclerView rvListWeekDate;
    private WeekDateAdapter weekDateAdapter;
    private LinearLayout llBtnCancel;
    private LinearLayout llBtnPaste;
    String [] dayString = new String[]{"周一","周二","周三","周四","周五","周六","周日"};
    /**
     * Rows 1..7, Monday to Sunday; the adapter mutates each row's ui_status in place, and paste
     * reads it back from this same list.
     */
    private List<DayJs> dayJsList;
    private int day;
    private int meal_type;
    private String meal_name;
    /**
     * The last selected option sets meal_type and meal_name; with none selected, meal_type stays 0
     * and the copy is sent without a meal.
     */
    private List<TimeInfoJs> dinnerTypeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template_weight_copy);
        tvTitle.setText("模板粘贴");
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        rvListWeekDate = findViewById(R.id.rv_list_week_date);
        llBtnCancel = findViewById(R.id.ll_btn_cancel);
        llBtnPaste = findViewById(R.id.ll_btn_paste);
        day = getIntent().getIntExtra("day",0);
        String dinner_type_string = getIntent().getStringExtra("dinner_type");
        dinnerTypeList = JSON.parseArray(dinner_type_string,TimeInfoJs.class);
        if(dinnerTypeList!=null){
            for(int i = 0 ; i <dinnerTypeList.size() ; i++){
                if(dinnerTypeList.get(i).isSelected()){
                    meal_type = dinnerTypeList.get(i).getMeal_type();
                    meal_name = dinnerTypeList.get(i).getMeal_name();
                }
            }
        }
        llBtnCancel.setOnClickListener(this);
        llBtnPaste.setOnClickListener(this);
        weekDateAdapter = new WeekDateAdapter();
        rvListWeekDate.setLayoutManager( new WrapContentLinearLayoutManager(this));
        rvListWeekDate.setAdapter(weekDateAdapter);
        // Index is the weekday number compared with day and sent in days; dayinweek is the row
        // label.
        dayJsList = new ArrayList<>();
        dayJsList.add(new DayJs().setDayinweek("周一").setIndex(1));
        dayJsList.add(new DayJs().setDayinweek("周二").setIndex(2));
        dayJsList.add(new DayJs().setDayinweek("周三").setIndex(3));
        dayJsList.add(new DayJs().setDayinweek("周四").setIndex(4));
        dayJsList.add(new DayJs().setDayinweek("周五").setIndex(5));
        dayJsList.add(new DayJs().setDayinweek("周六").setIndex(6));
        dayJsList.add(new DayJs().setDayinweek("周日").setIndex(7));
        weekDateAdapter.setdatalist(dayJsList);
    }

    @Override
    public void onClick(View v) {
        // Drops a click that follows too soon after the last one, as judged by Tools.isFastClick,
        // so paste is not sent twice.
        if(Tools.isFastClick()){
            return;
        }
        switch (v.getId()){
            case R.id.main_menu:
            case R.id.ll_btn_cancel:
                finish();
                break;
            case R.id.ll_btn_paste:
                // Joins the indices of selected rows, for example Tuesday and Thursday give
                // "2,4,", which is trimmed to "2,4". The source day has status 2 and is never
                // included.
                String dafFy = "";
                for(int i = 0 ; i <dayJsList.size() ; i++){
                    DayJs dayJs = dayJsList.get(i);
                    if(dayJs.getUi_status() ==1){
                        dafFy+=dayJs.getIndex()+",";
                    }
                }
                if(dafFy.endsWith(",")){
                    dafFy = dafFy.substring(0,dafFy.length()-1);
                }
                Map<String, String> argsMap = new HashMap<>();
                argsMap.put("day",day+"");
                // meal_type 0 means no meal option was selected, so the parameter is left out
                // instead of being sent as 0.
                if(meal_type!=0){
                    argsMap.put("meal_type",meal_type+"");
                }
                argsMap.put("days",dafFy+"");
                RetofitM.getInstance().request("/mapp/afoodPriceReserve/template/copyOneToMany", argsMap, new ICallBack() {
                    @Override
                    public void response(SimpleDataResult result) {
                        // Success closes with RESULT_OK; failure keeps the selection and shows the
                        // server message.
                        if (result.getResult() == 1) {
                            setResult(RESULT_OK);
                            finish();
                        }else {
                            Tools.showToast(result.getMessage());
                        }
                    }
                });
                break;
        }
    }


    /**
     * Adapter over dayJsList; it is also its own row click listener and finds the tapped row
     * through the position stored in the view tag.
     */
    public class WeekDateAdapter extends RecyclerView.Adapter implements  View.OnClickListener{
        private List<DayJs> datalist;
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new WeekDateViewHolder(getLayoutInflater().inflate(R.layout.item_copy_food_to_week, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            DayJs dayJs = datalist.get(position) ;
            WeekDateViewHolder weekDateViewHolder = (WeekDateViewHolder) holder;
            // The meal name is appended only when a meal was selected.
            if (meal_type == 0 ){
                weekDateViewHolder.tvWeekDay.setText(dayJs.getDayinweek());
            }else {
                weekDateViewHolder.tvWeekDay.setText(dayJs.getDayinweek()+"  ("+meal_name+")");
            }

            // the source day itself is marked as already copied
            if(day == dayJs.getIndex()){
                dayJs.setUi_status(2);
            }
            // Shows exactly one of three indicators: status 0 shows the normal icon, 1 shows the
            // selected icon, and any other value shows the copied text.
            if (dayJs.getUi_status() == 0) {
                weekDateViewHolder.ivNormal.setVisibility(View.VISIBLE);
                weekDateViewHolder.ivSelected.setVisibility(View.GONE);
                weekDateViewHolder.tvCopyed.setVisibility(View.GONE);
            } else if (dayJs.getUi_status() == 1) {
                weekDateViewHolder.ivNormal.setVisibility(View.GONE);
                weekDateViewHolder.ivSelected.setVisibility(View.VISIBLE);
                weekDateViewHolder.tvCopyed.setVisibility(View.GONE);
            } else {
                weekDateViewHolder.ivNormal.setVisibility(View.GONE);
                weekDateViewHolder.ivSelected.setVisibility(View.GONE);
                weekDateViewHolder.tvCopyed.setVisibility(View.VISIBLE);
            }
            // The tag is set on every bind, so a recycled view always carries its current
            // position.
            holder.itemView.setOnClickListener(this);
            holder.itemView.setTag(position);

        }

        @Override
        public int getItemCount() {
            return datalist==null?0:datalist.size();
        }
        public void setdatalist(List<DayJs> datalist) {
            this.datalist = datalist;
            notifyDataSetChanged();
        }

        @Override
        public void onClick(View v) {
            int tag = (int) v.getTag();
            DayJs dayJs = datalist.get(tag);
            // Status 2 rows ignore taps; the source day is set to 2 when it is bound, which
            // happens before it can be tapped.
            if(dayJs.getUi_status() !=2) {
                dayJs.setUi_status(dayJs.getUi_status() == 0 ? 1 : 0);
            }
            notifyDataSetChanged();
        }
        public class WeekDateViewHolder extends RecyclerView.ViewHolder{
            private TextView tvWeekDay;
            private ImageView ivNormal;
            private ImageView ivSelected;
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
