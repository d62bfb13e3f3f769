/*
 * Binds the three views of one business-table row into MyBusinessViewHolder and clears them again.
 * The constructor looks each view up by id in the inflated row. unbind nulls the holder's fields
 * and the stored target, so a second unbind call throws.
 */
package com.evtenix.ousicanteen.activitys.marketrank;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.widget.CHScrollViewA;

public class BusinessDataActivity$MyBusinessAdapter$MyBusinessViewHolder_ViewBinding implements Unbinder {
  private BusinessDataActivity.MyBusinessAdapter.MyBusinessViewHolder target;

  public BusinessDataActivity$MyBusinessAdapter$MyBusinessViewHolder_ViewBinding(
      BusinessDataActivity.MyBusinessAdapter.MyBusinessViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row layout lacks the id or the view has another type,
    // so a layout edit that renames these ids fails at bind time.
    target.mTvItemDate = Utils.findRequiredViewAsType(source, R.id.tv_item_date, "field 'mTvItemDate'", TextView.class);
    target.mChscrollview = Utils.findRequiredViewAsType(source, R.id.chscrollview, "field 'mChscrollview'", CHScrollViewA.class);
    target.ll_item_data_container = Utils.findRequiredViewAsType(source, R.id.ll_item_data_container, "field 'll_item_data_container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BusinessDataActivity.MyBusinessAdapter.MyBusinessViewHolder target = this.target;
    // Clearing target first makes each binding usable for exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvItemDate = null;
    target.mChscrollview = null;
    target.ll_item_data_container = null;
  }
}
