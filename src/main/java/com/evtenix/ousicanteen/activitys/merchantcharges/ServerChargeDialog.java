/*
 * Builds and immediately shows a non-cancelable billing pop-up from a ServiceBillPopUpJs payload.
 * When the payload is neither free nor closeable, the dialog has no close icon, and dismissing it
 * sends the user to LoginActivity and finishes the host activity. The look-bill button routes by
 * payload flags. It opens the bill list for multiple bills. For a payable bill it fetches the bill
 * through a POST and opens the completed, in-progress or unpaid screen for results 300, 200 or
 * 100. Otherwise it opens a detail screen with only the bill id. disMiss and getDialog give the
 * caller control of the same Dialog.
 */
package com.evtenix.ousicanteen.activitys.merchantcharges;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.usermodel.LoginActivity;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.ServerBillJs;
import com.evtenix.ousicanteen.http.entity.ServerObj;
import com.evtenix.ousicanteen.http.entity.ServiceBillPopUpJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.HashMap;
import java.util.Map;

public class ServerChargeDialog {
    long lastdate;
    private View dialogview;
    Dialog askforOutLogin;
    private MyViewHolder viewHolder;
    private Activity mActivity;
    /**初始化界面**/
    public ServerChargeDialog(final Activity activity, ServiceBillPopUpJs serverPopJs) {
        // The constructor inflates, configures and shows the dialog, so creating an instance is
        // enough to display it.
        this.mActivity = activity;
        // A null payload is replaced by a default instance, so the getters called below always
        // have an object to work on.
        this.serverPopJs=serverPopJs==null? new ServiceBillPopUpJs():serverPopJs;
        dialogview = LayoutInflater.from(activity).inflate(R.layout.dialog_server_bill, null);
        // In a new instance the field is still null, so this branch creates both the holder and
        // the dialog, and the holder exists before ivClose is used.
        if(askforOutLogin==null){
            viewHolder=new MyViewHolder(dialogview);
            askforOutLogin = new Dialog(activity,R.style.AnimationDialogStyle);
        }

        // Neither a back press nor an outside touch cancels the dialog, so it closes only through
        // the close icon when that is visible, or through disMiss.
        askforOutLogin.setCanceledOnTouchOutside(false);
        askforOutLogin.setCancelable(false);
        askforOutLogin.setContentView(dialogview);
        // show is skipped if the dialog is already on screen.
        if(askforOutLogin!=null&&!askforOutLogin.isShowing())
            askforOutLogin.show();
        /**关闭弹窗**/
        viewHolder.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                askforOutLogin.dismiss();
            }
        });
        this.serverPopJs.getBillMonth();
        this.serverPopJs.getBillYear();
        this.serverPopJs.getLimitDay();
        this.serverPopJs.getBillEndMonth();
        this.serverPopJs.getBillEndYear();
        boolean isFree = this.serverPopJs.isFree();
        this.serverPopJs.isDeviceUsable();
        boolean isCanClose = this.serverPopJs.isCloseable();
        // Either flag makes the pop-up a dismissible reminder; otherwise it becomes a notice with
        // no close icon.
        if(isFree|| isCanClose){
            viewHolder.tvTextDesc.setText("缴费\n提醒");
            viewHolder.ivClose.setVisibility(View.VISIBLE);
        }else{
            viewHolder.tvTextDesc.setText("缴费\n通知");
            viewHolder.ivClose.setVisibility(View.GONE);
            SharePreUtil.getInstance().doLogin(true);
            // With no close icon and no cancel, this listener fires only when code calls dismiss,
            // for example through disMiss, and it then replaces the host with LoginActivity.
            askforOutLogin.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mActivity.startActivity(new Intent(mActivity,LoginActivity.class));
                    mActivity.finish();
                }
            });
        }
        // The description is server text rendered as HTML into styled text.
        viewHolder.tvDescription.setText(Html.fromHtml(this.serverPopJs.getDesc()));
        viewHolder.tvBtnLookBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isMulty is checked first, so it wins over isCanPay when both are set.
                if(serverPopJs.isMulty()){
                    mActivity.startActivity(new Intent(mActivity,MerchChargeListActivity.class));
                }else if(serverPopJs.isCanPay()){
                    Map<String,String> params = new HashMap<>();
                    params.put("billId",serverPopJs.getBillId()+"");
                    // The bill is fetched by the popup's id, and the screen to open is chosen
                    // inside the callback from the returned bill.
                    RetofitM.getInstance().post("/mapp/tianjiu/getBill",params,new ICallBack() {
                        @Override
                        public void response(SimpleDataResult result) {
                            // A result of 1 means success; any other result shows the server
                            // message as a toast.
                            if (result.getResult() == 1) {
                                ServerObj serverObj = JSON.parseObject(result.getData(),ServerObj.class);
                                if(serverObj==null)return;
                                ServerBillJs serverBillJs = serverObj.getBillDetail();
                                // A missing detail or an empty id is filled from the popup's
                                // billId, so later screens have an id to work with.
                                if(serverBillJs==null){
                                    serverBillJs = new ServerBillJs();
                                    serverBillJs.setBillId(serverPopJs.getBillId());
                                }
                                if(TextUtils.isEmpty(serverBillJs.getBillId())){
                                    serverBillJs.setBillId(serverPopJs.getBillId());
                                }
                                serverObj.isCanPay();
                                int checkStatus = serverBillJs.getCheckStatus();
                                // Status 2 (paid) takes precedence; only unpaid bills are split
                                // further by check status.
                                if(serverBillJs.getStatus()==2){//已缴费
                                    Intent intent1 = new Intent(mActivity,PayCompleteActivity.class);
                                    intent1.putExtra("serverObj",serverObj);
                                    mActivity.startActivityForResult(intent1,300);
                                }else{
                                    // Check status 0 or 1 opens the progress screen, and any other
                                    // value opens the unpaid screen.
                                    if(checkStatus==0||checkStatus==1){
                                        Intent intent1 = new Intent(mActivity,PayingActivity.class);
                                        intent1.putExtra("serverObj",serverObj);
                                        mActivity.startActivityForResult(intent1,200);
                                    }else{
                                        Intent intent1 = new Intent(mActivity,ChargeNoPayActivity.class);
                                        intent1.putExtra("serverObj",serverObj);
                                        mActivity.startActivityForResult(intent1,100);
                                    }
                                }
                            } else {
                                Tools.showToast(result.getMessage());
                            }
                        }
                    });
                }else{
                    // The bill carries only the id and is serialized to JSON in the same way that
                    // PayingActivity sends it to the detail screen.
                    ServerBillJs serverBillJs = new ServerBillJs();
                    serverBillJs.setBillId(serverPopJs.getBillId());
                    if(TextUtils.isEmpty(serverBillJs.getBillId())){
                        serverBillJs.setBillId(serverPopJs.getBillId());
                    }
                    Intent intent = new Intent(mActivity,ChargeDetailActivity.class);
                    String json = Tools.toJson(serverBillJs, 1);
                    intent.putExtra("serverBillJs",json);
                    mActivity.startActivity(intent);
                }
            }
        });
    }

    public void disMiss(){
        if(askforOutLogin!=null){
            askforOutLogin.dismiss();
        }
    }

    /**
     * Holds the four dialog views; the title set here is a default that the constructor always
     * replaces with a reminder or notice label.
     */
    class MyViewHolder  {
        private final ImageView ivClose;
        private final TextView tvTextDesc;
        private final TextView tvDescription;
        private final TextView tvBtnLookBill;

        public MyViewHolder(View dialogview) {
            ivClose = (ImageView) dialogview.findViewById(R.id.iv_close);
            tvTextDesc = (TextView) dialogview.findViewById(R.id.tv_text_desc);
            tvDescription = (TextView) dialogview.findViewById(R.id.tv_description);
            tvBtnLookBill = (TextView) dialogview.findViewById(R.id.tv_btn_look_bill);
            tvTextDesc.setText("服务\n提醒");
        }

    }

    /**
     * Returns the same Dialog that the constructor showed, which is never null after construction.
     */
    public Dialog getDialog() {
        return askforOutLogin;
    }
    /**
     * Assigned in the constructor from the argument or from a default, so the getter never returns
     * null.
     */
    private ServiceBillPopUpJs serverPopJs;
    public ServiceBillPopUpJs getServerPopJs() {
        return serverPopJs;
    }
}
