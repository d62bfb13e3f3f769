/*
 * Binds the three view fields of a report row holder from an inflated row view and clears them
 * again on unbind. The constructor goes through Utils.findRequiredViewAsType, which fails when an
 * id is missing from the row or holds another view type.
 */
package com.evtenix.ousicanteen.activitys.marketrank;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.widget.CHScrollViewA;

public class BusinessReportTabActivity$MyDataAdapter$MyBusinessViewHolder_ViewBinding implements Unbinder {
  private BusinessReportTabActivity.MyDataAdapter.MyBusinessViewHolder target;

  public BusinessReportTabActivity$MyDataAdapter$MyBusinessViewHolder_ViewBinding(BusinessReportTabActivity.MyDataAdapter.MyBusinessViewHolder target,
      View source) {
    this.target = target;

    target.mTvItemDate = Utils.findRequiredViewAsType(source, R.id.tv_item_date, "field 'mTvItemDate'", TextView.class);
    target.mChscrollview = Utils.findRequiredViewAsType(source, R.id.chscrollview, "field 'mChscrollview'", CHScrollViewA.class);
    target.ll_item_data_container = Utils.findRequiredViewAsType(source, R.id.ll_item_data_container, "field 'll_item_data_container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BusinessReportTabActivity.MyDataAdapter.MyBusinessViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind reaches the check above and throws.
    this.target = null;

    target.mTvItemDate = null;
    target.mChscrollview = null;
    target.ll_item_data_container = null;
  }
}
