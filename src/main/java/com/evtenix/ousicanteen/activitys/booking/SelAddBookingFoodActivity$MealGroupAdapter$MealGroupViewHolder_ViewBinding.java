/*
 * Binds the three views of a food-group row to the matching view holder fields, and clears them
 * again on unbind. Each lookup goes through Utils.findRequiredViewAsType, so a layout that lacks
 * one of these ids, or holds another view type there, fails at bind time.
 */
package com.evtenix.ousicanteen.activitys.booking;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtenix.ousicanteen.R;

public class SelAddBookingFoodActivity$MealGroupAdapter$MealGroupViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets this to null, so a null value means the binding is
   * already released.
   */
  private SelAddBookingFoodActivity.MealGroupAdapter.MealGroupViewHolder target;

  public SelAddBookingFoodActivity$MealGroupAdapter$MealGroupViewHolder_ViewBinding(SelAddBookingFoodActivity.MealGroupAdapter.MealGroupViewHolder target,
      View source) {
    this.target = target;

    target.tvMealGroupName = Utils.findRequiredViewAsType(source, R.id.tv_meal_group_name, "field 'tvMealGroupName'", TextView.class);
    target.rlItemRoot = Utils.findRequiredViewAsType(source, R.id.rl_item_root, "field 'rlItemRoot'", RelativeLayout.class);
    target.tvSelectCount = Utils.findRequiredViewAsType(source, R.id.tv_select_count, "field 'tvSelectCount'", TextView.class);
  }

  @Override
  public void unbind() {
    SelAddBookingFoodActivity.MealGroupAdapter.MealGroupViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row views.
    target.tvMealGroupName = null;
    target.rlItemRoot = null;
    target.tvSelectCount = null;
  }
}
