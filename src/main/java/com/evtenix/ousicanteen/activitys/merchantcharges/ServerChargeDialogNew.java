/*
 * Builds and shows a service-fee notice dialog from a popup payload, and all of its wiring happens
 * in the constructor. The close icon either just dismisses the dialog or logs the user out,
 * depending on the free and closeable flags. The bill button opens a bill list, fetches one bill
 * and routes by its status, or opens a detail screen. A delay link, when shown, opens a
 * reason-input dialog and posts the request. An optional listener is called on success; it is read
 * only when the reply arrives, so it may be set after construction.
 */
package com.evtenix.ousicanteen.activitys.merchantcharges;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.app.push.PushMsgHelper;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.usermodel.LoginActivity;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.ServerBillJs;
import com.evtenix.ousicanteen.http.entity.ServerObj;
import com.evtenix.ousicanteen.http.entity.ServiceBillPopUpJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.ColorsStore;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.DialogInputAdderssNew;

import java.util.HashMap;

public class ServerChargeDialogNew {
    long lastdate;
    /**
     * Never null after construction, because a null payload is replaced by an empty instance; the
     * click handlers read it later.
     */
    private ServiceBillPopUpJs serverPopJs;
    /**
     * Stays null unless setOnDelaySuccess is called; it is checked before use.
     */
    private OnDelayListener onDelayListener;

    /**
     * Returns the dialog created in the constructor, which may already be showing.
     */
    public Dialog getDialog() {
        return askforOutLogin;
    }

    public ServiceBillPopUpJs getServerPopJs() {
        return serverPopJs;
    }

    /**
     * Inflates, shows and wires everything at once, so the dialog is visible as soon as this
     * returns, unless the activity was finishing.
     */
    public ServerChargeDialogNew(Activity activity, ServiceBillPopUpJs serverJs) {
        mActivity = activity;
        // With an empty payload, every flag and text below takes that object's defaults.
        if (serverJs == null) {
            serverJs = new ServiceBillPopUpJs();
        }
        this.serverPopJs = serverJs;
        // Inflated without a parent because setContentView attaches it to the dialog.
        dialogview = LayoutInflater.from(activity).inflate(R.layout.dialog_server_bill_new, null);
        viewHolder = new MyViewHolder(dialogview);

        {
            askforOutLogin = new Dialog(activity, R.style.AnimationDialogStyle);
            // With both cancel paths off, neither back nor an outside touch closes it; only the
            // close icon or disMiss does.
            askforOutLogin.setCanceledOnTouchOutside(false);
            askforOutLogin.setCancelable(false);
            askforOutLogin.setContentView(dialogview);
            // Showing is skipped while the activity is finishing, so no window is attached to a
            // closing screen.
            if (!activity.isFinishing() && askforOutLogin != null && !askforOutLogin.isShowing())
                askforOutLogin.show();
        }
        serverJs.getBillMonth();
        serverJs.getBillYear();
        serverJs.getLimitDay();
        serverJs.getBillEndMonth();

        serverJs.getBillEndYear();

        boolean free = serverJs.isFree();
        serverJs.isDeviceUsable();
        boolean closeable = serverJs.isCloseable();


        // Free or closeable: the close icon only dismisses. Otherwise the same icon ends the
        // session, so a non-free, non-closeable bill cannot be closed while staying logged in.
        if (free || closeable) {
            viewHolder.tvTextDesc.setText("缴费\n提醒");
            viewHolder.ivClose.setVisibility(View.VISIBLE);
            viewHolder.ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    askforOutLogin.dismiss();
                }
            });
        } else {
            //退出登录
            viewHolder.tvTextDesc.setText("缴费\n通知");
            viewHolder.ivClose.setVisibility(View.VISIBLE);
            viewHolder.ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Login data is cleared and push released before the login screen starts, and
                    // the current activity is finished so back cannot return to it.
                    SharePreUtil.getInstance().loginOut();
                    PushMsgHelper.releasePush(mActivity);
                    Intent intent = new Intent(mActivity, LoginActivity.class);
                    mActivity.startActivityForResult(intent, 1004);
                    mActivity.finish();
                }
            });

        }


        viewHolder.tvDescription.setText(Html.fromHtml(serverJs.getDesc()));
        viewHolder.tvBtnLookBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // A multi-bill payload goes straight to the list screen and ignores the single
                // bill id.
                if (serverPopJs.isMulty()) {
                    mActivity.startActivity(new Intent(mActivity, MerchChargeListActivity.class));
                } else {
                    if (serverPopJs.isCanPay()) {
                        HashMap<String, String> params = new HashMap<>();
                        // Concatenating with an empty string sends the id as text whatever its
                        // type.
                        params.put("billId", serverPopJs.getBillId() + "");
                        RetofitM.getInstance().post("/mapp/tianjiu/getBill", params, new ICallBack() {

                            @Override
                            public void response(SimpleDataResult base) {
                                // A result of 1 means success; any other value only shows the
                                // server message.
                                if (base.getResult() == 1) {
                                    ServerObj serverObj = JSON.parseObject(base.getData(), ServerObj.class);
                                    // An unparseable or empty reply ends here with no message to
                                    // the user.
                                    if (serverObj == null) {
                                        return;
                                    }
                                    ServerBillJs bill = serverObj.getBillDetail();
                                    // A missing bill detail, or one without an id, falls back to
                                    // the popup's bill id so the next screen always has one.
                                    if (bill == null) {
                                        bill = new ServerBillJs();
                                        bill.setBillId(serverPopJs.getBillId());
                                    }
                                    if (TextUtils.isEmpty(bill.getBillId())) {
                                        bill.setBillId(serverPopJs.getBillId());
                                    }
                                    serverObj.isCanPay();
                                    int status = bill.getCheckStatus();
                                    // Payment status is checked before the check status. For
                                    // example, status 2 with check status 0 opens the completed
                                    // screen with request code 300, not the paying screen.
                                    if (bill.getStatus() == 2) {
                                        Intent intent = new Intent(mActivity, PayCompleteActivity.class);
                                        intent.putExtra("serverObj", serverObj);
                                        mActivity.startActivityForResult(intent, 300);

                                    } else if (status == 0 || status == 1) {
                                        Intent intent = new Intent(mActivity, PayingActivity.class);
                                        intent.putExtra("serverObj", serverObj);
                                        mActivity.startActivityForResult(intent, 200);
                                    } else {
                                        Intent intent = new Intent(mActivity, ChargeNoPayActivity.class);
                                        intent.putExtra("serverObj", serverObj);
                                        mActivity.startActivityForResult(intent, 100);
                                    }
                                } else {
                                    Tools.showToast(base.getMessage());
                                }
                            }
                        });
                    } else {
                        // When payment is not allowed, no request is made; a bill holding only the
                        // id is passed on as JSON text.
                        ServerBillJs bill = new ServerBillJs();
                        bill.setBillId(serverPopJs.getBillId());
                        if (TextUtils.isEmpty(bill.getBillId())) {
                            bill.setBillId(serverPopJs.getBillId());
                        }
                        Intent intent = new Intent(mActivity, ChargeDetailActivity.class);
                        intent.putExtra("serverBillJs", Tools.toJson(bill, 1));
                        mActivity.startActivity(intent);
                    }
                }
            }
        });
        viewHolder.tvDelayOneDay.setVisibility(View.GONE);
        // Shown only when the dialog is not closeable and a delay is allowed. For example,
        // closeable true with canDelay true keeps the link hidden.
        if (!serverJs.isCloseable() && serverJs.isCanDelay()) {  //如果可以关闭，则不可以延期，或者可以延期也不算
            viewHolder.tvDelayOneDay.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvDelayOneDay.setVisibility(View.GONE);
        }


        // Read once here, so the default tip shows the date from this payload even if the dialog
        // stays open for a long time.
        String mday = serverJs.getManualDelayLimitDate();
        // setFlags replaces all paint flags with underline only, which is why anti-aliasing is
        // turned back on on the next line.
        viewHolder.tvDelayOneDay.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        viewHolder.tvDelayOneDay.getPaint().setAntiAlias(true);//抗锯齿
        // serverJs may be reassigned above, so it cannot be captured by the listener; this
        // effectively final copy can.
        ServiceBillPopUpJs finalServerPopJs = serverJs;
        viewHolder.tvDelayOneDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Colors are looked up by name as strings so they can be placed in the font tags
                // of the default tip.
                String baseColor = ColorsStore.getColorStringByName("common_level2_base_color");
                String priColor = ColorsStore.getColorStringByName("common_red1_danger_color");

                {
                    // A new input dialog is created on every tap of the delay link.
                    DialogInputAdderssNew dialogInputAdderssNew = new DialogInputAdderssNew(mActivity);
                    dialogInputAdderssNew.getViewHolder().tvTitle.setText("输入申请延期原因（必填）");
                    dialogInputAdderssNew.getViewHolder().tvTips.setVisibility(View.VISIBLE);

                    // Server-supplied delay text takes priority; otherwise the colored template
                    // embeds the delay date.
                    if (!TextUtils.isEmpty(finalServerPopJs.getDelayDesc())) {
                        dialogInputAdderssNew.getViewHolder().tvTips.setText(Html.fromHtml(finalServerPopJs.getDelayDesc()));
                    } else {
                        dialogInputAdderssNew.getViewHolder().tvTips.setText(Html.fromHtml("<font color='" + baseColor + "'>智慧餐厅软件服务将延期至</font><font color='" + priColor + "'>" + mday + "</font><font color='" + baseColor + "'>,平台</font><font color='" + priColor + "'>每月提供5次延期机会</font><font color='" + baseColor + "'>，请您及时缴纳相关服务费用，否则将可能因为</font><font color='" + priColor + "'>收银设备停机</font><font color='" + baseColor + "'>导致餐厅无法正常营业。</font>"));

                    }

                    dialogInputAdderssNew.getViewHolder().tvSubmit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The reason is lowercased before sending and not trimmed, so text
                            // made only of spaces passes the empty check.
                            String delayReason = dialogInputAdderssNew.getViewHolder().etAddressName.getText().toString().toLowerCase();


                            if (TextUtils.isEmpty(delayReason)) {
                                Tools.showToast("请填写延期原因");
                                return;
                            }
                            // Only the remark is sent; no bill id is attached to the delay
                            // request.
                            HashMap<String, String> params = new HashMap<>();

                            params.put("remark", delayReason);

                            RetofitM.getInstance().post("/mapp/tianjiu/manualDelayByBusiness", params, new ICallBack() {
                                @Override
                                public void response(SimpleDataResult base) {
                                    // On success only the input dialog is closed; this fee dialog
                                    // stays open unless the listener dismisses it.
                                    if (base.getResult() == 1) {
                                        Tools.showToast("延期申请，提交成功！");
                                        dialogInputAdderssNew.disMiss();
                                        if (onDelayListener != null) {
                                            onDelayListener.onDelaySuccess();
                                        }
                                    } else {
                                        Tools.showToast(base.getMessage());
                                    }
                                }

                                @Override
                                public void onFailed(Throwable failed) {
                                    // A null throwable produces no message.
                                    if (failed != null) {
                                        Tools.showToast(failed.getMessage());
                                    }
                                }
                            });
                        }
                    });
                }

            }
        });


        // The Y offset goes from minus one own height to zero, so the content slides down from
        // above into place.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0f);
        //设置动画持续时长
        animation.setDuration(500);
        //设置动画结束之后的状态是否是动画的最终状态，true，表示是保持动画结束时的最终状态
        animation.setFillAfter(true);
        //使填充设置生效
        animation.setFillEnabled(true);
        // The animation is attached to the content view and started immediately; fill-after keeps
        // it at its final position.
        viewHolder.rlContent.setAnimation(animation);
        //开启动画
        animation.startNow();

    }

    /**
     * Dismisses the dialog; the null check guards the call before dismiss.
     */
    public void disMiss() {
        if (askforOutLogin != null) {
            askforOutLogin.dismiss();
        }
    }

    private View dialogview;
    Dialog askforOutLogin;
    private MyViewHolder viewHolder;
    private Activity mActivity;

    public void setOnDelaySuccess(OnDelayListener listener) {
        this.onDelayListener = listener;
    }

    /**
     * Called once for each delay request the server accepts.
     */
    public interface OnDelayListener {
        public void onDelaySuccess();
    }


    /**
     * Looks up the dialog's views once, so the constructor and its listeners share the same
     * references.
     */
    class MyViewHolder {
        private  RelativeLayout rlContent;
        private TextView tvTextDesc;
        private TextView tvDescription;
        private TextView tvBtnLookBill;
        private TextView tvDelayOneDay;

        private ImageView ivClose;

        public MyViewHolder(View dialogview) {
            ivClose = (ImageView) dialogview.findViewById(R.id.iv_close);

            tvTextDesc = (TextView) dialogview.findViewById(R.id.tv_text_desc);
            rlContent = (RelativeLayout) dialogview.findViewById(R.id.rl_content);

            tvDescription = (TextView) dialogview.findViewById(R.id.tv_description);

            tvBtnLookBill = (TextView) dialogview.findViewById(R.id.tv_btn_look_bill);

            tvDelayOneDay = (TextView) dialogview.findViewById(R.id.tv_delay_one_day);
            // Placeholder title; the constructor overwrites it in both branches of the
            // free/closeable check.
            tvTextDesc.setText("服务\n提醒");
        }
    }
}
