/*
 * Binds the row holder's three views for StoresBusinessActivity's list: the constructor looks each
 * one up by id in the row view and casts it, and unbind clears them again.
 */
package com.evtenix.ousicanteen.activitys.marketrank;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.widget.CHScrollViewA;

public class StoresBusinessActivity$MyBusinessAdapter$MyBusinessViewHolder_ViewBinding implements Unbinder {
    private StoresBusinessActivity.MyBusinessAdapter.MyBusinessViewHolder target;

    public StoresBusinessActivity$MyBusinessAdapter$MyBusinessViewHolder_ViewBinding(StoresBusinessActivity.MyBusinessAdapter.MyBusinessViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or has another view type, so the
        // row layout must contain all three.
        target.mTvItemDate = Utils.findRequiredViewAsType(source, R.id.tv_item_date, "field 'mTvItemDate'", TextView.class);
        target.mChscrollview = Utils.findRequiredViewAsType(source, R.id.chscrollview, "field 'mChscrollview'", CHScrollViewA.class);
        target.ll_item_data_container = Utils.findRequiredViewAsType(source, R.id.ll_item_data_container, "field 'll_item_data_container'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        StoresBusinessActivity.MyBusinessAdapter.MyBusinessViewHolder target = this.target;
        // A second unbind throws, because target is nulled right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvItemDate = null;
        target.mChscrollview = null;
        target.ll_item_data_container = null;
    }
}
