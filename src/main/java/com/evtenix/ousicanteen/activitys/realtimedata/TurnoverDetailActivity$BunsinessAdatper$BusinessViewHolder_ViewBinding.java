/*
 * Looks up the icon, the name text and the nested list of one business row in its inflated view,
 * and writes them into the holder's fields. Each lookup fails with an error naming the field when
 * the id is missing or the view has the wrong type. unbind later nulls those fields and may run
 * only once per binding.
 */
package com.evtenix.ousicanteen.activitys.realtimedata;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtenix.ousicanteen.R;

public class TurnoverDetailActivity$BunsinessAdatper$BusinessViewHolder_ViewBinding implements Unbinder {
  private TurnoverDetailActivity.BunsinessAdatper.BusinessViewHolder target;

  public TurnoverDetailActivity$BunsinessAdatper$BusinessViewHolder_ViewBinding(TurnoverDetailActivity.BunsinessAdatper.BusinessViewHolder target,
      View source) {
    this.target = target;

    target.ivItemIcon = Utils.findRequiredViewAsType(source, R.id.iv_item_icon, "field 'ivItemIcon'", ImageView.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
    target.rvItemItem = Utils.findRequiredViewAsType(source, R.id.rv_item_item, "field 'rvItemItem'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TurnoverDetailActivity.BunsinessAdatper.BusinessViewHolder target = this.target;
    // The holder reference doubles as the "still bound" flag, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItemIcon = null;
    target.tvItemName = null;
    target.rvItemItem = null;
  }
}
