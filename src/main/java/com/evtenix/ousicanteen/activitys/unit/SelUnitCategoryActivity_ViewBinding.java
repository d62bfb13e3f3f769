/*
 * Binds and releases the RecyclerView field of SelUnitCategoryActivity, layered on the base
 * activity's bindings. The one-argument constructor looks up views in the window's decor view.
 * unbind may run once, throws on a second call, and nulls the field before the base unbind.
 */
package com.evtenix.ousicanteen.activitys.unit;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew_ViewBinding;

public class SelUnitCategoryActivity_ViewBinding extends BaseActivityNew_ViewBinding {
  private SelUnitCategoryActivity target;

  public SelUnitCategoryActivity_ViewBinding(SelUnitCategoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelUnitCategoryActivity_ViewBinding(SelUnitCategoryActivity target, View source) {
    super(target, source);
    this.target = target;

    // Throws if the layout lacks this id or the view is not a RecyclerView, naming the field in
    // the message.
    target.rvUnitClass = Utils.findRequiredViewAsType(source, R.id.rv_unit_class, "field 'rvUnitClass'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelUnitCategoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvUnitClass = null;

    super.unbind();
  }
}
