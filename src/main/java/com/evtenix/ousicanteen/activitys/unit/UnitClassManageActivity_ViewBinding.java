/*
 * Binds the list and two button fields of UnitClassManageActivity on top of the base activity's
 * bindings, and clears them on unbind. The one-argument form searches the window's decor view.
 * Each lookup throws if its id is missing or has the wrong view type. unbind throws if the
 * bindings were already cleared, and nulls all three fields before the base unbind.
 */
package com.evtenix.ousicanteen.activitys.unit;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew_ViewBinding;

public class UnitClassManageActivity_ViewBinding extends BaseActivityNew_ViewBinding {
  private UnitClassManageActivity target;

  public UnitClassManageActivity_ViewBinding(UnitClassManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UnitClassManageActivity_ViewBinding(UnitClassManageActivity target, View source) {
    super(target, source);
    this.target = target;

    target.rvUnitClass = Utils.findRequiredViewAsType(source, R.id.rv_unit_class, "field 'rvUnitClass'", RecyclerView.class);
    // This is the activity-level tv_delete view, distinct from the per-row view with the same id
    // that UnitClassViewHolder finds inside each item.
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.tvAddClass = Utils.findRequiredViewAsType(source, R.id.tv_add_class, "field 'tvAddClass'", TextView.class);
  }

  @Override
  public void unbind() {
    UnitClassManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvUnitClass = null;
    target.tvDelete = null;
    target.tvAddClass = null;

    super.unbind();
  }
}
