/*
 * Finds the RecyclerView with id rv_unit in a source view, assigns it to the activity's rvUnit
 * field, and clears that field again in unbind. The one-argument constructor uses the activity
 * window's decor view as the source.
 */
package com.evtenix.ousicanteen.activitys.material;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew_ViewBinding;

public class MaterialUnitActivity_ViewBinding extends BaseActivityNew_ViewBinding {
  private MaterialUnitActivity target;

  public MaterialUnitActivity_ViewBinding(MaterialUnitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MaterialUnitActivity_ViewBinding(MaterialUnitActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rvUnit = Utils.findRequiredViewAsType(source, R.id.rv_unit, "field 'rvUnit'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MaterialUnitActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvUnit = null;

    super.unbind();
  }
}
