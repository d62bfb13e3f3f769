/*
 * Fills the three child views of a wallet-balance row holder from its inflated row view by
 * resource id, and clears them again on unbind. The constructor must run first, and unbind may be
 * called only once for each binding.
 */
package com.evtenix.ousicanteen.activitys.marketrank.reconciliation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.widget.CHScrollViewA;

public class HistoryWalletBalanceActivity$MyDataAdapter$MyBusinessViewHolder_ViewBinding implements Unbinder {
  private HistoryWalletBalanceActivity.MyDataAdapter.MyBusinessViewHolder target;

  @UiThread
  public HistoryWalletBalanceActivity$MyDataAdapter$MyBusinessViewHolder_ViewBinding(HistoryWalletBalanceActivity.MyDataAdapter.MyBusinessViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.mTvItemDate = Utils.findRequiredViewAsType(source, R.id.tv_item_date, "field 'mTvItemDate'", TextView.class);
    target.mChscrollview = Utils.findRequiredViewAsType(source, R.id.chscrollview, "field 'mChscrollview'", CHScrollViewA.class);
    target.ll_item_data_container = Utils.findRequiredViewAsType(source, R.id.ll_item_data_container, "field 'll_item_data_container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryWalletBalanceActivity.MyDataAdapter.MyBusinessViewHolder target = this.target;
    // A second unbind finds the target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvItemDate = null;
    target.mChscrollview = null;
    target.ll_item_data_container = null;
  }
}
