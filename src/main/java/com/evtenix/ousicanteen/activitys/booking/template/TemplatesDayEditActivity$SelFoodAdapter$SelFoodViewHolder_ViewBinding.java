/*
 * Fills each view field of the food-row holder with the view of the matching id inside the row's
 * root view, and clears those fields again on unbind. The constructor does all lookups at once.
 * The stored target reference is what lets unbind run once: after the first call it is null.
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

public class TemplatesDayEditActivity$SelFoodAdapter$SelFoodViewHolder_ViewBinding implements Unbinder {
  private TemplatesDayEditActivity.SelFoodAdapter.SelFoodViewHolder target;

  public TemplatesDayEditActivity$SelFoodAdapter$SelFoodViewHolder_ViewBinding(
      TemplatesDayEditActivity.SelFoodAdapter.SelFoodViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another class; the quoted text names
    // the field in that error message.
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
    TemplatesDayEditActivity.SelFoodAdapter.SelFoodViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
