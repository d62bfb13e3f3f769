/*
 * Shows one machine log record for a serving line: the machine, dish and price, the diner, a
 * timeline of weighings around the order (previous upload, put, take, upload, next put), alarms,
 * and the history of amount changes. A static start method posts the line id to the
 * showLineMachineLog endpoint and parses the reply with fastjson into the static lineMachineLogJs.
 * It launches the activity only after a successful reply with data, and onCreate then binds the
 * views and calls setValues to render that shared record. The previous and next buttons swap the
 * static line_id, refetch through initData, clear the history list and call setValues again, so
 * setValues must reset every view it may have shown for the last record. The static fields are
 * shared by all instances and are overwritten by every start call.
 */
package com.evtenix.ousicanteen.activitys.errororder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.PagePrivilsBean;
import com.evtenix.ousicanteen.activitys.dishesmanager.widgetlayout.BottomDialogUtil;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.SmartCallBack;
import com.evtenix.ousicanteen.http.entity.LineMachineLogJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.DialogUtil;
import com.evtenix.ousicanteen.utils.ImageUtils;
import com.evtenix.ousicanteen.utils.Tools;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 机器申诉记录详情页
 */
public class MachineAppealRecordActivity extends BaseActivityNew implements View.OnClickListener {
    /**
     * Timeline views hold, in order, the previous record's upload, this order's put, take and
     * upload, and the next record's put; the previous and next groups are shown only when the
     * record has a neighbour id.
     */
    private TextView tvMachineName;
    private TextView tvAppealMark, tvAppealTimes;
    private TextView tvItemName, tvUnitPrice;
    private TextView tvSetTime, tvTotalNum, tvRank;
    private CircleImageView ivFace;
    private TextView tvUserTruename, tvPhoneNumber;
    private TextView tvPreUploadTime, tvPreUploadStatus, tvPreUploadWeight;
    private TextView tvPutTime, tvPutStatus, tvPutWeight;
    private TextView tvTakeTime, tvTakeStatus, tvTakeWeight;
    private TextView tv_time_consuming;
    private TextView tvTakePlate;
    private TextView tvTakeBalanceTakeAmount;
    private TextView tvUploadTime, tvUploadStatus, tvUploadWeight;
    private TextView tvMakeOrder;
    private TextView tvUploadBalanceUploadAmount;
    private TextView tvNextPutTime, tvNextPutStatus, tvNextPutWeight;
    private TextView tvAlarm;
    private TextView tvLastMonthAppealTimes;
    private TextView tv_suggest, tvNextDesc, tvPreDesc;

    private View viewDialog;
    private BottomDialogUtil bottomDialogUtil;
    private View viewLineOne, viewLineTwo, viewLineThree, viewLineFour, view_line_ss, view_line_five;
    private ImageView ivOne, ivTwo, ivThree, ivFour, ivFive;
    /**
     * Static state is written by start before the activity exists and read by onCreate and
     * setValues, so the activity relies on start having run first; staticlineList keeps the
     * caller's list and staticPosition the index that was opened.
     */
    private static ArrayList<String> staticlineList;
    private static int staticPosition;
    /**
     * line_id is the id last sent to the server; start sets it from the list, and prev/next
     * navigation replaces it with a neighbour id before calling initData.
     */
    private static String line_id;
    /**
     * my_order_no is null when the page is opened through the overload without an order number,
     * and onCreate then hides the operation button.
     */
    private static String my_order_no;
    private static LineMachineLogJs lineMachineLogJs;
    private LinearLayout llPreviousOrder, llNextOrder;
    private RecyclerView rv_applyList;
    private CardView cvSuggest;
    private MyListAdapter myListAdapter;

    /**
     * Status chips use the first background and text colour when a weighing status matches the
     * stable literal, and the second pair for anything else; the leading alpha bytes in the first
     * two colours make the backgrounds translucent.
     */
    int statusColorBg1 = Color.parseColor("#45dbe4f8");//浅蓝色底
    int statusColorBg2 = Color.parseColor("#17ffa422");//浅黄色底
    int statusColorLetter1 = Color.parseColor("#479dff");//稳定为主的字体颜色
    int statusColorLetter2 = Color.parseColor("#EF4B4C");//波动字体为主的颜色

    /**
     * Sets up the toolbar, binds every view once and renders the record already fetched by start;
     * the right-hand operation button opens the bottom dialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_machine_appeal_record);
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        tvTitle.setText("\u673a\u5668\u65e5\u5fd7");
        // The container is cleared before the inflated button is added, so it holds exactly one
        // operation button.
        TextView tvRightTip = (TextView) getLayoutInflater().inflate(R.layout.s_btn_right_tip_text, llRightTip, false);
        tvRightTip.setText("\u64cd\u4f5c");
        llRightTip.removeAllViews();
        llRightTip.addView(tvRightTip);
        tvRightTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initDeviceDialog();
            }
        });
        // Visibility depends on the static order number, so only the start overload that takes
        // order_no exposes the operation dialog and its order-detail action.
        if (TextUtils.isEmpty(my_order_no)) {
            llRightTip.setVisibility(View.GONE);
        } else {
            llRightTip.setVisibility(View.VISIBLE);
        }
        tvMachineName = findViewById(R.id.tv_machine_name);
        tvAppealMark = findViewById(R.id.tv_appeal_mark);
        tvAppealTimes = findViewById(R.id.tv_appeal_times);
        tvItemName = findViewById(R.id.tv_item_name);
        tvUnitPrice = findViewById(R.id.tv_unit_price);
        tvSetTime = findViewById(R.id.tv_set_time);
        tvTotalNum = findViewById(R.id.tv_total_num);
        tvRank = findViewById(R.id.tv_rank);
        ivFace = findViewById(R.id.iv_face);
        tvUserTruename = findViewById(R.id.tv_user_truename);
        tvPhoneNumber = findViewById(R.id.tv_phone_number);
        ivOne = findViewById(R.id.iv_one);
        tvPreUploadTime = findViewById(R.id.tv_preUploadTime);
        tvPreUploadStatus = findViewById(R.id.tv_preUploadStatus);
        tvPreUploadWeight = findViewById(R.id.tv_preUploadWeight);
        tv_suggest = findViewById(R.id.tv_suggest);

        viewLineOne = findViewById(R.id.view_line_one);
        ivTwo = findViewById(R.id.iv_two);
        tvPutTime = findViewById(R.id.tv_putTime);
        tvPutStatus = findViewById(R.id.tv_putStatus);
        tvPutWeight = findViewById(R.id.tv_putWeight);
        tv_time_consuming = findViewById(R.id.tv_time_consuming);
        viewLineTwo = findViewById(R.id.view_line_two);
        ivThree = findViewById(R.id.iv_three);
        tvTakeTime = findViewById(R.id.tv_takeTime);
        tvTakeStatus = findViewById(R.id.tv_takeStatus);
        tvTakePlate = findViewById(R.id.tv_take_plate);
        tvTakeBalanceTakeAmount = findViewById(R.id.tv_takeBalance_takeAmount);
        tvTakeWeight = findViewById(R.id.tv_takeWeight);
        viewLineThree = findViewById(R.id.view_line_three);
        ivFour = findViewById(R.id.iv_four);
        tvUploadTime = findViewById(R.id.tv_uploadTime);
        tvUploadStatus = findViewById(R.id.tv_uploadStatus);
        tvMakeOrder = findViewById(R.id.tv_make_order);
        tvUploadBalanceUploadAmount = findViewById(R.id.tv_uploadBalance_uploadAmount);
        tvUploadWeight = findViewById(R.id.tv_uploadWeight);
        viewLineFour = findViewById(R.id.view_line_four);
        ivFive = findViewById(R.id.iv_five);
        tvNextPutTime = findViewById(R.id.tv_nextPutTime);
        tvNextPutStatus = findViewById(R.id.tv_nextPutStatus);
        tvNextPutWeight = findViewById(R.id.tv_nextPutWeight);

        tvAlarm = findViewById(R.id.tv_alarm);
        tvLastMonthAppealTimes = findViewById(R.id.tv_last_month_appeal_times);
        tvNextDesc = findViewById(R.id.tv_next_desc);
        tvPreDesc = findViewById(R.id.tv_pre_desc);

        cvSuggest = findViewById(R.id.cv_suggest);
        llPreviousOrder = findViewById(R.id.ll_previous_order);
        llNextOrder = findViewById(R.id.ll_next_order);
        llPreviousOrder.setOnClickListener(this);
        llNextOrder.setOnClickListener(this);
        tvAlarm.setOnClickListener(this);
        view_line_five = findViewById(R.id.view_line_ff);
        rv_applyList = findViewById(R.id.rv_applyList);

        // setValues runs last because it writes into every view found above.
        setValues();
    }


    /**
     * 操作数据
     */
    private void initDeviceDialog() {
        // A new bottom dialog is built on each tap of the operation button, and its two rows are
        // wired here.
        bottomDialogUtil = new BottomDialogUtil().creatDialog(mActivity, R.layout.dialog_mac_log_bottom);
        viewDialog = bottomDialogUtil.getViewDialog();
        LinearLayout llCheckDeviceLog = viewDialog.findViewById(R.id.ll_check_device_log);
        LinearLayout llOrderDetail = viewDialog.findViewById(R.id.ll_order_detail);


        //查看机器日志  按钮
        llCheckDeviceLog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing and then finishing returns to whichever screen launched this
                // activity.
                bottomDialogUtil.getBottomDialog().dismiss();
                finish();
            }
        });
        //取餐详情 按钮
        llOrderDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialogUtil.getBottomDialog().dismiss();
                // The privilege check runs after the dialog is dismissed, so a user without the
                // right sees the dialog close and gets only the toast; the detail page receives
                // the order number passed to start.
                if (!PagePrivilsBean.isLook_order_detail()) {
                    Tools.showToast("\u65e0\u6743\u9650");
                    return;
                }
                startActivity(new Intent(MachineAppealRecordActivity.this, AllOrderDetailActivity.class)
                        .putExtra("order_no", my_order_no));
            }
        });
    }


    /**
     * Renders lineMachineLogJs into the views and does nothing beyond the resets when the record
     * is null; because it runs again after each prev/next refetch, it first dims both navigation
     * buttons and hides the previous and next timeline groups, then re-enables only the sides the
     * new record has a neighbour id for.
     */
    private void setValues() {

        // Half alpha marks a navigation button as unavailable; full alpha is restored below only
        // when that neighbour exists.
        llPreviousOrder.setAlpha(0.5f);
        llNextOrder.setAlpha(0.5f);

        tvPreUploadWeight.setVisibility(View.INVISIBLE);
        tvPreUploadStatus.setVisibility(View.INVISIBLE);
        tvPreUploadTime.setVisibility(View.INVISIBLE);
        ivOne.setVisibility(View.INVISIBLE);
        viewLineOne.setVisibility(View.INVISIBLE);
        tvPreDesc.setVisibility(View.INVISIBLE);

        tvNextPutWeight.setVisibility(View.INVISIBLE);
        tvNextPutStatus.setVisibility(View.INVISIBLE);
        tvNextPutTime.setVisibility(View.INVISIBLE);
        ivFive.setVisibility(View.INVISIBLE);
        viewLineFour.setVisibility(View.INVISIBLE);
        tvNextDesc.setVisibility(View.INVISIBLE);

        if (lineMachineLogJs != null) {

            // The appeal mark and the suggestion card appear together, and only while the record
            // is under appeal.
            if (lineMachineLogJs.isAppealing()) {
                tvAppealMark.setVisibility(View.VISIBLE);
                cvSuggest.setVisibility(View.VISIBLE);
            } else {
                tvAppealMark.setVisibility(View.GONE);
                cvSuggest.setVisibility(View.GONE);
            }

            // A non-null neighbour id both brightens the navigation button and reveals that side
            // of the timeline; onClick applies the same checks before navigating.
            if (lineMachineLogJs.getNextLineId() != null) {
                llNextOrder.setAlpha(1f);
                tvNextPutWeight.setVisibility(View.VISIBLE);
                tvNextPutStatus.setVisibility(View.VISIBLE);
                tvNextPutTime.setVisibility(View.VISIBLE);
                ivFive.setVisibility(View.VISIBLE);
                viewLineFour.setVisibility(View.VISIBLE);
                tvNextDesc.setVisibility(View.VISIBLE);
            }
            if (lineMachineLogJs.getPreLineId() != null) {
                llPreviousOrder.setAlpha(1f);
                tvPreUploadWeight.setVisibility(View.VISIBLE);
                tvPreUploadStatus.setVisibility(View.VISIBLE);
                tvPreUploadTime.setVisibility(View.VISIBLE);
                ivOne.setVisibility(View.VISIBLE);
                viewLineOne.setVisibility(View.VISIBLE);
                tvPreDesc.setVisibility(View.VISIBLE);
            }


            // Only a non-empty suggestion is written; otherwise the view keeps its current text.
            if (!TextUtils.isEmpty(lineMachineLogJs.getSuggest())) {
                tv_suggest.setText(lineMachineLogJs.getSuggest());
            }

            staticlineList.size();
            staticlineList.size();

            // The activity listener is put back on each render, so a dialog listener installed for
            // an earlier record with several alarms does not stay attached after navigating to a
            // record with fewer.
            tvAlarm.setOnClickListener(this);
            if (lineMachineLogJs.getErrList() != null && lineMachineLogJs.getErrList().size() > 0) {
                // Exactly one alarm is shown inline, in grey, as start-end time on one line and
                // error type on the next; two or more show a blue count link that opens a dialog
                // listing every alarm.
                if (lineMachineLogJs.getErrList().size() == 1) {
                    LineMachineLogJs.AlarmBean alarmBean = lineMachineLogJs.getErrList().get(0);
                    String startTime = alarmBean.getStartTime();
                    String endTime = alarmBean.getEndTime();
                    String errorType = alarmBean.getErrorType();

                    startTime = DateUtil.getHHmmss(startTime);
                    endTime = DateUtil.getHHmmss(endTime);
                    String all = startTime + "-" + endTime + "\n" + errorType;
                    tvAlarm.setText(all);
                    tvAlarm.setTextColor(getResources().getColor(R.color.black_98));
                } else {
                    tvAlarm.setTextColor(getResources().getColor(R.color.blue1));
                    // With three alarms the link shows the count 3 between the literals, followed
                    // by an arrow.
                    tvAlarm.setText("\u544a\u8b66" + lineMachineLogJs.getErrList().size() + "\u6b21 >");
                    tvAlarm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog is rebuilt on each tap from the current record, and its
                            // commit button only dismisses it.
                            DialogUtil dialogUtil = new DialogUtil(mActivity, true);
                            final DialogUtil.ViewHolder holder = dialogUtil.getViewHolder();
                            holder.tvDialogTitle.setText("\u544a\u8b66\u5217\u8868");
                            holder.tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogUtil.disMiss();
                                }
                            });
                            List<LineMachineLogJs.AlarmBean> alarmBeans = lineMachineLogJs.getErrList();
                            String allStr = "";
                            // Each alarm appends a blank line, its time range and its type, so
                            // three alarms give three blocks, each preceded by an empty line.
                            for (int i = 0; i < alarmBeans.size(); i++) {
                                LineMachineLogJs.AlarmBean alarmBean = alarmBeans.get(i);
                                String startTime = alarmBean.getStartTime();
                                String endTime = alarmBean.getEndTime();
                                String errorType = alarmBean.getErrorType();
                                startTime = DateUtil.getHHmmss(startTime);
                                endTime = DateUtil.getHHmmss(endTime);
                                allStr= allStr+ "\n" + startTime + "-" + endTime + "\n"+ errorType + "\n";
                            }
                            holder.tvDialogContent.setText(""+allStr);
                        }
                    });
                }
            } else {
                // With no alarms the text is cleared, so a previous record's alarms do not remain
                // on screen.
                tvAlarm.setText("");
            }

            tvMachineName.setText(lineMachineLogJs.getMachine_name());
            tvAppealTimes.setText(lineMachineLogJs.getAppeal_times() + "\u6b21");
            // The change figure is the current appeal count minus last month's: 5 and 3 give "+2",
            // while 2 and 4 give -2, whose sign comes from the number itself, so only non-negative
            // values get an explicit plus.
            int last_month_appeal_times = lineMachineLogJs.getAppeal_times() - lineMachineLogJs.getLast_month_appeal_times();
            if (last_month_appeal_times >= 0) {
                tvLastMonthAppealTimes.setText("+" + last_month_appeal_times + "\u6b21");
            } else {
                tvLastMonthAppealTimes.setText(last_month_appeal_times + "\u6b21");
            }
            tvItemName.setText(lineMachineLogJs.getItem_name());
            // Settlement type 1 uses a per-portion price label; any other type labels the price
            // per 50g.
            if (lineMachineLogJs.getSettlement_type() == 1) {
                tvUnitPrice.setText("(" + Tools.subZeroAndDot(lineMachineLogJs.getUnit_price() + "") + "\u5143/\u4efd)");

            } else {
                tvUnitPrice.setText("(" + Tools.subZeroAndDot(lineMachineLogJs.getUnit_price() + "") + "\u5143/50g)");

            }
            tvRank.setText("\u7b2c" + lineMachineLogJs.getRank() + "\u5355");
            tvTotalNum.setText("/\u5171" + lineMachineLogJs.getTotal_num() + "\u5355");
            // The header date is derived from the put time.
            tvSetTime.setText(DateUtil.getMMddByYYYYMMDDHHmmss(lineMachineLogJs.getPutTime()));
            ImageUtils.loadPic(lineMachineLogJs.getFace_url(), 1, ivFace);
            tvUserTruename.setText(lineMachineLogJs.getUser_truename());
            tvPhoneNumber.setText(lineMachineLogJs.getPhone_number());
            tvPreUploadTime.setText(DateUtil.getHHmmss(lineMachineLogJs.getPreUploadTime()));
            // A status gets the first colour pair only on an exact match with the stable literal;
            // null or any other text is shown as the second literal with the second colour pair.
            // The same rule is repeated for the put, take, upload and next-put statuses below.
            if (lineMachineLogJs.getPreUploadStatus() != null && lineMachineLogJs.getPreUploadStatus().equals("\u7a33\u5b9a")) {
                tvPreUploadStatus.setText("\u7a33\u5b9a");
                tvPreUploadStatus.setTextColor(statusColorLetter1);
                tvPreUploadStatus.setBackgroundColor(statusColorBg1);
            } else {
                tvPreUploadStatus.setText("\u6ce2\u52a8");
                tvPreUploadStatus.setTextColor(statusColorLetter2);
                tvPreUploadStatus.setBackgroundColor(statusColorBg2);

            }
            tvPreUploadWeight.setText(Tools.subZeroAndDot(lineMachineLogJs.getPreUploadWeight() + "" + "") + "g");
            tvPutTime.setText(DateUtil.getHHmmss(lineMachineLogJs.getPutTime()));
            if (lineMachineLogJs.getPutStatus() != null && lineMachineLogJs.getPutStatus().equals("\u7a33\u5b9a")) {
                tvPutStatus.setText("\u7a33\u5b9a");
                tvPutStatus.setTextColor(statusColorLetter1);
                tvPutStatus.setBackgroundColor(statusColorBg1);
            } else {
                tvPutStatus.setText("\u6ce2\u52a8");
                tvPutStatus.setTextColor(statusColorLetter2);
                tvPutStatus.setBackgroundColor(statusColorBg2);
            }
            tvPutWeight.setText(Tools.subZeroAndDot(lineMachineLogJs.getPutWeight() + "") + "g");
            // Elapsed time comes from DateUtil.compareTime, with the take time passed first and
            // the put time second.
            tv_time_consuming.setText(DateUtil.compareTime(lineMachineLogJs.getTakeTime(), lineMachineLogJs.getPutTime()));
            tvTakeTime.setText(DateUtil.getHHmmss(lineMachineLogJs.getTakeTime()));
            if (lineMachineLogJs.getTakeStatus() != null && lineMachineLogJs.getTakeStatus().equals("\u7a33\u5b9a")) {
                tvTakeStatus.setText("\u7a33\u5b9a");
                tvTakeStatus.setTextColor(statusColorLetter1);
                tvTakeStatus.setBackgroundColor(statusColorBg1);
            } else {
                tvTakeStatus.setText("\u6ce2\u52a8");
                tvTakeStatus.setTextColor(statusColorLetter2);
                tvTakeStatus.setBackgroundColor(statusColorBg2);
            }
            tvTakeWeight.setText(Tools.subZeroAndDot(lineMachineLogJs.getTakeWeight() + "") + "g");
            // The grams taken and the money amount are merged into one line for the take step; the
            // upload step below follows the same pattern with its own fields.
            tvTakeBalanceTakeAmount.setText("\u53d6\u9910" + Tools.subZeroAndDot(lineMachineLogJs.getTakeBalance()) + "g\uff0c\u5171" + Tools.subZeroAndDot(lineMachineLogJs.getTakeAmount() + "") + "\u5143");
            tvUploadTime.setText(DateUtil.getHHmmss(lineMachineLogJs.getUploadTime()));
            if (lineMachineLogJs.getUploadStatus() != null && lineMachineLogJs.getUploadStatus().equals("\u7a33\u5b9a")) {
                tvUploadStatus.setText("\u7a33\u5b9a");
                tvUploadStatus.setTextColor(statusColorLetter1);
                tvUploadStatus.setBackgroundColor(statusColorBg1);
            } else {
                tvUploadStatus.setText("\u6ce2\u52a8");
                tvUploadStatus.setTextColor(statusColorLetter2);
                tvUploadStatus.setBackgroundColor(statusColorBg2);
            }
            tvUploadWeight.setText(Tools.subZeroAndDot(lineMachineLogJs.getUploadWeight() + "") + "g");
            tvUploadBalanceUploadAmount.setText("\u53d6\u9910" + Tools.subZeroAndDot(lineMachineLogJs.getUploadBalance()) + "g\uff0c\u5171" + Tools.subZeroAndDot(lineMachineLogJs.getUploadAmount() + "") + "\u5143");
            tvNextPutTime.setText(DateUtil.getHHmmss(lineMachineLogJs.getNextPutTime()));
            if (lineMachineLogJs.getNextPutStatus() != null && lineMachineLogJs.getNextPutStatus().equals("\u7a33\u5b9a")) {
                tvNextPutStatus.setText("\u7a33\u5b9a");
                tvNextPutStatus.setTextColor(statusColorLetter1);
                tvNextPutStatus.setBackgroundColor(statusColorBg1);
            } else {
                tvNextPutStatus.setText("\u6ce2\u52a8");
                tvNextPutStatus.setTextColor(statusColorLetter2);
                tvNextPutStatus.setBackgroundColor(statusColorBg2);

            }
            tvNextPutWeight.setText(Tools.subZeroAndDot(lineMachineLogJs.getNextPutWeight() + "") + "g");

            // The connector above the history list starts transparent and turns grey only when
            // there is at least one history entry.
            view_line_five.setBackgroundColor(Color.parseColor("#00000000"));
            if (lineMachineLogJs != null && lineMachineLogJs.getAppearHistory() != null && lineMachineLogJs.getAppearHistory().size() >= 1) {
                view_line_five.setBackgroundColor(Color.parseColor("#E5E5E5"));
                List<LineMachineLogJs.ApplyBean> appearHistory = lineMachineLogJs.getAppearHistory();
                // Collections.reverse changes the record's own list in place before it is copied,
                // so the adapter sees the entries in the reverse of the server order.
                Collections.reverse(appearHistory);
                appearHistoryList.addAll(appearHistory);
                // The adapter is attached only for two or more entries; a single entry colours the
                // connector but leaves the list without an adapter.
                if (appearHistoryList != null && appearHistoryList.size() > 1) {
                    myListAdapter = new MyListAdapter(appearHistoryList);
                    rv_applyList.setLayoutManager(new LinearLayoutManager(this));
                    rv_applyList.setAdapter(myListAdapter);
                }
            }
        }
    }

    /**
     * Backing list for the history adapter; initData clears it before each refetch because
     * setValues appends to it with addAll.
     */
    private List<LineMachineLogJs.ApplyBean> appearHistoryList = new ArrayList<>();

    /**
     * Adapter for the amount-change history rows; it keeps a reference to the list it is given
     * rather than a copy.
     */
    public class MyListAdapter extends RecyclerView.Adapter {
        private List<LineMachineLogJs.ApplyBean> applyItemList;

        public MyListAdapter(List<LineMachineLogJs.ApplyBean> afterSaleBeans) {

            // A null list leaves applyItemList null, which getItemCount reports as zero rows.
            if (afterSaleBeans != null) {
                applyItemList = afterSaleBeans;
            }

        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Rows are inflated with the parent passed and attachment off, as RecyclerView
            // expects.
            View view = mActivity.getLayoutInflater().inflate(R.layout.item_apply_list, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder mholder, final int position) {

            if (applyItemList != null && applyItemList.size() >= 1 && position <= applyItemList.size()) {
                LineMachineLogJs.ApplyBean applyBean = applyItemList.get(position);
                MyViewHolder holder = (MyViewHolder) mholder;
                if (applyBean != null) {
                    if (!TextUtils.isEmpty(applyBean.getDeal_user())) {
                        // The row heading uses the handling user's name, or a dash when it is
                        // empty.
                        holder.tv_next_desc.setText(applyBean.getDeal_user() + " \u4fee\u6539\u91d1\u989d");
                    }else {
                        holder.tv_next_desc.setText("-"+ "\u4fee\u6539\u91d1\u989d");
                    }

                    TextView viewById = (TextView) holder.itemView.findViewById(R.id.vi_line_fb);
                    TextView lineid = (TextView) holder.itemView.findViewById(R.id.top_line);
                    TextView lineiddes = (TextView) holder.itemView.findViewById(R.id.right_detail);
                    RelativeLayout rlView = (RelativeLayout) holder.itemView.findViewById(R.id.rl_view);
                    // Lists of more than two rows show the detail view and make every row open
                    // ApplyListActivity, with the whole record serialized to JSON under applylog;
                    // with two rows neither happens.
                    if (getItemCount() > 2) {
                        lineiddes.setVisibility(View.VISIBLE);
                    }
                    // Every row except the last draws the connector below it, so the line ends at
                    // the final entry.
                    if (position != getItemCount() - 1) {
                        viewById.setBackgroundColor(Color.parseColor("#E5E5E5"));

                    }
                    // The connector above each row is always grey.
                    lineid.setBackgroundColor(Color.parseColor("#E5E5E5"));
                    if (getItemCount() > 2) {
                        rlView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                if (lineMachineLogJs != null) {

                                    Intent applyIntent = new Intent(mActivity, ApplyListActivity.class);
                                    applyIntent.putExtra("applylog", JSON.toJSONString(lineMachineLogJs));
                                    startActivity(applyIntent);
                                }
                            }
                        });
                    }

                    // Both amounts are turned into strings with String.valueOf, then trimmed by
                    // Tools.subZeroAndDot for display.
                    String origin_amount = String.valueOf(applyBean.getOrigin_amount());
                    String refund_amount = String.valueOf(applyBean.getRefund_amount());
                    holder.tv_amount.setText("\u539f\u4ef7" + Tools.subZeroAndDot(origin_amount + "") + "\u5143\uff0c\u4fee\u6539\u4e3a" + Tools.subZeroAndDot(refund_amount + "") + "\u5143");

                    String created_date = applyBean.getCreated_date();
                    // Empty dates, or dates shorter than 19 characters, show dashes instead of
                    // being passed to DateUtil; otherwise one string yields both the time text and
                    // the date text.
                    if (applyBean != null && !TextUtils.isEmpty(created_date) && created_date.length() >= 19) {
                        String time = DateUtil.getHHmmss(created_date);
                        holder.tv_nextPutTime.setText(time);
                        String date = DateUtil.getyyyyMMdd(created_date);
                        holder.tvDateText.setText(date);

                    } else {
                        holder.tv_nextPutTime.setText("-");
                        holder.tvDateText.setText("-");
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            if (applyItemList == null) {
                return 0;
            }
            return applyItemList.size();
        }

        /**
         * Holds the views of one history row, found once when the row is inflated.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            private TextView tvDateText;

            private TextView tv_nextPutTime;
            private TextView tv_nextPutStatus;
            private TextView tv_next_desc;
            private TextView tv_amount;

            public MyViewHolder(View itemView) {
                super(itemView);
                tvDateText = (TextView) itemView.findViewById(R.id.aprl_date);
                tv_nextPutTime = (TextView) itemView.findViewById(R.id.tv_nextPutTimea);
                tv_nextPutStatus = (TextView) itemView.findViewById(R.id.tv_nextPutStatusa);
                tv_next_desc = (TextView) itemView.findViewById(R.id.tv_next_desca);
                tv_amount = (TextView) itemView.findViewById(R.id.tv_amounta);
            }
        }

    }


    /**
     * Refetches the record for the current line_id and is used by prev/next navigation. The reply
     * is handled on the UI thread: on success the old adapter and history are dropped before
     * parsing, and setValues renders the new record. On failure the server message is toasted and
     * the current record stays on screen; the loading indicator is hidden in both cases.
     */
    @Override
    public void initData() {

        Map<String, Object> map = new HashMap<>();
        map.put("line_id", line_id + "");
        showLoading();
        RetofitM.getInstance().post("/mapp/appeal/showLineMachineLog", map, new ICallBack() {
            @Override
            public void response(final SimpleDataResult result) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result.getResult() == 1) {

                            // Detaching the adapter first leaves the list empty when the new
                            // record has fewer than two history entries, since setValues only
                            // attaches a new adapter for two or more.
                            rv_applyList.setAdapter(null);
                            if (appearHistoryList != null && appearHistoryList.size() >= 1) {
                                appearHistoryList.clear();
                            }
                            lineMachineLogJs = JSON.parseObject(result.getData(), LineMachineLogJs.class);
                            setValues();
                        } else {
                            Tools.showToast(result.getMessage());
                        }
                        disMissLoading();

                    }
                });

            }
        });
    }

    /**
     * Opens the page without an order number: stores the list and index, resets my_order_no, takes
     * the line id at position and fetches its log. The activity starts only after a successful
     * reply with data, and position must be a valid index into lineList.
     */
    public static void start(final Activity fromActivity, ArrayList<String> lineList, int position, final SmartCallBack smartCallBack) {
        staticlineList = lineList;
        staticPosition = position;
        my_order_no = null;
        line_id = lineList.get(position);
        Map<String, Object> map = new HashMap<>();
        map.put("line_id", line_id + "");

        RetofitM.getInstance().post("/mapp/appeal/showLineMachineLog", map, new ICallBack() {
            @Override
            public void response(final SimpleDataResult result) {
                // The caller's callback fires on every reply, success or not, before the result is
                // checked.
                smartCallBack.onSuccess(null);
                // Null data shows the empty-log toast whatever the result code; any other failure
                // shows the server message.
                if (result.getResult() == 1 && result.getData() != null) {

                    // The parsed record goes into the static field that setValues reads in
                    // onCreate, so it is set before startActivity.
                    lineMachineLogJs = JSON.parseObject(result.getData(), LineMachineLogJs.class);

                    fromActivity.startActivity(new Intent(fromActivity, MachineAppealRecordActivity.class));

                } else if (result.getData() == null) {
                    Tools.showToast("\u65e5\u5fd7\u6570\u636e\u4e3a\u7a7a");
                } else {
                    Tools.showToast(result.getMessage());
                }
            }
        });

    }

    /**
     * Same flow as the other overload, but it keeps the given order number, which makes the
     * operation button and the order-detail action available.
     */
    public static void start(final Activity fromActivity, ArrayList<String> lineList, int position, String order_no, final SmartCallBack smartCallBack) {
        staticlineList = lineList;
        staticPosition = position;
        my_order_no = order_no;
        line_id = lineList.get(position);
        Map<String, Object> map = new HashMap<>();
        map.put("line_id", line_id + "");

        RetofitM.getInstance().post("/mapp/appeal/showLineMachineLog", map, new ICallBack() {
            @Override
            public void response(final SimpleDataResult result) {
                smartCallBack.onSuccess(null);
                if (result.getResult() == 1 && result.getData() != null) {

                    lineMachineLogJs = JSON.parseObject(result.getData(), LineMachineLogJs.class);

                    fromActivity.startActivity(new Intent(fromActivity, MachineAppealRecordActivity.class));

                } else if (result.getData() == null) {
                    Tools.showToast("\u65e5\u5fd7\u6570\u636e\u4e3a\u7a7a");
                } else {
                    Tools.showToast(result.getMessage());
                }
            }
        });

    }


    /**
     * Back finishes the activity; previous and next do nothing unless the current record has that
     * neighbour id, otherwise they switch line_id and refetch, so moving along the line stays
     * within this one activity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_menu://返回
                finish();
                break;
            case R.id.ll_previous_order://上一单
                if (!(lineMachineLogJs != null && lineMachineLogJs.getPreLineId() != null)) {
                    return;
                }
                line_id = lineMachineLogJs.getPreLineId();
                initData();

                break;
            case R.id.ll_next_order://下一单
                if (!(lineMachineLogJs != null && lineMachineLogJs.getNextLineId() != null)) {
                    return;
                }
                line_id = lineMachineLogJs.getNextLineId();
                initData();

                break;


        }

    }
}
