/*
 * Receives the server results for the printer list, the paper list and a manual print request,
 * each passed on as it arrives.
 */
package com.evtenix.ousicanteen.activitys.errororder.print;

import com.evtenix.ousicanteen.http.entity.SimpleDataResult;

public interface IPrintMessageBackListener {
    void disposePrinterList(SimpleDataResult resultStr);

    void disposePagerList(SimpleDataResult resultStr);

    void disposePrintOrder(SimpleDataResult resultStr);


}
