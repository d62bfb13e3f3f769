/*
 * Connects the activity's @BindView fields to the views in its layout and releases them on unbind.
 * The one-argument constructor uses the window's decor view as the root. The base class handles
 * the inherited views first, and then each field is looked up by its R.id. ButterKnife's
 * findRequiredViewAsType throws if a view is missing or has the wrong type, so the ids must stay
 * in step with the layout and with the activity's field types.
 */
package com.evtenix.ousicanteen.activitys.selfselectmeallist;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.internal.Utils;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew_ViewBinding;

public class SelAddSetMealActivity_ViewBinding extends BaseActivityNew_ViewBinding {
  /**
   * Set by the constructor and cleared by unbind; a null value means unbind has already run.
   */
  private SelAddSetMealActivity target;

  public SelAddSetMealActivity_ViewBinding(SelAddSetMealActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelAddSetMealActivity_ViewBinding(SelAddSetMealActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTaoCanFenLei = Utils.findRequiredViewAsType(source, R.id.tv_tao_can_fen_lei, "field 'tvTaoCanFenLei'", TextView.class);
    target.llItemTaoCanFenLei = Utils.findRequiredViewAsType(source, R.id.ll_item_tao_can_fen_lei, "field 'llItemTaoCanFenLei'", LinearLayout.class);
    target.etTaoCanName = Utils.findRequiredViewAsType(source, R.id.et_tao_can_name, "field 'etTaoCanName'", EditText.class);
    target.tvItemAddFood = Utils.findRequiredViewAsType(source, R.id.tv_item_add_food, "field 'tvItemAddFood'", TextView.class);
    target.llItemAddFood = Utils.findRequiredViewAsType(source, R.id.ll_item_add_food, "field 'llItemAddFood'", LinearLayout.class);
    target.tvTransPic = Utils.findRequiredViewAsType(source, R.id.tv_trans_pic, "field 'tvTransPic'", TextView.class);
    target.ivFoodPic = Utils.findRequiredViewAsType(source, R.id.iv_food_pic, "field 'ivFoodPic'", ImageView.class);
    target.cvFoodPic = Utils.findRequiredViewAsType(source, R.id.cv_food_pic, "field 'cvFoodPic'", CardView.class);
    target.llItemUpLoadPic = Utils.findRequiredViewAsType(source, R.id.ll_item_up_load_pic, "field 'llItemUpLoadPic'", LinearLayout.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.llItemUnit = Utils.findRequiredViewAsType(source, R.id.ll_item_unit, "field 'llItemUnit'", LinearLayout.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    target.etGift = Utils.findRequiredViewAsType(source, R.id.et_gift, "field 'etGift'", EditText.class);
    target.tvSaveAndBack = Utils.findRequiredViewAsType(source, R.id.tv_save_and_back, "field 'tvSaveAndBack'", TextView.class);
    target.llSaveAndBack = Utils.findRequiredViewAsType(source, R.id.ll_save_and_back, "field 'llSaveAndBack'", LinearLayout.class);
    target.tvSaveAndContinue = Utils.findRequiredViewAsType(source, R.id.tv_save_and_continue, "field 'tvSaveAndContinue'", TextView.class);
    target.llSaveAndContinue = Utils.findRequiredViewAsType(source, R.id.ll_save_and_continue, "field 'llSaveAndContinue'", LinearLayout.class);
    // view_right is declared as a plain View, so it needs only a lookup and no type cast.
    target.view_right = Utils.findRequiredView(source, R.id.view_right, "field 'view_right'");
  }

  @Override
  public void unbind() {
    SelAddSetMealActivity target = this.target;
    // A second unbind call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set to null so the views are no longer held by the activity, and then
    // the base class clears its own fields.
    target.tvTaoCanFenLei = null;
    target.llItemTaoCanFenLei = null;
    target.etTaoCanName = null;
    target.tvItemAddFood = null;
    target.llItemAddFood = null;
    target.tvTransPic = null;
    target.ivFoodPic = null;
    target.cvFoodPic = null;
    target.llItemUpLoadPic = null;
    target.tvUnit = null;
    target.llItemUnit = null;
    target.etPrice = null;
    target.etDesc = null;
    target.etGift = null;
    target.tvSaveAndBack = null;
    target.llSaveAndBack = null;
    target.tvSaveAndContinue = null;
    target.llSaveAndContinue = null;
    target.view_right = null;

    super.unbind();
  }
}
