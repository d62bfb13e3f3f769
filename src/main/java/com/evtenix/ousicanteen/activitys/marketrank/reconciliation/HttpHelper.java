/*
 * Sends the given parameters as a JSON body with an empty header map to the historical-record
 * endpoint, passing the caller's callback straight through.
 */
package com.evtenix.ousicanteen.activitys.marketrank.reconciliation;

import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;

import java.util.HashMap;
import java.util.Map;

public class HttpHelper {
    //查询历史记录
    public static void getHistoricalRecord(Map<String, Object> params, ICallBack iCallBack) {
        Map<String, String> headParams = new HashMap<>();
        RetofitM.getPostJsonInstance().requestWithJson("/mapp/walletbalance/getHistoricalRecord", headParams, params, iCallBack);
    }
}
