/*
 * Callback for a tapped item, giving its view, its position and the backing list.
 */
package com.evtenix.ousicanteen.activitys.offlinemodel;

import android.view.View;

import java.util.List;

public interface OnItemClickListener<T> {

    void onClickItem(View v, int position, List<T> list);
}
