/*
 * Callback reporting a FlowTagLayout's current selection as a list of integer positions.
 */
package com.evtenix.ousicanteen.widget.flowview;

import java.util.List;

public interface OnTagSelectListener {

    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
