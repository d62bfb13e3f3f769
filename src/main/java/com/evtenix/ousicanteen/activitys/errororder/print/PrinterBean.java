/*
 * Holds a cloud printer's id and display name as two strings, read and written through plain
 * getters and setters, with no other logic.
 */
package com.evtenix.ousicanteen.activitys.errororder.print;

/**
 * A cloud printer of the store (/mapp/cloudprinter/list).
 */
public class PrinterBean {
    private String printerId;
    private String printerName;

    public String getPrinterId() {
        return printerId;
    }

    public void setPrinterId(String printerId) {
        this.printerId = printerId;
    }

    public String getPrinterName() {
        return printerName;
    }

    public void setPrinterName(String printerName) {
        this.printerName = printerName;
    }
}
