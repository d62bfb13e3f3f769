/*
 * Binds and releases the eight row views of an order line view holder. The constructor looks up
 * each view by its ID in the row's root view and stores it in the holder's field, and unbind sets
 * those fields back to null.
 */
package com.evtenix.ousicanteen.activitys.errororder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtenix.ousicanteen.R;

public class ODOrderDetailActivity$OrderLineAdapter$OrderLineViewHolder_ViewBinding implements Unbinder {
  private ODOrderDetailActivity.OrderLineAdapter.OrderLineViewHolder target;

  /**
   * Runs on the UI thread. Utils.findRequiredViewAsType throws when an ID is missing from source
   * or the view has another type, and its message includes the quoted field name.
   */
  @UiThread
  public ODOrderDetailActivity$OrderLineAdapter$OrderLineViewHolder_ViewBinding(ODOrderDetailActivity.OrderLineAdapter.OrderLineViewHolder target,
      View source) {
    this.target = target;

    target.tvLineName = Utils.findRequiredViewAsType(source, R.id.tv_line_name, "field 'tvLineName'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvOrAmount = Utils.findRequiredViewAsType(source, R.id.tv_or_amount, "field 'tvOrAmount'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvRefund = Utils.findRequiredViewAsType(source, R.id.tv_refund, "field 'tvRefund'", TextView.class);
    target.ivRigth = Utils.findRequiredViewAsType(source, R.id.iv_rigth, "field 'ivRigth'", ImageView.class);
    target.rlChangePrice = Utils.findRequiredViewAsType(source, R.id.rl_change_price, "field 'rlChangePrice'", RelativeLayout.class);
    target.llItemView = Utils.findRequiredViewAsType(source, R.id.ll_item_view, "field 'llItemView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ODOrderDetailActivity.OrderLineAdapter.OrderLineViewHolder target = this.target;
    // The first unbind clears target, so a second call reaches this check and throws. Each binding
    // can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLineName = null;
    target.tvCount = null;
    target.tvOrAmount = null;
    target.tvAmount = null;
    target.tvRefund = null;
    target.ivRigth = null;
    target.rlChangePrice = null;
    target.llItemView = null;
  }
}
