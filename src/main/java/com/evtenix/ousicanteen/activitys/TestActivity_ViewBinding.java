/*
 * Wires the views of the test screen into the fields of a TestActivity and later clears them. The
 * constructor first lets the base binding handle its own fields, then looks up each id under the
 * given root view and casts it to the field's type. unbind() reverses this: it nulls the subclass
 * fields first, then hands over to the base class. The target field is the shared state between
 * the two calls and marks whether the bindings are still live.
 */
package com.evtenix.ousicanteen.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evtenix.ousicanteen.R;

public class TestActivity_ViewBinding extends BaseActivityNew_ViewBinding {
  /**
   * Holds the bound activity until unbind() runs, and null means the bindings were cleared.
   * unbind() checks this value, so the object can be unbound only once.
   */
  private TestActivity target;

  /**
   * Searches the whole window through its decor view. The activity's content must therefore be set
   * before this runs, or every required lookup fails.
   */
  public TestActivity_ViewBinding(TestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TestActivity_ViewBinding(TestActivity target, View source) {
    // The base binding runs first, so fields declared on BaseActivityNew are filled from the same
    // root before any field of this class.
    super(target, source);

    // Kept so that unbind() knows which activity to clear.
    this.target = target;

    // Each lookup is required: ButterKnife throws if the id is absent under source or the view is
    // not of the given class. The quoted field name appears in that error message.
    target.tlMealAddress = Utils.findRequiredViewAsType(source, R.id.tl_meal_address, "field 'tlMealAddress'", CommonTabLayout.class);
    target.rvMealAdd = Utils.findRequiredViewAsType(source, R.id.rv_meal_address, "field 'rvMealAdd'", RecyclerView.class);
    target.ivIcAmount = Utils.findRequiredViewAsType(source, R.id.iv_ic_amount, "field 'ivIcAmount'", ImageView.class);
    target.tvCountAmount = Utils.findRequiredViewAsType(source, R.id.tv_count_amount, "field 'tvCountAmount'", TextView.class);
    target.tvTurnover = Utils.findRequiredViewAsType(source, R.id.tv_turnover, "field 'tvTurnover'", TextView.class);
    target.tvTurnoverChange = Utils.findRequiredViewAsType(source, R.id.tv_turnover_change, "field 'tvTurnoverChange'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderNumberChange = Utils.findRequiredViewAsType(source, R.id.tv_order_number_change, "field 'tvOrderNumberChange'", TextView.class);
    target.tvUserNumber = Utils.findRequiredViewAsType(source, R.id.tv_user_number, "field 'tvUserNumber'", TextView.class);
    target.tvUserNumberChange = Utils.findRequiredViewAsType(source, R.id.tv_user_number_change, "field 'tvUserNumberChange'", TextView.class);
    target.tvUnitprice = Utils.findRequiredViewAsType(source, R.id.tv_unitprice, "field 'tvUnitprice'", TextView.class);
    target.tvUnitpriceChange = Utils.findRequiredViewAsType(source, R.id.tv_unitprice_change, "field 'tvUnitpriceChange'", TextView.class);
    target.llTurnoverContainer = Utils.findRequiredViewAsType(source, R.id.ll_turnover_container, "field 'llTurnoverContainer'", LinearLayout.class);
    target.tvRechargeAmount = Utils.findRequiredViewAsType(source, R.id.tv_recharge_amount, "field 'tvRechargeAmount'", TextView.class);
    target.tvTotalRevenue = Utils.findRequiredViewAsType(source, R.id.tv_total_revenue, "field 'tvTotalRevenue'", TextView.class);
    target.tvTotalRevenueChange = Utils.findRequiredViewAsType(source, R.id.tv_total_revenue_change, "field 'tvTotalRevenueChange'", TextView.class);
    target.tvRechargeOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_recharge_order_number, "field 'tvRechargeOrderNumber'", TextView.class);
    target.tvRechargeOrderNumberChange = Utils.findRequiredViewAsType(source, R.id.tv_recharge_order_number_change, "field 'tvRechargeOrderNumberChange'", TextView.class);
    target.tvRechargeUserNumber = Utils.findRequiredViewAsType(source, R.id.tv_recharge_user_number, "field 'tvRechargeUserNumber'", TextView.class);
    target.tvRechargeUserNumberChange = Utils.findRequiredViewAsType(source, R.id.tv_recharge_user_number_change, "field 'tvRechargeUserNumberChange'", TextView.class);
    target.tvRechargeUnitprice = Utils.findRequiredViewAsType(source, R.id.tv_recharge_unitprice, "field 'tvRechargeUnitprice'", TextView.class);
    target.tvRechargeUnitpriceChange = Utils.findRequiredViewAsType(source, R.id.tv_recharge_unitprice_change, "field 'tvRechargeUnitpriceChange'", TextView.class);
    target.llRechargeContainer = Utils.findRequiredViewAsType(source, R.id.ll_recharge_container, "field 'llRechargeContainer'", LinearLayout.class);
    target.ivIcMeal = Utils.findRequiredViewAsType(source, R.id.iv_ic_meal, "field 'ivIcMeal'", ImageView.class);
    target.tvMealDesc = Utils.findRequiredViewAsType(source, R.id.tv_meal_desc, "field 'tvMealDesc'", TextView.class);
    target.tvMealCount = Utils.findRequiredViewAsType(source, R.id.tv_meal_count, "field 'tvMealCount'", TextView.class);
    target.ivRightArrow = Utils.findRequiredViewAsType(source, R.id.iv_right_arrow, "field 'ivRightArrow'", ImageView.class);
    target.rlMealHead = Utils.findRequiredViewAsType(source, R.id.rl_meal_head, "field 'rlMealHead'", RelativeLayout.class);
    // Both RecyclerView fields are bound only as views here. Their adapters and layout managers
    // are set elsewhere.
    target.rvMealTable = Utils.findRequiredViewAsType(source, R.id.rv_meal_table, "field 'rvMealTable'", RecyclerView.class);
    target.llYudingRoot = Utils.findRequiredViewAsType(source, R.id.ll_yuding_root, "field 'llYudingRoot'", LinearLayout.class);
    // The field name keeps the underscore so that it matches the id.
    target.refreshLayout_data = Utils.findRequiredViewAsType(source, R.id.refreshLayout_data, "field 'refreshLayout_data'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local and nulls the field before clearing anything. A second call
    // then hits the null check and throws.
    TestActivity target = this.target;
    // Calling unbind() twice is treated as a misuse and fails fast instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference lets the view tree be freed while the activity object may still
    // live. Every field set in the constructor is cleared here, in the same order.
    target.tlMealAddress = null;
    target.rvMealAdd = null;
    target.ivIcAmount = null;
    target.tvCountAmount = null;
    target.tvTurnover = null;
    target.tvTurnoverChange = null;
    target.tvOrderNumber = null;
    target.tvOrderNumberChange = null;
    target.tvUserNumber = null;
    target.tvUserNumberChange = null;
    target.tvUnitprice = null;
    target.tvUnitpriceChange = null;
    target.llTurnoverContainer = null;
    target.tvRechargeAmount = null;
    target.tvTotalRevenue = null;
    target.tvTotalRevenueChange = null;
    target.tvRechargeOrderNumber = null;
    target.tvRechargeOrderNumberChange = null;
    target.tvRechargeUserNumber = null;
    target.tvRechargeUserNumberChange = null;
    target.tvRechargeUnitprice = null;
    target.tvRechargeUnitpriceChange = null;
    target.llRechargeContainer = null;
    target.ivIcMeal = null;
    target.tvMealDesc = null;
    target.tvMealCount = null;
    target.ivRightArrow = null;
    target.rlMealHead = null;
    target.rvMealTable = null;
    target.llYudingRoot = null;
    target.refreshLayout_data = null;

    // Runs last, the reverse of the constructor, so the base class clears its own fields only
    // after this class has released the subclass fields.
    super.unbind();
  }
}
