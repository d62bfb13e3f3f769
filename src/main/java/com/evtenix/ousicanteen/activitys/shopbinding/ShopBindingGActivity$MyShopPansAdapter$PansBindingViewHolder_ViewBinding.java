/*
 * Connects one child row of the food-group list to its holder and later releases it. The
 * constructor finds each of the eight views by id inside the row view, checks its class, and
 * stores it in the matching field of PansBindingViewHolder. unbind nulls those same fields and
 * drops the holder reference, so it can succeed only once per instance.
 */
package com.evtenix.ousicanteen.activitys.shopbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtenix.ousicanteen.R;

public class ShopBindingGActivity$MyShopPansAdapter$PansBindingViewHolder_ViewBinding implements Unbinder {
  private ShopBindingGActivity.MyShopPansAdapter.PansBindingViewHolder target;

  /**
   * findRequiredViewAsType throws if an id is absent from the row or belongs to a view of another
   * class, so the row layout must contain all eight ids with exactly these view types.
   */
  public ShopBindingGActivity$MyShopPansAdapter$PansBindingViewHolder_ViewBinding(
      ShopBindingGActivity.MyShopPansAdapter.PansBindingViewHolder target, View source) {
    this.target = target;

    target.ivFoodPic = Utils.findRequiredViewAsType(source, R.id.iv_food_pic, "field 'ivFoodPic'", ImageView.class);
    target.tvFoodName = Utils.findRequiredViewAsType(source, R.id.tv_food_name, "field 'tvFoodName'", TextView.class);
    target.ivPansPic = Utils.findRequiredViewAsType(source, R.id.iv_pans_pic, "field 'ivPansPic'", ImageView.class);
    target.tvPansNo = Utils.findRequiredViewAsType(source, R.id.tv_pans_no, "field 'tvPansNo'", TextView.class);
    target.tvPansName = Utils.findRequiredViewAsType(source, R.id.tv_pans_name, "field 'tvPansName'", TextView.class);
    target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tvPrice1'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
    target.ll_dark_transparent_bg = Utils.findRequiredViewAsType(source, R.id.ll_dark_transparent_bg, "field 'll_dark_transparent_bg'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local and cleared before the views are nulled, so a second call
    // finds null and throws instead of silently clearing again.
    ShopBindingGActivity.MyShopPansAdapter.PansBindingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFoodPic = null;
    target.tvFoodName = null;
    target.ivPansPic = null;
    target.tvPansNo = null;
    target.tvPansName = null;
    target.tvPrice1 = null;
    target.tvPrice2 = null;
    target.ll_dark_transparent_bg = null;
  }
}
