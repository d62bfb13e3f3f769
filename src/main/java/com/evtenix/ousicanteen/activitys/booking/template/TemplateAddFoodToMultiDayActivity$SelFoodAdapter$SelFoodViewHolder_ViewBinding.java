/*
 * Connects the seven view fields of one selected-food row holder to the views in its inflated
 * layout, and disconnects them again. The constructor looks up each view by id in source through
 * ButterKnife's Utils, which checks that the view exists and has the expected class, and assigns
 * it to the holder field. unbind sets the same fields back to null.
 */
package com.evtenix.ousicanteen.activitys.booking.template;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtenix.ousicanteen.R;

public class TemplateAddFoodToMultiDayActivity$SelFoodAdapter$SelFoodViewHolder_ViewBinding implements Unbinder {
  private TemplateAddFoodToMultiDayActivity.SelFoodAdapter.SelFoodViewHolder target;

  public TemplateAddFoodToMultiDayActivity$SelFoodAdapter$SelFoodViewHolder_ViewBinding(
      TemplateAddFoodToMultiDayActivity.SelFoodAdapter.SelFoodViewHolder target, View source) {
    this.target = target;

    target.ivFoodPic = Utils.findRequiredViewAsType(source, R.id.iv_food_pic, "field 'ivFoodPic'", ImageView.class);
    target.tvFoodName = Utils.findRequiredViewAsType(source, R.id.tv_food_name, "field 'tvFoodName'", TextView.class);
    target.tvFoodPrice = Utils.findRequiredViewAsType(source, R.id.tv_food_price, "field 'tvFoodPrice'", TextView.class);
    target.tvFoodMemberPrice = Utils.findRequiredViewAsType(source, R.id.tv_food_member_price, "field 'tvFoodMemberPrice'", TextView.class);
    target.ll_item_root = Utils.findRequiredViewAsType(source, R.id.ll_item_root, "field 'll_item_root'", LinearLayout.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", Button.class);
    target.tv_guige = Utils.findRequiredViewAsType(source, R.id.tv_guige, "field 'tv_guige'", TextView.class);
  }

  @Override
  public void unbind() {
    TemplateAddFoodToMultiDayActivity.SelFoodAdapter.SelFoodViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared first, so any later unbind call hits the check above and
    // throws IllegalStateException instead of clearing the fields a second time.
    this.target = null;

    target.ivFoodPic = null;
    target.tvFoodName = null;
    target.tvFoodPrice = null;
    target.tvFoodMemberPrice = null;
    target.ll_item_root = null;
    target.btnDelete = null;
    target.tv_guige = null;
  }
}
