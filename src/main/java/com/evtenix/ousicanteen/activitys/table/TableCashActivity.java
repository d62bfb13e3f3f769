/*
 * Runs the checkout screen for one table: it loads the unpaid bill for an order or a table, lets
 * the cashier attach a member by phone number, applies at most one of four adjustments to the
 * amount due, and takes payment in cash or by scanning a payment code. onCreate reads order_no,
 * table_id and table_number from the launching Intent, then initData calls goPay, and on success
 * initViewData fills the screen and sets pay_amount and pay_orginal_amount. discountType
 * recomputes pay_amount from pay_orginal_amount each time discount_type changes, and both payment
 * paths send that pay_amount. A successful payment shows a dialog whose confirm button returns
 * RESULT_OK and finishes.
 */
package com.evtenix.ousicanteen.activitys.table;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.zxing.activity.CaptureActivity;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.table.bean.DialogBackMessage;
import com.evtenix.ousicanteen.activitys.table.bean.DialogInputEditDiscount;
import com.evtenix.ousicanteen.activitys.table.bean.MemberUser;
import com.evtenix.ousicanteen.activitys.table.bean.PayMentMessageBean;
import com.evtenix.ousicanteen.activitys.update.ToastUtil;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.DialogUtil;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles clicks for the four adjustment buttons, the two pay buttons, the tips toggle and the
 * main menu. Payment state lives in fields that the network callbacks and dialogs read later.
 */
public class TableCashActivity extends BaseActivityNew implements View.OnClickListener {


    private EditText mEtMemberNumber;
    private TextView mTvOrginalAmount;
    private TextView mTvReceivedAmount;
    private ImageView mIvMember;
    private TextView mTvMemberDiscontAmount;
    private TextView mTvTypeDiscount;
    private TextView mTvDiscountAmount;
    private LinearLayout mLlOperationResult;
    private TextView mTvPaymentAmount;
    private TextView mTvMoLing;
    private TextView mTvQuFenwei;
    private TextView mTvSiSheWuRu;
    private TextView mTvZheKou;
    private TextView mBtnPayCash;
    private TextView mBtnPayCode;
    /**
     * Order number from the Intent. When it is empty, initData falls back to table_id.
     */
    private String order_no;
    private String table_id;
    private String table_number;
    /**
     * Stays null until goPay succeeds. searchMember and both payment methods read the member
     * user_id stored in it.
     */
    PayMentMessageBean mPayMentMessageBean;

    /**
     * Amount that will actually be charged. It is recomputed from pay_orginal_amount every time
     * the adjustment changes, so adjustments never stack on each other.
     */
    double pay_amount;
    /**
     * Member price of the uncollected part of the bill, as returned by goPay. It is the fixed base
     * for every adjustment and is only assigned in initViewData.
     */
    double pay_orginal_amount;
    private ImageView mIcDisplay;
    private RelativeLayout mRlDisplay;
    private LinearLayout mLlTips;
    private LinearLayout mLlBottom;


    /**
     * Played when the tips panel opens. rotateAnimationback is played when it closes.
     */
    Animation rotateAnimation;

    Animation rotateAnimationback;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title and mainMenu come from the base class and must exist before they are set
        // below. Because setRequestPermission runs before any scan is started, a camera grant can
        // resume scanning.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table_cash);
        order_no = getIntent().getStringExtra("order_no");
        table_id = getIntent().getStringExtra("table_id");
        table_number = getIntent().getStringExtra("table_number");
        tvTitle.setText(table_number + "桌台结账");
        mainMenu.setVisibility(View.VISIBLE);
        setRequestPermission();
        initView();
        initData();
    }


    private void initView() {
        mEtMemberNumber = (EditText) findViewById(R.id.et_member_number);
        // The lookup runs only on the keyboard search action and only for exactly 11 characters.
        // Returning true consumes the action and hides the keyboard; any other length shows a
        // toast and lets the default handling continue.
        mEtMemberNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String mobileNum = mEtMemberNumber.getText().toString();
                    if (mobileNum.length() == 11) {
                        searchMember(mobileNum);
                        Tools.hideSoftKeyboard(v);
                        return true;
                    } else {
                        Tools.showToast("请输入11位手机号");
                    }
                }
                return false;
            }
        });
        mTvOrginalAmount = (TextView) findViewById(R.id.tv_orginal_amount);
        mTvReceivedAmount = (TextView) findViewById(R.id.tv_received_amount);
        mIvMember = (ImageView) findViewById(R.id.iv_member);
        mTvMemberDiscontAmount = (TextView) findViewById(R.id.tv_member_discont_amount);
        mTvTypeDiscount = (TextView) findViewById(R.id.tv_type_discount);
        mTvDiscountAmount = (TextView) findViewById(R.id.tv_discount_amount);
        mLlOperationResult = (LinearLayout) findViewById(R.id.ll_operation_result);
        mTvPaymentAmount = (TextView) findViewById(R.id.tv_payment_amount);
        mTvMoLing = (TextView) findViewById(R.id.tv_mo_ling);
        mTvMoLing.setOnClickListener(this);
        mTvQuFenwei = (TextView) findViewById(R.id.tv_qu_fenwei);
        mTvQuFenwei.setOnClickListener(this);
        mTvSiSheWuRu = (TextView) findViewById(R.id.tv_si_she_wu_ru);
        mTvSiSheWuRu.setOnClickListener(this);
        mTvZheKou = (TextView) findViewById(R.id.tv_zhe_kou);
        mTvZheKou.setOnClickListener(this);
        mBtnPayCash = (TextView) findViewById(R.id.btn_pay_cash);
        mBtnPayCash.setOnClickListener(this);
        mBtnPayCode = (TextView) findViewById(R.id.btn_pay_code);
        mBtnPayCode.setOnClickListener(this);


        mLlBottom = (LinearLayout) findViewById(R.id.ll_bottom);


        mLlTips = (LinearLayout) findViewById(R.id.ll_tips);
        mIcDisplay = (ImageView) findViewById(R.id.ic_display);
        mRlDisplay = (RelativeLayout) findViewById(R.id.rl_display);
        mRlDisplay.setOnClickListener(this);

        // setFillAfter keeps the arrow icon at its final angle after each animation. Without it
        // the icon would snap back and no longer show whether the tips are open. Both animations
        // share one LinearInterpolator.
        rotateAnimation = AnimationUtils.loadAnimation(this,
                R.anim.rotate_anim_short);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setInterpolator(lin);

        rotateAnimationback = AnimationUtils.loadAnimation(this,
                R.anim.rotate_anim_back_short);
        rotateAnimationback.setFillAfter(true);
        rotateAnimationback.setInterpolator(lin);
    }


    /**
     * Looks up a member by keyword and updates the stored payer. Only the first returned row is
     * used: a non-empty user_id is saved into mPayMentMessageBean and the member icon is shown,
     * while an empty id or an empty list clears the saved id and hides the icon.
     */
    private void searchMember(String key_word) {
        showLoading();
        Map<String, String> maps = new HashMap<>(4);
        maps.put("key_word", key_word);
        RetofitM.getInstance().post("/mapp/codeorder/searchUser", maps, new ICallBack() {
            @Override
            public void response(SimpleDataResult mSimpleDataResult) {
                disMissLoading();
                if (mSimpleDataResult.getResult() == 1) {
                    List<MemberUser> dataList = JSONArray.parseArray(mSimpleDataResult.getRows(), MemberUser.class);
                    if (dataList != null && dataList.size() > 0) {
                        if (TextUtils.isEmpty(dataList.get(0).getUser_id())) {
                            // If the search returns before goPay has loaded the bean, the id is
                            // not kept, but the icon is still updated.
                            if (mPayMentMessageBean != null) {
                                mPayMentMessageBean.setUser_id(null);
                            }
                            mIvMember.setVisibility(View.GONE);
                        } else {
                            if (mPayMentMessageBean != null) {
                                mPayMentMessageBean.setUser_id(dataList.get(0).getUser_id());
                            }
                            mIvMember.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (mPayMentMessageBean != null) {
                            mPayMentMessageBean.setUser_id(null);
                        }
                        mIvMember.setVisibility(View.GONE);
                    }
                } else {
                    // On a non-success result the previous member state and icon are left as they
                    // were.
                    ToastUtil.showShort(mSimpleDataResult.getMessage() == null ? "无该会员信息！" : mSimpleDataResult.getMessage());
                }
            }
        });
    }


    @Override
    public void initData() {
        Map<String, String> maps = new HashMap<>(4);
        if (!TextUtils.isEmpty(order_no)) {
            maps.put("order_no", order_no);
        } else {
            if (TextUtils.isEmpty(table_id)) {
                ToastUtil.showShort("无支付信息");
                return;
            } else {
                maps.put("tabele_id", table_id);
            }
        }
        RetofitM.getInstance().request("/mapp/codeorder/goPay", maps, new ICallBack() {
            @Override
            public void response(SimpleDataResult mSimpleDataResult) {
                if (mSimpleDataResult.getResult() == 1) {
                    // The bean must be assigned before initViewData, because initViewData and the
                    // member search it may start both read it.
                    mPayMentMessageBean = JSON.parseObject(mSimpleDataResult.getData(), PayMentMessageBean.class);
                    initViewData();
                } else {
                    ToastUtil.showShort("" + mSimpleDataResult.getMessage());
                }
            }
        });


    }

    private void initViewData() {
        // A bill that already carries a phone number pre-fills the field and runs the same member
        // lookup the search key would run.
        if (!TextUtils.isEmpty(mPayMentMessageBean.getPhone_number())) {
            mEtMemberNumber.setText(mPayMentMessageBean.getPhone_number());
            searchMember(mPayMentMessageBean.getPhone_number());
        }
        mTvOrginalAmount.setText(mPayMentMessageBean.getOriginal_amount() + " 元");
        // A received amount of zero or less shows a placeholder instead of a number.
        if (mPayMentMessageBean.getReceived_amount() > 0) {
            mTvReceivedAmount.setText(mPayMentMessageBean.getReceived_amount() + " 元");
        } else {
            mTvReceivedAmount.setText("-- 元");
        }

        // Member saving is the uncollected original price minus the uncollected member price. For
        // example, 100 and 92 give 8, which is shown highlighted; 0 or less shows the placeholder.
        double member_preferential_price = Tools.getTwoBeoforePoint(mPayMentMessageBean.getUncollected_original() - mPayMentMessageBean.getUncollected_member());
        // Both fields start at the member price, so the amount shown and the amount charged match
        // until an adjustment is chosen.
        pay_amount = pay_orginal_amount = mPayMentMessageBean.getUncollected_member();

        if (member_preferential_price > 0) {
            String str_member_preferential_price = "<font color='#EF4B4C'>" + member_preferential_price + "</font> 元";
            mTvMemberDiscontAmount.setText(Html.fromHtml(str_member_preferential_price));
        } else {
            mTvMemberDiscontAmount.setText("-- 元");
        }
        mTvPaymentAmount.setText(mPayMentMessageBean.getUncollected_member() + "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_mo_ling://抹零
                // Each of the first three buttons toggles its own mode. Pressing the active button
                // resets discount_type to -1, which clears the adjustment. Pressing another button
                // switches modes directly, because discountType always starts again from
                // pay_orginal_amount.
                if (discount_type != 0) {
                    discount_type = 0;
                } else {
                    discount_type = -1;
                }
                discountType();
                break;
            case R.id.tv_qu_fenwei://去分位
                if (discount_type != 1) {
                    discount_type = 1;
                } else {
                    discount_type = -1;
                }
                discountType();

                break;
            case R.id.tv_si_she_wu_ru: //四舍五入
                if (discount_type != 2) {
                    discount_type = 2;
                } else {
                    discount_type = -1;
                }
                discountType();
                break;
            case R.id.tv_zhe_kou:
                // The discount mode is not set here. initDiscountDialog sets it only after a valid
                // value is confirmed, and cancelling leaves the previous mode in place. Pressing
                // the button while the discount is active clears it.
                if (discount_type != 3) {
                    initDiscountDialog();
                } else {
                    discount_type = -1;
                    discountType();
                }
                break;
            case R.id.btn_pay_cash://现金支付
                // Both pay buttons refuse a zero or negative amount before opening the
                // confirmation dialog, so a payment is only sent for an amount above zero.
                if (pay_amount <= 0) {
                    ToastUtil.showShort("支付金额不能为0！");
                    return;
                }
                initDialog(true);
                break;
            case R.id.btn_pay_code:
                if (pay_amount <= 0) {
                    ToastUtil.showShort("支付金额不能为0！");
                    return;
                }
                initDialog(false);
                break;
            case R.id.main_menu:
                setResult(Activity.RESULT_OK);
                finish();
                break;
            case R.id.rl_display:
                isDisplay = !isDisplay;
                setTipsDisplay();
                break;
        }
    }

    /**
     * True while the tips panel is open. It starts closed, and each tap on rl_display flips it.
     */
    private boolean isDisplay = false;


    private void setTipsDisplay() {
        if (isDisplay) {
            mIcDisplay.startAnimation(rotateAnimation);
            mLlTips.setVisibility(View.VISIBLE);
        } else {
            mIcDisplay.startAnimation(rotateAnimationback);
            mLlTips.setVisibility(View.GONE);
        }
    }


    //支付
    private void payByCash() {
        showLoading();
        Map maps = new HashMap(4);
        maps.put("order_no", mPayMentMessageBean.getUncollected_order_no());
        maps.put("order_amount", pay_amount + "");
        maps.put("original_amount", mPayMentMessageBean.getUncollected_original() + "");
        if (mPayMentMessageBean != null && !TextUtils.isEmpty(mPayMentMessageBean.getUser_id())) {
            maps.put("pay_user", mPayMentMessageBean.getUser_id());
        }

        RetofitM.getInstance().request("/mapp/codeorder/cashPay", maps, new ICallBack() {
            @Override
            public void response(SimpleDataResult mSimpleDataResult) {
                disMissLoading();
                if (mSimpleDataResult.getResult() == 1) {
                    // The success dialog repeats the amount that was sent. The screen closes only
                    // when that dialog is confirmed.
                    initRebackDialog("支付金额：" + pay_amount + "元");
                } else {
                    if (!TextUtils.isEmpty(mSimpleDataResult.getMessage())) {
                        ToastUtil.showDuration("支付失败，" + mSimpleDataResult.getMessage(), 4000);
                    } else {
                        ToastUtil.showDuration("支付失败！", 4000);
                    }
                }
            }
        });
    }

    /**
     * Shows the payment-success dialog. Its confirm button dismisses it, sets RESULT_OK and
     * finishes, so the caller learns that the table was settled.
     */
    private void initRebackDialog(String msg) {
        DialogBackMessage mDialogBackMessage = new DialogBackMessage(mActivity);
        DialogBackMessage.ViewHolder holder = mDialogBackMessage.getViewHolder();
        holder.tvTitle.setText("收银成功!");
        holder.tvMessage.setText(msg);
        holder.tvDialogCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogBackMessage.disMiss();

                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }

    /**
     * Asks for confirmation of pay_amount. On confirm, is_cash chooses between paying in cash at
     * once and starting the code scan; cancel only dismisses the dialog.
     */
    private void initDialog(final boolean is_cash) {
        DialogUtil mDialogUtil = new DialogUtil(this);
        DialogUtil.ViewHolder viewHolder = mDialogUtil.getViewHolder();
        viewHolder.tvDialogTitle.setText("确认收银");
        viewHolder.tvDialogContent.setText("收银：" + pay_amount + "元");
        viewHolder.tvDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogUtil.disMiss();
            }
        });
        viewHolder.tvDialogCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogUtil.disMiss();
                if (is_cash) {
                    payByCash();
                } else {
                    startQrCode();
                }
            }
        });
    }


    private void setRequestPermission() {//需要手动去权限中心打开应用清单中申请权限的权限
        // Only request code 11003, the camera request sent by startQrCode, is handled here. When
        // it is granted, startQrCode is called again so the scan continues without another tap.
        mActivity.setOnRequestPermissionsResult(new OnPermissionsResult() {
            @Override
            public void onResult(int requestCode, String[] permissions, int[] grantResults) {
                if (requestCode == 11003) {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        startQrCode();
                    } else {
                        Toast.makeText(mActivity, "请至权限中心打开本应用的相机访问权限", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }


    private void startQrCode() {
        // Permissions are checked one at a time. Each missing one triggers a request and a return,
        // so the scanner opens only on a call made after both camera and storage access have been
        // granted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Request permission from the user
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 11003);
            return;
        } else if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Request permission from the user
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 11004);
            return;
        } else {
            // The result comes back to onActivityResult under request code 1101, which must match
            // the check there.
            Intent mIntent = new Intent(this, CaptureActivity.class).putExtra("type", 22);
            startActivityForResult(mIntent, 1101);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return for request code 1101 is handled. A missing Intent, missing
        // extras, or a null or empty qr_scan_result ends silently without a payment.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1101) {// 扫描二维码结果返回
                if (data == null) {
                    return;
                }
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                String scanResult = bundle
                        .getString("qr_scan_result");
                if (scanResult == null) {
                    return;
                }
                if ("".equals(scanResult)) {
                    return;
                }
                payByCode(scanResult);
            }
        }
    }

    //扫码支付
    private void payByCode(String auth_codes) {
        showLoading();
        Map maps = new HashMap(4);
        maps.put("order_no", mPayMentMessageBean.getUncollected_order_no());
        maps.put("order_amount", pay_amount + "");
        if (mPayMentMessageBean != null && !TextUtils.isEmpty(mPayMentMessageBean.getUser_id())) {
            maps.put("pay_user", mPayMentMessageBean.getUser_id());
        }
        maps.put("original_amount", mPayMentMessageBean.getUncollected_original() + "");
        maps.put("auth_code", auth_codes);
        RetofitM.getInstance().request("/mapp/codeorder/scanPay", maps, new ICallBack() {
            @Override
            public void response(SimpleDataResult mSimpleDataResult) {
                disMissLoading();
                if (mSimpleDataResult.getResult() == 1) {
                    initRebackDialog("支付金额：" + pay_amount + "元");
                } else {
                    if (!TextUtils.isEmpty(mSimpleDataResult.getMessage())) {
                        ToastUtil.showDuration("支付失败，" + mSimpleDataResult.getMessage(), 4000);
                    } else {
                        ToastUtil.showDuration("支付失败！", 4000);
                    }
                }
            }
        });
    }


    /**
     * -1 means no adjustment. Otherwise it holds one of the four constants below, and it decides
     * which branch of discountType runs.
     */
    private int discount_type = -1;

    private static final int MOLING = 0;
    private static final int QUFENWEI = 1;
    private static final int SISHEWURU = 2;
    private static final int ZHEKOU = 3;


    /**
     * Highlights the active button, resets the other three, recomputes pay_amount from
     * pay_orginal_amount, and shows the difference as the discount. The non-discount branches
     * leave the discount button's label unchanged, and only the no-adjustment branch resets it.
     */
    private void discountType() {
        if (discount_type == MOLING) {
            mTvMoLing.setBackgroundResource(R.drawable.shape_btn_table_type_choice_bg);
            mTvQuFenwei.setBackgroundResource(R.drawable.shape_btn_table_grad_bg);
            mTvSiSheWuRu.setBackgroundResource(R.drawable.shape_btn_table_grad_bg);
            mTvZheKou.setBackgroundResource(R.drawable.shape_btn_table_grad_bg);

            // The cast drops the fraction before the value becomes a string. For example, 58.76
            // becomes "58", and that string is passed to Tools.getTwoBeoforePoint.
            pay_amount = Tools.getTwoBeoforePoint((int) pay_orginal_amount + "");
            mLlOperationResult.setVisibility(View.VISIBLE);


            String draw_preferential_price = "<font color='#EF4B4C'>" + Tools.getDoubleTwoPoint(pay_orginal_amount - pay_amount) + "</font> 元";
            mTvDiscountAmount.setText(Html.fromHtml(draw_preferential_price));

            mTvTypeDiscount.setText("抹零");
        } else if (discount_type == QUFENWEI) {
            mTvMoLing.setBackgroundResource(R.drawable.shape_btn_table_grad_bg);
            mTvQuFenwei.setBackgroundResource(R.drawable.shape_btn_table_type_choice_bg);
            mTvSiSheWuRu.setBackgroundResource(R.drawable.shape_btn_table_grad_bg);
            mTvZheKou.setBackgroundResource(R.drawable.shape_btn_table_grad_bg);

            pay_amount = Tools.getOneBeoforePoint(pay_orginal_amount);
            // Drops the last digit of the amount in cents. For example, 58.76 × 100 rounds to
            // 5876, integer division by 10 gives 587, and dividing by 10.0 gives 58.7. That value
            // is passed to Tools.getTwoBeoforePoint and overwrites the value computed on the
            // previous line.
            pay_amount = Tools.getTwoBeoforePoint((double) (Math.round(pay_orginal_amount * 100) / 10) / 10.0);

            mLlOperationResult.setVisibility(View.VISIBLE);

            String draw_preferential_price = "<font color='#EF4B4C'>" + Tools.getDoubleTwoPoint(pay_orginal_amount - pay_amount) + "</font> 元";
            mTvDiscountAmount.setText(Html.fromHtml(draw_preferential_price));
            mTvTypeDiscount.setText("去分位");

        } else if (discount_type == SISHEWURU) {
            mTvMoLing.setBackgroundResource(R.drawable.shape_btn_table_grad_bg);
            mTvQuFenwei.setBackgroundResource(R.drawable.shape_btn_table_grad_bg);
            mTvSiSheWuRu.setBackgroundResource(R.drawable.shape_btn_table_type_choice_bg);
            mTvZheKou.setBackgroundResource(R.drawable.shape_btn_table_grad_bg);

            // Truncates to whole units first. Only amounts above 100 are adjusted further: 123.4
            // becomes 123, whose last digit 3 is below 5, so the result is 120. 128.6 becomes 128
            // and stays 128, and 95.5 becomes 95 because the check is skipped.
            pay_amount = (int) pay_orginal_amount;
            int six = 0;
            if ((int) pay_amount > 100) {
                six = (int) pay_amount % 10;
                if (six < 5) {
                    pay_amount = ((int) pay_amount / 10) * 10;
                }
            }
            mLlOperationResult.setVisibility(View.VISIBLE);
            String draw_preferential_price = "<font color='#EF4B4C'>" + Tools.getDoubleTwoPoint(pay_orginal_amount - pay_amount) + "</font> 元";
            mTvDiscountAmount.setText(Html.fromHtml(draw_preferential_price));
            mTvTypeDiscount.setText("四舍五入");
        } else if (discount_type == ZHEKOU) {
            mTvMoLing.setBackgroundResource(R.drawable.shape_btn_table_grad_bg);
            mTvQuFenwei.setBackgroundResource(R.drawable.shape_btn_table_grad_bg);
            mTvSiSheWuRu.setBackgroundResource(R.drawable.shape_btn_table_grad_bg);
            mTvZheKou.setBackgroundResource(R.drawable.shape_btn_table_type_choice_bg);
            // disCount is a whole percentage, so 85 is shown as 8.5 with the discount unit. The
            // charge becomes pay_orginal_amount × 85 / 100: for example, 200 gives 170 before it
            // is passed to Tools.getTwoBeoforePoint.
            mTvZheKou.setText(disCount / 10.0 + "折");

            pay_amount = Tools.getTwoBeoforePoint(pay_orginal_amount * disCount / 100);
            mLlOperationResult.setVisibility(View.VISIBLE);
            String draw_preferential_price = "<font color='#EF4B4C'>" + Tools.getDoubleTwoPoint(pay_orginal_amount - pay_amount) + "</font> 元";
            mTvDiscountAmount.setText(Html.fromHtml(draw_preferential_price));
            mTvTypeDiscount.setText(disCount / 10.0 + "折");
        } else {
            mTvMoLing.setBackgroundResource(R.drawable.shape_btn_table_grad_bg);
            mTvQuFenwei.setBackgroundResource(R.drawable.shape_btn_table_grad_bg);
            mTvSiSheWuRu.setBackgroundResource(R.drawable.shape_btn_table_grad_bg);
            mTvZheKou.setBackgroundResource(R.drawable.shape_btn_table_grad_bg);
            mTvZheKou.setText("折扣");
            // Clearing the mode hides the result row and restores the full member price.
            mLlOperationResult.setVisibility(View.GONE);
            pay_amount = pay_orginal_amount;
        }
        mTvPaymentAmount.setText(pay_amount + "");
    }

    /**
     * Percentage entered in the discount dialog, from 1 to 99. It is read only when discount_type
     * is ZHEKOU.
     */
    private int disCount = 0;

    /**
     * Opens the discount input dialog. Empty input shows a toast and keeps the dialog open; a
     * value from 1 to 99 is stored, switches to the discount mode, recomputes the amount and
     * closes the dialog; any other number keeps the dialog open with a range message.
     */
    private void initDiscountDialog() {
        DialogInputEditDiscount dialogInputEditdiscount = new DialogInputEditDiscount(mActivity);
        DialogInputEditDiscount.ViewHolder viewHolder = dialogInputEditdiscount.getViewHolder();
        viewHolder.tvDialogCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String disCountValue = viewHolder.etEditDiscount.getText().toString().trim();
                if (TextUtils.isEmpty(disCountValue)) {
                    ToastUtil.showShort("请输入折扣值！");
                    return;
                }
                int discount = Integer.parseInt(disCountValue);
                if (discount > 0 && discount < 100) {
                    disCount = discount;
                    discount_type = ZHEKOU;
                    discountType();
                    dialogInputEditdiscount.disMiss();
                } else {
                    ToastUtil.showShort("折扣值范围为1~99");
                }
            }
        });
        viewHolder.tvDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogInputEditdiscount.disMiss();
            }
        });
    }


}
