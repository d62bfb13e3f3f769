/*
 * Lets the user pick days to which one source date is copied. onCreate reads the day list
 * ("weekList", as JSON), the source date "mData" and an optional dinner_type from the intent, and
 * hands the parsed DayJs list to WeekDateAdapter. The adapter and the paste handler work on the
 * same DayJs objects through ui_status: 0 unselected, 1 selected, 2 the source date, which cannot
 * be toggled. Paste sends the source date, the selected timestamps, the meal type when nonzero and
 * the saved reserve_type to copyOneToMany. On success it returns RESULT_OK and closes.
 */
package com.evtenix.ousicanteen.activitys.booking;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CopyFoodToMultiDayActivity extends BaseActivityNew implements View.OnClickListener {

    private LinearLayout llBtnCancel;
    private LinearLayout llBtnPaste;
    private RecyclerView rvListWeekDate;
    /**
     * Source date string; rows whose timestamp equals it are marked status 2. It must not be null,
     * because onBindViewHolder calls equals on it.
     */
    private String mData;
    /**
     * The adapter holds this same list instance, so ui_status changes made by taps are exactly
     * what the paste handler reads.
     */
    private List<DayJs> dayJsList;
    private WeekDateAdapter weekDateAdapter;
    /**
     * 0 means no meal type; values 1 to 4 index dinner_type_string and are sent as srcDinnerType.
     */
    private int dinner_type;
    /**
     * Index 0 is empty because dinner_type 0 adds no label, so dinner_type must stay within 0 to
     * 4.
     */
    String dinner_type_string[] = {"", "早餐", "午餐", "晚餐", "宵夜"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_copy_food_to_multi_day);
        String weekList = getIntent().getStringExtra("weekList");
        dinner_type = getIntent().getIntExtra("dinner_type", 0);
        mData = getIntent().getStringExtra("mData");
        dayJsList = JSON.parseArray(weekList, DayJs.class);
        tvTitle.setText("选择要粘贴的日期");
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        rvListWeekDate = (RecyclerView) findViewById(R.id.rv_list_week_date);
        llBtnCancel = (LinearLayout) findViewById(R.id.ll_btn_cancel);
        llBtnPaste = (LinearLayout) findViewById(R.id.ll_btn_paste);
        llBtnCancel.setOnClickListener(this);
        llBtnPaste.setOnClickListener(this);
        weekDateAdapter = new WeekDateAdapter();
        rvListWeekDate.setLayoutManager(new WrapContentLinearLayoutManager(this));
        rvListWeekDate.setAdapter(weekDateAdapter);
        weekDateAdapter.setdatalist(dayJsList);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_btn_paste:
                Map<String, String> postData = new HashMap<>();
                postData.put("srcDateStr", "" + mData);
                String timestamps = "";
                // Only status 1 rows are sent; status 0 and status 2 rows, including the source
                // date, are skipped.
                for (int i = 0; i < dayJsList.size(); i++) {
                    DayJs dayJs = dayJsList.get(i);
                    if (dayJs.getUi_status() == 1) {
                        timestamps += dayJs.getTimestamp() + ",";
                    }
                }
                // Drops the trailing comma: two picked days A and B give "A,B," and then "A,B".
                if (timestamps.length() > 0) {
                    timestamps = timestamps.substring(0, timestamps.length() - 1);
                }
                // With nothing picked, a toast is shown and no request is made.
                if (TextUtils.isEmpty(timestamps)) {
                    Tools.showToast("请选择粘贴日期");
                    return;
                }
                postData.put("pickedDateArrStr", "" + timestamps);
                // Without a meal type, the key is omitted rather than sent as 0.
                if (dinner_type != 0) {
                    postData.put("srcDinnerType", "" + dinner_type);
                }
                postData.put("reserve_type", "" + SharePreUtil.getInstance().getReserveType());
                RetofitM.getInstance().request("/mapp/reserve/arrange/copyOneToMany", postData, new ICallBack() {
                    @Override
                    public void response(SimpleDataResult simpleDataResult) {
                        if (simpleDataResult.getResult() == 1) {
                            Tools.showToast("复制成功！！");
                            // RESULT_OK tells the calling screen the copy happened. A failure
                            // keeps this screen open and shows the server's message.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            Tools.showToast(simpleDataResult.getMessage());
                        }
                    }
                });
                break;
            case R.id.main_menu:
                finish();
                break;
        }
    }

    /**
     * Lists the days with a tick state per row; taps flip ui_status on the shared DayJs objects
     * and redraw.
     */
    public class WeekDateAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        private List<DayJs> datalist;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new WeekDateViewHolder(getLayoutInflater().inflate(R.layout.item_copy_food_to_week, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            DayJs dayJs = datalist.get(position);
            WeekDateViewHolder weekDateViewHolder = (WeekDateViewHolder) holder;
            // With dinner_type 0, only the timestamp and weekday are shown; otherwise the meal
            // label is appended in parentheses.
            if (dinner_type == 0) {
                weekDateViewHolder.tvWeekDay.setText(dayJs.getTimestamp() + "  " + dayJs.getDayinweek());
            } else {
                weekDateViewHolder.tvWeekDay.setText(dayJs.getTimestamp() + "  " + dayJs.getDayinweek() + "  (" + dinner_type_string[dinner_type] + ")");
            }
            // The source date itself is marked as already copied (status 2) and cannot be picked
            if (mData.equals(dayJs.getTimestamp())) {
                dayJs.setUi_status(2);
            }
            // Exactly one of the three indicators is visible: the normal icon for 0, the selected
            // icon for 1 and the copied label for any other value.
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
            // The position tag lets the shared onClick find the DayJs for this row.
            weekDateViewHolder.itemView.setOnClickListener(this);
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
            int index = (int) v.getTag();
            DayJs dayJs = datalist.get(index);
            // Status 2 rows ignore taps; others flip between 0 and 1, so 0 becomes 1 and a second
            // tap returns it to 0.
            if (dayJs.getUi_status() != 2) {
                dayJs.setUi_status(dayJs.getUi_status() == 0 ? 1 : 0);
            }
            // Redraws all rows, and binding reapplies status 2 to the source date.
            notifyDataSetChanged();
        }

        /**
         * Caches the row's day text and its three status indicators.
         */
        public class WeekDateViewHolder extends RecyclerView.ViewHolder {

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
