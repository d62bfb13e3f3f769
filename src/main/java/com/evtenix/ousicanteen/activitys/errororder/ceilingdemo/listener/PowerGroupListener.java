/*
 * Gives a group's name and its view for a list position.
 */
package com.evtenix.ousicanteen.activitys.errororder.ceilingdemo.listener;

import android.view.View;

public interface PowerGroupListener {
    String getGroupName(int position);

    View getGroupView(int position);
}
