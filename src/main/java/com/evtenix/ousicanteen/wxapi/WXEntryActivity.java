/*
 * Handles the results that the WeChat client sends back to this app and shows them as short toast
 * messages. onCreate creates the api and gives it the launching intent, and onNewIntent gives it
 * any later intent that reaches a running instance. In both paths the activity finishes at once
 * when handleIntent returns false. The api answers through onResp, which picks a message from the
 * error code and then finishes the activity.
 */
package com.evtenix.ousicanteen.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信分享或登录回调
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Set in onCreate and reused by onNewIntent, which assumes onCreate has already run.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", false);
        api.handleIntent(getIntent(), this);
        super.onCreate(savedInstanceState);
        try {
            if (!api.handleIntent(getIntent(), this)) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onReq(BaseReq req) {
        Toast.makeText(getApplicationContext(), "分享成功", Toast.LENGTH_SHORT).show();

    }


    @Override
    public void onResp(BaseResp resp) {

        // Only three codes get a message: success, user cancel and auth denied. Any other code
        // falls to default and shows nothing.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                    String code = ((SendAuth.Resp) resp).code;
                } else {
                    Toast.makeText(getApplicationContext(), "分享成功", Toast.LENGTH_SHORT).show();
                }

                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Toast.makeText(getApplicationContext(), "分享取消", Toast.LENGTH_SHORT).show();

                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Toast.makeText(getApplicationContext(), "分享拒绝", Toast.LENGTH_SHORT).show();

                break;
            default:

                break;
        }

        // Reached after every branch, so no response leaves the activity open.
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls return this one instead of the
        // launching intent.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }


}
