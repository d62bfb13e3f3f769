/*
 * Binding for MaterialCategoryActivity that builds on the base binding. The constructor finds the
 * required RecyclerView by id, and unbind clears it before handing over to the base class.
 */
package com.evtenix.ousicanteen.activitys.material;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew_ViewBinding;

public class MaterialCategoryActivity_ViewBinding extends BaseActivityNew_ViewBinding {
  private MaterialCategoryActivity target;

  public MaterialCategoryActivity_ViewBinding(MaterialCategoryActivity target) {
    // Without an explicit source view, the views are looked up in the activity window's decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  public MaterialCategoryActivity_ViewBinding(MaterialCategoryActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rvMaterialCategory = Utils.findRequiredViewAsType(source, R.id.rv_material_category, "field 'rvMaterialCategory'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MaterialCategoryActivity target = this.target;
    // A second unbind throws, because target is set to null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMaterialCategory = null;

    super.unbind();
  }
}
