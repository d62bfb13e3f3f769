/*
 * Looks up the six views of one dish row by resource id, casts each to its field's type and stores
 * it in the holder, so the adapter can fill the row without further lookups. unbind nulls the same
 * six fields so the holder stops referencing the row's views. The constructor's lookups throw if
 * any id is missing or has another type, and unbind may run only once per binding.
 */
package com.evtenix.ousicanteen.activitys.selfood;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtenix.ousicanteen.R;

public class SelAddFoodActivity$MealListAdapter$MealListViewHolder_ViewBinding implements Unbinder {
  private SelAddFoodActivity.MealListAdapter.MealListViewHolder target;

  public SelAddFoodActivity$MealListAdapter$MealListViewHolder_ViewBinding(
      SelAddFoodActivity.MealListAdapter.MealListViewHolder target, View source) {
    this.target = target;

    target.ivFoodPic = Utils.findRequiredViewAsType(source, R.id.iv_food_pic, "field 'ivFoodPic'", ImageView.class);
    target.tvFoodName = Utils.findRequiredViewAsType(source, R.id.tv_food_name, "field 'tvFoodName'", TextView.class);
    target.tvFoodPrice = Utils.findRequiredViewAsType(source, R.id.tv_food_price, "field 'tvFoodPrice'", TextView.class);
    target.tvFoodMemberPrice = Utils.findRequiredViewAsType(source, R.id.tv_food_member_price, "field 'tvFoodMemberPrice'", TextView.class);
    target.ivSelFood = Utils.findRequiredViewAsType(source, R.id.iv_sel_food, "field 'ivSelFood'", ImageView.class);
    // The field keeps its underscore name; the quoted text is only used in the error message when
    // the lookup fails.
    target.rl_item_root = Utils.findRequiredViewAsType(source, R.id.rl_item_root, "field 'rl_item_root'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SelAddFoodActivity.MealListAdapter.MealListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated unbind fail at the check above.
    this.target = null;

    target.ivFoodPic = null;
    target.tvFoodName = null;
    target.tvFoodPrice = null;
    target.tvFoodMemberPrice = null;
    target.ivSelFood = null;
    target.rl_item_root = null;
  }
}
