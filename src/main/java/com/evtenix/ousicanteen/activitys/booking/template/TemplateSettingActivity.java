/*
 * Weekly meal-template settings screen. An on/off switch mirrors the server's applyStatus: it is
 * loaded from the status endpoint, and toggling it posts isApply and then reloads. Each of the
 * seven weekday rows holds an integer status that doubles as its RecyclerView view type: 0 and 1
 * show the normal row with edit and copy actions, 2 marks the copy source, 3 is a candidate target
 * and 4 is a chosen target. Whenever a row is status 4 the paste bar appears. Tapping it sends
 * every source→target pair as 1-based day numbers to the copy endpoint, after which all rows reset
 * to 0.
 */
package com.evtenix.ousicanteen.activitys.booking.template;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.DayTemplateItemJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TemplateSettingActivity extends BaseActivityNew implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Reflects whether the template is applied; its listener is the activity's onCheckedChanged,
     * which ignores changes that already match status.
     */
    private Switch swOffOn;
    /**
     * Wraps the weekday list; shown only while the template is applied (status 1).
     */
    private LinearLayout llContainer;
    private RecyclerView rvWeekTemplate;
    /**
     * Paste bar, visible only while at least one row has status 4 (see refPasteButton).
     */
    private LinearLayout llPaste;
    private TextView tvPaste;

    private TemplateAdapter templateAdapter;
    /**
     * Weekday labels, Monday through Sunday. A label's index plus one is the day number sent as
     * dayOfWeek and as the copy from/to values.
     */
    String[] dayString = new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    /**
     * Shared with the adapter through setDataList, so status changes made in the adapter are the
     * same objects the paste logic reads.
     */
    List<DayTemplateItemJs> dayTemplateItemJsList;

    /**
     * Last applyStatus received from the server, set to 0 when the status request fails.
     * onCheckedChanged compares it with the switch to tell server-driven updates from user
     * toggles.
     */
    private int status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template_setting);
        // mainMenu finishes the screen and the right header icon opens the multi-day add screen;
        // both are routed through onClick.
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        tvTitle.setText("设置模板");
        ivHeadRight.setVisibility(View.VISIBLE);
        ivHeadRight.setImageResource(R.mipmap.add_to_multi_day);
        ivHeadRight.setOnClickListener(this);

        swOffOn = findViewById(R.id.sw_off_on);
        llContainer = findViewById(R.id.ll_container);
        rvWeekTemplate = findViewById(R.id.rv_week_template);
        llPaste = findViewById(R.id.ll_paste);
        tvPaste = findViewById(R.id.tv_paste);
        // Hidden at start because no row can be a paste target until a copy source is picked.
        llPaste.setVisibility(View.GONE);

        swOffOn.setOnCheckedChangeListener(this);
        llPaste.setOnClickListener(this);

        // Every day starts at status 0, so each row first renders with the normal checked layout.
        dayTemplateItemJsList = new ArrayList<>();
        for (int i = 0; i < dayString.length; i++) {
            DayTemplateItemJs dayTemplateItemJs = new DayTemplateItemJs();
            dayTemplateItemJs.setDay(dayString[i]);
            dayTemplateItemJs.setStatus(0);
            dayTemplateItemJsList.add(dayTemplateItemJs);
        }

        rvWeekTemplate.setLayoutManager(new WrapContentLinearLayoutManager(this));
        templateAdapter = new TemplateAdapter();
        rvWeekTemplate.setAdapter(templateAdapter);
        templateAdapter.setDataList(dayTemplateItemJsList);
        // Kept hidden until initSwData confirms the template is applied.
        llContainer.setVisibility(View.GONE);
        initSwData();
    }

    /**
     * Asynchronous: on result 1 it parses applyStatus from the data JSON, and any other result
     * forces status 0 and the switch off. A JSON parse error only prints the trace, leaving status
     * and the switch unchanged.
     */
    private void initSwData() {
        Map<String, Object> params = new HashMap<String, Object>();
        // The reserve type is concatenated with an empty string so the parameter is sent as a
        // String.
        params.put("reserve_type", SharePreUtil.getInstance().getReserveType() + "");
        RetofitM.getInstance().request("/mapp/reserve/arrange/template/status", params, new ICallBack() {
            @Override
            public void response(SimpleDataResult simpleDataResult) {
                if (simpleDataResult.getResult() == 1) {
                    String data = simpleDataResult.getData();
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // status must be assigned before setChecked. setChecked fires
                        // onCheckedChanged, and the guard there returns early only when checked
                        // already matches the new status, which stops a second apply request.
                        status = jsonObject.getInt("applyStatus");
                        swOffOn.setChecked(status == 1);
                        if (status == 1) {
                            llContainer.setVisibility(View.VISIBLE);
                        } else {
                            llContainer.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Same ordering as above: status 0 is stored first, so setChecked(false) hits
                    // the status-0 guard instead of posting isApply=0.
                    status = 0;
                    swOffOn.setChecked(false);
                }
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, final boolean checked) {
        // Filters listener calls whose checked value equals the known server state. Example: when
        // the status load returns 1 and calls setChecked(true), this returns early. A user turning
        // the switch off while status is 1 passes through and sends isApply=0.
        if (status == 1  && checked) {//默认开启 便拦截
            System.out.println("拦截" + status + "  " + checked);
            return;
        }
        if (status == 0 && !checked) {//默认关闭 便拦截
            System.out.println("拦截" + status + "  " + checked);
            return;
        }

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("isApply", checked ? "1" : "0");
        params.put("reserve_type", SharePreUtil.getInstance().getReserveType() + "");
        // On success the state is reloaded from the server, not taken from the switch, so status
        // and container visibility come from applyStatus. The server message is toasted whatever
        // the result.
        RetofitM.getInstance().request("/mapp/reserve/arrange/template/apply", params, new ICallBack() {
            @Override
            public void response(SimpleDataResult simpleDataResult) {
                if (simpleDataResult.getResult() == 1) {
                    initSwData();
                }
                Tools.showToast(simpleDataResult.getMessage());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.iv_head_right:
                startActivity(new Intent(TemplateSettingActivity.this, TemplateAddFoodToMultiDayActivity.class));
                break;
            // Builds the paste request. from is the 1-based position of the row with status 2, the
            // last one if there were several, and it stays 0 if there is none. One {from,to} map
            // is added for each status-4 row. Example: copy Monday (index 0) onto Wednesday (2)
            // and Friday (4) gives [{from:1,to:3},{from:1,to:5}].
            case R.id.ll_paste:
                List<Map<String, Integer>> copyMap = new ArrayList<>();
                List<DayTemplateItemJs> dataList = templateAdapter.getDataList();
                int from = 0;
                int to = 0;
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).getStatus() == 2) {//复制
                        from = i + 1;
                    }
                }
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).getStatus() == 4) {//选择的地方
                        to = i + 1;
                        Map<String, Integer> ft_map = new HashMap<>();
                        ft_map.put("from", from);
                        ft_map.put("to", to);
                        copyMap.add(ft_map);
                    }
                }
                Map<String, Object> copyParams = new HashMap<>();
                String json = Tools.toJson(copyMap, 1);
                copyParams.put("copyMapJson", json);
                copyParams.put("reserve_type", SharePreUtil.getInstance().getReserveType() + "");
                RetofitM.getInstance().request("/mapp/reserve/arrange/template/copy", copyParams, new ICallBack() {
                    @Override
                    public void response(SimpleDataResult simpleDataResult) {
                        Tools.showToast(simpleDataResult.getMessage());
                        // All rows return to status 0 and the paste bar hides after any response,
                        // including failures.
                        templateAdapter.reSettingData();
                    }
                });
                break;

        }
    }

    /**
     * Scans the whole list for a status-4 row; called after every change that can add or remove a
     * target.
     */
    private void refPasteButton() {
        boolean isCopySelect = false;
        for (int i = 0; i < templateAdapter.getDataList().size(); i++) {
            if (templateAdapter.getDataList().get(i).getStatus() == 4) {//选择的地方
                isCopySelect = true;
            }
        }
        llPaste.setVisibility(isCopySelect ? View.VISIBLE : View.GONE);
    }

    /**
     * Renders one row per day. The row's status, returned by getItemViewType, picks the layout, so
     * each status change calls notifyDataSetChanged to rebind rows under their new types.
     */
    public class TemplateAdapter extends RecyclerView.Adapter implements View.OnClickListener {

        public List<DayTemplateItemJs> getDataList() {
            return dataList;
        }

        /**
         * Leaves copy mode entirely: every row goes back to status 0 and the paste bar is
         * refreshed before the list redraws.
         */
        public void reSettingData() {
            for (int i = 0; i < dataList.size(); i++) {
                dataList.get(i).setStatus(0);
            }
            refPasteButton();
            notifyDataSetChanged();
        }

        public void setDataList(List<DayTemplateItemJs> dataList) {
            this.dataList = dataList;
        }

        private List<DayTemplateItemJs> dataList;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Types 0 and 1 inflate the same checked layout. Type 2 is the copy source with a
            // cancel action. Every other value, in practice 3 and 4, uses the selectable target
            // layout.
            if (viewType == 0) {//普通
                View viewNormal = getLayoutInflater().inflate(R.layout.item_checked_template, parent, false);
                return new ItemCheckedViewHolder(viewNormal);
            } else if (viewType == 1) {//被选中
                View viewNormal = getLayoutInflater().inflate(R.layout.item_checked_template, parent, false);
                return new ItemCheckedViewHolder(viewNormal);
            } else if (viewType == 2) {//复制中
                View viewNormal = getLayoutInflater().inflate(R.layout.item_copy_template, parent, false);
                return new ItemCopyViewHolder(viewNormal);
            } else {//选择
                View viewNormal = getLayoutInflater().inflate(R.layout.item_copy_select_template, parent, false);
                return new ItemCopySelectViewHolder(viewNormal);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final DayTemplateItemJs item = dataList.get(position);

            if (holder instanceof ItemNormalViewHolder) {
                ItemNormalViewHolder viewHolder = (ItemNormalViewHolder) holder;
                viewHolder.tvWeekDay.setText(item.getDay());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Makes the tapped row the only one with status 1 and sets every other row
                        // to 0.
                        for (int i = 0; i < dataList.size(); i++) {
                            if (position == i) {
                                dataList.get(i).setStatus(1);
                            } else {
                                dataList.get(i).setStatus(0);
                            }

                        }
                        templateAdapter.notifyDataSetChanged();
                    }
                });
            }
            if (holder instanceof ItemCheckedViewHolder) {
                ItemCheckedViewHolder viewHolder = (ItemCheckedViewHolder) holder;
                viewHolder.tvWeekDay.setText(item.getDay());
                // Each clickable view carries its adapter position as a tag, and the shared
                // onClick reads it back to find the row.
                viewHolder.llWeekDay.setTag(position);
                viewHolder.llWeekDay.setOnClickListener(this);

                viewHolder.llCopy.setTag(position);
                viewHolder.llCopy.setOnClickListener(this);

                viewHolder.llEdit.setTag(position);
                viewHolder.llEdit.setOnClickListener(this);
            }
            if (holder instanceof ItemCopyViewHolder) {
                ItemCopyViewHolder viewHolder = (ItemCopyViewHolder) holder;
                viewHolder.tvWeekDay.setText(item.getDay());
                viewHolder.tvCancel.setTag(position);
                viewHolder.tvCancel.setOnClickListener(this);
            }

            if (holder instanceof ItemCopySelectViewHolder) {
                ItemCopySelectViewHolder viewHolder = (ItemCopySelectViewHolder) holder;
                viewHolder.tvWeekDay.setText(item.getDay());
                // The selection mark shows status 4 against 3 on the same layout, since both
                // statuses map to this holder type.
                viewHolder.ivSelDay.setSelected(dataList.get(position).getStatus() == 4);
                viewHolder.itemView.setTag(position);
                viewHolder.itemView.setOnClickListener(this);
            }

        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows, so the adapter can be attached before setDataList
            // is called.
            return dataList == null ? 0 : dataList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // View types are the raw status values 0–4, and onCreateViewHolder depends on that
            // mapping.
            return dataList.get(position).getStatus();
        }

        @Override
        public void onClick(View view) {
            // Every view that reaches this handler had setTag(position) in onBindViewHolder, so
            // the cast gets the row index.
            int tag = (int) view.getTag();
            switch (view.getId()) {
                case R.id.ll_week_day:
                    //展开层给予关闭
                    dataList.get(tag).setStatus(0);
                    notifyDataSetChanged();
                    break;
                case R.id.ll_copy:
                    // Enters copy mode: the tapped day becomes the source (2) and every other day
                    // becomes an unselected target (3).
                    for (int i = 0; i < dataList.size(); i++) {
                        if (tag == i) {//选择的
                            dataList.get(i).setStatus(2);
                        } else {//复制选择
                            dataList.get(i).setStatus(3);
                        }
                    }
                    notifyDataSetChanged();
                    break;
                case R.id.ll_edit:
                    // dayOfWeek is 1 for Monday through 7 for Sunday, and 18 is the request code
                    // for the result.
                    startActivityForResult(new Intent(TemplateSettingActivity.this, TemplatesDayEditActivity.class).putExtra("dayOfWeek", tag + 1), 18);
                    break;
                case R.id.tv_cancel:
                    //恢复正常
                    for (int i = 0; i < dataList.size(); i++) {
                        dataList.get(i).setStatus(0);
                    }
                    refPasteButton();
                    notifyDataSetChanged();
                    break;
                // Reached only by a copy-select row's itemView, whose id matches none of the
                // cases. The tap flips the row between target candidate (3) and chosen target (4).
                default:
                    if (dataList.get(tag).getStatus() == 3) {//在选择中选中
                        dataList.get(tag).setStatus(4);
                    } else {//还原
                        dataList.get(tag).setStatus(3);
                    }
                    refPasteButton();
                    notifyDataSetChanged();
                    break;
            }
        }


        /**
         * Holds just the weekday label; onBindViewHolder gives this holder a click listener that
         * selects its row alone.
         */
        public class ItemNormalViewHolder extends RecyclerView.ViewHolder {
            public TextView tvWeekDay;

            public ItemNormalViewHolder(View itemView) {
                super(itemView);

                tvWeekDay = itemView.findViewById(R.id.tv_week_day);
            }
        }

        /**
         * Holder for statuses 0 and 1. The row, edit and copy containers each get the position tag
         * and the adapter's onClick.
         */
        public class ItemCheckedViewHolder extends RecyclerView.ViewHolder {

            private LinearLayout llWeekDay;
            private TextView tvWeekDay;
            private LinearLayout llEdit;
            private TextView tvEdit;
            private LinearLayout llCopy;
            private TextView tvCopy;

            public ItemCheckedViewHolder(View itemView) {
                super(itemView);

                llWeekDay = (LinearLayout) itemView.findViewById(R.id.ll_week_day);
                tvWeekDay = (TextView) itemView.findViewById(R.id.tv_week_day);
                llEdit = (LinearLayout) itemView.findViewById(R.id.ll_edit);
                tvEdit = (TextView) itemView.findViewById(R.id.tv_edit);
                llCopy = (LinearLayout) itemView.findViewById(R.id.ll_copy);
                tvCopy = (TextView) itemView.findViewById(R.id.tv_copy);

            }
        }

        /**
         * Holder for the copy source row: the day label plus the cancel control that ends copy
         * mode.
         */
        public class ItemCopyViewHolder extends RecyclerView.ViewHolder {
            private TextView tvWeekDay;
            private TextView tvCancel;

            public ItemCopyViewHolder(View itemView) {
                super(itemView);

                tvWeekDay = (TextView) itemView.findViewById(R.id.tv_week_day);
                tvCancel = (TextView) itemView.findViewById(R.id.tv_cancel);
            }
        }

        /**
         * Holder for statuses 3 and 4. ivSelDay's selected state shows whether the day is a chosen
         * paste target.
         */
        public class ItemCopySelectViewHolder extends RecyclerView.ViewHolder {
            private TextView tvWeekDay;
            private ImageView ivSelDay;

            public ItemCopySelectViewHolder(View itemView) {
                super(itemView);

                tvWeekDay = (TextView) itemView.findViewById(R.id.tv_week_day);
                ivSelDay = (ImageView) itemView.findViewById(R.id.iv_sel_day);
            }
        }


    }
}
