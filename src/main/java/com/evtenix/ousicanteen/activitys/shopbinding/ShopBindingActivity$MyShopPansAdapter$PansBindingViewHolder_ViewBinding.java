/*
 * Fills a list row's view holder with its eight child views, looked up by id in the row's root
 * view, and empties those fields again on unbind. The holder's constructor reaches this class
 * through ButterKnife.bind, so the fields are set before any row is bound.
 */
package com.evtenix.ousicanteen.activitys.shopbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtenix.ousicanteen.R;

public class ShopBindingActivity$MyShopPansAdapter$PansBindingViewHolder_ViewBinding implements Unbinder {
  private ShopBindingActivity.MyShopPansAdapter.PansBindingViewHolder target;

  /**
   * Each lookup throws if the row layout lacks the id or the view has another type, so a row
   * layout missing any of these ids fails when the holder is created, not later when a row is
   * bound.
   */
  public ShopBindingActivity$MyShopPansAdapter$PansBindingViewHolder_ViewBinding(ShopBindingActivity.MyShopPansAdapter.PansBindingViewHolder target,
      View source) {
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
    ShopBindingActivity.MyShopPansAdapter.PansBindingViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind fail with this exception instead of
    // nulling the fields twice.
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
