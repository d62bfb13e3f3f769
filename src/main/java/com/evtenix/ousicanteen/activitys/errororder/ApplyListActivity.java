/*
 * Shows the history of price changes for one record, passed in as a LineMachineLogJs JSON string
 * under "applylog". Its appear-history entries are copied into a local list. MyApplyAdapter binds
 * each entry to a row showing who changed the amount, the old and new amounts, and the time and
 * date. Thin lines above and below each row join the entries into a timeline.
 */
package com.evtenix.ousicanteen.activitys.errororder;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.entity.LineMachineLogJs;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class ApplyListActivity extends BaseActivityNew implements View.OnClickListener {

    private RecyclerView rv_applyRc;
    private MyApplyAdapter myListAdapter;
    /**
     * Starts empty so addAll can run directly. It also means no entries leaves an empty list
     * rather than null.
     */
    private List<LineMachineLogJs.ApplyBean> appearHistoryList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_list);
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        tvTitle.setText("价格修改记录");
        rv_applyRc = (RecyclerView) findViewById(R.id.rv_applyRc);
        Intent intent = getIntent();
        String applyString = intent.getStringExtra("applylog");
        // A missing or empty extra leaves the list empty and attaches no adapter, so the screen
        // shows a blank list.
        if (!TextUtils.isEmpty(applyString)) {
            LineMachineLogJs lineMachineLog = JSON.parseObject(applyString, LineMachineLogJs.class);
            if (lineMachineLog != null && lineMachineLog.getAppearHistory() != null && lineMachineLog.getAppearHistory().size() >= 1) {
                List<LineMachineLogJs.ApplyBean> appearHistory = lineMachineLog.getAppearHistory();
                appearHistoryList.addAll(appearHistory);
                // The adapter is attached only when there is at least one entry, so a history
                // with a single entry is shown as well.
                if (appearHistoryList != null && appearHistoryList.size() >= 1) {
                    myListAdapter = new MyApplyAdapter(appearHistoryList);
                    rv_applyRc.setLayoutManager(new LinearLayoutManager(this));
                    rv_applyRc.setAdapter(myListAdapter);
                }
            }


        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.main_menu) {
            finish();
        }
    }

    public class MyApplyAdapter extends RecyclerView.Adapter {

        private List<LineMachineLogJs.ApplyBean> listModels;

        /**
         * A null argument leaves listModels null, and getItemCount then reports zero rows.
         */
        public MyApplyAdapter(List<LineMachineLogJs.ApplyBean> listModels) {
            super();
            if (listModels != null) {
                this.listModels = listModels;
            }
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mActivity.getLayoutInflater().inflate(R.layout.item_apply_list, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder mholder, int position) {
            // Rows are filled only when the list holds at least one entry.
            if (listModels != null && listModels.size() >= 1 && position <= listModels.size() ) {
                LineMachineLogJs.ApplyBean cur = listModels.get(position );
                MyViewHolder holder = (MyViewHolder) mholder;
                if (cur != null) {
                    // The row text starts with the user who made the change, or with a dash when
                    // no user is recorded.
                    if (!TextUtils.isEmpty(cur.getDeal_user())) {
                        holder.tv_next_desc.setText(cur.getDeal_user() + " 修改金额");
                    } else {
                        holder.tv_next_desc.setText("-修改金额");
                    }
                    TextView viewLineFb = (TextView) holder.itemView.findViewById(R.id.vi_line_fb);
                    TextView imTextView = holder.itemView.findViewById(R.id.right_detail);
                    RelativeLayout rlView = holder.itemView.findViewById(R.id.rl_view);

                    if (position != getItemCount() - 1) {//非末项显示底部分隔线
                        viewLineFb.setBackgroundColor(Color.parseColor("#E5E5E5"));
                    }

                    TextView imgName = (TextView) holder.itemView.findViewById(R.id.top_line);

                    // The top line is coloured on every row but the first. With three rows, row 0
                    // gets only a bottom line, row 1 both lines, and row 2 only a top line.
                    if (position != 0) {
                        imgName.setBackgroundColor(Color.parseColor("#E5E5E5"));
                    }
                    // Both amounts are passed through Tools.subZeroAndDot. They are then joined
                    // into a sentence of the form "original price X yuan, changed to Y yuan".
                    String originAmount = String.valueOf(cur.getOrigin_amount());
                    String refundAmount = String.valueOf(cur.getRefund_amount());
                    String content = "原价" + Tools.subZeroAndDot(originAmount + "") + "元，" + "修改为" + Tools.subZeroAndDot(refundAmount + "") + "元";
                    holder.tv_amount.setText(content);

                    String nextPutTime = cur.getCreated_date();
                    // The timestamp is split into time and date with DateUtil only when it has at
                    // least 19 characters. Shorter or empty values show "-" in both fields.
                    if (cur != null && !TextUtils.isEmpty(nextPutTime) && nextPutTime.length() >= 19) {
                        String HHMM = DateUtil.getHHmmss(nextPutTime);
                        holder.tv_nextPutTime.setText(HHMM);
                        String struiTime = DateUtil.getyyyyMMdd(nextPutTime);
                        holder.tvDateText.setText(struiTime);
                    } else {
                        holder.tv_nextPutTime.setText("-");
                        holder.tvDateText.setText("-");
                    }
                }

            }
        }

        @Override
        public int getItemCount() {
            return listModels == null ? 0 : listModels.size();
        }

        /**
         * Looks up each row's text views once, when the holder is created, so binding does not
         * search the view tree again.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            private TextView tvDateText;
            private TextView tv_nextPutStatus;
            private TextView tv_next_desc;
            private TextView tv_nextPutTime;
            private TextView tv_amount;

            public MyViewHolder(View view) {
                super(view);
                tvDateText = itemView.findViewById(R.id.aprl_date);
                tv_nextPutTime = itemView.findViewById(R.id.tv_nextPutTimea);
                tv_nextPutStatus = itemView.findViewById(R.id.tv_nextPutStatusa);
                tv_next_desc = itemView.findViewById(R.id.tv_next_desca);
                tv_amount = itemView.findViewById(R.id.tv_amounta);
            }
        }
    }
}
