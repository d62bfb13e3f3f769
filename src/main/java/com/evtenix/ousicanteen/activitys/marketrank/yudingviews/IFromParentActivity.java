/*
 * Contract for views that reload when the host changes request parameters.
 */
package com.evtenix.ousicanteen.activitys.marketrank.yudingviews;

import java.util.Map;

public interface IFromParentActivity {
    void onDateChange(Map<String,String> params);
}
