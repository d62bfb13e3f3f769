/*
 * Looks up a meal-group row's name label, root layout and selected-count label by view ID and
 * stores them in the holder's fields when constructed, then clears those fields again on unbind.
 * Each lookup throws if the view is absent or of the wrong type, and the message names the field
 * that failed.
 */
package com.evtenix.ousicanteen.activitys.selfood;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtenix.ousicanteen.R;

public class NewSelAddFoodActivity$MealGroupAdapter$MealGroupViewHolder_ViewBinding implements Unbinder {
  private NewSelAddFoodActivity.MealGroupAdapter.MealGroupViewHolder target;

  public NewSelAddFoodActivity$MealGroupAdapter$MealGroupViewHolder_ViewBinding(
      NewSelAddFoodActivity.MealGroupAdapter.MealGroupViewHolder target, View source) {
    this.target = target;

    target.tvMealGroupName = Utils.findRequiredViewAsType(source, R.id.tv_meal_group_name, "field 'tvMealGroupName'", TextView.class);
    target.rlItemRoot = Utils.findRequiredViewAsType(source, R.id.rl_item_root, "field 'rlItemRoot'", RelativeLayout.class);
    target.tvSelectCount = Utils.findRequiredViewAsType(source, R.id.tv_select_count, "field 'tvSelectCount'", TextView.class);
  }

  @Override
  public void unbind() {
    NewSelAddFoodActivity.MealGroupAdapter.MealGroupViewHolder target = this.target;
    // The target is set to null on the first unbind, so a second call fails here instead of
    // silently clearing fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMealGroupName = null;
    target.rlItemRoot = null;
    target.tvSelectCount = null;
  }
}
