/*
 * Starts a WeChat payment and reports its outcome to a callback supplied by the caller. The
 * constructor registers the app id with the api and registers a receiver on the activity for the
 * "weixin_pay_callback" broadcast that WXPayEntryActivity sends. paywx then hands a PayReq to the
 * api. unRegist removes the receiver from the same activity.
 */
package com.evtenix.ousicanteen.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.SmartCallBack;

/**
 * 微信支付
 */
public class WxPayControl {
    private final IWXAPI weixinApi;
    private SmartCallBack smartCallBack;
    private BaseActivityNew mActivity;


    public WxPayControl(String appId, BaseActivityNew activity, SmartCallBack<String> smartCallBack) {
        this.smartCallBack = smartCallBack;
        this.mActivity = activity;
        // Created without an app id; registerApp on the next line supplies it.
        weixinApi = WXAPIFactory.createWXAPI(activity, null);
        weixinApi.registerApp(appId);
        // 微信广播接收微信支付的回调
        IntentFilter filter = new IntentFilter();
        filter.addAction("weixin_pay_callback");
        // On API 33 and above the receiver is registered as not exported, so only broadcasts from
        // this app reach it. Older versions use the overload without flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            activity.registerReceiver(mReceiver, filter);
        }
    }


    public void paywx(PayReq req) {
        if (weixinApi != null) {
            weixinApi.sendReq(req);
        }
    }

    /**
     * Field initializers run before the constructor body, so this receiver already exists when the
     * constructor registers it.
     */
    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("weixin_pay_callback")) {
                // A missing extra defaults to 1. Any non-zero value maps to "failure", for example
                // -2 from a cancel or -3 from a response that is not a payment. Both outcomes go
                // through onSuccess.
                int wxpayStatus = intent.getIntExtra("weixinpay", 1); //0代表成功  其他代表失败
                //成功失败 都回调
                if (smartCallBack != null) {
                    smartCallBack.onSuccess(wxpayStatus == 0 ? "success" : "failure");
                }

            }
        }
    };

    public void unRegist() {
        if (mReceiver != null && mActivity != null) {

            mActivity.unregisterReceiver(mReceiver);
        }
    }
}
