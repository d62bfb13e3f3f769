/*
 * Binds the four view fields of a store-row view holder to views found by id under a given root
 * view, and clears them again on unbind. The constructor does all four lookups at once, so a row
 * layout that lacks any of these ids fails while the holder is being built.
 */
package com.evtenix.ousicanteen.activitys.marketrank;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.widget.CHScrollViewA;

public class POSBusinessDataActivityNew$MyBusinessAdapter$MyBusinessViewHolder_ViewBinding implements Unbinder {
  private POSBusinessDataActivityNew.MyBusinessAdapter.MyBusinessViewHolder target;

  public POSBusinessDataActivityNew$MyBusinessAdapter$MyBusinessViewHolder_ViewBinding(POSBusinessDataActivityNew.MyBusinessAdapter.MyBusinessViewHolder target,
      View source) {
    this.target = target;

    target.mChscrollview = Utils.findRequiredViewAsType(source, R.id.chscrollview, "field 'mChscrollview'", CHScrollViewA.class);
    target.ll_item_data_container = Utils.findRequiredViewAsType(source, R.id.ll_item_data_container, "field 'll_item_data_container'", LinearLayout.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.llShell = Utils.findRequiredViewAsType(source, R.id.ll_shell, "field 'llShell'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    POSBusinessDataActivityNew.MyBusinessAdapter.MyBusinessViewHolder target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChscrollview = null;
    target.ll_item_data_container = null;
    target.llContainer = null;
    target.llShell = null;
  }
}
