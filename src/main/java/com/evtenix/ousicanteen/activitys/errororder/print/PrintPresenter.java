/*
 * Sends the print-related requests through RetofitM and hands each response unchanged to the
 * IPrintMessageBackListener given at construction. The two list requests send no parameters, while
 * the manual print request builds its parameters from the order and printer arguments.
 */
package com.evtenix.ousicanteen.activitys.errororder.print;

import android.text.TextUtils;

import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;

import java.util.HashMap;
import java.util.Map;

public class PrintPresenter {
    /**
     * Every callback goes here, so it must be non-null before any request is sent.
     */
    private IPrintMessageBackListener mListener;


    public PrintPresenter(IPrintMessageBackListener mListener) {
        this.mListener = mListener;
    }

    public void getPrintList() {
        // Sends an empty parameter map; the response goes to disposePrinterList.
        RetofitM.getInstance().request("/mapp/cloudprinter/list", new HashMap<String, String>(), new ICallBack() {
            @Override
            public void response(SimpleDataResult bean) {
                mListener.disposePrinterList(bean);
            }
        });
    }

    //打印机纸张型号列表
    public void getPagerList() {
        RetofitM.getInstance().request("/mapp/cloudprinter/pay_prints", new HashMap<String, String>(), new ICallBack() {
            @Override
            public void response(SimpleDataResult bean) {
                mListener.disposePagerList(bean);
            }
        });
    }

    //手动打印订单
    public void printOrderManually(String orderNo, String printerIds, String payPrintId, String printTimes) {
        Map<String, String> params = new HashMap<>();
        // orderNo, printerIds and payPrintId are put as given, even when null or empty.
        params.put("orderNo", orderNo);
        params.put("printerIds", printerIds);
        params.put("payPrintId", payPrintId);

        // printTimes is sent only when non-empty, so a null or empty count leaves it out of the
        // request.
        if (!TextUtils.isEmpty(printTimes)) {
            params.put("printTimes", printTimes);
        }

        // The response goes to disposePrintOrder, which turns it into the listener's success or
        // failure.
        RetofitM.getInstance().request("/mapp/cloudprinter/printOrderManually", params, new ICallBack() {
            @Override
            public void response(SimpleDataResult bean) {
                mListener.disposePrintOrder(bean);
            }
        });
    }

}
