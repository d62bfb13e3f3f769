/*
 * Fills the three view fields of a MyBusinessViewHolder by looking up each id in the given row
 * view, and clears them again in unbind. The binding keeps the holder until unbind, which may run
 * only once.
 */
package com.evtenix.ousicanteen.activitys.marketrank;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.widget.CHScrollViewA;

public class OverdraftTableActivity$MyDataAdapter$MyBusinessViewHolder_ViewBinding implements Unbinder {
  private OverdraftTableActivity.MyDataAdapter.MyBusinessViewHolder target;

  public OverdraftTableActivity$MyDataAdapter$MyBusinessViewHolder_ViewBinding(
      OverdraftTableActivity.MyDataAdapter.MyBusinessViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when the id is missing from the row layout or
    // the view found there is not of the requested type.
    target.mTvItemDate = Utils.findRequiredViewAsType(source, R.id.tv_item_date, "field 'mTvItemDate'", TextView.class);
    target.mChscrollview = Utils.findRequiredViewAsType(source, R.id.chscrollview, "field 'mChscrollview'", CHScrollViewA.class);
    target.ll_item_data_container = Utils.findRequiredViewAsType(source, R.id.ll_item_data_container, "field 'll_item_data_container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OverdraftTableActivity.MyDataAdapter.MyBusinessViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvItemDate = null;
    target.mChscrollview = null;
    target.ll_item_data_container = null;
  }
}
