/*
 * Lets the user submit a manual print of one order. The order number comes from the launching
 * intent. The user picks a receipt template and a printer from two bottom single-choice dialogs
 * and enters a copy count. The print button then hands all four values to the shared PrintManager.
 * The template and printer rows are built from PrintManager's lists the first time each picker
 * opens, and are cached in listPrintPager and listPrint. The ids the user picks live in print_id
 * and printer_id. PrintManager reports the outcome through the listener installed in onCreate,
 * which closes the loading indicator that the print tap shows.
 */
package com.evtenix.ousicanteen.activitys.errororder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.centralmenu.pagerviews.MyProductItemLayout;
import com.evtenix.ousicanteen.activitys.errororder.print.PaperBean;
import com.evtenix.ousicanteen.activitys.errororder.print.PrintManager;
import com.evtenix.ousicanteen.activitys.errororder.print.PrinterBean;
import com.evtenix.ousicanteen.activitys.smartplate.bean.ListStringBean;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.BottomSingleChoiceDialog;

import java.util.ArrayList;
import java.util.List;

public class PrintOrderActivity extends BaseActivityNew implements View.OnClickListener {

    private TextView mBtnCancel;
    private TextView mBtnPrint;
    private MyProductItemLayout mMyPrintListType;
    private MyProductItemLayout mMyChoicePrint;
    private BottomSingleChoiceDialog mPrintDialog;
    private BottomSingleChoiceDialog mPrintPagerDialog;
    private MyProductItemLayout mMyPrintNumber;
    /**
     * Order number read from the "order_no" extra. onCreate finishes the screen when it is null or
     * empty, so every later use can treat it as present.
     */
    private String order_no;
    private PrintManager mPrintManager;
    List<PrinterBean> mPrinterList;
    /**
     * Id of the chosen receipt template. It stays empty until the user picks one or setPager
     * preselects the first, and the print button refuses to send while it is empty.
     */
    private String print_id = "";
    /**
     * Id of the chosen printer. It is filled by the printer dialog or by setPrinter's
     * preselection, and is checked for emptiness before printing.
     */
    private String printer_id = "";
    /**
     * Copy count sent with the request. It is re-parsed from the number field on every accepted
     * print tap.
     */
    private int time = 1;
    List<PaperBean> pagerList;
    /**
     * Printer picker rows, built once. While this list is non-empty, setPrinter only reopens the
     * dialog and never re-reads PrintManager.
     */
    private List<ListStringBean> listPrint = new ArrayList<>();
    private List<ListStringBean> listPrintPager = new ArrayList<>();
    /**
     * Time in milliseconds of the last print tap that passed every check. It drives the 3000 ms
     * rejection window in onClick.
     */
    private long lastPrintTime = 0L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_order);
        order_no = getIntent().getStringExtra("order_no");
        // Without an order number there is nothing to print, so the screen shows a toast and
        // closes. The return keeps the view and PrintManager setup below from running.
        if (TextUtils.isEmpty(order_no)) {
            Tools.showTopToast(this, "为获取订单号！");
            finish();
            return;
        }
        initView();
        tvTitle.setText("手动打印");
        tvTitle.setVisibility(View.VISIBLE);
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        mPrintManager = PrintManager.getInstance();
        // Asks PrintManager to refresh its print info as soon as the screen opens. setPager and
        // setPrinter read the lists it holds, and call this again when they find them empty.
        mPrintManager.updatePrintInfo();
        // Only printOrderResult does anything here. It dismisses the loading indicator shown in
        // onClick, then toasts either a fixed success text or the message PrintManager passed
        // back.
        mPrintManager.setmPrintListener(new PrintManager.PrintListener() {
            @Override
            public void updatePrintInfo(int type) {
            }

            @Override
            public void printOrderResult(boolean isSuccess, String message) {
                disMissLoading();
                if (isSuccess) {
                    Tools.showTopToast(PrintOrderActivity.this,"票据打印提交成功，请前往打印机处查看打印结果！");
                } else {
                    Tools.showTopToast(PrintOrderActivity.this,message);
                }
            }
        });
        initDailog();
    }

    /**
     * Builds the two pickers. Each selection writes the item id into its field and the item name
     * onto its row, so the stored id and the shown text change together.
     */
    private void initDailog() {
        mPrintDialog = new BottomSingleChoiceDialog(this);
        mPrintDialog.setOnItemClickListener(new BottomSingleChoiceDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ListStringBean itemBean) {
                printer_id = itemBean.getId();
                mMyChoicePrint.setRightText(itemBean.getName());
            }
        });
        mPrintPagerDialog = new BottomSingleChoiceDialog(this);
        mPrintPagerDialog.setOnItemClickListener(new BottomSingleChoiceDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ListStringBean itemBean) {
                print_id = itemBean.getId();
                mMyPrintListType.setRightText(itemBean.getName());
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_print:
                // A tap inside the 3000 ms window is rejected with a toast. For example, a tap
                // 2500 ms after the last accepted one sends nothing.
                if ((System.currentTimeMillis() - lastPrintTime) < 3000) {
                    Tools.showTopToast(this,"请在3秒后操作！");
                    return;
                }
                if (TextUtils.isEmpty(print_id)) {
                    Tools.showTopToast(this,"请选择票据！");
                    return;
                }
                if (TextUtils.isEmpty(printer_id)) {
                    Tools.showTopToast(this,"请选择打印机！");
                    return;
                }
                // Input that Integer.parseInt rejects, such as an empty string or "abc", gives one
                // copy.
                String numberStr = mMyPrintNumber.getInput();
                try {
                    time = Integer.parseInt(numberStr);
                } catch (Exception e) {
                    time = 1;
                }
                // The timestamp is set only after every check has passed, so a tap rejected for a
                // missing template or printer does not restart the 3-second window.
                lastPrintTime = System.currentTimeMillis();
                //打印
                showLoading();
                // The count goes out as a string, and the outcome arrives later through
                // printOrderResult.
                mPrintManager.printOrderManually(order_no, printer_id, print_id, time + "");
                break;
            case R.id.main_menu:
                finish();
                break;
        }
    }

    private void initView() {
        mBtnCancel = (TextView) findViewById(R.id.btn_cancel);
        mBtnCancel.setOnClickListener(this);
        mBtnPrint = (TextView) findViewById(R.id.btn_print);
        mBtnPrint.setOnClickListener(this);
        mMyPrintListType = (MyProductItemLayout) findViewById(R.id.my_print_list_type);
        mMyPrintListType.setOnRightClickListener(new MyProductItemLayout.OnRightClickListener() {
            @Override
            public void onRightClick(View view) {
                setPager();
            }
        });
        mMyChoicePrint = (MyProductItemLayout) findViewById(R.id.my_choice_print);
        mMyChoicePrint.setOnRightClickListener(new MyProductItemLayout.OnRightClickListener() {
            @Override
            public void onRightClick(View view) {
                setPrinter();
            }
        });
        mMyPrintNumber = (MyProductItemLayout) findViewById(R.id.my_print_number);
        // The field starts at one copy, and endPut puts "1" back whenever editing ends with the
        // field empty.
        mMyPrintNumber.setInputString("1");
        mMyPrintNumber.setInputEndListener(new MyProductItemLayout.InputEndListener() {
            @Override
            public void endPut(String result) {
                if (TextUtils.isEmpty(result)) {
                    mMyPrintNumber.setInputString("1");
                }
            }
        });
    }

    /**
     * Opens the template picker. On first use it turns PrintManager's PaperBean list into id/name
     * rows, fills and shows the dialog, and preselects the first template, so print_id is set even
     * if the dialog is closed without a choice. With no templates it toasts, asks for a refresh
     * and leaves the cache empty, so the next tap tries again.
     */
    private void setPager() {
        if(listPrintPager.size()==0){
            pagerList = mPrintManager.getPagerList();
            if (pagerList == null || pagerList.size() <= 0) {
                Tools.showTopToast(this,"未获取到打印模板！");
                mPrintManager.updatePrintInfo();
                return;
            }
            for(PaperBean paperBean : pagerList){
                ListStringBean stringBean = new ListStringBean(paperBean.getPrint_id(),paperBean.getPrint_name());
                listPrintPager.add(stringBean);
            }
            mPrintPagerDialog.setData(listPrintPager);
            mPrintPagerDialog.show();
            mMyPrintListType.setRightText(listPrintPager.get(0).getName());
            print_id = listPrintPager.get(0).getId();
        } else {
            mPrintPagerDialog.show();
        }
    }

    /**
     * Printer counterpart of setPager. It converts PrinterBean ids and names into rows on first
     * use, preselects the first into printer_id, and on an empty or null list requests a refresh
     * and returns with the cache still empty, so a later tap retries.
     */
    private void setPrinter() {
        if(listPrint.size()==0){
            mPrinterList = mPrintManager.getPrinterList();
            // 打印机列表
            if (mPrinterList == null || mPrinterList.size() <= 0) {
                Tools.showTopToast(this,"未获取到可用打印机！");
                mPrintManager.updatePrintInfo();
                return;
            }
            for(PrinterBean printerBean : mPrinterList){
                ListStringBean stringBean = new ListStringBean(printerBean.getPrinterId(),printerBean.getPrinterName());
                listPrint.add(stringBean);
            }
            mPrintDialog.setData(listPrint);
            mPrintDialog.show();
            mMyChoicePrint.setRightText(listPrint.get(0).getName());
            printer_id = listPrint.get(0).getId();
        } else {
            mPrintDialog.show();
        }
    }
}
