/*
 * Binds the three views of a DataTableActivity list-row holder. The constructor looks up the date
 * label, the horizontal scroll view and the cell container by id in the row's view and assigns
 * them to the holder's fields, and unbind clears those fields again.
 */
package com.evtenix.ousicanteen.activitys.marketrank.reconciliation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.widget.CHScrollViewA;

public class DataTableActivity$MyDataAdapter$MyBusinessViewHolder_ViewBinding implements Unbinder {
  private DataTableActivity.MyDataAdapter.MyBusinessViewHolder target;

  public DataTableActivity$MyDataAdapter$MyBusinessViewHolder_ViewBinding(
      DataTableActivity.MyDataAdapter.MyBusinessViewHolder target, View source) {
    this.target = target;

    target.mTvItemDate = Utils.findRequiredViewAsType(source, R.id.tv_item_date, "field 'mTvItemDate'", TextView.class);
    target.mChscrollview = Utils.findRequiredViewAsType(source, R.id.chscrollview, "field 'mChscrollview'", CHScrollViewA.class);
    target.ll_item_data_container = Utils.findRequiredViewAsType(source, R.id.ll_item_data_container, "field 'll_item_data_container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DataTableActivity.MyDataAdapter.MyBusinessViewHolder target = this.target;
    // The target is nulled on the first call, so unbind works only once and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvItemDate = null;
    target.mChscrollview = null;
    target.ll_item_data_container = null;
  }
}
