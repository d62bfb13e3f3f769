// Generated code from Butter Knife. Do not modify!
package com.evtenix.ousicanteen.fragments;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evtenix.ousicanteen.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills an address row holder's three views from its item view and clears them again on unbind.
 */
public class DataFragment$AddressAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private DataFragment.AddressAdapter.MyViewHolder target;

  /**
   * Each lookup is required: a missing id or a view of another type throws IllegalStateException
   * naming the field.
   */
  @UiThread
  public DataFragment$AddressAdapter$MyViewHolder_ViewBinding(
      DataFragment.AddressAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.rvMeal = Utils.findRequiredViewAsType(source, R.id.rv_meal, "field 'rvMeal'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataFragment.AddressAdapter.MyViewHolder target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields are cleared; this binding sets no listeners.
    target.tvAddress = null;
    target.tvCount = null;
    target.rvMeal = null;
  }
}
