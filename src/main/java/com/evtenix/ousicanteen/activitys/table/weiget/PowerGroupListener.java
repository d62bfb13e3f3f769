/*
 * Callback that supplies, for each position, a group's display name and its View.
 */
package com.evtenix.ousicanteen.activitys.table.weiget;

import android.view.View;

public interface PowerGroupListener {

    /**
     * 获取组名
     */
    public String getGroupName(int position);

    /**
     * 获取组的View
     */
    public View getGroupView(int position);
}
