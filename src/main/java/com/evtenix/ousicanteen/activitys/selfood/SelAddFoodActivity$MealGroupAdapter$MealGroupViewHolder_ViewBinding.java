/*
 * Binds the group name text and the root layout of one meal-group row to the holder's fields by
 * resource id, and unbind clears both fields again; a binding can be unbound only once.
 */
package com.evtenix.ousicanteen.activitys.selfood;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtenix.ousicanteen.R;

public class SelAddFoodActivity$MealGroupAdapter$MealGroupViewHolder_ViewBinding implements Unbinder {
  private SelAddFoodActivity.MealGroupAdapter.MealGroupViewHolder target;

  public SelAddFoodActivity$MealGroupAdapter$MealGroupViewHolder_ViewBinding(
      SelAddFoodActivity.MealGroupAdapter.MealGroupViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row layout or the view has
    // another type, so the row layout must hold both ids.
    target.tvMealGroupName = Utils.findRequiredViewAsType(source, R.id.tv_meal_group_name, "field 'tvMealGroupName'", TextView.class);
    target.rlItemRoot = Utils.findRequiredViewAsType(source, R.id.rl_item_root, "field 'rlItemRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SelAddFoodActivity.MealGroupAdapter.MealGroupViewHolder target = this.target;
    // target is nulled on the first unbind, so a second call throws here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMealGroupName = null;
    target.rlItemRoot = null;
  }
}
