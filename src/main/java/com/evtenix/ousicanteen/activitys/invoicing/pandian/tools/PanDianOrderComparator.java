/*
 * Sorts PanDianOrder items by their odate strings in descending order, comparing o2 to o1 so the
 * larger string comes first.
 */
package com.evtenix.ousicanteen.activitys.invoicing.pandian.tools;

import com.evtenix.ousicanteen.activitys.invoicing.pandian.bean.PanDianOrder;

import java.util.Comparator;

public class PanDianOrderComparator implements Comparator<PanDianOrder>{


    @Override
    public int compare(PanDianOrder o1, PanDianOrder o2) {
        String date1 = o1.getOdate();
        String date2 = o2.getOdate();
        return date2.compareTo(date1);
    }
}
