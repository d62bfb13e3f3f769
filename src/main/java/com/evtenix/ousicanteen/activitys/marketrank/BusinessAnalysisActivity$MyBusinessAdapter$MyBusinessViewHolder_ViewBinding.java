/*
 * Binds the three views of a business-table row (the first-column text, the horizontal scroll view
 * and the cell container) into a MyBusinessViewHolder's fields by id when the binding is
 * constructed, and nulls them again in unbind.
 */
package com.evtenix.ousicanteen.activitys.marketrank;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.widget.CHScrollViewA;

public class BusinessAnalysisActivity$MyBusinessAdapter$MyBusinessViewHolder_ViewBinding implements Unbinder {
  private BusinessAnalysisActivity.MyBusinessAdapter.MyBusinessViewHolder target;

  public BusinessAnalysisActivity$MyBusinessAdapter$MyBusinessViewHolder_ViewBinding(final BusinessAnalysisActivity.MyBusinessAdapter.MyBusinessViewHolder target, View source) {
    this.target = target;
    // findRequiredViewAsType fails when the id is absent from the row layout or the view has
    // another type, and the quoted field name goes into that error.
    target.mTvItemDate = Utils.findRequiredViewAsType(source, R.id.tv_item_date, "field \'mTvItemDate\'", TextView.class);
    target.mChscrollview = Utils.findRequiredViewAsType(source, R.id.chscrollview, "field \'mChscrollview\'", CHScrollViewA.class);
    target.ll_item_data_container = Utils.findRequiredViewAsType(source, R.id.ll_item_data_container, "field \'ll_item_data_container\'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BusinessAnalysisActivity.MyBusinessAdapter.MyBusinessViewHolder target = this.target;
    // A second unbind throws, because the first one already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mTvItemDate = null;
    target.mChscrollview = null;
    target.ll_item_data_container = null;
  }
}
