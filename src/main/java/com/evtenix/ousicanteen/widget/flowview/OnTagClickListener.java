/*
 * Callback reporting a click on one tag view in a FlowTagLayout, with its position.
 */
package com.evtenix.ousicanteen.widget.flowview;

import android.view.View;

public interface OnTagClickListener {

    void onItemClick(FlowTagLayout parent, View view, int position);
}
