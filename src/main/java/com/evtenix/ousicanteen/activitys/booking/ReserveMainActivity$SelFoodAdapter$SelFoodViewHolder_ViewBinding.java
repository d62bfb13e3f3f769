/*
 * Looks up each of the seven views of a selected-food row by resource id inside the given row view
 * and stores it in the matching view-holder field. unbind then sets those fields back to null and
 * drops the holder reference.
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

public class ReserveMainActivity$SelFoodAdapter$SelFoodViewHolder_ViewBinding implements Unbinder {
  private ReserveMainActivity.SelFoodAdapter.SelFoodViewHolder target;

  public ReserveMainActivity$SelFoodAdapter$SelFoodViewHolder_ViewBinding(ReserveMainActivity.SelFoodAdapter.SelFoodViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another class.
    // The quoted field name is used in that error message.
    target.ivFoodPic = Utils.findRequiredViewAsType(source, R.id.iv_food_pic, "field 'ivFoodPic'", ImageView.class);
    target.tvFoodName = Utils.findRequiredViewAsType(source, R.id.tv_food_name, "field 'tvFoodName'", TextView.class);
    target.tvFoodPrice = Utils.findRequiredViewAsType(source, R.id.tv_food_price, "field 'tvFoodPrice'", TextView.class);
    target.tvFoodMemberPrice = Utils.findRequiredViewAsType(source, R.id.tv_food_member_price, "field 'tvFoodMemberPrice'", TextView.class);
    target.tv_guige = Utils.findRequiredViewAsType(source, R.id.tv_guige, "field 'tv_guige'", TextView.class);
    target.ll_item_root = Utils.findRequiredViewAsType(source, R.id.ll_item_root, "field 'll_item_root'", LinearLayout.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", Button.class);
  }

  @Override
  public void unbind() {
    ReserveMainActivity.SelFoodAdapter.SelFoodViewHolder target = this.target;
    // The reference is nulled on the first call, so a second unbind throws here and each binding
    // can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFoodPic = null;
    target.tvFoodName = null;
    target.tvFoodPrice = null;
    target.tvFoodMemberPrice = null;
    target.tv_guige = null;
    target.ll_item_root = null;
    target.btnDelete = null;
  }
}
