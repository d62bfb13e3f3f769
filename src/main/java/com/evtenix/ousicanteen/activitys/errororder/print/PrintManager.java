/*
 * Keeps a cache of cloud printers and paper types for the whole process and forwards manual print
 * requests, acting as the listener for its own PrintPresenter. updatePrintInfo asks the presenter
 * for both lists; when each response arrives, the matching dispose method refills the cached list,
 * and callers read the lists through the getters. A print request goes the same way, and its
 * result becomes a success flag and reason for the single registered PrintListener. The lists hold
 * nothing until the first successful response, so reading them right after updatePrintInfo may
 * still give old or empty contents.
 */
package com.evtenix.ousicanteen.activitys.errororder.print;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;

import java.util.ArrayList;
import java.util.List;

public class PrintManager implements IPrintMessageBackListener {
    /**
     * Created lazily on the first getInstance call and reused afterwards.
     */
    private static PrintManager instance;


    /**
     * Only one listener is held; setting a new one replaces the previous one, and print results
     * are dropped while it is null.
     */
    private PrintListener mPrintListener;
    private PrintPresenter mPrintPresenter;
    /**
     * Both lists stay the same objects for the manager's whole life: responses clear and refill
     * them rather than replacing them, so references taken from the getters stay current.
     */
    private List<PrinterBean> printerList = new ArrayList<>();
    private List<PaperBean> pagerList = new ArrayList<>();

    private PrintManager() {
        mPrintPresenter = new PrintPresenter(this);
    }

    /**
     * The outer null check skips locking once the instance exists; the second check inside the
     * lock stops two threads that both saw null from building two managers.
     */
    public static PrintManager getInstance() {
        if (instance == null) {
            synchronized (PrintManager.class) {
                if (instance == null) {
                    instance = new PrintManager();
                }
            }
        }
        return instance;
    }

    /**
     * Sends both requests without waiting; each list is refreshed when its own response comes
     * back, in whatever order they arrive.
     */
    public void updatePrintInfo() {
        mPrintPresenter.getPrintList();
        mPrintPresenter.getPagerList();
    }

    //手动打印订单
    public void printOrderManually(String orderNo, String printerIds, String payPrintId, String printTimes) {
        mPrintPresenter.printOrderManually(orderNo, printerIds, payPrintId, printTimes);
    }

    //手动打印订单
    public void printOrderManually(String orderNo, String printerIds, String payPrintId) {
        // Same as the four-argument form, with a print count of "1".
        mPrintPresenter.printOrderManually(orderNo, printerIds, payPrintId, "1");
    }


    public void setmPrintListener(PrintListener mPrintListener) {
        this.mPrintListener = mPrintListener;
    }

    @Override
    public void disposePrinterList(SimpleDataResult bean) {
        // A null response leaves the cached printers untouched.
        if (bean == null) return;

        // Any result other than 1 also keeps the old list.
        if (bean.getResult() == 1) {
            try {
                // The list is cleared before parsing, so a response whose rows are empty or fail
                // to parse leaves it empty rather than stale.
                printerList.clear();

                String rows = bean.getRows();

                if (!TextUtils.isEmpty(rows)) {
                    List<PrinterBean> printerBeans = JSON.parseArray(rows, PrinterBean.class);

                    if (printerBeans != null && printerBeans.size() > 0) {
                        printerList.addAll(printerBeans);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void disposePagerList(SimpleDataResult bean) {
        // Same rules as the printer list: null or non-1 results keep the old papers, and a result
        // of 1 replaces them.
        if (bean == null) return;
        if (bean.getResult() == 1) {
            try {

                pagerList.clear();

                String rows = bean.getRows();

                if (!TextUtils.isEmpty(rows)) {
                    List<PaperBean> paperBeans = JSON.parseArray(rows, PaperBean.class);

                    if (paperBeans != null && paperBeans.size() > 0) {
                        pagerList.addAll(paperBeans);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void disposePrintOrder(SimpleDataResult bean) {
        // A null response counts as a failure with a fixed message.
        if (bean == null) {

            if (mPrintListener != null) {
                mPrintListener.printOrderResult(false, "打印失败");
            }

            return;
        }

        if (bean.getResult() == 1) {
            if (mPrintListener != null) {
                // Success passes a null reason, so listeners cannot rely on reason being set when
                // isOk is true.
                mPrintListener.printOrderResult(true, null);
            }
        } else {

            String message = bean.getMessage();

            // Falls back to a fixed failure text when the server sends no message.
            if (TextUtils.isEmpty(message)) {
                message = "打印订单失败";
            }

            if (mPrintListener != null) {
                mPrintListener.printOrderResult(false, message);
            }


        }
    }


    /**
     * Returns the cached list itself, so changes made by one caller affect what every other caller
     * sees.
     */
    public List<PrinterBean> getPrinterList() {
        return printerList;
    }

    public List<PaperBean> getPagerList() {
        return pagerList;
    }

    /**
     * Implemented by screens that want the outcome of a manual print; isOk is true only when the
     * response result is 1.
     */
    public interface PrintListener {
        void printOrderResult(boolean isOk, String reason);


        void updatePrintInfo(int code);
    }


}
