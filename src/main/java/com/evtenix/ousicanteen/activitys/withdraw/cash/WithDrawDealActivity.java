/*
 * Shows one withdrawal request and lets the reviewer approve or reject it. The request passed in
 * the intent under "withDrawJs" supplies only the id for a getOne call. Its response replaces
 * withDrawJs and fills the detail views; if it fails, the screen closes. Approve and reject each
 * open an InputDescriptionPW and post to the audit endpoint with verdict 1 or 2, and rejecting
 * requires a reason. A successful audit, or a RESULT_OK returned from an activity this screen
 * started for result, sets RESULT_OK and finishes so the list page can reload. Tapping an amount
 * fetches the applicant's wallets and shows them in a DialogWalletDetail with withdrawable and
 * non-withdrawable tabs.
 */
package com.evtenix.ousicanteen.activitys.withdraw.cash;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.WithDrawJs;
import com.evtenix.ousicanteen.http.entity.WithdrawWalletJs;
import com.evtenix.ousicanteen.utils.ImageUtils;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.DialogWalletDetail;
import com.evtenix.ousicanteen.widget.InputDescriptionPW;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 提现审核详情页面
 */

public class WithDrawDealActivity extends BaseActivityNew implements View.OnClickListener {

    private CardView cvPic;
    private ImageView ivHead;
    private TextView tvApplicantName;
    private TextView tvPhoneNumber;
    private TextView tvRamainAmount;
    private TextView tvAppliedAmount;
    private TextView tvAccount;
    private TextView tvNoWithdrawal;
    private TextView tvApplicantDate;
    private TextView tvApplicantWhy;
    private TextView tvBtnRefuse;
    private TextView tvBtnPass;
    private TextView tv_reviewer_verdict;
    private InputDescriptionPW inputDescriptionPW;
    /**
     * The popup height is the screen height minus the title bar, so the popup covers the area
     * below the bar. It is recomputed each time approve or reject is tapped.
     */
    private int popupheight;
    /**
     * Starts as the intent extra and is replaced by the full server record once getOne succeeds.
     * The audit calls, the record-list button and the wallet dialog all read their ids from
     * whichever object it holds at that moment.
     */
    private WithDrawJs withDrawJs;
    private DialogWalletDetail dialogWalletDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_draw_deal);
        ButterKnife.bind(this);
        initView();
        tvTitle.setText("提现审核详情");
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        ivHeadRight.setOnClickListener(this);
        ivHeadRight.setVisibility(View.VISIBLE);
        int recordListIcon = Tools.setLightDarkImage(R.mipmap.withdraw_consume_record_list_light, R.mipmap.withdraw_consume_record_list_dark);
        ivHeadRight.setImageResource(recordListIcon);
        // Callers must put a WithDrawJs under the key "withDrawJs"; without it, reading the id on
        // the next lines would throw.
        withDrawJs = (WithDrawJs) getIntent().getSerializableExtra("withDrawJs");
        HashMap<String, String> map = new HashMap<>();
        map.put("withdrawal_id", withDrawJs.getWithdrawal_id());
        showLoading();
        RetofitM.getInstance().request("/mapp/withdrawal/getOne", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                if (result.getResult() == 1) {
                    // The fields filled below come from this full record, not from the intent
                    // copy.
                    withDrawJs = JSON.parseObject(result.getData(), WithDrawJs.class);
                    tvTitle.setText(withDrawJs.getApplicant_name() + "的提现申请");
                    //申请人的头像 暂时的头像  申请人的信息
                    ImageUtils.loadPic(withDrawJs.getOrigin_data_url(), 1, ivHead);
                    tvApplicantName.setText(withDrawJs.getApplicant_name());
                    tvPhoneNumber.setText(withDrawJs.getPhone_number());
                    tvRamainAmount.setText(withDrawJs.getRemain_amount());  //剩余提现金额
                    tvAppliedAmount.setText(withDrawJs.getApplied_amount()); //申请提现金额
                    //到账与未到账二者任一存在 非零 均要显示  
                    if (Double.parseDouble(withDrawJs.getAccount_amount()) > 0 || Double.parseDouble(withDrawJs.getNot_account_amount()) > 0) {
                        // Html.fromHtml renders the arrived amount in an accent color, with
                        // non-breaking spaces for indentation.
                        tvAccount.setText(Html.fromHtml("<span> &nbsp &nbsp (到账:<font color='#fc846c'>" + withDrawJs.getAccount_amount() + "</font> &nbsp&nbsp 未到账:" + withDrawJs.getNot_account_amount() + ")</span>"));
                    } else {
                        tvAccount.setText("-");
                    }
                    tvNoWithdrawal.setText(withDrawJs.getNo_withdrawal());   //不可提现金额 
                    tvApplicantDate.setText(withDrawJs.getApplicant_date());
                    tvApplicantWhy.setText(withDrawJs.getApplicant_why());
                } else {
                    Tools.showToast(result.getMessage());
                    // A failed load closes the page instead of leaving empty fields.
                    finish(); //关闭当前详情页面
                }

            }
        });

    }

    private void initView() {
        cvPic = findViewById(R.id.cv_pic);
        ivHead = findViewById(R.id.iv_head);
        tvApplicantName = findViewById(R.id.tv_applicant_name);
        tvPhoneNumber = findViewById(R.id.tv_phone_number);
        tvRamainAmount = findViewById(R.id.tv_remain_amount);
        tvAppliedAmount = findViewById(R.id.tv_applied_amount);
        tvAccount = findViewById(R.id.tv_account);
        tvNoWithdrawal = findViewById(R.id.tv_no_withdrawal);
        tvApplicantDate = findViewById(R.id.tv_applicant_date);
        tvApplicantWhy = findViewById(R.id.tv_applicant_why);
        tvBtnRefuse = findViewById(R.id.tv_btn_refuse);
        tvBtnPass = findViewById(R.id.tv_btn_pass);
        tv_reviewer_verdict = findViewById(R.id.tv_reviewer_verdict);
        // The verdict label is always set to the pending text here; nothing in this class changes
        // it afterwards.
        tv_reviewer_verdict.setText("待审核");
        tvBtnPass.setOnClickListener(this);
        tvBtnRefuse.setOnClickListener(this);
        // The three amount views open the wallet dialog through createDialog.
        tvRamainAmount.setOnClickListener(this);
        tvAppliedAmount.setOnClickListener(this);
        tvNoWithdrawal.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.iv_head_right:
            case R.id.tv_ref_time:
                //查看申请人的账户明细(账户流水)
                RechargeRecordActivity.startThis(WithDrawDealActivity.this, withDrawJs);
                break;
            case R.id.tv_no_withdrawal:
            case R.id.tv_applied_amount:
            case R.id.tv_refund_amount:
            case R.id.tv_remain_amount:
                createDialog(view.getId());
                break;
            case R.id.tv_btn_pass:
                popupheight = getWindowManager().getDefaultDisplay().getHeight() - llTitleBarContainer.getHeight();
                // A new popup is created on every tap and replaces the reference to the previous
                // one.
                inputDescriptionPW = new InputDescriptionPW(mActivity, popupheight);
                inputDescriptionPW.showPw(llTitleBarContainer);
                inputDescriptionPW.tvBtnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        inputDescriptionPW.dismiss();
                    }
                });
                inputDescriptionPW.tvBtnCommit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Holds the reviewer's free-text reason, not a user name.
                        String uname = inputDescriptionPW.etHandelDescription.getText().toString();
                        Map<String, String> map = new HashMap<>();
                        map.put("ids", withDrawJs.getWithdrawal_id());
                        map.put("reviewer_verdict", "1");  //审核通过
                        // For approval the reason is optional and is sent only when non-empty.
                        if (!TextUtils.isEmpty(uname)) {
                            map.put("reviewer_why", uname + "");   //审核原因  驳回时必须填写
                        }
                        //1同意 2 驳回
                        RetofitM.getInstance().request("/mapp/withdrawal/audit", map, new ICallBack() {
                            @Override
                            public void response(SimpleDataResult result) {
                                if (result.getResult() == 1) {
                                    // RESULT_OK tells the list page to reload.
                                    // WithDrawCashActivity does this from page 1 when it receives
                                    // RESULT_OK.
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    Tools.showToast(result.getMessage());
                                }
                            }
                        });
                    }
                });
                break;
            case R.id.tv_btn_refuse:
                popupheight = getWindowManager().getDefaultDisplay().getHeight() - llTitleBarContainer.getHeight();
                inputDescriptionPW = new InputDescriptionPW(mActivity, popupheight);
                inputDescriptionPW.showPw(llTitleBarContainer);
                inputDescriptionPW.tvBtnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        inputDescriptionPW.dismiss();
                    }
                });
                inputDescriptionPW.tvBtnCommit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rejection needs a reason. With an empty field no request is sent, a
                        // prompt asks for the reason, and the popup stays open.
                        String uname = inputDescriptionPW.etHandelDescription.getText().toString();

                        Map<String, String> map = new HashMap<>();
                        map.put("ids", withDrawJs.getWithdrawal_id());
                        map.put("reviewer_verdict", "2");  //审核驳回
                        if (!TextUtils.isEmpty(uname)) {
                            map.put("reviewer_why", uname + "");   //审核原因  驳回时必须填写
                            //1同意 2 驳回
                            RetofitM.getInstance().request("/mapp/withdrawal/audit", map, new ICallBack() {
                                @Override
                                public void response(SimpleDataResult result) {
                                    if (result.getResult() == 1) {
                                        setResult(RESULT_OK);
                                        finish();
                                    } else {
                                        Tools.showToast(result.getMessage());
                                    }
                                }
                            });
                        } else {
                            Tools.showToast("请输入驳回原因");
                        }
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the success back up, so the list page reloads as it does after a direct audit.
        if (resultCode == RESULT_OK) {
            //通知上一页刷新
            setResult(RESULT_OK);
            finish();
        }
    }

    private void createDialog(int viewId) {
        // The loading indicator is shown before the null check, and only the response callback
        // dismisses it.
        showLoading();
        if (withDrawJs != null) {
            Map<String, String> map = new HashMap<>();
            map.put("withdrawal_id", withDrawJs.getWithdrawal_id());
            // The wallet list is looked up by both the withdrawal id and the applicant's user id.
            map.put("user_id", withDrawJs.getApplicant_user());
            RetofitM.getInstance().request("/mapp/withdrawal/getWalletList", map, new ICallBack() {
                @Override
                public void response(SimpleDataResult result) {
                    disMissLoading();
                    if (result.getResult() == 1) {
                        List<WithdrawWalletJs> withdrawWalletJs = JSON.parseArray(result.getRows(), WithdrawWalletJs.class);
                        // A new dialog is built for each tap on an amount.
                        dialogWalletDetail = new DialogWalletDetail(mActivity);
                        DialogWalletDetail.ViewHolder viewHolder = dialogWalletDetail.getViewHolder();
                        // The dialog opens on the withdrawable wallets, which matches its first
                        // tab.
                        dialogWalletDetail.setListData(mActivity, getWithDrawWalletList(withdrawWalletJs, 1), R.id.tv_remain_amount);
                        // Switching tabs re-filters the wallets already fetched, with no new
                        // request: the first tab shows withdrawable wallets and any other tab the
                        // rest.
                        viewHolder.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                            @Override
                            public void onTabSelected(TabLayout.Tab tab) {
                                if (tab.getPosition() == 0) {
                                    //可提现的钱包
                                    dialogWalletDetail.setListData(mActivity, getWithDrawWalletList(withdrawWalletJs, 1), R.id.tv_remain_amount);
                                } else {
                                    //不可提现的钱包
                                    dialogWalletDetail.setListData(mActivity, getWithDrawWalletList(withdrawWalletJs, 0), R.id.tv_remain_amount);
                                }
                            }

                            @Override
                            public void onTabUnselected(TabLayout.Tab tab) {

                            }

                            @Override
                            public void onTabReselected(TabLayout.Tab tab) {

                            }
                        });

                        // The dialog header always shows the applied amount, whichever amount view
                        // was tapped.
                        viewHolder.tvValueName.setText("申请提现");
                        viewHolder.tvValue.setText(withDrawJs.getApplied_amount());
                    } else {
                        Tools.showToast(result.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Returns a new list and leaves the input unchanged. With flag 1 it keeps wallets whose
     * is_withrawal is 1. With any other flag it keeps those whose value is not 1, so 0 and any
     * unexpected value count as not withdrawable. For example, wallet flags 1, 0, 1 give the first
     * and third for flag 1 and only the second for flag 0.
     */
    public List<WithdrawWalletJs> getWithDrawWalletList(List<WithdrawWalletJs> withdrawWalletJs, int isWithDrawalable) {
        List<WithdrawWalletJs> list = new ArrayList<>();
        list.clear();
        for (int i = 0; i < withdrawWalletJs.size(); i++) {
            if (isWithDrawalable == 1) {
                //是否可提现0 不可提现 1可提现
                if (withdrawWalletJs.get(i).getIs_withrawal() == 1) {
                    list.add(withdrawWalletJs.get(i));
                }
            } else {
                if (withdrawWalletJs.get(i).getIs_withrawal() != 1) {
                    list.add(withdrawWalletJs.get(i));
                }
            }
        }
        return list;
    }
}
