/*
 * Stand-in for PayControl, the app's entry to the Alipay payment SDK (com.alipay.sdk.pay), which
 * is not served. Payment is an outside service this build has none of: payV2 pays nothing and
 * answers at once, on the main thread, with resultStatus "4000" (payment failed), so an order is
 * never paid through it. Only a test's own call can report a payment as made.
 */
package com.alipay.sdk.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.evtenix.ousicanteen.http.SmartCallBack;

import java.util.HashMap;
import java.util.Map;

public class PayControl {

    public PayControl(Activity activity) {
    }

    /** Answers with the SDK's result map: resultStatus, result and memo. */
    public void payV2(String orderInfo, final SmartCallBack<Map<String, String>> callBack) {
        final Map<String, String> answer = new HashMap<>();
        answer.put("resultStatus", "4000");
        answer.put("result", "");
        answer.put("memo", "支付服务不可用");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onSuccess(answer);
                }
            }
        });
    }
}
