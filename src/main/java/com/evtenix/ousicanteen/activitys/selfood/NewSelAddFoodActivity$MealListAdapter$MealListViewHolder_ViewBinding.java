/*
 * Looks up the six views of a food row (picture, name, original price, member price, selection
 * icon and root layout) and stores them in the holder's fields when constructed; unbind clears
 * them. The fields must be bound before the adapter in the activity reads them, and the holder
 * should not be used after unbind. A missing or mistyped view throws during construction, naming
 * the field.
 */
package com.evtenix.ousicanteen.activitys.selfood;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtenix.ousicanteen.R;

public class NewSelAddFoodActivity$MealListAdapter$MealListViewHolder_ViewBinding implements Unbinder {
  private NewSelAddFoodActivity.MealListAdapter.MealListViewHolder target;

  public NewSelAddFoodActivity$MealListAdapter$MealListViewHolder_ViewBinding(
      NewSelAddFoodActivity.MealListAdapter.MealListViewHolder target, View source) {
    this.target = target;

    target.ivFoodPic = Utils.findRequiredViewAsType(source, R.id.iv_food_pic, "field 'ivFoodPic'", ImageView.class);
    target.tvFoodName = Utils.findRequiredViewAsType(source, R.id.tv_food_name, "field 'tvFoodName'", TextView.class);
    target.tvFoodPrice = Utils.findRequiredViewAsType(source, R.id.tv_food_price, "field 'tvFoodPrice'", TextView.class);
    target.tvFoodMemberPrice = Utils.findRequiredViewAsType(source, R.id.tv_food_member_price, "field 'tvFoodMemberPrice'", TextView.class);
    target.ivSelFood = Utils.findRequiredViewAsType(source, R.id.iv_sel_food, "field 'ivSelFood'", ImageView.class);
    // The root layout field keeps its underscore name, matching the holder's declaration; the
    // string is only used in the error message.
    target.rl_item_root = Utils.findRequiredViewAsType(source, R.id.rl_item_root, "field 'rl_item_root'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NewSelAddFoodActivity.MealListAdapter.MealListViewHolder target = this.target;
    // Nulling target first means a repeated unbind throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFoodPic = null;
    target.tvFoodName = null;
    target.tvFoodPrice = null;
    target.tvFoodMemberPrice = null;
    target.ivSelFood = null;
    target.rl_item_root = null;
  }
}
