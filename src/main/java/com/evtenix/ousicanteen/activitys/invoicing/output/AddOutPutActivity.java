/*
 * Displays, creates and edits a stock-out order: a header (number, creator, dates, status, note)
 * and a list of material lines, each with an outgoing quantity, a cost and an amount. onCreate
 * binds the views and fills defaults, then initData either loads the order named by the "out_id"
 * extra or prepares a blank editable one. Lines come from SelectStockActivity (request 1), change
 * in bulk through BatchInputActivity (request 55), or change one at a time through the adapter's
 * edit dialog. onSubmitListener validates the order, asks for confirmation and posts it with the
 * status chosen by the pressed button.
 */
package com.evtenix.ousicanteen.activitys.invoicing.output;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.evtenix.ousicanteen.OusiApplication;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.BatchInputActivity;
import com.evtenix.ousicanteen.activitys.dishesmanager.widgetlayout.BottomDialogUtil;
import com.evtenix.ousicanteen.activitys.invoicing.putstorage.PutStorageUtils;
import com.evtenix.ousicanteen.activitys.invoicing.putstorage.bean.BatchInputBean;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.LoginedJs;
import com.evtenix.ousicanteen.http.entity.OutPutDetailJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.UnitJs;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.DialogUtil;
import com.evtenix.ousicanteen.utils.EditInputPriceFilter;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.MyTextWatcher;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the click handler for the header views. Editing is possible only while no order is
 * loaded or the loaded order has status 30; other statuses give a read-only view.
 */
public class AddOutPutActivity extends BaseActivityNew implements View.OnClickListener {

    private TextView tvOutNumber;
    private TextView tvUserTruename;
    private TextView tvCreatedDate;
    private TextView tvOutDate;
    private LinearLayout llNote;
    private TextView tvNote;
    private TextView tvStatus;
    private LinearLayout llAllInput;
    private ImageView ivAllInput;
    private TextView tvAllInput;
    private RecyclerView rvList;
    private TextView tvAddFood;
    private ImageView ivStatus;
    /**
     * Comes from the "out_id" intent extra. When it is empty or missing, the screen creates a new
     * order and submit calls addOutStock; otherwise initData loads the order and submit calls
     * updateOutStock.
     */
    String out_id;
    /**
     * Holds the line list that submit sends, that the batch and selection results rewrite, and
     * whose amounts getItemCount sums into tvScrapAmount.
     */
    private LineAdapter lineAdapter = null;
    private LinearLayout llBtns, llSummary;
    private TextView tvSubmitOutStore;
    private LinearLayout llCancel;
    private LinearLayout llSave;

    private TextView tvMaterialCount;
    private TextView tvScrapAmount;
    private TextView tvDeacTotal;
    /**
     * Stays null until showOutStock succeeds. The note click handler and the row binding treat
     * null like status 30, so a new order is editable.
     */
    private OutPutDetailJs outPutDetailJs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_out_put);
        tvTitle.setText("出库单");
        // The base class's menu button is routed to onClick, where R.id.main_menu closes the
        // screen.
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        tvOutNumber = (TextView) findViewById(R.id.tv_out_number);
        tvUserTruename = (TextView) findViewById(R.id.tv_user_truename);
        tvCreatedDate = (TextView) findViewById(R.id.tv_created_date);
        tvOutDate = (TextView) findViewById(R.id.tv_out_date);
        llNote = (LinearLayout) findViewById(R.id.ll_note);
        tvNote = (TextView) findViewById(R.id.tv_note);
        tvStatus = (TextView) findViewById(R.id.tv_status);

        llAllInput = (LinearLayout) findViewById(R.id.ll_all_input);
        ivAllInput = (ImageView) findViewById(R.id.iv_all_input);
        tvAllInput = (TextView) findViewById(R.id.tv_all_input);

        rvList = (RecyclerView) findViewById(R.id.rv_list);
        tvAddFood = (TextView) findViewById(R.id.tv_add_food);
        ivStatus = (ImageView) findViewById(R.id.iv_status);
        llBtns = (LinearLayout) findViewById(R.id.ll_btns);
        llCancel = (LinearLayout) findViewById(R.id.ll_cancel);
        llSave = (LinearLayout) findViewById(R.id.ll_save);
        tvSubmitOutStore = (TextView) findViewById(R.id.tv_submit_out_store);
        llSummary = (LinearLayout) findViewById(R.id.ll_summary);
        tvMaterialCount = (TextView) findViewById(R.id.tv_material_count);
        tvScrapAmount = (TextView) findViewById(R.id.tv_scrap_amount);
        tvDeacTotal = (TextView) findViewById(R.id.tv_desc_total);


        llNote.setOnClickListener(this);
        llAllInput.setOnClickListener(this);

        // Shows the first org entry's user name from the stored login JSON as the creator. Any
        // exception here, such as a missing value or an empty org list, is swallowed and leaves
        // the view's existing text.
        try {
            LoginedJs loginedJs = JSON.parseObject(SharePreUtil.getInstance().getLoginedJs(), LoginedJs.class);
            tvUserTruename.setText(loginedJs.getOrg_info().get(0).getUser_name());
        } catch (Exception e) {
        }

        // Defaults for a new order. initData overwrites them when an existing order loads.
        tvCreatedDate.setText(DateUtil.getCurrentTime());
        tvOutDate.setText(DateUtil.getCurrentDate());

        // The label getStatusName gives for status 30, the status a new order starts in.
        tvStatus.setText("待出库");
        tvOutDate.setOnClickListener(this);
        // Editing controls start hidden. initData shows them again for a new or pending order.
        llBtns.setVisibility(View.GONE);
        tvAddFood.setVisibility(View.GONE);

        // Vertical scrolling is turned off for the list itself, so the RecyclerView does not
        // scroll on its own.
        rvList.setLayoutManager(new WrapContentLinearLayoutManager(mActivity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        lineAdapter = new LineAdapter();
        rvList.setAdapter(lineAdapter);

        // Must be read before initData, which branches on it.
        out_id = getIntent().getStringExtra("out_id");
        initData();
    }

    /**
     * Has two modes. With an out_id it fetches the order and sets the view mode from its status;
     * without one it enables the editing controls directly.
     */
    @Override
    public void initData() {
        if (!TextUtils.isEmpty(out_id)) {
            showLoading();
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("out_id", "" + out_id);
            // Posts out_id to showOutStock. On result 1 the data is parsed into outPutDetailJs,
            // and every header view and the adapter's list are replaced by the server's values.
            RetofitM.getInstance().post("/mapp/outstock/showOutStock", hashMap, new ICallBack() {
                @Override
                public void response(SimpleDataResult simpleDataResult) {
                    // The loading indicator is dismissed before the result code is checked, so it
                    // closes on success and on error.
                    disMissLoading();
                    if (simpleDataResult.getResult() == 1) {
                        outPutDetailJs = JSON.parseObject(simpleDataResult.getData(), OutPutDetailJs.class);
                        tvOutNumber.setText(outPutDetailJs.getOut_number());
                        tvUserTruename.setText(outPutDetailJs.getUser_truename());
                        tvCreatedDate.setText(outPutDetailJs.getCreated_date());
                        tvOutDate.setText(outPutDetailJs.getOut_date());
                        tvStatus.setText(getStatusName(outPutDetailJs.getStatus_id()));
                        tvNote.setText(outPutDetailJs.getNote());
                        lineAdapter.setDataList(outPutDetailJs.getLineList());

                        // A pending order gets the same controls as a new one, plus the bulk-input
                        // row, and the summary row is hidden.
                        if (outPutDetailJs.getStatus_id() == 30) {//待出库
                            llBtns.setVisibility(View.VISIBLE);
                            tvAddFood.setVisibility(View.VISIBLE);
                            tvOutDate.setOnClickListener(AddOutPutActivity.this);
                            tvNote.setOnClickListener(AddOutPutActivity.this);
                            tvAddFood.setOnClickListener(AddOutPutActivity.this);
                            llCancel.setOnClickListener(onSubmitListener);
                            llSave.setOnClickListener(onSubmitListener);
                            tvSubmitOutStore.setOnClickListener(onSubmitListener);

                            llAllInput.setVisibility(View.VISIBLE);
                            llSummary.setVisibility(View.GONE);
                        } else {
                            llBtns.setVisibility(View.GONE);
                            tvAddFood.setVisibility(View.GONE);
                            llAllInput.setVisibility(View.GONE);
                            llSummary.setVisibility(View.VISIBLE);
                            tvOutDate.setOnClickListener(null);
                            tvAddFood.setOnClickListener(null);
                            tvMaterialCount.setText("" + outPutDetailJs.getLineList().size());
                            tvScrapAmount.setText(Tools.to2dotString(outPutDetailJs.getOut_amount()));
                        }

                        // Picks the status badge. A status code other than 30, 230 or 300 leaves
                        // the image as set by the layout.
                        if (outPutDetailJs.getStatus_id() == 30) {//待出库
                            ivStatus.setImageResource(R.mipmap.icon_waiting_out_store);
                        } else if (outPutDetailJs.getStatus_id() == 230) {//已出库
                            ivStatus.setImageResource(R.mipmap.icon_already_out_store);
                        } else if (outPutDetailJs.getStatus_id() == 300) {//已取消
                            ivStatus.setImageResource(R.mipmap.icon_cancel_out_store);
                        }
                    } else {
                        Tools.showToast(simpleDataResult.getMessage());
                    }
                }
            });
        } else {
            // New-order mode: the same listeners as for a pending order, with no server call.
            // llAllInput keeps its layout visibility.
            llBtns.setVisibility(View.VISIBLE);
            tvAddFood.setVisibility(View.VISIBLE);
            tvOutDate.setOnClickListener(this);
            tvNote.setOnClickListener(this);
            tvAddFood.setOnClickListener(this);
            llCancel.setOnClickListener(onSubmitListener);
            llSave.setOnClickListener(onSubmitListener);
            tvSubmitOutStore.setOnClickListener(onSubmitListener);
        }
    }

    public TimePickerView pvCustomTime;

    @Override
    public void onClick(View v) {
        // Dispatches by view id. Header views share this handler, and the adapter rows use
        // LineAdapter's own onClick.
        switch (v.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.tv_out_date:
                // The flags turn on year, month and day and turn off hour, minute and second, so
                // only a date is picked.
                boolean[] type = new boolean[]{true, true, true, false, false, false};
                // The picker always opens on today's date, not on the date in tvOutDate. The
                // chosen date, formatted by DateUtil.getTime, replaces the text that submit later
                // sends as out_date.
                DateUtil.initCustomTimePicker(mActivity, DateUtil.getCurrentDate(), type, false, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String time = DateUtil.getTime(date);
                        tvOutDate.setText(time);
                    }
                }).show();
                break;
            case R.id.tv_add_food: {
                // The current lines go to SelectStockActivity as a JSON "dataList" extra when
                // there are any. Its result (request 1) rebuilds the adapter's list from the
                // returned selection rather than merging with the old lines.
                List<OutPutDetailJs.LineListBean> dataList = lineAdapter.dataList;
                if (dataList != null) {
                    mActivity.startActivityForResult(new Intent(mActivity, SelectStockActivity.class).putExtra("dataList", "" + Tools.toJson(dataList, 1)), 1);
                } else {
                    mActivity.startActivityForResult(new Intent(mActivity, SelectStockActivity.class), 1);
                }
                break;
            }
            case R.id.ll_all_input:
                // Bulk input needs at least one line; otherwise only a toast appears.
                if (lineAdapter.dataList != null && lineAdapter.dataList.size() != 0) {
                    List<BatchInputBean> batchInputBeans = new ArrayList<>();
                    if (lineAdapter.dataList != null && lineAdapter.dataList.size() > 0) {
                        for (OutPutDetailJs.LineListBean lineListBean : lineAdapter.dataList) {
                            BatchInputBean batchInputBean = new BatchInputBean();
                            // The line's position is the key under which BatchInputActivity's
                            // results are looked up again in onActivityResult.
                            batchInputBean.setKeyId("" + batchInputBeans.size());
                            batchInputBean.setMaterialName(lineListBean.getSku_name());
                            // The quantity is passed as the string form of the double, for example
                            // 2.0 becomes "2.0".
                            batchInputBean.setQty("" + lineListBean.getOut_qty());
                            batchInputBean.setSku_final_code(lineListBean.getSku_final_code());
                            batchInputBean.setUnitName(lineListBean.getUnit_name());
                            batchInputBeans.add(batchInputBean);
                        }
                    }

                    // The batch screen gets the lines as a JSON array, with dataType 0 and labels
                    // for the quantity and material columns. Its answer comes back as request 55.
                    String dataListJson = JSONArray.toJSONString(batchInputBeans);
                    Intent intent = new Intent(mActivity, BatchInputActivity.class);
                    intent.putExtra("dataType", 0);
                    intent.putExtra("countTitleHint", "出库数量");
                    intent.putExtra("foodTitleHint", "出库食材");
                    intent.putExtra("dataList", dataListJson);
                    startActivityForResult(intent, 55);
                } else {
                    Tools.showToast("无可编辑食材。");
                }

                break;
            // Both the note text and its row open the note editor, and the status check below
            // decides between editing and viewing.
            case R.id.tv_note://备注
            case R.id.ll_note: {
                // In edit mode the note is typed in a bottom sheet and each change is copied
                // straight into tvNote. There is no separate save step, and closing the sheet
                // keeps whatever was typed.
                if (outPutDetailJs == null || outPutDetailJs.getStatus_id() == 30) {
                    BottomDialogUtil bottomDialogUtil = new BottomDialogUtil();
                    bottomDialogUtil.creatDialog(mActivity, R.layout.dialog_input_note);
                    View noteDialogView = bottomDialogUtil.getViewDialog();
                    noteDialogView.setFitsSystemWindows(true);
                    ImageView ivBack = noteDialogView.findViewById(R.id.iv_back);
                    TextView tvCount = noteDialogView.findViewById(R.id.tv_count);
                    EditText etNote = noteDialogView.findViewById(R.id.et_note);
                    etNote.setText(tvNote.getText().toString());
                    ivBack.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bottomDialogUtil.getBottomDialog().dismiss();
                        }
                    });

                    // At 200 characters or more only a toast is shown and the method returns
                    // early, so tvNote and the counter keep the last text shorter than 200. For
                    // example, typing the 200th character leaves tvNote at 199 characters.
                    etNote.addTextChangedListener(new MyTextWatcher() {
                        @Override
                        protected void onTextChanged(CharSequence s) {
                            try {
                                if (s.length() >= 200) {
                                    Tools.showToast("已达到字数上限");
                                    return;
                                }
                                tvCount.setText(s.length() + "/200");

                                tvNote.setText(s);
                            } catch (Exception e) {
                                tvCount.setText("0/200");
                                tvNote.setText("");
                            }
                        }
                    });

                    // Waits 200 ms before focusing the field, moving the cursor to the end and
                    // asking the input method to show the keyboard.
                    OusiApplication.baseHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            etNote.setFocusable(true);
                            etNote.setFocusableInTouchMode(true);
                            etNote.requestFocus();
                            try {
                                etNote.setSelection(etNote.getText().toString().length());
                            } catch (Exception e) {
                                //ignore
                            }
                            InputMethodManager inputManager = (InputMethodManager) etNote.getContext()
                                    .getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputManager.showSoftInput(etNote, 0);
                        }
                    }, 200);
                } else {
                    // View mode: a dialog titled "备注" shows the loaded order's note unless tvNote
                    // reads "-", and its commit button only closes it.
                    DialogUtil dialogUtil = new DialogUtil(mActivity, true);
                    DialogUtil.ViewHolder dialogholder = dialogUtil.getViewHolder();

                    dialogholder.tvDialogTitle.setText("备注");//标题
                    if (!"-".equals(tvNote.getText().toString())) {
                        dialogholder.tvDialogContent.setText(this.outPutDetailJs.getNote());//内容
                    }

                    dialogholder.tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogUtil.disMiss();
                        }
                    });
                }
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 6) {
                lineAdapter.notifyDataSetChanged();
            }
            if (requestCode == 55) {
                // The bundle maps each line's position, as a string, to the entered quantity
                // string. A position with no entry leaves that line's quantity and amount
                // unchanged.
                Bundle bundle = data.getBundleExtra("result_bundle");
                if (bundle != null) {
                    // totalAmount is a decimal string that grows through PutStorageUtils.sum, and
                    // only lines that received a value are added. For example, returned values "2"
                    // at cost 3.5 and "1" at cost 4 give amounts 7 and 4, for a total of 11.
                    String totalAmount = "0";
                    int index = 0;
                    if (lineAdapter.dataList != null && lineAdapter.dataList.size() > 0) {
                        for (OutPutDetailJs.LineListBean lineListBean : lineAdapter.dataList) {
                            // Results are keyed by the line's position, the same key that was set
                            // as keyId when the batch list was built.
                            Object o = bundle.get("" + (index++));
                            if (o == null) {
                                continue;
                            }
                            String num = (String) o;
                            // Writes the entered quantity into the line. A value that is not a
                            // number throws here, outside the try below.
                            lineListBean.setOut_qty(Double.parseDouble(num));
                            String unit_cost = "" + lineListBean.getUnit_cost();
                            try {
                                if (!TextUtils.isEmpty(unit_cost)) {
                                    // The line amount is quantity times unit cost, computed on
                                    // strings by PutStorageUtils. If that throws, the stack trace
                                    // is printed, and the line's amount and the total stay as they
                                    // were.
                                    double mul = PutStorageUtils.mul(num, unit_cost);
                                    lineListBean.setAmount(mul);
                                    totalAmount = "" + (PutStorageUtils.sum(totalAmount, "" + mul));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    String to2dotString = Tools.subZeroAndDot(Tools.getDoubleFourPoint(totalAmount));
                    // This total shows right away. Once notifyDataSetChanged triggers a new
                    // layout, getItemCount rewrites tvScrapAmount with the sum of all line
                    // amounts.
                    tvScrapAmount.setText(to2dotString);
                }
                lineAdapter.notifyDataSetChanged();
            }

            // Each object in "selectedList" becomes a new line. material_id is used as sku_id, the
            // chosen unit is also stored as the major unit, and qty_on_hand is kept as the stock.
            // Quantity, amount and note stay at the bean's defaults.
            if (requestCode == 1) {
                List<OutPutDetailJs.LineListBean> lineListBeanList = new ArrayList<>();
                String selectedList = data.getStringExtra("selectedList");
                JSONArray jsonArray = JSON.parseArray(selectedList);
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String sku_name = jsonObject.getString("sku_name");
                    String sku_id = jsonObject.getString("material_id");
                    String unit_name = jsonObject.getString("unit_name");
                    String unit_id = jsonObject.getString("unit_id");
                    String sku_final_code = jsonObject.getString("sku_final_code");
                    double unit_cost = jsonObject.getDoubleValue("unit_cost");
                    double qty_on_hand = jsonObject.getDouble("qty_on_hand");

                    OutPutDetailJs.LineListBean lineListBean = new OutPutDetailJs.LineListBean();
                    lineListBean.setSku_id(sku_id);
                    lineListBean.setSku_name(sku_name);
                    lineListBean.setUnit_name(unit_name);
                    lineListBean.setUnit_id(unit_id);
                    lineListBean.setMajor_unit(unit_id);
                    lineListBean.setMajor_unit_name(unit_name);
                    lineListBean.setHand_on_qty(qty_on_hand);
                    lineListBean.setUnit_cost(unit_cost);
                    lineListBean.setSku_final_code(sku_final_code);
                    lineListBeanList.add(lineListBean);
                }
                // Replaces the whole list, so lines that were there before and were not returned
                // in the selection are dropped.
                lineAdapter.setDataList(lineListBeanList);
            }
        }
    }

    /**
     * Maps 30, 230 and 300 to pending, out-of-stock and cancelled labels. Any other code gets the
     * "全部" label.
     */
    public String getStatusName(int status_id) {
        return status_id == 30 ? "待出库" : status_id == 230 ? "已出库" : status_id == 300 ? "已取消" : "全部";
    }

    /**
     * Shared by the cancel, save and confirm buttons. status_id lives in this anonymous object, so
     * the confirm callback reads the value set by the click that opened the dialog.
     */
    View.OnClickListener onSubmitListener = new View.OnClickListener() {

        int status_id = 0;

        @Override
        public void onClick(View v) {
            String msg = "";
            // Cancel sends status 300, save keeps the order at 30, and confirm sends 230. Each
            // button also sets the verb shown in the confirmation text.
            switch (v.getId()) {
                case R.id.ll_cancel://取消出库
                    msg = "取消";
                    status_id = 300;
                    break;
                case R.id.ll_save://保存出库
                    msg = "保存";
                    status_id = 30;
                    break;
                case R.id.tv_submit_out_store://确认出库
                    msg = "确认";
                    status_id = 230;
                    break;
            }

            String dvoutDate = "";

            // An empty out date stops the submit with a toast.
            try {
                dvoutDate = tvOutDate.getText().toString();
                if (TextUtils.isEmpty(dvoutDate)) {
                    Tools.showToast("请选择出库时间");
                    return;
                }
            } catch (Exception e) {
                Tools.showToast("请选择出库时间");
                return;
            }

            // Every line needs a nonzero out_qty, and an empty or null list is refused. When
            // several lines are zero, the toast names the last one found.
            boolean isOK = true;
            String skuName = "";
            if (lineAdapter.getDataList() != null && lineAdapter.getDataList().size() != 0) {
                for (int i = 0; i < lineAdapter.dataList.size(); i++) {
                    OutPutDetailJs.LineListBean lineListBean = lineAdapter.dataList.get(i);
                    if (lineListBean.getOut_qty() == 0) {
                        isOK = false;
                        skuName = lineListBean.getSku_name();
                    }
                }
            } else {
                Tools.showToast("请添加出库食材");
                return;
            }
            if (!isOK) {
                Tools.showToast("请填写" + skuName + "出库量");
                return;
            }
            final String finalMsg = msg;
            // The request is sent only after the dialog's commit button is pressed.
            DialogUtil dialogUtil = new DialogUtil(mActivity);
            DialogUtil.ViewHolder dialogholder = dialogUtil.getViewHolder();
            dialogholder.tvDialogTitle.setText("创建/编辑出库单");//标题
            dialogholder.tvDialogContent.setText("是否" + finalMsg + "出库?");
            dialogholder.tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogUtil.disMiss();
                    // Both branches send the same fields serialized by Tools.toJson into one
                    // "strOutStockOrder" parameter. The update branch adds out_id and posts to
                    // updateOutStock instead of addOutStock.
                    if (TextUtils.isEmpty(out_id)) {
                        HashMap<String, Object> lineListBeanHashMap = new HashMap<>();
                        lineListBeanHashMap.put("org_id", "" + SharePreUtil.getInstance().getCurOrgId());
                        lineListBeanHashMap.put("store_id", SharePreUtil.getInstance().getStore().getWh_id());
                        lineListBeanHashMap.put("status_id", status_id);
                        lineListBeanHashMap.put("out_date", tvOutDate.getText().toString());
                        // out_amount is the displayed total text, as last written by getItemCount
                        // or the batch result.
                        lineListBeanHashMap.put("out_amount", tvScrapAmount.getText().toString());
                        lineListBeanHashMap.put("note", tvNote.getText().toString());
                        // The adapter's bean list is sent as-is, so the quantities, units, amounts
                        // and notes edited on this screen go to the server.
                        lineListBeanHashMap.put("lineList", lineAdapter.getDataList());

                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("strOutStockOrder", "" + Tools.toJson(lineListBeanHashMap, 1));
                        RetofitM.getInstance().post("/mapp/outstock/addOutStock", hashMap, new ICallBack() {
                            @Override
                            public void response(SimpleDataResult simpleDataResult) {
                                // On success the screen returns RESULT_OK to its caller and
                                // closes. Otherwise the server's message is shown and the screen
                                // stays open.
                                if (simpleDataResult.getResult() == 1) {
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    Tools.showToast(simpleDataResult.getMessage());
                                }
                            }
                        });
                    } else {
                        HashMap<String, Object> lineListBeanHashMap = new HashMap<>();
                        // Takes the id from the order loaded by initData, so this branch relies on
                        // outPutDetailJs having been filled by showOutStock.
                        lineListBeanHashMap.put("out_id", "" + outPutDetailJs.getOut_id());
                        lineListBeanHashMap.put("org_id", "" + SharePreUtil.getInstance().getCurOrgId());
                        lineListBeanHashMap.put("store_id", SharePreUtil.getInstance().getStore().getWh_id());
                        lineListBeanHashMap.put("out_date", tvOutDate.getText().toString());
                        lineListBeanHashMap.put("out_amount", tvScrapAmount.getText().toString());
                        lineListBeanHashMap.put("status_id", status_id);
                        lineListBeanHashMap.put("note", tvNote.getText().toString());
                        lineListBeanHashMap.put("lineList", lineAdapter.getDataList());

                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("strOutStockOrder", "" + Tools.toJson(lineListBeanHashMap, 1));
                        RetofitM.getInstance().post("/mapp/outstock/updateOutStock", hashMap, new ICallBack() {
                            @Override
                            public void response(SimpleDataResult simpleDataResult) {
                                if (simpleDataResult.getResult() == 1) {
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    Tools.showToast(simpleDataResult.getMessage());
                                }
                            }
                        });
                    }
                }
            });
            return;
        }
    };

    /**
     * Binds the order lines and handles row clicks. unitId and the four quantity and rate fields
     * are working state for the single line-edit dialog and are reset each time one is opened.
     */
    class LineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
        private List<OutPutDetailJs.LineListBean> dataList;
        BottomDialogUtil lineEditDialog;
        String unitId = "";
        /**
         * qtystore_primary_unit and qtystore_selected_unit hold the stock on hand converted with
         * the two rates below. The selected-unit value caps the quantity entered in the edit
         * dialog.
         */
        double qtystore_primary_unit = 0;
        double qtystore_selected_unit = 0;
        /**
         * These are the to_primary_rate values from getUnitsById for the line's major unit and for
         * its current unit. Each defaults to 1 when no unit matches.
         */
        double major_to_primary_rate = 1;
        double to_primary_rate = 1;

        public List<OutPutDetailJs.LineListBean> getDataList() {
            return dataList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The holder's constructor replaces this row layout's labels with stock-out wording.
            return new LineViewHolder(mActivity.getLayoutInflater().inflate(R.layout.item_scrap_material_line, parent,
                    false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            LineViewHolder lineViewHolder = (LineViewHolder) holder;
            OutPutDetailJs.LineListBean lineListBean = dataList.get(position);
            lineViewHolder.tvSkuCode.setText(lineListBean.getSku_final_code());

            lineViewHolder.tvSkuName.setText(lineListBean.getSku_name());
            lineViewHolder.tvNote.setText("" + lineListBean.getNote());
            // The price is unit_cost per major unit. Amount and stock on hand are formatted by
            // Tools.to2dotString, and the stock is shown in the major unit.
            lineViewHolder.tvPrice.setText(lineListBean.getUnit_cost() + "元/" + lineListBean.getMajor_unit_name());
            lineViewHolder.tvAmount.setText(Tools.to2dotString(lineListBean.getAmount()) + "元");
            lineViewHolder.tvHandOnQty.setText(Tools.to2dotString(lineListBean.getHand_on_qty()) + lineListBean.getMajor_unit_name());
            // Shows the line's current unit name next to the quantity.
            lineViewHolder.tvMajorUnitName.setText(lineListBean.getUnit_name());

            // A loaded order with a status other than 30 shows the quantity in grey with no row
            // listener. Otherwise the quantity is underlined in blue and tapping the row opens the
            // edit dialog.
            if (outPutDetailJs != null && outPutDetailJs.getStatus_id() != 30) {//查看
                lineViewHolder.tvScrapQty.setTextColor(getResources().getColor(R.color.black_98));
                lineViewHolder.tvScrapQty.setText(Tools.to2dotString(lineListBean.getOut_qty()));
            } else {
                lineViewHolder.itemView.setOnClickListener(this);
                lineViewHolder.tvScrapQty.setTextColor(getResources().getColor(R.color.blue1));
                lineViewHolder.tvScrapQty.setText(Html.fromHtml("<u>" + Tools.to2dotString(lineListBean.getOut_qty()) + "</u>"));
            }
            // The position is re-tagged on every bind, so a recycled row always points at the line
            // it currently shows. onClick reads this tag to find the line.
            lineViewHolder.itemView.setTag(position);
        }

        @Override
        public void onClick(View v) {
            int pos = (int) v.getTag();
            OutPutDetailJs.LineListBean lineListBean = dataList.get(pos);
            switch (v.getId()) {
                case R.id.tv_note:
                    DialogUtil dialogUtil = new DialogUtil(mActivity, true);
                    DialogUtil.ViewHolder dialogholder = dialogUtil.getViewHolder();
                    dialogholder.tvDialogTitle.setText("备注");//标题
                    if (!lineListBean.getNote().equals("-")) {
                        dialogholder.tvDialogContent.setText(lineListBean.getNote());//内容
                    }
                    dialogholder.tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogUtil.disMiss();
                        }
                    });

                    break;
                default:
                    // Ignores the tap while an edit dialog is already showing, so that only one
                    // dialog and one set of shared rate fields are in use at a time.
                    if (lineEditDialog != null && lineEditDialog.getBottomDialog() != null && lineEditDialog.getBottomDialog().isShowing()) {
                        return;
                    }

                    // Resets the working values, so a line whose units are missing from the reply
                    // is converted at rate 1.
                    qtystore_primary_unit = 1;
                    qtystore_selected_unit = 1;
                    major_to_primary_rate = 1;
                    to_primary_rate = 1;

                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("material_id", "" + lineListBean.getSku_id());
                    showLoading();
                    // Asks for the material's units. The edit dialog is built only when the reply
                    // arrives, and a failure only shows a toast.
                    RetofitM.getInstance().request("/mapp/receive/getUnitsById", hashMap, new ICallBack() {
                        @Override
                        public void response(SimpleDataResult simpleDataResult) {
                            disMissLoading();
                            lineEditDialog = new BottomDialogUtil();
                            lineEditDialog.creatDialog(mActivity, R.layout.dialog_edit_out_store_item);
                            View dialogView = lineEditDialog.getViewDialog();
                            TextView tvFoodName = dialogView.findViewById(R.id.tv_food_name);
                            ImageView ivClose = dialogView.findViewById(R.id.iv_close);
                            TextView tvUnitName = dialogView.findViewById(R.id.tv_unit_name);
                            TextView tvQtyStore = dialogView.findViewById(R.id.tv_qty_store);
                            TextView tvQtyOut = dialogView.findViewById(R.id.tv_qty_out);
                            TextView tvNote = dialogView.findViewById(R.id.tv_note);
                            TextView tvCancel = dialogView.findViewById(R.id.tv_cancel);
                            TextView tvSave = dialogView.findViewById(R.id.tv_save);

                            tvFoodName.setText(lineListBean.getSku_name());
                            // Scans the returned units once. A unit whose id equals the line's
                            // major unit gives major_to_primary_rate, and one that equals the
                            // line's own unit gives to_primary_rate.
                            List<UnitJs> unitJs = JSON.parseArray(simpleDataResult.getRows(), UnitJs.class);
                            double hand_on_qty = lineListBean.getHand_on_qty();

                            if (unitJs != null && unitJs.size() > 0) {
                                String major_unit_name = lineListBean.getMajor_unit_name();
                                String major_unit = lineListBean.getMajor_unit();

                                for (int j = 0; j < unitJs.size(); j++) {
                                    UnitJs unit = unitJs.get(j);
                                    String unit_id = unit.getUnit_id();
                                    if (unit_id.equals(major_unit)) {
                                        major_to_primary_rate = unit.getTo_primary_rate();
                                    }
                                    if (unit_id.equals(lineListBean.getUnit_id())) {
                                        to_primary_rate = unit.getTo_primary_rate();
                                    }
                                }
                            }

                            // Converts the stock to the line's unit. For example, hand_on_qty 10
                            // with major_to_primary_rate 5 gives 2, and multiplied by
                            // to_primary_rate 3 gives a cap of 6.
                            qtystore_primary_unit = Tools.divide(hand_on_qty, major_to_primary_rate);//最大出库量（基本单位）
                            qtystore_selected_unit = (qtystore_primary_unit) * to_primary_rate;//最大出库量（选中单位）

                            ivClose.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    lineEditDialog.getBottomDialog().dismiss();
                                }
                            });
                            // The dialog has no unit picker, so Save writes back the line's
                            // current unit id and the shown unit name.
                            unitId = lineListBean.getUnit_id();
                            tvUnitName.setText(lineListBean.getUnit_name());
                            tvQtyStore.setText(Tools.subZeroAndDot("" + lineListBean.getHand_on_qty()));
                            tvQtyOut.setText(Tools.subZeroAndDot("" + lineListBean.getOut_qty()));
                            tvNote.setText(lineListBean.getNote());

                            // Tapping the quantity opens a numeric input prefilled with the
                            // current value and limited by EditInputPriceFilter. The keyboard
                            // opens after 200 ms.
                            tvQtyOut.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    BottomDialogUtil bottomDialogUtil = new BottomDialogUtil();
                                    bottomDialogUtil.creatDialog(mActivity, R.layout.dialog_bottom_input_qty_out);
                                    View qtyDialogView = bottomDialogUtil.getViewDialog();
                                    TextView textDescription = qtyDialogView.findViewById(R.id.text_description);

                                    final EditText editTextInputQty = qtyDialogView.findViewById(R.id.et_input_qty);
                                    editTextInputQty.setText(tvQtyOut.getText().toString());

                                    editTextInputQty.setFilters(new InputFilter[]{new EditInputPriceFilter()});

                                    OusiApplication.baseHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            editTextInputQty.setFocusable(true);
                                            editTextInputQty.setFocusableInTouchMode(true);
                                            //请求获得焦点
                                            editTextInputQty.requestFocus();
                                            try {
                                                editTextInputQty.setSelection(editTextInputQty.getText().toString().length());
                                            } catch (Exception e) {
                                                //ignore
                                            }

                                            //调用系统输入法
                                            InputMethodManager inputManager = (InputMethodManager) editTextInputQty.getContext()
                                                    .getSystemService(Context.INPUT_METHOD_SERVICE);
                                            inputManager.showSoftInput(editTextInputQty, 0);
                                        }
                                    }, 200);

                                    ((TextView) qtyDialogView.findViewById(R.id.tv_submit)).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                String ediTextString = editTextInputQty.getText().toString();
                                                // When the line's unit name equals the major unit
                                                // name, the cap is the stock text in tvQtyStore.
                                                // Otherwise it is qtystore_selected_unit, and a
                                                // value of 0 means no cap. For example, with stock 8
                                                // in the same unit, entering 10 sets the field to 8.
                                                // Text that does not parse is ignored, and the input
                                                // dialog stays open.
                                                double aDouble = Double.parseDouble(ediTextString);

                                                double maxTemp = Double.parseDouble(tvQtyStore.getText().toString());//库存量

                                                if (lineListBean.getUnit_name().equals(lineListBean.getMajor_unit_name()) && aDouble > maxTemp) {
                                                    Tools.showToast("超出最大出库量，自动设置为最大出库量");
                                                    tvQtyOut.setText(Tools.subZeroAndDot("" + maxTemp));
                                                } else if (aDouble > qtystore_selected_unit && qtystore_selected_unit != 0) {//最大出库量（选中单位）
                                                    Tools.showToast("超出最大出库量，自动设置为最大出库量");
                                                    tvQtyOut.setText(Tools.subZeroAndDot("" + qtystore_selected_unit));
                                                } else {
                                                    tvQtyOut.setText(Tools.subZeroAndDot("" + ediTextString));
                                                }
                                                bottomDialogUtil.getBottomDialog().dismiss();
                                            } catch (Exception e) {

                                            }

                                        }
                                    });

                                }
                            });

                            // Line note editor. Unlike the header note, going past 200 characters
                            // only shows a toast and the dialog's tvNote still follows the text.
                            tvNote.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    BottomDialogUtil bottomDialogUtil = new BottomDialogUtil();
                                    bottomDialogUtil.creatDialog(mActivity, R.layout.dialog_input_note);
                                    View noteDialogView = bottomDialogUtil.getViewDialog();
                                    ImageView ivBack = noteDialogView.findViewById(R.id.iv_back);
                                    TextView tvCount = noteDialogView.findViewById(R.id.tv_count);
                                    EditText etNote = noteDialogView.findViewById(R.id.et_note);
                                    etNote.setText(tvNote.getText().toString());
                                    ivBack.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            bottomDialogUtil.getBottomDialog().dismiss();
                                        }
                                    });

                                    etNote.addTextChangedListener(new MyTextWatcher() {
                                        @Override
                                        protected void onTextChanged(CharSequence s) {
                                            try {
                                                if (s.length() > 200) {
                                                    Tools.showToast("超出字数限制");
                                                }
                                                tvCount.setText(s.length() + "/200");
                                                tvNote.setText(s);
                                            } catch (Exception e) {
                                                tvCount.setText("0/200");
                                                tvNote.setText("");
                                            }
                                        }
                                    });

                                    OusiApplication.baseHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            etNote.setFocusable(true);
                                            etNote.setFocusableInTouchMode(true);
                                            etNote.requestFocus();
                                            try {
                                                etNote.setSelection(etNote.getText().toString().length());
                                            } catch (Exception e) {
                                                //ignore
                                            }
                                            InputMethodManager inputManager = (InputMethodManager) etNote.getContext()
                                                    .getSystemService(Context.INPUT_METHOD_SERVICE);
                                            inputManager.showSoftInput(etNote, 0);
                                        }
                                    }, 200);

                                }
                            });
                            tvCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    lineEditDialog.getBottomDialog().dismiss();
                                }
                            });
                            // Copies the dialog values into the line. The unit price is unit_cost
                            // times to_primary_rate divided by major_to_primary_rate at 5
                            // decimals. For example, cost 12 with rates 1 and 12 gives 0.08333 ×
                            // 12 = 0.99996, and a quantity of 3 gives an amount of 2.99988. If
                            // that arithmetic throws, the plain unit_cost is used.
                            tvSave.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    lineListBean.setUnit_id(unitId);
                                    lineListBean.setUnit_name(tvUnitName.getText().toString());
                                    lineListBean.setOut_qty(Double.parseDouble(tvQtyOut.getText().toString()));
                                    lineListBean.setNote(tvNote.getText().toString());
                                    double unitPrice;
                                    try {
                                        unitPrice = PutStorageUtils.mul((PutStorageUtils.div(to_primary_rate, major_to_primary_rate, 5)) + "", lineListBean.getUnit_cost() + "");
                                    } catch (Exception e) {
                                        unitPrice = lineListBean.getUnit_cost();
                                    }
                                    lineListBean.setAmount(unitPrice * lineListBean.getOut_qty());
                                    // Rebinding refreshes the row, and the following getItemCount
                                    // call recomputes the order total.
                                    notifyDataSetChanged();
                                    lineEditDialog.getBottomDialog().dismiss();
                                }
                            });

                        }

                        @Override
                        public void onFailed(Throwable t) {
                            disMissLoading();
                            Tools.showToast("获取单位失败");
                        }
                    });
                    break;
            }
        }

        @Override
        public int getItemCount() {
            if (dataList != null) {
                double totalScrapAmount = 0;
                for (int i = 0; i < dataList.size(); i++) {
                    totalScrapAmount += dataList.get(i).getAmount();
                }
                tvScrapAmount.setText(Tools.subZeroAndDot("" + totalScrapAmount));

                final LinearLayout.LayoutParams pa = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                pa.weight = 1;
                tvDeacTotal.setLayoutParams(pa);
            }
            return dataList == null ? 0 : dataList.size();
        }

        /**
         * Stores the given list itself, so later edits change the same bean objects that submit
         * sends.
         */
        public void setDataList(List<OutPutDetailJs.LineListBean> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        /**
         * Its constructor sets the count, note, amount and price-type labels to stock-out wording
         * for every row.
         */
        class LineViewHolder extends RecyclerView.ViewHolder {
            private TextView tvAmount;
            private TextView tvAmountDesc;
            private TextView tvCountDesc;
            private TextView tvScrapQty;
            private TextView tvHandDesc;
            private TextView tvHandOnQty;
            private TextView tvMajorUnitName;
            private LinearLayout llNote;
            private TextView tvNoteDesc;
            private TextView tvNote;
            private TextView tvPrice;

            private TextView tvSkuName;
            private TextView tvSkuCode;
            private TextView priceType;

            public LineViewHolder(View itemView) {
                super(itemView);

                tvSkuCode = itemView.findViewById(R.id.tv_sku_code);
                tvSkuName = itemView.findViewById(R.id.tv_sku_name);
                tvScrapQty = itemView.findViewById(R.id.tv_scrap_qty);
                tvMajorUnitName = itemView.findViewById(R.id.tv_major_unit_name);
                tvHandDesc = itemView.findViewById(R.id.tv_hand_desc);
                tvHandOnQty = itemView.findViewById(R.id.tv_hand_on_qty);
                llNote = itemView.findViewById(R.id.ll_note);
                tvNoteDesc = itemView.findViewById(R.id.tv_note_desc);
                tvNote = itemView.findViewById(R.id.tv_note);
                tvPrice = itemView.findViewById(R.id.tv_price);
                tvAmountDesc = itemView.findViewById(R.id.tv_amount_desc);
                tvAmount = itemView.findViewById(R.id.tv_amount);
                tvCountDesc = itemView.findViewById(R.id.tv_count_desc);
                priceType = itemView.findViewById(R.id.price_type);

                tvCountDesc.setText("出库数量");
                tvNoteDesc.setText("出库备注");
                tvAmountDesc.setText("出库金额");
                priceType.setText("成本价");
            }
        }
    }
}
