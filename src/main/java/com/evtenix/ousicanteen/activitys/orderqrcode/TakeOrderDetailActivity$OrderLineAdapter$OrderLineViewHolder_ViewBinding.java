/*
 * Binds the six row views of an order line to the matching fields of OrderLineViewHolder and
 * clears them again on unbind. The constructor looks each view up by id inside the row's root
 * view, and the lookup fails if a view is missing or has a different type.
 */
package com.evtenix.ousicanteen.activitys.orderqrcode;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtenix.ousicanteen.R;

public class TakeOrderDetailActivity$OrderLineAdapter$OrderLineViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder is kept so that unbind can null the same fields later. It is set to null on the
   * first unbind, and a second call checks for that.
   */
  private TakeOrderDetailActivity.OrderLineAdapter.OrderLineViewHolder target;

  public TakeOrderDetailActivity$OrderLineAdapter$OrderLineViewHolder_ViewBinding(
      TakeOrderDetailActivity.OrderLineAdapter.OrderLineViewHolder target, View source) {
    this.target = target;

    target.tvLineName = Utils.findRequiredViewAsType(source, R.id.tv_line_name, "field 'tvLineName'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvOriginalAmount = Utils.findRequiredViewAsType(source, R.id.tv_original_amount, "field 'tvOriginalAmount'", TextView.class);
    target.tvRefund = Utils.findRequiredViewAsType(source, R.id.tv_refund, "field 'tvRefund'", TextView.class);
    target.llItemView = Utils.findRequiredViewAsType(source, R.id.ll_item_view, "field 'llItemView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TakeOrderDetailActivity.OrderLineAdapter.OrderLineViewHolder target = this.target;
    // The first unbind clears target, so calling unbind twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLineName = null;
    target.tvCount = null;
    target.tvAmount = null;
    target.tvOriginalAmount = null;
    target.tvRefund = null;
    target.llItemView = null;
  }
}
