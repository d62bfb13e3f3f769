/*
 * Shows, creates and edits a scrap order: a header with number, user, dates, status and note, plus
 * a list of material lines, each with a scrap quantity and a unit cost. When the intent carries a
 * scrap id, the order is loaded from the server and editing is locked unless its status is 40;
 * without an id a blank order is set up. Lines come back from a stock-selection screen through
 * onActivityResult and are edited in bottom dialogs opened from the adapter. The save, submit and
 * cancel buttons share one listener that validates the lines and posts the whole order as JSON to
 * an add or update endpoint. The scrapOrderJs field and the adapter's dataList are the shared
 * state that most handlers read to decide editability and totals.
 */
package com.evtenix.ousicanteen.activitys.invoicing.scrap;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.evtenix.ousicanteen.OusiApplication;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.dishesmanager.widgetlayout.BottomDialogUtil;
import com.evtenix.ousicanteen.activitys.invoicing.output.SelectStockActivity;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.ScrapLineJs;
import com.evtenix.ousicanteen.http.entity.ScrapOrderJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.ColorsStore;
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
 * The activity keeps the loaded order in scrapOrderJs and the lines in the adapter; the header
 * listeners in onClick, the row binding and the submit listener all read both.
 */
public class ScrapOrderDetailActivity extends BaseActivityNew implements View.OnClickListener {
    /**
     * Intent extra key for the order id; initData sends the same string as the request field name,
     * so changing it changes both.
     */
    public static String KEY_ID = "scrap_id";
    private TextView tvStatus;
    private TextView tvScrapNumber;
    private TextView tvUserTruename;
    private TextView tvCreatedDate;
    private TextView tvScrapDate;
    private TextView tvNote;
    private RecyclerView rvListScrapMaterial;
    private ScrapMaterialAdapter scrapMaterialAdapter;
    private TextView tvAddScrapMaterial;
    private TextView tvMaterialCount;
    private TextView tvScrapAmount;
    private TextView tvDescTotal;
    /**
     * Read from the intent in onCreate; an empty or missing value means a new order is being
     * added.
     */
    private String scrap_id;
    private View llCancel;
    private View llSave;
    private View tvSubmitScrap;
    private LinearLayout llBtns;
    private LinearLayout llSummary;
    private ImageView iv_right_arrow_1;
    private ImageView iv_right_arrow_2;
    private View ll_note;
    private View ll_scrap_date;
    private ImageView ivStatus;
    private LinearLayout llAllInput;
    private ImageView ivAllInput;
    private TextView tvAllInput;

    /**
     * Stays null for a new order and until the show request succeeds; the submit listener replaces
     * it with a fresh object when it has no scrap id. A null order or status 40 is the case the
     * handlers treat as editable.
     */
    private ScrapOrderJs scrapOrderJs;

    /**
     * Shared by the cancel, save and submit buttons. The clicked view id picks the status that is
     * sent: ll_save gives 40, tv_submit_scrap gives 240 and ll_cancel gives 300; any other id
     * leaves the status as it was.
     */
    View.OnClickListener onDataSubmitListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            HashMap<String, String> initData = new HashMap<>();
            HashMap<String, Object> strScrapOrder = new HashMap<>();
            // Kept so that a failed check can put back the previous object, including null for a
            // new order, instead of leaving the temporary one made just below.
            ScrapOrderJs prevOrder = scrapOrderJs;
            // A new order gets a fresh object whose amount is parsed from the total label; text
            // that does not parse leaves the amount at its default.
            if (scrapOrderJs == null || TextUtils.isEmpty(scrapOrderJs.getScrap_id())) {
                scrapOrderJs = new ScrapOrderJs();
                try {
                    scrapOrderJs.setScrap_amount(Double.parseDouble(tvScrapAmount.getText().toString()));
                } catch (Exception ignore) {

                }
            }
            // The status before this click is restored whenever validation fails, so a rejected
            // save does not leave the order carrying the new status.
            int prevStatus = scrapOrderJs.getStatus_id();
            int vId = v.getId();
            if (vId != R.id.ll_save) {
                if (vId != R.id.tv_submit_scrap) {
                    if (vId == R.id.ll_cancel) {//取消
                        scrapOrderJs.setStatus_id(300);
                    }
                } else {//提交(完成)
                    scrapOrderJs.setStatus_id(240);
                }
            } else {
                //保存
                scrapOrderJs.setStatus_id(40);
            }

            // An empty line list stops before any request is sent, after the status and the order
            // object are restored.
            if (scrapMaterialAdapter.dataList == null || scrapMaterialAdapter.dataList.size() == 0) {
                Tools.showToast("请添加报废食材");
                scrapOrderJs.setStatus_id(prevStatus);
                scrapOrderJs = prevOrder;
                return;
            }

            // Org id and warehouse id come from the stored preferences, not from the loaded order.
            strScrapOrder.put("org_id", SharePreUtil.getInstance().getCurOrgId() + "");
            strScrapOrder.put("store_id", SharePreUtil.getInstance().getStore().getWh_id() + "");
            strScrapOrder.put("status_id", scrapOrderJs.getStatus_id());
            // The date is sent as displayed, so whatever format the picker or the loaded order
            // wrote into the label is what the server receives.
            strScrapOrder.put("scrap_date", tvScrapDate.getText().toString());
            // The total is recomputed from the lines instead of being read from the label: for
            // example, lines with unit cost 2.5 and quantity 4 and with cost 10 and quantity 0.5
            // give 10 + 5 = 15.
            double scrapAmount = 0;
            for (ScrapLineJs line : scrapMaterialAdapter.dataList) {
                scrapAmount += line.getUnit_cost() * line.getScrap_qty();
            }
            strScrapOrder.put("scrap_amount", scrapAmount);

            // Without a scrap id the order is created; with one, the update endpoint is used and
            // the id and number are added so that the existing order is the one changed.
            String url = "/mapp/scrapOrder/addScrapOrder";
            if (!TextUtils.isEmpty(scrapOrderJs.getScrap_id())) {
                url = "/mapp/scrapOrder/updateScrapOrder";
                strScrapOrder.put("scrap_id", scrapOrderJs.getScrap_id() + "");
                strScrapOrder.put("scrap_number", scrapOrderJs.getScrap_number() + "");
            }

            if (scrapMaterialAdapter.dataList == null || scrapMaterialAdapter.dataList.size() == 0) {
                Tools.showToast("请选择报废食材");
                return;
            } else {
                // Every line needs a non-zero scrap quantity; the first line at exactly 0 aborts
                // the request, restores status and order, and names that material in the message.
                for (int i = 0; i < scrapMaterialAdapter.dataList.size(); i++) {
                    ScrapLineJs scrapLineJs = scrapMaterialAdapter.dataList.get(i);
                    if (scrapLineJs.getScrap_qty() == 0) {
                        Tools.showToast("请输入" + scrapLineJs.getSku_name() + "报废数量");
                        scrapOrderJs.setStatus_id(prevStatus);
                        scrapOrderJs = prevOrder;
                        return;
                    }
                }
            }


            // The note is taken from the note view; "-" there is treated as having no note.
            String noteText = tvNote.getText().toString();
            strScrapOrder.put("note", "-".equals(noteText) ? "" : noteText);
            // The adapter's line objects go into the map directly and are serialized together with
            // the header fields by the toJson call below.
            strScrapOrder.put("lineList", scrapMaterialAdapter.dataList);

            // The whole order travels as one JSON string under the strScrapOrder form field.
            initData.put("strScrapOrder", "" + Tools.toJson(strScrapOrder, 1));
            showLoading();
            final String finalUrl = url;
            // onFailed hides the loading indicator and shows a message after a failed request.
            RetofitM.getInstance().post(finalUrl, initData, new ICallBack() {
                @Override
                public void onFailed(Throwable t) {
                    disMissLoading();
                    Tools.showToast("网络连接失败，请重试");
                }

                @Override
                public void response(SimpleDataResult result) {
                    disMissLoading();
                    // Only a result of 1 reports RESULT_OK to the caller and closes the screen;
                    // the server's message is shown as a toast in either case.
                    if (result.getResult() == 1) {
                        ScrapOrderDetailActivity.this.setResult(RESULT_OK);
                        finish();
                    }
                    Tools.showToast(result.getMessage());
                }
            });
        }
    };
    /**
     * Last date chosen in the picker, in the DateUtil.getTime format; while it is empty the picker
     * opens on today.
     */
    String scrap_date = "";

    /**
     * Binds the views, wires the listeners, then either starts loading an existing order or sets
     * up an empty one.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scrap_order_detail);
        tvTitle.setText("报废单详情");
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);

        tvScrapNumber = (TextView) findViewById(R.id.tv_scrap_number);
        tvUserTruename = (TextView) findViewById(R.id.tv_user_truename);
        tvCreatedDate = (TextView) findViewById(R.id.tv_created_date);
        tvScrapDate = (TextView) findViewById(R.id.tv_scrap_date);
        tvNote = (TextView) findViewById(R.id.tv_note);
        ll_note = findViewById(R.id.ll_note);
        ll_scrap_date = findViewById(R.id.ll_scrap_date);
        tvStatus = (TextView) findViewById(R.id.tv_status);

        llAllInput = (LinearLayout) findViewById(R.id.ll_all_input);
        ivAllInput = (ImageView) findViewById(R.id.iv_all_input);
        ivStatus = (ImageView) findViewById(R.id.iv_status);
        iv_right_arrow_1 = (ImageView) findViewById(R.id.iv_right_arrow_1);
        iv_right_arrow_2 = (ImageView) findViewById(R.id.iv_right_arrow_2);
        tvAllInput = (TextView) findViewById(R.id.tv_all_input);
        rvListScrapMaterial = (RecyclerView) findViewById(R.id.rv_list_scrap_material);
        tvAddScrapMaterial = (TextView) findViewById(R.id.tv_add_scrap_material);
        llSummary = (LinearLayout) findViewById(R.id.ll_summary);
        tvMaterialCount = (TextView) findViewById(R.id.tv_material_count);
        tvScrapAmount = (TextView) findViewById(R.id.tv_scrap_amount);
        tvDescTotal = (TextView) findViewById(R.id.tv_desc_total);
        tvScrapAmount.setText("0.0");
        llBtns = (LinearLayout) findViewById(R.id.ll_btns);
        llCancel = findViewById(R.id.ll_cancel);
        llSave = findViewById(R.id.ll_save);
        tvSubmitScrap = findViewById(R.id.tv_submit_scrap);

        tvScrapDate.setOnClickListener(this);
        tvNote.setOnClickListener(this);
        ll_note.setOnClickListener(this);
        ll_scrap_date.setOnClickListener(this);
        llAllInput.setOnClickListener(this);
        tvAddScrapMaterial.setOnClickListener(this);

        // The three action buttons use the shared submit listener, while the other views go
        // through this activity's onClick.
        llCancel.setOnClickListener(onDataSubmitListener);
        llSave.setOnClickListener(onDataSubmitListener);
        tvSubmitScrap.setOnClickListener(onDataSubmitListener);

        rvListScrapMaterial.setLayoutManager(new WrapContentLinearLayoutManager(this) {
            //列表自身不纵向滚动
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // One adapter instance lives for the whole screen; later loads and selections only swap
        // its list through setDataList.
        scrapMaterialAdapter = new ScrapMaterialAdapter();
        rvListScrapMaterial.setAdapter(scrapMaterialAdapter);

        //编辑模式传入id，显示详情
        Intent intent = getIntent();
        scrap_id = intent.getStringExtra(KEY_ID);
        // Both arrows start hidden; they are shown here for a new order, or later in initData when
        // the loaded order has status 40.
        iv_right_arrow_1.setVisibility(View.INVISIBLE);
        iv_right_arrow_2.setVisibility(View.INVISIBLE);
        if (!TextUtils.isEmpty(scrap_id)) {
            initData();
        } else {
            tvTitle.setText("添加报废单");
            // A new order has no lines yet, so the bulk-input row is shown but disabled.
            canInputAll(0);
            iv_right_arrow_1.setVisibility(View.VISIBLE);
            iv_right_arrow_2.setVisibility(View.VISIBLE);
        }
        // These defaults are written right after the load is started; when a successful show
        // response arrives it replaces the dates and, for statuses 40, 240 and 300, the status
        // text.
        tvCreatedDate.setText(DateUtil.getCurrentTime());
        tvScrapDate.setText(DateUtil.getCurrentDate());
        tvStatus.setText("待生成");
        tvStatus.setTextColor(ColorsStore.getColorByName("common_orange1_tips_color"));

    }

    //出现全部录入
    public void canInputAll(int can) {
        // Visibility and enabled state are reset first, so each call fully decides the row: 0
        // shows it disabled, 2 hides it, and any other value such as 1 leaves it visible and
        // enabled.
        llAllInput.setVisibility(View.VISIBLE);
        llAllInput.setEnabled(true);
        if (can == 0) {
            llAllInput.setEnabled(false);
        }
        if (can == 2) {
            llAllInput.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the order named by scrap_id and fills the header, status display and lines; a result
     * other than 1 only shows the server message and leaves the defaults from onCreate.
     */
    @Override
    public void initData() {
        showLoading();
        HashMap<String, String> initData = new HashMap<>();
        initData.put(KEY_ID, "" + scrap_id);
        RetofitM.getInstance().post("/mapp/scrapOrder/showScrap", initData, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                if (result.getResult() == 1) {
                    // The parsed order replaces scrapOrderJs, which from then on decides
                    // editability in onClick, the row binding and getItemCount.
                    scrapOrderJs = JSON.parseObject(result.getData(), ScrapOrderJs.class);
                    tvScrapNumber.setText(scrapOrderJs.getScrap_number());
                    tvUserTruename.setText(scrapOrderJs.getScrap_user());
                    tvCreatedDate.setText(scrapOrderJs.getCreated_date());
                    tvScrapDate.setText(DateUtil.getyyyyMMdd(scrapOrderJs.getScrap_date()));
                    tvNote.setText(scrapOrderJs.getNote());
                    if (scrapOrderJs.getStatus_id() == 40) {//待报废（暂存）
                        tvStatus.setText("待报废");
                        tvStatus.setTextColor(ColorsStore.getColorByName("common_orange1_tips_color"));
                        ivStatus.setImageResource(R.mipmap.icon_wait_scrap);
                        iv_right_arrow_1.setVisibility(View.VISIBLE);
                        iv_right_arrow_2.setVisibility(View.VISIBLE);
                    } else {
                        // Any status other than 40 makes the screen read-only: buttons, bulk input
                        // and the add link are hidden, the date and note labels lose their
                        // listeners, and the count and amount are first taken from the order.
                        llBtns.setVisibility(View.GONE);
                        canInputAll(2);
                        tvAddScrapMaterial.setVisibility(View.GONE);
                        tvScrapDate.setOnClickListener(null);
                        tvNote.setOnClickListener(null);
                        iv_right_arrow_1.setVisibility(View.INVISIBLE);
                        iv_right_arrow_2.setVisibility(View.INVISIBLE);
                        tvMaterialCount.setText("0");
                        tvScrapAmount.setText("0.00");
                        if (scrapOrderJs.getLineList() != null) {
                            tvMaterialCount.setText(scrapOrderJs.getLineList().size() + "");
                        }
                        tvScrapAmount.setText(Tools.to2dotString(scrapOrderJs.getScrap_amount()));
                    }
                    // Statuses 240 and 300 only change the label, its colour and the icon; any
                    // other status that is not 40 keeps the default text set in onCreate.
                    if (scrapOrderJs.getStatus_id() == 240) {//已经报废
                        tvStatus.setText("已报废");
                        tvStatus.setTextColor(ColorsStore.getColorByName("common_green_complete_color"));
                        ivStatus.setImageResource(R.mipmap.icon_real_scrap);
                    }
                    if (scrapOrderJs.getStatus_id() == 300) {//取消
                        tvStatus.setText("取消");
                        tvStatus.setTextColor(ColorsStore.getColorByName("common_red1_danger_color"));
                        ivStatus.setImageResource(R.mipmap.icon_cancel_scrap);
                    }
                    // The lines are set last, so the redraw that follows runs getItemCount with
                    // the new scrapOrderJs and the bulk-input row and totals match the loaded
                    // status.
                    scrapMaterialAdapter.setDataList(scrapOrderJs.getLineList());
                } else {
                    Tools.showToast(result.getMessage());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 6 returns from the bulk input screen, which was handed the adapter's own list
        // through a static field, so only a redraw is done here.
        if (resultCode == RESULT_OK) {
            if (requestCode == 6) {
                scrapMaterialAdapter.notifyDataSetChanged();
            }
            // Request 1 returns from stock selection with a JSON array under selectedList, and the
            // lines built from it replace the whole list.
            if (requestCode == 1) {
                ArrayList<ScrapLineJs> dataList = new ArrayList<>();
                String selectedList = data.getStringExtra("selectedList");
                JSONArray objects = JSON.parseArray(selectedList);
                for (int i = 0; i < objects.size(); i++) {
                    JSONObject jsonObject = objects.getJSONObject(i);
                    String sku_name = jsonObject.getString("sku_name");
                    // The selection's material_id becomes the line's sku_id, and the same unit id
                    // and name are stored both as the line unit and as the major unit.
                    String sku_id = jsonObject.getString("material_id");
                    String unit_name = jsonObject.getString("unit_name");
                    String unit_id = jsonObject.getString("unit_id");
                    String final_code = jsonObject.getString("sku_final_code");
                    double hand_on_qty = jsonObject.getDouble("qty_on_hand");
                    double unit_cost = jsonObject.getDouble("unit_cost");
                    double purchase_price = jsonObject.getDouble("purchase_price");
                    // Only the fields read above are copied; scrap quantity, amount and note are
                    // not read from the selection, so they start at whatever ScrapLineJs defaults
                    // to.
                    ScrapLineJs scrapLineJs = new ScrapLineJs();
                    scrapLineJs.setSku_id(sku_id);
                    scrapLineJs.setSku_name(sku_name);
                    scrapLineJs.setUnit_name(unit_name);
                    scrapLineJs.setUnit_id(unit_id);
                    scrapLineJs.setMajor_unit(unit_id);
                    scrapLineJs.setMajor_unit_name(unit_name);
                    scrapLineJs.setHand_on_qty(hand_on_qty);
                    scrapLineJs.setUnit_cost(unit_cost);
                    scrapLineJs.setSku_final_code(final_code);
                    scrapLineJs.setPurchase_price(purchase_price);
                    dataList.add(scrapLineJs);
                }
                scrapMaterialAdapter.setDataList(dataList);
            }
        }
    }


    /**
     * Handles the header views and the back menu; dataList is read once up front and is null until
     * lines have been set.
     */
    @Override
    public void onClick(View v) {
        List<ScrapLineJs> dataList = scrapMaterialAdapter.dataList;
        switch (v.getId()) {
            case R.id.ll_all_input:
                if(dataList==null){
                    return;
                }
                // The list is passed through a static field rather than the intent, so the other
                // screen gets the adapter's list object itself; a null list keeps the screen from
                // opening.
                InputScrapItemsActivity.scrapLineJsList = dataList;
                Intent intent = new Intent(mActivity, InputScrapItemsActivity.class);
                startActivityForResult(intent, 6);
                break;
            case R.id.ll_scrap_date:
            case R.id.tv_scrap_date:
                // The picker opens on the last picked date and falls back to today when none has
                // been chosen.
                String date = scrap_date;
                if (TextUtils.isEmpty(date)) {
                    date = DateUtil.getCurrentDate();
                }
                DateUtil.initCustomTimePicker(mActivity, date, new boolean[]{true, true, true, false, false, false}, false, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The picked date is kept in scrap_date and shown in the label, which is
                        // what the submit listener reads.
                        scrap_date = DateUtil.getTime(date);
                        tvScrapDate.setText(scrap_date);
                    }
                }).show();
                break;
            case R.id.ll_note:
            case R.id.tv_note:
                //录入备注
                if (scrapOrderJs == null || scrapOrderJs.getStatus_id() == 40) {

                    // Editable case, a new order or status 40: a bottom sheet whose edit box
                    // writes each change straight into tvNote, so closing it with back keeps what
                    // was typed.
                    BottomDialogUtil bd = new BottomDialogUtil();
                    bd.creatDialog(mActivity, R.layout.dialog_input_note);
                    View dialog = bd.getViewDialog();
                    ImageView iv_back = (ImageView) dialog.findViewById(R.id.iv_back);
                    final TextView tv_count = (TextView) dialog.findViewById(R.id.tv_count);
                    final EditText et_note = (EditText) dialog.findViewById(R.id.et_note);
                    et_note.setText(tvNote.getText().toString());
                    iv_back.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bd.getBottomDialog().dismiss();
                        }
                    });
                    et_note.addTextChangedListener(new MyTextWatcher() {
                        @Override
                        protected void onTextChanged(CharSequence s) {
                            try {
                                String note = s.toString();
                                // From 200 characters on, a change is not copied to tvNote, so
                                // typing a 200th character leaves the label at the earlier
                                // 199-character text and the counter unchanged.
                                if (note.length() >= 200) {
                                    Tools.showToast("已达到字数上限");
                                    return;
                                }
                                tv_count.setText(note.length() + "/200");
                                tvNote.setText(note);
                            } catch (Exception e) {
                                tv_count.setText("0/200");
                                tvNote.setText("");
                            }
                        }
                    });
                    // Focus, cursor placement at the end and the soft keyboard are requested 200
                    // ms later on the application handler, after the dialog has been created and
                    // shown.
                    OusiApplication.baseHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            et_note.setFocusable(true);
                            et_note.setFocusableInTouchMode(true);
                            et_note.requestFocus();
                            try {
                                et_note.setSelection(et_note.getText().toString().length());
                            } catch (Exception ignore) {
                            }
                            InputMethodManager inputManager = (InputMethodManager) et_note.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputManager.showSoftInput(et_note, 0);
                        }
                    }, 200);

                } else {
                    // Read-only case: a plain dialog shows the order's note, left empty when the
                    // label holds the "-" placeholder; its commit button only closes it.
                    final DialogUtil dialogUtil = new DialogUtil(mActivity, true);
                    final DialogUtil.ViewHolder viewHolder = dialogUtil.getViewHolder();
                    viewHolder.tvDialogTitle.setText("备注");
                    if (!"-".equals(tvNote.getText().toString())) {
                        viewHolder.tvDialogContent.setText(scrapOrderJs.getNote());
                    }
                    viewHolder.tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogUtil.disMiss();
                        }
                    });
                }
                break;
            case R.id.main_menu:
                finish();
                break;
            // Current lines are sent as JSON in the dataList extra so the selection screen can
            // start from them; the result comes back as request 1.
            case R.id.tv_add_scrap_material:
                if (dataList != null) {
                    mActivity.startActivityForResult(new Intent(mActivity, SelectStockActivity.class).putExtra("dataList", "" + Tools.toJson(dataList, 1)), 1);
                } else {
                    mActivity.startActivityForResult(new Intent(mActivity, SelectStockActivity.class), 1);
                }
                break;

        }
    }

    /**
     * 报废食材
     */
    class ScrapMaterialAdapter extends RecyclerView.Adapter {

        /**
         * The lines shown and edited; the same object is read by the submit listener and onClick,
         * is handed to the bulk input screen, and stays null until setDataList.
         */
        private List<ScrapLineJs> dataList;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ScrapMaterialViewHolder(mActivity.getLayoutInflater().inflate(R.layout.item_scrap_material_line, parent, false));
        }

        /**
         * Fills one row; a tap opens the line editor only while there is no order or its status is
         * 40 or 0.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ScrapMaterialViewHolder scrapMaterialViewHolder = (ScrapMaterialViewHolder) holder;
            final ScrapLineJs scrapLineJs = dataList.get(position);
            scrapMaterialViewHolder.tvSkuCode.setText(scrapLineJs.getSku_final_code());
            scrapMaterialViewHolder.tvSkuName.setText(scrapLineJs.getSku_name());
            // The amount label shows the line's stored amount, which the quantity dialog sets to
            // unit cost times quantity; for loaded lines it is whatever the server returned.
            scrapMaterialViewHolder.tvAmount.setText(Tools.to2dotString(scrapLineJs.getAmount()) + "元");
            scrapMaterialViewHolder.tvHandOnQty.setText(Tools.subZeroAndDot("" + scrapLineJs.getHand_on_qty())+scrapLineJs.getUnit_name());
            scrapMaterialViewHolder.tvMajorUnitName.setText(scrapLineJs.getUnit_name());
            scrapMaterialViewHolder.tvPrice.setText(scrapLineJs.getUnit_cost() + "元/" + scrapLineJs.getUnit_name());
            scrapMaterialViewHolder.tvNote.setText(scrapLineJs.getNote());
            scrapMaterialViewHolder.tvScrapQty.setText(Tools.subZeroAndDot("" + scrapLineJs.getScrap_qty()));
            if (scrapOrderJs == null || scrapOrderJs.getStatus_id() == 40 || scrapOrderJs.getStatus_id() == 0) {
                //0待提交 40待报废
                scrapMaterialViewHolder.tvScrapQty.setTextColor(getResources().getColor(R.color.blue1));
                // The row editor is a bottom sheet whose note and quantity fields each open a
                // further bottom sheet; both nested sheets write into the editor's views and into
                // scrapLineJs.
                scrapMaterialViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final BottomDialogUtil bd_food = new BottomDialogUtil();
                        bd_food.creatDialog(mActivity, R.layout.dialog_edit_scrap_line_item);
                        View dialog_food = bd_food.getViewDialog();
                        TextView tv_food_name = (TextView) dialog_food.findViewById(R.id.tv_food_name);
                        final ImageView iv_close = (ImageView) dialog_food.findViewById(R.id.iv_close);
                        final TextView tv_qty_in = (TextView) dialog_food.findViewById(R.id.tv_qty_out);
                        final TextView tv_note = (TextView) dialog_food.findViewById(R.id.tv_note);
                        final TextView tv_cancel = (TextView) dialog_food.findViewById(R.id.tv_cancel);
                        final TextView tv_save = (TextView) dialog_food.findViewById(R.id.tv_save);
                        // The title shows the material with its stock on hand to two decimals, the
                        // upper bound the quantity dialog enforces.
                        tv_food_name.setText("库存" + scrapLineJs.getSku_name() + "(" + Tools.to2dotString(scrapLineJs.getHand_on_qty()) + scrapLineJs.getUnit_name() + ")");

                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bd_food.getBottomDialog().dismiss();
                            }
                        });
                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bd_food.getBottomDialog().dismiss();
                            }
                        });
                        tv_note.setText(scrapLineJs.getNote());
                        tv_note.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same note editor as on the header, but it writes into the row
                                // editor's tv_note; the line's own note is changed only when
                                // tv_save is pressed.
                                final BottomDialogUtil bd = new BottomDialogUtil();
                                bd.creatDialog(mActivity, R.layout.dialog_input_note);
                                View dialog = bd.getViewDialog();
                                ImageView iv_back = (ImageView) dialog.findViewById(R.id.iv_back);
                                final TextView tv_count = (TextView) dialog.findViewById(R.id.tv_count);
                                final EditText et_note = (EditText) dialog.findViewById(R.id.et_note);
                                et_note.setText(tv_note.getText().toString());
                                iv_back.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        bd.getBottomDialog().dismiss();
                                    }
                                });
                                et_note.addTextChangedListener(new MyTextWatcher() {
                                    @Override
                                    protected void onTextChanged(CharSequence s) {
                                        try {
                                            String note = s.toString();
                                            if (note.length() >= 200) {
                                                Tools.showToast("已达到字数上限");
                                                return;
                                            }
                                            tv_count.setText(note.length() + "/200");
                                            tv_note.setText(note);
                                        } catch (Exception e) {
                                            tv_count.setText("0/200");
                                            tv_note.setText("");
                                        }
                                    }
                                });
                                OusiApplication.baseHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        et_note.setFocusable(true);
                                        et_note.setFocusableInTouchMode(true);
                                        et_note.requestFocus();
                                        try {
                                            et_note.setSelection(et_note.getText().toString().length());
                                        } catch (Exception ignore) {
                                        }
                                        InputMethodManager inputManager = (InputMethodManager) et_note.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                        inputManager.showSoftInput(et_note, 0);
                                    }
                                }, 200);
                            }
                        });
                        tv_qty_in.setText(Tools.subZeroAndDot("" + scrapLineJs.getScrap_qty()));
                        tv_qty_in.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                final BottomDialogUtil bd_qty = new BottomDialogUtil();
                                bd_qty.creatDialog(mActivity, R.layout.dialog_bottom_input_qty_out);
                                View dialog_qty = bd_qty.getViewDialog();
                                TextView text_description = (TextView) dialog_qty.findViewById(R.id.text_description);
                                text_description.setText("报废数量");
                                final EditText et_input_qty = (EditText) dialog_qty.findViewById(R.id.et_input_qty);
                                et_input_qty.setText(Tools.subZeroAndDot("" + scrapLineJs.getScrap_qty()));
                                et_input_qty.setFilters(new InputFilter[]{new EditInputPriceFilter()});
                                // As in the note editor, focus and the keyboard are requested
                                // after a 200 ms delay so the dialog exists first.
                                OusiApplication.baseHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        et_input_qty.setFocusable(true);
                                        et_input_qty.setFocusableInTouchMode(true);
                                        et_input_qty.requestFocus();
                                        try {
                                            et_input_qty.setSelection(et_input_qty.getText().toString().length());
                                        } catch (Exception ignore) {
                                        }
                                        InputMethodManager inputManager = (InputMethodManager) et_input_qty.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                        inputManager.showSoftInput(et_input_qty, 0);
                                    }
                                }, 200);
                                TextView tv_submit = (TextView) dialog_qty.findViewById(R.id.tv_submit);
                                tv_submit.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // A quantity above stock on hand is clamped to it: typing
                                        // 12 with 8.5 on hand stores 8.5, and at unit cost 3.0 the
                                        // amount becomes 25.5. Text that does not parse leaves the
                                        // dialog open and the line unchanged.
                                        try {
                                            double scrap_qty = Double.parseDouble(et_input_qty.getText().toString());
                                            double hand_on_qty = scrapLineJs.getHand_on_qty();
                                            if (scrap_qty > hand_on_qty) {
                                                Tools.showToast("超出最大出库量，自动设置为最大出库量");
                                                scrap_qty = hand_on_qty;
                                            }
                                            // The quantity and amount are written into the line at
                                            // once, so closing the row editor with cancel or the
                                            // close icon does not undo them; only the note waits
                                            // for tv_save.
                                            scrapLineJs.setScrap_qty(scrap_qty);
                                            double unit_cost = scrapLineJs.getUnit_cost();
                                            scrapLineJs.setAmount(unit_cost * scrap_qty);
                                            tv_qty_in.setText(Tools.subZeroAndDot("" + scrapLineJs.getScrap_qty()));
                                            bd_qty.getBottomDialog().dismiss();
                                        } catch (Exception ignore) {
                                        }
                                    }
                                });
                            }
                        });

                        // Save copies the edited note into the line and redraws the list, which
                        // also refreshes the count and total labels through getItemCount.
                        tv_save.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                scrapLineJs.setNote(tv_note.getText().toString());
                                bd_food.getBottomDialog().dismiss();
                                notifyDataSetChanged();
                            }
                        });
                    }
                });
            } else {
                //不能编辑
                scrapMaterialViewHolder.tvScrapQty.setTextColor(getResources().getColor(R.color.black_98));
                // Rows are recycled, so the listener is cleared explicitly; a view reused from an
                // editable row would otherwise keep opening the editor.
                scrapMaterialViewHolder.itemView.setOnClickListener(null);
            }
        }

        /**
         * Besides returning the size, each call updates the count and total labels and the
         * bulk-input row, so any redraw refreshes them from the current lines and status.
         */
        @Override
        public int getItemCount() {
            if (dataList != null && dataList.size() > 0) {
                tvMaterialCount.setText(dataList.size() + "");
                double amount = 0;
                for (int i = 0; i < dataList.size(); i++) {
                    ScrapLineJs js = dataList.get(i);
                    amount += js.getUnit_cost() * js.getScrap_qty();
                }
                // The label is compared with the plain double text but set in the two-decimal
                // form; for example an amount of 15.0 compares against "15.00", differs, and is
                // set again to the same text.
                if (!tvScrapAmount.getText().toString().equals(amount + "")) {
                    tvScrapAmount.setText(Tools.to2dotString(amount));
                }

                // With lines present, the bulk-input row is enabled for a new order or status 40
                // and hidden for any other status; with no lines it is shown disabled in those
                // editable cases and hidden otherwise.
                if (scrapOrderJs == null) {
                    canInputAll(1);
                }

                if (scrapOrderJs != null) {
                    if (scrapOrderJs.getStatus_id() == 40) {
                        canInputAll(1);
                    }
                    if (scrapOrderJs.getStatus_id() != 40) {
                        canInputAll(2);
                    }
                }
            } else {
                if (scrapOrderJs == null) {
                    canInputAll(0);
                }
                if (scrapOrderJs != null) {
                    if (scrapOrderJs.getStatus_id() == 40) {
                        canInputAll(0);
                    }
                    if (scrapOrderJs.getStatus_id() != 40) {
                        canInputAll(2);
                    }
                }

            }

            return dataList != null ? dataList.size() : 0;
        }

        /**
         * Keeps the given list itself, not a copy, and may store null; the redraw then recomputes
         * the labels in getItemCount.
         */
        public void setDataList(List<ScrapLineJs> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        /**
         * Looks up the row views once per holder; the price_type caption is set here because every
         * row shows the unit cost as its price.
         */
        class ScrapMaterialViewHolder extends RecyclerView.ViewHolder {
            private TextView price_type;
            private TextView tvSkuCode;
            private TextView tvSkuName;
            private TextView tvScrapQty;
            private TextView tvMajorUnitName;
            private TextView tvHandOnQty;
            private TextView tvNote;
            private TextView tvPrice;
            private TextView tvAmount;

            public ScrapMaterialViewHolder(View itemView) {
                super(itemView);
                tvSkuCode = (TextView) itemView.findViewById(R.id.tv_sku_code);
                price_type = (TextView) itemView.findViewById(R.id.price_type);
                tvSkuName = (TextView) itemView.findViewById(R.id.tv_sku_name);
                tvScrapQty = (TextView) itemView.findViewById(R.id.tv_scrap_qty);
                tvMajorUnitName = (TextView) itemView.findViewById(R.id.tv_major_unit_name);
                tvHandOnQty = (TextView) itemView.findViewById(R.id.tv_hand_on_qty);
                tvNote = (TextView) itemView.findViewById(R.id.tv_note);
                tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
                tvAmount = (TextView) itemView.findViewById(R.id.tv_amount);
                price_type.setText("成本价");
            }
        }
    }
}
