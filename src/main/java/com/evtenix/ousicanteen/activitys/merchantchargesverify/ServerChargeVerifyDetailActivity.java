/*
 * Shows the review detail of one canteen organisation's charge application and lets a reviewer
 * pass or reject it. onCreate parses a ServerVerifyJs from the "serverVerifyJs" intent extra,
 * whose info id keys every request, then initData fetches the detail, stores it in
 * serverVerifyDetailJs and redraws the status timeline, fees, start-time or start-day inputs and a
 * pager of billing rules. Until that first load succeeds serverVerifyDetailJs is null, and most
 * click handlers check for that. The year-month picker and the start-day text watcher write into
 * that shared object, and passOrRefuse later reads it when it builds the submit request. A
 * successful submit calls initData again, so the screen redraws with the new status.
 */
package com.evtenix.ousicanteen.activitys.merchantchargesverify;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.merchantcharges.ChargeDetailActivity;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.PardonJs;
import com.evtenix.ousicanteen.http.entity.ServerBillJs;
import com.evtenix.ousicanteen.http.entity.ServerVerifyDetailJs;
import com.evtenix.ousicanteen.http.entity.ServerVerifyJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.CustomDialogUtil;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.ChildViewPager;
import com.evtenix.ousicanteen.widget.InputDescriptionPW;
import com.evtenix.ousicanteen.widget.MyTextWatcher;
import com.evtenix.ousicanteen.widget.library.Bubble;
import com.evtenix.ousicanteen.widget.library.BubblePopupWindow;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Besides handling clicks, the activity is a swipe-refresh listener whose refresh only reloads the
 * detail. tvRefTime, mainMenu, tvTitle, contentView, llTitleBarContainer and mActivity are
 * inherited from BaseActivityNew.
 */
public class ServerChargeVerifyDetailActivity extends BaseActivityNew implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private TextView tvOrgName;
    private ScrollView scrollView;
    private ImageView ivCheck1;
    private TextView tvLine1;
    private ImageView ivCheck2;
    private TextView tvCheck1Text;
    private TextView tvCheck1Time;
    private TextView tvCheck2Text;
    private TextView tvCheck2Time;
    private ImageView ivStatus;
    private TextView tvSeller;
    private View view_target_point;
    private RelativeLayout relative_layout;
    private TextView tvAccountAmount;
    private TextView tvTotalOpenAmount;
    private View viewPreview;
    private TextView tvBtnPreview;
    private LinearLayout llStartTime;
    private TextView tvYearMonth;
    private ImageView ivArrowRight;
    private LinearLayout llHowLongStart;
    private EditText etHowLongStart;
    private ChildViewPager vpRules;

    private LinearLayout llBottomBtns;
    private TextView tvBtnRefuse;
    private TextView tvBtnPass;

    /**
     * Parsed once in onCreate from the intent extra. Its info id is sent as "infoId" in every
     * request and is copied into the bill-preview extra.
     */
    private ServerVerifyJs serverVerifyJs;
    /**
     * Replaced whole on each successful initData. The picker, the start-day watcher and the focus
     * listener change its effected year, effected month and rule start day. passOrRefuse reads
     * those fields back when submitting.
     */
    private ServerVerifyDetailJs serverVerifyDetailJs;
    private RulesAdapter rulesAdapter;
    /**
     * Taken once when the activity is created and used as the initial value of the year-month
     * picker. A selection does not update it, so the picker always opens on this date.
     */
    String current = DateUtil.getCurrentDate();
    private Date currentSelectedDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_charge_verify_detail);
        // The inherited menu view is shown here, and onClick finishes the activity when it is
        // tapped.
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);

        tvOrgName = (TextView) findViewById(R.id.tv_org_name);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        ivCheck1 = (ImageView) findViewById(R.id.iv_check_1);
        tvLine1 = (TextView) findViewById(R.id.tv_line_1);
        ivCheck2 = (ImageView) findViewById(R.id.iv_check_2);
        relative_layout = (RelativeLayout) findViewById(R.id.relative_layout);
        tvCheck1Text = (TextView) findViewById(R.id.tv_check_1_text);
        tvCheck1Time = (TextView) findViewById(R.id.tv_check_1_time);
        tvCheck1Time.setVisibility(View.VISIBLE);
        tvCheck2Text = (TextView) findViewById(R.id.tv_check_2_text);
        tvCheck2Time = (TextView) findViewById(R.id.tv_check_2_time);
        ivStatus = (ImageView) findViewById(R.id.iv_status);
        tvSeller = (TextView) findViewById(R.id.tv_seller);
        view_target_point = findViewById(R.id.view_target_point);

        // The inherited ref-time label shares the preview button's branch in onClick. initData
        // decides whether the label is visible.
        tvRefTime.setOnClickListener(this);

        tvAccountAmount = (TextView) findViewById(R.id.tv_account_amount);
        tvTotalOpenAmount = (TextView) findViewById(R.id.tv_total_open_amount);

        viewPreview = findViewById(R.id.view_preview);
        tvBtnPreview = (TextView) findViewById(R.id.tv_btn_preview);

        llStartTime = (LinearLayout) findViewById(R.id.ll_start_time);
        tvYearMonth = (TextView) findViewById(R.id.tv_year_month);
        ivArrowRight = (ImageView) findViewById(R.id.iv_arrow_right);

        llHowLongStart = (LinearLayout) findViewById(R.id.ll_how_long_start);
        etHowLongStart = (EditText) findViewById(R.id.et_how_long_start);

        vpRules = (ChildViewPager) findViewById(R.id.vp_rules);
        // Pages are separated by a dimension resource. Keeping three offscreen pages attached on
        // each side is cheap, because RulesAdapter builds every page up front.
        vpRules.setPageMargin(getResources().getDimensionPixelSize(R.dimen.page_magin));
        vpRules.setOffscreenPageLimit(3);


        //底部按钮
        llBottomBtns = (LinearLayout) findViewById(R.id.ll_bottom_btns);
        tvBtnRefuse = (TextView) findViewById(R.id.tv_btn_refuse);
        tvBtnPass = (TextView) findViewById(R.id.tv_btn_pass);
        // Kept hidden until initData sees a pending status (checkStatus 0).
        llBottomBtns.setVisibility(View.GONE);

        tvBtnPass.setOnClickListener(this);
        tvBtnRefuse.setOnClickListener(this);
        tvTotalOpenAmount.setOnClickListener(this);
        tvBtnPreview.setOnClickListener(this);

        tvTitle.setText("审核详情");
        // The JSON extra is parsed into the list item that opened this screen. If parsing yields
        // null, a toast is shown and the activity finishes. The return stops initData from
        // dereferencing the null object.
        serverVerifyJs = JSON.parseObject(getIntent().getStringExtra("serverVerifyJs"), ServerVerifyJs.class);
        if (serverVerifyJs == null) {
            Tools.showToast("空对象");
            finish();
            return;
        }
        tvOrgName.setText(serverVerifyJs.getOrg_name());

        // initData clears this listener again and restores it only for a pending application, so
        // the row is clickable only while a reviewer can still change it.
        llStartTime.setOnClickListener(this);
        // The loading indicator shown here is dismissed in both callbacks of initData.
        showLoading();
        initData();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.ll_start_time:
                // The picker's result is written into serverVerifyDetailJs, so taps that arrive
                // before the first load has finished are ignored.
                if (serverVerifyDetailJs == null) {
                    break;
                }
                // The flag array turns on only the first two picker columns, year and month. The
                // chosen values update the label and the detail object, and a later pass or reject
                // of an updating record sends them as effectedYear and effectedMonth.
                DateUtil.initCustomTimePicker(mActivity, current, new boolean[]{true, true, false, false, false, false}, false, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String year = DateUtil.getYear(date);
                        String month = DateUtil.getMonth(date);
                        tvYearMonth.setText(year + "-" + month);
                        serverVerifyDetailJs.setEffectedYear(year);
                        serverVerifyDetailJs.setEffectedMonth(month);
                    }
                }).show();
                break;
            // Both the ref-time label and the preview button open ChargeDetailActivity. They pass
            // a ServerBillJs built from the info id and the current effected year and month,
            // serialised with Tools.toJson.
            case R.id.tv_ref_time:
            case R.id.tv_btn_preview:
                if (serverVerifyDetailJs == null) {
                    break;
                }
                ServerBillJs serverBillJs = new ServerBillJs();
                serverBillJs.setInfoId(serverVerifyJs.getInfo_id());
                serverBillJs.setEffectedYear(serverVerifyDetailJs.getEffectedYear());
                serverBillJs.setEffectedMonth(serverVerifyDetailJs.getEffectedMonth());
                startActivity(new Intent(mActivity, ChargeDetailActivity.class)
                        .putExtra("serverBillJs", Tools.toJson(serverBillJs, 1)));

                break;
            // Result code "1" means reject. The remark popup opens first, and nothing is sent
            // until the reviewer commits it.
            case R.id.tv_btn_refuse:
                passOrRefuse("1");
                break;
            case R.id.tv_btn_pass:
                // For an updating record the server is first asked about a make-up or pardon of
                // the expected amount, using the info id and effected year and month. A non-1
                // result, a network failure or isPopUp being false all go straight on to
                // passOrRefuse("2"). Only when isPopUp is true does a dialog show the server's
                // description first.
                if (serverVerifyDetailJs.isUpdating()) {
                    showLoading();
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("infoId", serverVerifyJs.getInfo_id());
                    map.put("effectedYear", serverVerifyDetailJs.getEffectedYear());
                    map.put("effectedMonth", serverVerifyDetailJs.getEffectedMonth());

                    RetofitM.getInstance().post("/mapp/tianjiu/makeUpOrPardonExpectedAmount", map, new ICallBack() {
                        @Override
                        public void response(SimpleDataResult responseData) {
                            disMissLoading();
                            if (responseData.getResult() == 1) {

                                PardonJs pardonJs = JSON.parseObject(responseData.getData(), PardonJs.class);
                                if (pardonJs.isPopUp()) {
                                    final CustomDialogUtil dialogUtil = new CustomDialogUtil(mActivity, R.layout.dialog_show_description);
                                    View dialogview = dialogUtil.getDialogview();
                                    TextView tvDescription = (TextView) dialogview.findViewById(R.id.tv_description);
                                    TextView tvDialogCancel = (TextView) dialogview.findViewById(R.id.tv_dialog_cancel);
                                    TextView tvDialogCommit = (TextView) dialogview.findViewById(R.id.tv_dialog_commit);

                                    tvDescription.setText(pardonJs.getDesc());

                                    // Cancel only closes the dialog. The pass flow stops here and
                                    // no remark popup appears.
                                    tvDialogCancel.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialogUtil.disMiss();
                                        }
                                    });

                                    // Commit opens the remark popup with result "2" and then
                                    // closes this dialog.
                                    tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            passOrRefuse("2");
                                            dialogUtil.disMiss();
                                        }
                                    });
                                } else {
                                    passOrRefuse("2");
                                }
                            } else {
                                passOrRefuse("2");
                            }


                        }

                        @Override
                        public void onFailed(Throwable throwable) {
                            disMissLoading();
                            passOrRefuse("2");
                        }
                    });
                } else {
                    // A record that is not updating needs no pardon check, so a pass goes directly
                    // to the remark popup.
                    passOrRefuse("2");
                }

                break;
            case R.id.tv_total_open_amount:
                // The store popup appears only when the detail has loaded and holds at least one
                // store. Otherwise the tap does nothing.
                if (serverVerifyDetailJs != null && serverVerifyDetailJs.getStores() != null
                        && serverVerifyDetailJs.getStores().size() > 0) {
                    Bubble bubble = new Bubble(mActivity);
                    View popupView = getLayoutInflater().inflate(R.layout.layout_popup_view_list, null);
                    TextView tvListTitle = (TextView) popupView.findViewById(R.id.tv_list_title_pop);
                    final LinearLayout llListPopLeft = (LinearLayout) popupView.findViewById(R.id.ll_list_pop_left);
                    final LinearLayout llListPopRight = (LinearLayout) popupView.findViewById(R.id.ll_list_pop_right);
                    tvListTitle.setText("门店");
                    // Each store adds one view to the left column and one to the right, in the
                    // same order, so a name and its amount stay on the same row. Amounts marked as
                    // free get a first-year-free suffix.
                    for (int i = 0; i < serverVerifyDetailJs.getStores().size(); i++) {
                        ServerVerifyDetailJs.StoresChargeJs storesChargeJs = serverVerifyDetailJs.getStores().get(i);
                        String name = storesChargeJs.getName();
                        String openAmount = storesChargeJs.getOpenAmount();

                        TextView tvName = new TextView(mActivity);
                        tvName.setTextColor(getResources().getColor(R.color.black_54));
                        tvName.setText(name);

                        TextView tvOpenAmount = new TextView(mActivity);
                        tvOpenAmount.setTextColor(getResources().getColor(R.color.black_54));
                        tvOpenAmount.setText(openAmount);
                        if (storesChargeJs.isFreeOpenAmount()) {
                            tvOpenAmount.setText(openAmount + "(首年免收)");
                        } else {
                            tvOpenAmount.setText(openAmount);
                        }

                        llListPopLeft.addView(tvName);
                        llListPopRight.addView(tvOpenAmount);
                    }

                    BubblePopupWindow rightTopWindow = bubble.getRightTopWindow();
                    rightTopWindow.setBubbleView(popupView);
                    // The content is measured with unspecified size before showing, so the popup
                    // window knows its size before it is positioned.
                    rightTopWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED,
                            View.MeasureSpec.UNSPECIFIED);
                    rightTopWindow.getContentView().getMeasuredWidth();
                    //设置适应位置
                    rightTopWindow.show(view_target_point, 5, Tools.dip2pxInt(28));


                }
                break;
            default:
                break;
        }
    }

    /**
     * Makes any view able to take focus in touch mode and then requests it. passOrRefuse uses this
     * on the content view. If the start-day field had focus, that focus moves away, and the
     * field's focus listener refills an empty field with the default before values are read.
     */
    public void setFocus(View et) {
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        et.requestFocusFromTouch();
    }

    /**
     * Opens the remark popup and posts the decision to checkInitOrg. Callers pass "1" to reject
     * and "2" to pass, and the success toast is chosen from that same code.
     */
    private void passOrRefuse(final String action) {

        setFocus(contentView);
        // The popup is given the display height minus the title bar height. For example, a 1920 px
        // display with a 144 px title bar gives a 1776 px popup, which is shown anchored to the
        // title bar.
        int bottomHeight = getWindowManager().getDefaultDisplay().getHeight() - (llTitleBarContainer.getHeight());
        final InputDescriptionPW inputDescriptionPW = new InputDescriptionPW(mActivity, bottomHeight);
        inputDescriptionPW.getEtHandelDescription().setHint("请输入审核备注");
        inputDescriptionPW.showPw(llTitleBarContainer);

        inputDescriptionPW.tvBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDescriptionPW.dismiss();
            }
        });

        // Commit builds the request only at tap time, so it reads serverVerifyDetailJs as last
        // changed by the picker or the start-day field.
        inputDescriptionPW.tvBtnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                HashMap<String, String> map = new HashMap<>();
                // The text is used as typed. A remark is added to the request only when it is
                // non-empty.
                String trim = inputDescriptionPW.etHandelDescription.getText().toString();

                map.put("infoId", serverVerifyJs.getInfo_id());
                // An updating record sends its effected year and month. Any other record sends
                // ruleStartDay, turned into a string by concatenation. If the detail never loaded,
                // only infoId, result and any remark are sent.
                if (serverVerifyDetailJs != null) {
                    if (serverVerifyDetailJs.isUpdating()) {
                        map.put("effectedYear", serverVerifyDetailJs.getEffectedYear());
                        map.put("effectedMonth", serverVerifyDetailJs.getEffectedMonth());
                    } else {
                        map.put("ruleStartDay", serverVerifyDetailJs.getRuleStartDay() + "");
                    }
                }
                map.put("result", action);
                if (!TextUtils.isEmpty(trim)) {
                    map.put("remark", "" + trim);
                }
                RetofitM.getInstance().post("/mapp/tianjiu/checkInitOrg", map, new ICallBack() {
                    @Override
                    public void response(SimpleDataResult responseData) {
                        disMissLoading();
                        // On success the detail is reloaded, which redraws the status and hides
                        // the bottom buttons once the status is no longer pending. The popup is
                        // closed and a toast names the action.
                        if (responseData.getResult() == 1) {
                            initData();

                            inputDescriptionPW.dismiss();
                            if ("1".equals(action)) {
                                Tools.showToast("驳回申请");
                            } else if ("2".equals(action)) {
                                Tools.showToast("审核通过");
                            } else {
                                Tools.showToast("" + responseData.getMessage());
                            }
                        } else {
                            Tools.showToast("" + responseData.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        // The loading indicator and popup are cleared only when a throwable is
                        // actually passed in.
                        if (throwable != null) {
                            Tools.showToast(throwable.getMessage());
                            disMissLoading();
                            inputDescriptionPW.dismiss();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("infoId", serverVerifyJs.getInfo_id());
        RetofitM.getInstance().post("/mapp/tianjiu/checkInitOrgDetail", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult responseData) {
                disMissLoading();
                if (responseData.getResult() == 1) {
                    serverVerifyDetailJs = JSON.parseObject(responseData.getData(), ServerVerifyDetailJs.class);
                    // Each non-empty edit is parsed as an integer and stored as the rule start
                    // day. Clearing the field leaves the last stored value until focus leaves.
                    etHowLongStart.addTextChangedListener(new MyTextWatcher() {
                        @Override
                        protected void onTextChanged(CharSequence s) {
                            if (s != null && !TextUtils.isEmpty(s.toString())) {
                                serverVerifyDetailJs.setRuleStartDay(Integer.parseInt(s.toString()));
                            }
                        }
                    });

                    etHowLongStart.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override

                        public void onFocusChange(View v, boolean hasFocus) {
                            // When focus leaves an empty field, the default start day is written
                            // back to both the field and the model. For example, clearing the
                            // field and tapping elsewhere restores the default rather than keeping
                            // the last typed number.
                            if (!hasFocus) {
                                if (etHowLongStart == null || etHowLongStart.getText() == null
                                        || TextUtils.isEmpty(etHowLongStart.getText().toString())) {
                                    etHowLongStart.setText(serverVerifyDetailJs.getDefaultRuleStartDay() + "");
                                    serverVerifyDetailJs.setRuleStartDay(serverVerifyDetailJs.getDefaultRuleStartDay());
                                }
                            }
                        }
                    });
                    List<ServerVerifyDetailJs.RulesBean> rules = serverVerifyDetailJs.getRules();
                    int checkStatus = serverVerifyDetailJs.getCheckStatus();


                    tvSeller.setText("销售员:" + serverVerifyDetailJs.getSalesman());
                    // Fees are shown with two decimals by Tools.to2dotString. The setup fee gets a
                    // first-year-free note when the detail flags it as free.
                    if (serverVerifyDetailJs.isFreeAccountAmount()) {
                        tvAccountAmount.setText("账套费用:" + Tools.to2dotString(serverVerifyDetailJs.getAccountAmount()) + "元(首年免收)");
                    } else {
                        tvAccountAmount.setText("账套费用:" + Tools.to2dotString(serverVerifyDetailJs.getAccountAmount()) + "元");

                    }
                    tvTotalOpenAmount.setText("门店开通费用:" + Tools.to2dotString(serverVerifyDetailJs.getTotalOpenAmount()) + "元");


                    // An updating record shows the effective year-month row and the preview
                    // button. A new record instead shows the start-day input and hides the
                    // ref-time label and the preview.
                    if (serverVerifyDetailJs.isUpdating()) {
                        llStartTime.setVisibility(View.VISIBLE);
                        llHowLongStart.setVisibility(View.GONE);

                        viewPreview.setVisibility(View.VISIBLE);
                        tvBtnPreview.setVisibility(View.VISIBLE);
                    } else {
                        llStartTime.setVisibility(View.GONE);
                        llHowLongStart.setVisibility(View.VISIBLE);

                        tvRefTime.setVisibility(View.GONE);
                        viewPreview.setVisibility(View.GONE);
                        tvBtnPreview.setVisibility(View.GONE);
                    }
                    // The year-month row starts read-only, with no arrow and no click listener.
                    // Only the pending branch below makes it active again.
                    ivArrowRight.setVisibility(View.GONE);
                    llStartTime.setOnClickListener(null);


                    // Status 0 is pending: the status art is set, the bottom buttons and the
                    // picker arrow are shown, and the start-day field becomes editable. Setting
                    // its text fires the watcher added above, so with a default of 30 the model's
                    // rule start day also becomes 30.
                    if (checkStatus == 0) {
                        ivStatus.setImageResource(R.mipmap.icon_wait_server_bill);
                        tvCheck2Text.setText("等待审核");
                        tvCheck2Text.setTextColor(getResources().getColor(R.color.c_blue));
                        ivCheck2.setImageResource(R.mipmap.ic_waiting_server_bill);
                        tvCheck2Time.setText("");
                        llBottomBtns.setVisibility(View.VISIBLE);
                        ivArrowRight.setVisibility(View.VISIBLE);
                        llStartTime.setOnClickListener(ServerChargeVerifyDetailActivity.this);

                        etHowLongStart.setText(serverVerifyDetailJs.getDefaultRuleStartDay() + "");
                        etHowLongStart.setEnabled(true);
                    } else {
                        tvRefTime.setText("账单预览");

                        etHowLongStart.setText(serverVerifyDetailJs.getRuleStartDay() + "");
                        etHowLongStart.setEnabled(false);
                        if (checkStatus == 1) {
                            ivStatus.setImageResource(R.mipmap.icon_refuse_server_bill);
                            tvCheck2Text.setText(serverVerifyDetailJs.getChecker() + " 驳回申请");
                            tvCheck2Text.setTextColor(getResources().getColor(R.color.color_text_orange));
                            ivCheck2.setImageResource(R.mipmap.ic_refuse_server_bill);
                            tvCheck2Time.setVisibility(View.VISIBLE);
                            tvCheck2Time.setText("驳回理由：" + serverVerifyDetailJs.getRemark() + "\n" + serverVerifyDetailJs.getCheckedDate());
                            llBottomBtns.setVisibility(View.GONE);

                            // A rejected application hides both the year-month row and the
                            // start-day row.
                            llStartTime.setVisibility(View.GONE);
                            llHowLongStart.setVisibility(View.GONE);
                        } else {
                            ivStatus.setImageResource(R.mipmap.icon_pass_server_bill);
                            tvCheck2Text.setText(serverVerifyDetailJs.getChecker() + " 审批通过");
                            tvCheck2Text.setTextColor(getResources().getColor(R.color.black_98));
                            ivCheck2.setImageResource(R.mipmap.ic_pass_server_bill);
                            tvCheck2Time.setVisibility(View.VISIBLE);
                            tvCheck2Time.setText("通过理由：" + serverVerifyDetailJs.getRemark() + "\n" + serverVerifyDetailJs.getCheckedDate());
                            llBottomBtns.setVisibility(View.GONE);

                            // A passed, updating record shows the ref-time label again, which
                            // opens the bill preview.
                            if (serverVerifyDetailJs.isUpdating()) {
                                tvRefTime.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    // The effected year and month are joined with a dash, so 2 and 5 are shown as
                    // "2-5" exactly as the server sends them.
                    tvYearMonth.setText(serverVerifyDetailJs.getEffectedYear() + "-"
                            + serverVerifyDetailJs.getEffectedMonth());


                    tvCheck1Text.setText("提交申请 提交人" + serverVerifyDetailJs.getCreator());
                    tvCheck1Time.setText(serverVerifyDetailJs.getCreatedDate());

                    // A new adapter is built on every load, so pages from an earlier response are
                    // dropped and rebuilt from the current rules.
                    rulesAdapter = new RulesAdapter(rules);
                    vpRules.setAdapter(rulesAdapter);
                } else {
                    Tools.showToast(responseData.getMessage());
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                super.onFailed(throwable);
                disMissLoading();
            }
        });

    }

    @Override
    public void onRefresh() {
        initData();
    }


    /**
     * Builds one inflated page per rule in setData and keeps them in viewList. instantiateItem
     * attaches the prebuilt view and destroyItem detaches it, so a page keeps its content while
     * off screen. The page view itself is the key object the pager tracks.
     */
    private class RulesAdapter extends PagerAdapter {
        List<View> viewList = new ArrayList<>();

        public RulesAdapter(List<ServerVerifyDetailJs.RulesBean> rules) {
            setData(rules);
        }

        public void setData(List<ServerVerifyDetailJs.RulesBean> rules) {
            viewList.clear();
            // The rules list must be non-null. An empty list gives a pager with no pages.
            for (int i = 0; i < rules.size(); i++) {
                ServerVerifyDetailJs.RulesBean rulesBean = rules.get(i);
                View view = getLayoutInflater().inflate(R.layout.item_pager_rules, null);
                MyViewHolder myViewHolder = new MyViewHolder(view);
                myViewHolder.tvPackageName.setText(rulesBean.getPackageName());

                // A bill period of 0 is shown as yearly, and any other value as monthly.
                myViewHolder.tvBillPeriod.setText(rulesBean.getBillPeriod() == 0 ? "按年" : "按月");
                int billType = rulesBean.getBillType();
                // Bill types 0 to 3 map to fixed turnover share, machine count, dynamic turnover
                // share and fixed amount. Any other value shows a data-error label.
                myViewHolder.tvBillType.setText(billType == 0 ? "按营业额比例(固定)" : billType == 1 ? "按机器台数" :
                        billType == 2 ? "按营业额比例(动态)" : billType == 3 ? "按固定金额" : "数据异常");

                myViewHolder.tvFormula.setText(rulesBean.getFormula());
                myViewHolder.tvRuleDesc.setText(rulesBean.getRuleDesc());
                myViewHolder.tvRemindDate.setText(rulesBean.getRemindDate());
                myViewHolder.tvApplyStore.setText(rulesBean.getApplyStoreStr());


                // The page indicator is rendered as HTML with the one-based page number coloured.
                // For example, the third of five rules shows "(3/5)" with the 3 in colour.
                myViewHolder.tvPage.setText(Html.fromHtml("(<font color='#1F8CE8'>" + (i + 1) + "</font>/" + rules.size() + ")"));
                viewList.add(view);
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The position indexes viewList directly, which works because getCount returns its
            // size.
            View view = viewList.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison matches, because instantiateItem returns the page view itself as
            // its key.
            return view == object;
        }

        /**
         * Looks up a rule page's text views once, so setData can fill them right after inflating.
         */
        class MyViewHolder {
            View rootView;
            TextView tvPackageName;
            TextView tvPage;
            TextView tvBillType;
            TextView tvStartDay;
            TextView tvBillPeriod;
            TextView tvRemindDate;
            TextView tvFormula;
            TextView tvRuleDesc;
            TextView tvApplyStore;

            public MyViewHolder(final View rootView) {
                this.rootView = rootView;
                tvPackageName = (TextView) rootView.findViewById(R.id.tv_package_name);
                tvPage = (TextView) rootView.findViewById(R.id.tv_page);
                tvBillType = (TextView) rootView.findViewById(R.id.tv_bill_type);
                tvStartDay = (TextView) rootView.findViewById(R.id.tv_start_day);
                tvBillPeriod = (TextView) rootView.findViewById(R.id.tv_bill_period);
                tvRemindDate = (TextView) rootView.findViewById(R.id.tv_remind_date);
                tvFormula = (TextView) rootView.findViewById(R.id.tv_formula);
                tvRuleDesc = (TextView) rootView.findViewById(R.id.tv_rule_desc);

                tvApplyStore = (TextView) rootView.findViewById(R.id.tv_apply_stores);
            }
        }
    }

}
