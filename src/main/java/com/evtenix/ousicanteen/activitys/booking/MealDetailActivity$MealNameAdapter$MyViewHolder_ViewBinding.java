/*
 * Butter Knife view binding for a meal-name row holder. The constructor finds the row's required
 * text view inside the given view and stores it on the holder. unbind clears that field so the
 * holder stops referencing the view.
 */
package com.evtenix.ousicanteen.activitys.booking;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtenix.ousicanteen.R;

public class MealDetailActivity$MealNameAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MealDetailActivity.MealNameAdapter.MyViewHolder target;

  public MealDetailActivity$MealNameAdapter$MyViewHolder_ViewBinding(MealDetailActivity.MealNameAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvMealName = Utils.findRequiredViewAsType(source, R.id.tv_meal_name, "field 'tvMealName'", TextView.class);
  }

  @Override
  public void unbind() {
    MealDetailActivity.MealNameAdapter.MyViewHolder target = this.target;
    // The first unbind nulls the target, so calling unbind a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMealName = null;
  }
}
