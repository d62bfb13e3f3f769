/*
 * Fills a MyBusinessViewHolder's three view fields from a row layout with ButterKnife's helpers,
 * and clears them again on unbind. The constructor fails if an id is missing or its view has the
 * wrong type.
 */
package com.evtenix.ousicanteen.activitys.marketrank.reconciliation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.widget.CHScrollViewA;

public class PersonWalletHistoryBalanceActivity$MyDataAdapter$MyBusinessViewHolder_ViewBinding implements Unbinder {
  private PersonWalletHistoryBalanceActivity.MyDataAdapter.MyBusinessViewHolder target;

  public PersonWalletHistoryBalanceActivity$MyDataAdapter$MyBusinessViewHolder_ViewBinding(
      PersonWalletHistoryBalanceActivity.MyDataAdapter.MyBusinessViewHolder target, View source) {
    this.target = target;

    // The string names the field in the error raised when this lookup fails.
    target.mTvItemDate = Utils.findRequiredViewAsType(source, R.id.tv_item_date, "field 'mTvItemDate'", TextView.class);
    target.mChscrollview = Utils.findRequiredViewAsType(source, R.id.chscrollview, "field 'mChscrollview'", CHScrollViewA.class);
    target.ll_item_data_container = Utils.findRequiredViewAsType(source, R.id.ll_item_data_container, "field 'll_item_data_container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PersonWalletHistoryBalanceActivity.MyDataAdapter.MyBusinessViewHolder target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvItemDate = null;
    target.mChscrollview = null;
    target.ll_item_data_container = null;
  }
}
