/*
 * Callback for a tap on a list entry, receiving its position and view.
 */
package com.evtenix.ousicanteen.widget;

import android.view.View;

/**
 * 条目点击事件的接口
 */
public interface ItemClickListener {
    void onItemClick(int pos, View view);
}
