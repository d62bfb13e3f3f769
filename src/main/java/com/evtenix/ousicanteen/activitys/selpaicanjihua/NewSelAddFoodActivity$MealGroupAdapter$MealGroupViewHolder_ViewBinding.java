/*
 * Binds the three views of a meal group row from the inflated row into the holder's fields, and
 * clears them again on unbind. Each lookup requires the id to exist in the source view with the
 * stated type, and the quoted field name is used in the error when it does not.
 */
package com.evtenix.ousicanteen.activitys.selpaicanjihua;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.selpaicanjihua.NewSelAddFoodActivity.MealGroupAdapter.MealGroupViewHolder;

public class NewSelAddFoodActivity$MealGroupAdapter$MealGroupViewHolder_ViewBinding implements Unbinder {
  private MealGroupViewHolder target;

  public NewSelAddFoodActivity$MealGroupAdapter$MealGroupViewHolder_ViewBinding(MealGroupViewHolder target,
      View source) {
    this.target = target;

    target.tvMealGroupName = Utils.findRequiredViewAsType(source, R.id.tv_meal_group_name, "field 'tvMealGroupName'", TextView.class);
    target.rlItemRoot = Utils.findRequiredViewAsType(source, R.id.rl_item_root, "field 'rlItemRoot'", RelativeLayout.class);
    target.tvSelectCount = Utils.findRequiredViewAsType(source, R.id.tv_select_count, "field 'tvSelectCount'", TextView.class);
  }

  @Override
  public void unbind() {
    MealGroupViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMealGroupName = null;
    target.rlItemRoot = null;
    target.tvSelectCount = null;
  }
}
