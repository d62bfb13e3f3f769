/*
 * Binds the six views of a dish row to the matching view holder fields, and releases them on
 * unbind. Each lookup goes through Utils.findRequiredViewAsType, so a row layout missing one of
 * these ids, or holding another view type under it, fails when the holder is built rather than
 * leaving a null field.
 */
package com.evtenix.ousicanteen.activitys.booking;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtenix.ousicanteen.R;

public class SelAddBookingFoodActivity$MealListAdapter$MealListViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private SelAddBookingFoodActivity.MealListAdapter.MealListViewHolder target;

  public SelAddBookingFoodActivity$MealListAdapter$MealListViewHolder_ViewBinding(SelAddBookingFoodActivity.MealListAdapter.MealListViewHolder target,
      View source) {
    this.target = target;

    target.ivFoodPic = Utils.findRequiredViewAsType(source, R.id.iv_food_pic, "field 'ivFoodPic'", ImageView.class);
    target.tvFoodName = Utils.findRequiredViewAsType(source, R.id.tv_food_name, "field 'tvFoodName'", TextView.class);
    target.tvFoodPrice = Utils.findRequiredViewAsType(source, R.id.tv_food_price, "field 'tvFoodPrice'", TextView.class);
    target.tvFoodMemberPrice = Utils.findRequiredViewAsType(source, R.id.tv_food_member_price, "field 'tvFoodMemberPrice'", TextView.class);
    target.ivSelFood = Utils.findRequiredViewAsType(source, R.id.iv_sel_food, "field 'ivSelFood'", ImageView.class);
    // The quoted text names the field in the failure message, so it must match the field name
    // exactly, rl_item_root included.
    target.rl_item_root = Utils.findRequiredViewAsType(source, R.id.rl_item_root, "field 'rl_item_root'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SelAddBookingFoodActivity.MealListAdapter.MealListViewHolder target = this.target;
    // Calling unbind a second time throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row views.
    target.ivFoodPic = null;
    target.tvFoodName = null;
    target.tvFoodPrice = null;
    target.tvFoodMemberPrice = null;
    target.ivSelFood = null;
    target.rl_item_root = null;
  }
}
