/*
 * Binds the six views of a dish row (picture, name, price, member price, select icon and row root)
 * from the inflated row into the holder, and nulls them again on unbind. Each lookup requires the
 * id to be present in the source view with the stated type; otherwise it fails and names the
 * quoted field.
 */
package com.evtenix.ousicanteen.activitys.selpaicanjihua;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.selpaicanjihua.NewSelAddFoodActivity.MealListAdapter.MealListViewHolder;

public class NewSelAddFoodActivity$MealListAdapter$MealListViewHolder_ViewBinding implements Unbinder {
  private MealListViewHolder target;

  /**
   * ButterKnife.bind in the holder's constructor runs this with the row view as source, so all six
   * fields are set before the adapter binds any data.
   */
  public NewSelAddFoodActivity$MealListAdapter$MealListViewHolder_ViewBinding(MealListViewHolder target,
      View source) {
    this.target = target;

    target.ivFoodPic = Utils.findRequiredViewAsType(source, R.id.iv_food_pic, "field 'ivFoodPic'", ImageView.class);
    target.tvFoodName = Utils.findRequiredViewAsType(source, R.id.tv_food_name, "field 'tvFoodName'", TextView.class);
    target.tvFoodPrice = Utils.findRequiredViewAsType(source, R.id.tv_food_price, "field 'tvFoodPrice'", TextView.class);
    target.tvFoodMemberPrice = Utils.findRequiredViewAsType(source, R.id.tv_food_member_price, "field 'tvFoodMemberPrice'", TextView.class);
    target.ivSelFood = Utils.findRequiredViewAsType(source, R.id.iv_sel_food, "field 'ivSelFood'", ImageView.class);
    target.rl_item_root = Utils.findRequiredViewAsType(source, R.id.rl_item_root, "field 'rl_item_root'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MealListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes any later unbind throw instead of repeating
    // the work.
    this.target = null;

    target.ivFoodPic = null;
    target.tvFoodName = null;
    target.tvFoodPrice = null;
    target.tvFoodMemberPrice = null;
    target.ivSelFood = null;
    target.rl_item_root = null;
  }
}
