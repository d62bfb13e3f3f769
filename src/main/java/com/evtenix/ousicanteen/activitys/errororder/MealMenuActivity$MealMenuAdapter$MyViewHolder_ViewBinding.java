/*
 * Binds the dish row views for MealMenuActivity's view holder. The constructor looks up three
 * required views in the row by id and type and stores them in the holder's fields. unbind clears
 * those fields and may run only once.
 */
package com.evtenix.ousicanteen.activitys.errororder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtenix.ousicanteen.R;

public class MealMenuActivity$MealMenuAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MealMenuActivity.MealMenuAdapter.MyViewHolder target;

  public MealMenuActivity$MealMenuAdapter$MyViewHolder_ViewBinding(MealMenuActivity.MealMenuAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.ivMealPic = Utils.findRequiredViewAsType(source, R.id.iv_meal_pic, "field 'ivMealPic'", ImageView.class);
    target.tvMealName = Utils.findRequiredViewAsType(source, R.id.tv_meal_name, "field 'tvMealName'", TextView.class);
    target.llItemRoot = Utils.findRequiredViewAsType(source, R.id.ll_item_root, "field 'llItemRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MealMenuActivity.MealMenuAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMealPic = null;
    target.tvMealName = null;
    target.llItemRoot = null;
  }
}
