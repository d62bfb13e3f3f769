/*
 * Shows the outcome of a WeChat payment in a dialog and passes it to the rest of the app as a
 * broadcast scoped to this package. onCreate and onNewIntent hand the incoming intent to the api,
 * which calls onResp. onResp builds the broadcast intent and the dialog and stores a status under
 * the "weixinpay" extra. The broadcast is sent, and the activity finished, only when the dialog's
 * commit view is clicked.
 */
package com.evtenix.ousicanteen.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.utils.DialogUtil;

/**
 * 微信Activity相关的回调
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;
    /**
     * Built fresh by each onResp and read by the commit listener when it is clicked, so a click
     * sends whatever the latest response stored.
     */
    private Intent intent;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.pay_result);

        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");

        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.setIntent(intent);
        api.handleIntent(intent, this);
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq req) {
    }

    DialogUtil dialog;

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp resp) {


        Log.e("1", "onPayFinish, errCode = " + resp.errCode + "   " + resp.errStr);

        intent = new Intent("weixin_pay_callback");
        // Restricting the broadcast to this package keeps it from reaching other apps.
        intent.setPackage(getPackageName());


        dialog = new DialogUtil(this, true);
        // With cancel disabled, the commit view is the only way out of the dialog, so the
        // broadcast is sent only from there.
        dialog.getCDialog().setCancelable(false);
        dialog.getViewHolder().tvDialogCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.disMiss();
                }
                sendBroadcast(intent);
                finish();

            }
        });


        dialog.getViewHolder().tvDialogTitle.setText("微信支付");

        // Status mapping: a pay response with code 0 stores 0, with -2 (user cancel) stores -2,
        // and with any other code stores -1. A response of another type stores -3. WxPayControl
        // reports 0 as success and every other value as failure.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == 0) {
                dialog.getViewHolder().tvDialogContent.setText("支付成功");
                intent.putExtra("weixinpay", resp.errCode);

            } else if (resp.errCode == (-2)) {
                dialog.getViewHolder().tvDialogContent.setText("支付失败，用户取消");
                intent.putExtra("weixinpay", resp.errCode);

            } else {
                dialog.getViewHolder().tvDialogContent.setText("支付失败");
                intent.putExtra("weixinpay", -1);
            }
        } else {
            dialog.getViewHolder().tvDialogContent.setText("支付失败");
            intent.putExtra("weixinpay", -3);
        }
    }

}
