/*
 * Binds the four view fields of a MyBusinessViewHolder from a row's root view and clears them
 * again. The constructor looks each view up by id and expected type; unbind nulls the same four
 * fields and drops the held target.
 */
package com.evtenix.ousicanteen.activitys.marketrank;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.widget.CHScrollViewA;

public class POSBusinessDataActivity$MyBusinessAdapter$MyBusinessViewHolder_ViewBinding implements Unbinder {
    private POSBusinessDataActivity.MyBusinessAdapter.MyBusinessViewHolder target;

    public POSBusinessDataActivity$MyBusinessAdapter$MyBusinessViewHolder_ViewBinding(POSBusinessDataActivity.MyBusinessAdapter.MyBusinessViewHolder target,
            View source) {
        this.target = target;

        // Each lookup uses Butter Knife's required-view helper, which fails when the id is missing
        // or the view has another type; the quoted field name is only used in that error's
        // message.
        target.mChscrollview = Utils.findRequiredViewAsType(source, R.id.chscrollview, "field 'mChscrollview'", CHScrollViewA.class);
        target.ll_item_data_container = Utils.findRequiredViewAsType(source, R.id.ll_item_data_container, "field 'll_item_data_container'", LinearLayout.class);
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
        target.llShell = Utils.findRequiredViewAsType(source, R.id.ll_shell, "field 'llShell'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        POSBusinessDataActivity.MyBusinessAdapter.MyBusinessViewHolder target = this.target;
        // Clearing the target first makes a second unbind throw here instead of silently nulling
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mChscrollview = null;
        target.ll_item_data_container = null;
        target.llContainer = null;
        target.llShell = null;
    }
}
