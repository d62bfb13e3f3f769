/*
 * Binds the six views of one dish row to the fields of its view holder, then releases them. The
 * constructor looks up each view by resource id inside the row's root view, so the holder's fields
 * are usable only after it has run. unbind() undoes the binding.
 */
package com.evtenix.ousicanteen.activitys.booking;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtenix.ousicanteen.R;

public class SelBookingFoodActivity$SelFoodAdapter$SelFoodViewHolder_ViewBinding implements Unbinder {
  private SelBookingFoodActivity.SelFoodAdapter.SelFoodViewHolder target;

  public SelBookingFoodActivity$SelFoodAdapter$SelFoodViewHolder_ViewBinding(
      SelBookingFoodActivity.SelFoodAdapter.SelFoodViewHolder target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the row view or has another view type. The
    // quoted string names the field in that error.
    target.ivFoodPic = Utils.findRequiredViewAsType(source, R.id.iv_food_pic, "field 'ivFoodPic'", ImageView.class);
    target.tvFoodName = Utils.findRequiredViewAsType(source, R.id.tv_food_name, "field 'tvFoodName'", TextView.class);
    target.tvFoodPrice = Utils.findRequiredViewAsType(source, R.id.tv_food_price, "field 'tvFoodPrice'", TextView.class);
    target.tvFoodMemberPrice = Utils.findRequiredViewAsType(source, R.id.tv_food_member_price, "field 'tvFoodMemberPrice'", TextView.class);
    target.ll_item_root = Utils.findRequiredViewAsType(source, R.id.ll_item_root, "field 'll_item_root'", LinearLayout.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", Button.class);
  }

  @Override
  public void unbind() {
    SelBookingFoodActivity.SelFoodAdapter.SelFoodViewHolder target = this.target;
    // unbind may succeed only once: the target is dropped before the fields are cleared, so a
    // second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFoodPic = null;
    target.tvFoodName = null;
    target.tvFoodPrice = null;
    target.tvFoodMemberPrice = null;
    target.ll_item_root = null;
    target.btnDelete = null;
  }
}
