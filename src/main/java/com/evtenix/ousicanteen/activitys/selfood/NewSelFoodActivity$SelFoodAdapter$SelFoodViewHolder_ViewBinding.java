/*
 * Binds the food-list row views into a SelFoodViewHolder, and releases them later. The constructor
 * fills each of the holder's view fields from the row view, and unbind clears those fields again.
 * The holder is kept in target between the two calls, so each binding can be unbound only once.
 */
package com.evtenix.ousicanteen.activitys.selfood;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtenix.ousicanteen.R;

import me.grantland.widget.AutofitTextView;

public class NewSelFoodActivity$SelFoodAdapter$SelFoodViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled. unbind sets this to null, and that null marks the binding as
   * already cleared.
   */
  private NewSelFoodActivity.SelFoodAdapter.SelFoodViewHolder target;

  /**
   * Each lookup searches source by resource id and casts the view to the given class.
   * ButterKnife's Utils.findRequiredViewAsType throws if the id is absent and names the field from
   * the description string, so a row layout missing any of these thirteen views fails here rather
   * than at first use.
   */
  public NewSelFoodActivity$SelFoodAdapter$SelFoodViewHolder_ViewBinding(NewSelFoodActivity.SelFoodAdapter.SelFoodViewHolder target,
      View source) {
    this.target = target;

    target.iv_rb_sel_food = Utils.findRequiredViewAsType(source, R.id.iv_rb_sel_food, "field 'iv_rb_sel_food'", ImageView.class);
    target.iv_food_pic = Utils.findRequiredViewAsType(source, R.id.iv_food_pic, "field 'iv_food_pic'", ImageView.class);
    target.tv_price_huiyuanjia = Utils.findRequiredViewAsType(source, R.id.tv_price_huiyuanjia, "field 'tv_price_huiyuanjia'", TextView.class);
    target.tv_price_yuanjia = Utils.findRequiredViewAsType(source, R.id.tv_price_yuanjia, "field 'tv_price_yuanjia'", TextView.class);
    target.tv_meal_count = Utils.findRequiredViewAsType(source, R.id.tv_meal_count, "field 'tv_meal_count'", TextView.class);
    target.rl_pans_pic = Utils.findRequiredViewAsType(source, R.id.rl_pans_pic, "field 'rl_pans_pic'", CardView.class);
    target.tv_food_name = Utils.findRequiredViewAsType(source, R.id.tv_food_name, "field 'tv_food_name'", AutofitTextView.class);
    target.iv_pans_pic = Utils.findRequiredViewAsType(source, R.id.iv_pans_pic, "field 'iv_pans_pic'", ImageView.class);
    target.tv_pans_no = Utils.findRequiredViewAsType(source, R.id.tv_pans_no, "field 'tv_pans_no'", TextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", TextView.class);
    target.ll_dark_transparent_bg = Utils.findRequiredViewAsType(source, R.id.ll_dark_transparent_bg, "field 'll_dark_transparent_bg'", LinearLayout.class);
    target.tv_pans_name = Utils.findRequiredViewAsType(source, R.id.tv_pans_name, "field 'tv_pans_name'", AutofitTextView.class);
    target.ll_item_root = Utils.findRequiredViewAsType(source, R.id.ll_item_root, "field 'll_item_root'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The holder is copied into a local before the field is cleared, so a second unbind sees null
    // and throws instead of silently doing nothing.
    NewSelFoodActivity.SelFoodAdapter.SelFoodViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the row's views be released even while the holder object
    // is still referenced.
    target.iv_rb_sel_food = null;
    target.iv_food_pic = null;
    target.tv_price_huiyuanjia = null;
    target.tv_price_yuanjia = null;
    target.tv_meal_count = null;
    target.rl_pans_pic = null;
    target.tv_food_name = null;
    target.iv_pans_pic = null;
    target.tv_pans_no = null;
    target.btnDelete = null;
    target.ll_dark_transparent_bg = null;
    target.tv_pans_name = null;
    target.ll_item_root = null;
  }
}
