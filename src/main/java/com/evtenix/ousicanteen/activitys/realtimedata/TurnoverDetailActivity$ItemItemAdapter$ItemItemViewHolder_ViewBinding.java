/*
 * Looks up the name, value, change text and clickable root of one grid cell in its inflated view,
 * and writes them into the cell holder. Each lookup fails with an error naming the field when the
 * view is missing or of another type. unbind clears the fields and the stored holder, and any
 * later call throws.
 */
package com.evtenix.ousicanteen.activitys.realtimedata;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtenix.ousicanteen.R;

import me.grantland.widget.AutofitTextView;

public class TurnoverDetailActivity$ItemItemAdapter$ItemItemViewHolder_ViewBinding implements Unbinder {
  private TurnoverDetailActivity.ItemItemAdapter.ItemItemViewHolder target;

  public TurnoverDetailActivity$ItemItemAdapter$ItemItemViewHolder_ViewBinding(TurnoverDetailActivity.ItemItemAdapter.ItemItemViewHolder target,
      View source) {
    this.target = target;

    // The layout must supply AutofitTextView for both the name and the value ids, because the
    // lookup checks the class as well as the id.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AutofitTextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", AutofitTextView.class);
    target.tvValueChange = Utils.findRequiredViewAsType(source, R.id.tv_value_change, "field 'tvValueChange'", TextView.class);
    target.llItemRoot = Utils.findRequiredViewAsType(source, R.id.ll_item_root, "field 'llItemRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TurnoverDetailActivity.ItemItemAdapter.ItemItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvValue = null;
    target.tvValueChange = null;
    target.llItemRoot = null;
  }
}
