// Generated code from Butter Knife. Do not modify!
package com.evtenix.ousicanteen.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.evtenix.ousicanteen.R;
import com.flyco.tablayout.CommonTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds DataFragment's text, list, tab and app-bar views and wires two container clicks to
 * onViewClicked. There is no base binding to call, unlike the activity bindings.
 */
public class DataFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind nulls it so a second call can be detected.
   */
  private DataFragment target;

  /**
   * Keeps the turnover container so unbind can remove its listener after the fragment's fields are
   * nulled.
   */
  private View view7f0a075c;

  /**
   * Keeps the recharge container for the same reason.
   */
  private View view7f0a0766;

  /**
   * DataFragment is passed as its own source view, so lookups search its own children. It can only
   * be used once those children exist.
   */
  @UiThread
  public DataFragment_ViewBinding(DataFragment target) {
    this(target, target);
  }

  @UiThread
  public DataFragment_ViewBinding(final DataFragment target, View source) {
    this.target = target;

    View view;
    // Every lookup is required and typed. If an id is missing from the tree or names a view of
    // another type, Butter Knife throws IllegalStateException with the field name and binding
    // stops there.
    target.ivIcAmount = Utils.findRequiredViewAsType(source, R.id.iv_ic_amount, "field 'ivIcAmount'", ImageView.class);
    target.tvTurnover = Utils.findRequiredViewAsType(source, R.id.tv_turnover, "field 'tvTurnover'", TextView.class);
    target.tvTurnoverChange = Utils.findRequiredViewAsType(source, R.id.tv_turnover_change, "field 'tvTurnoverChange'", TextView.class);
    target.tvUserNumber = Utils.findRequiredViewAsType(source, R.id.tv_user_number, "field 'tvUserNumber'", TextView.class);
    target.tvUserNumberChange = Utils.findRequiredViewAsType(source, R.id.tv_user_number_change, "field 'tvUserNumberChange'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderNumberChange = Utils.findRequiredViewAsType(source, R.id.tv_order_number_change, "field 'tvOrderNumberChange'", TextView.class);
    target.tvUnitprice = Utils.findRequiredViewAsType(source, R.id.tv_unitprice, "field 'tvUnitprice'", TextView.class);
    target.tvUnitpriceChange = Utils.findRequiredViewAsType(source, R.id.tv_unitprice_change, "field 'tvUnitpriceChange'", TextView.class);
    // The two containers share onViewClicked and each passes itself, so the handler tells turnover
    // from recharge by the view it receives.
    view = Utils.findRequiredView(source, R.id.ll_turnover_container, "field 'll_turnover_container' and method 'onViewClicked'");
    target.ll_turnover_container = Utils.castView(view, R.id.ll_turnover_container, "field 'll_turnover_container'", LinearLayout.class);
    view7f0a075c = view;
    // The debouncing listener drops a click arriving before the previous click's reset has run on
    // the main thread, so a double tap counts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_recharge_container, "field 'llRechargeContainer' and method 'onViewClicked'");
    target.llRechargeContainer = Utils.castView(view, R.id.ll_recharge_container, "field 'llRechargeContainer'", LinearLayout.class);
    view7f0a0766 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The recharge figures follow the same value-and-change pairing as the turnover figures above,
    // for example tvRechargeUnitprice with tvRechargeUnitpriceChange.
    target.tvTotalRevenue = Utils.findRequiredViewAsType(source, R.id.tv_total_revenue, "field 'tvTotalRevenue'", TextView.class);
    target.tvTotalRevenueChange = Utils.findRequiredViewAsType(source, R.id.tv_total_revenue_change, "field 'tvTotalRevenueChange'", TextView.class);
    target.tvRechargeOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_recharge_order_number, "field 'tvRechargeOrderNumber'", TextView.class);
    target.tvRechargeOrderNumberChange = Utils.findRequiredViewAsType(source, R.id.tv_recharge_order_number_change, "field 'tvRechargeOrderNumberChange'", TextView.class);
    target.tvRechargeUserNumber = Utils.findRequiredViewAsType(source, R.id.tv_recharge_user_number, "field 'tvRechargeUserNumber'", TextView.class);
    target.tvRechargeUserNumberChange = Utils.findRequiredViewAsType(source, R.id.tv_recharge_user_number_change, "field 'tvRechargeUserNumberChange'", TextView.class);
    target.tvRechargeUnitprice = Utils.findRequiredViewAsType(source, R.id.tv_recharge_unitprice, "field 'tvRechargeUnitprice'", TextView.class);
    target.tvRechargeUnitpriceChange = Utils.findRequiredViewAsType(source, R.id.tv_recharge_unitprice_change, "field 'tvRechargeUnitpriceChange'", TextView.class);
    target.rvMealTable = Utils.findRequiredViewAsType(source, R.id.rv_meal_table, "field 'rvMealTable'", RecyclerView.class);
    // The field rvMealAdd is looked up by the id rv_meal_address; the field and id names differ
    // here.
    target.rvMealAdd = Utils.findRequiredViewAsType(source, R.id.rv_meal_address, "field 'rvMealAdd'", RecyclerView.class);
    target.tlMealAddress = Utils.findRequiredViewAsType(source, R.id.tl_meal_address, "field 'tlMealAddress'", CommonTabLayout.class);
    target.rlMealHead = Utils.findRequiredViewAsType(source, R.id.rl_meal_head, "field 'rlMealHead'", RelativeLayout.class);
    // ivNoData is bound as a LinearLayout, so the view with id iv_no_data must be a LinearLayout
    // or a subclass of it.
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", LinearLayout.class);
    target.ivIcMeal = Utils.findRequiredViewAsType(source, R.id.iv_ic_meal, "field 'ivIcMeal'", ImageView.class);
    target.ivRightArrow = Utils.findRequiredViewAsType(source, R.id.iv_right_arrow, "field 'ivRightArrow'", ImageView.class);
    target.tvMealDesc = Utils.findRequiredViewAsType(source, R.id.tv_meal_desc, "field 'tvMealDesc'", TextView.class);
    target.tvMealCount = Utils.findRequiredViewAsType(source, R.id.tv_meal_count, "field 'tvMealCount'", TextView.class);
    target.tvCountAmount = Utils.findRequiredViewAsType(source, R.id.tv_count_amount, "field 'tvCountAmount'", TextView.class);
    // The app bar, collapsing toolbar and coordinator lookups need exactly these Material and
    // coordinatorlayout classes, or subclasses, in the layout.
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.m_app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mCollToolBarLayout = Utils.findRequiredViewAsType(source, R.id.m_coll_tool_bar_layout, "field 'mCollToolBarLayout'", CollapsingToolbarLayout.class);
    target.llYudingRoot = Utils.findRequiredViewAsType(source, R.id.ll_yuding_root, "field 'llYudingRoot'", LinearLayout.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.m_coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.tv_top_tip = Utils.findRequiredViewAsType(source, R.id.tv_top_tip, "field 'tv_top_tip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind throws.
    this.target = null;

    // Fields are nulled so the views can be collected while the fragment object may live on.
    target.ivIcAmount = null;
    target.tvTurnover = null;
    target.tvTurnoverChange = null;
    target.tvUserNumber = null;
    target.tvUserNumberChange = null;
    target.tvOrderNumber = null;
    target.tvOrderNumberChange = null;
    target.tvUnitprice = null;
    target.tvUnitpriceChange = null;
    target.ll_turnover_container = null;
    target.llRechargeContainer = null;
    target.tvTotalRevenue = null;
    target.tvTotalRevenueChange = null;
    target.tvRechargeOrderNumber = null;
    target.tvRechargeOrderNumberChange = null;
    target.tvRechargeUserNumber = null;
    target.tvRechargeUserNumberChange = null;
    target.tvRechargeUnitprice = null;
    target.tvRechargeUnitpriceChange = null;
    target.rvMealTable = null;
    target.rvMealAdd = null;
    target.tlMealAddress = null;
    target.rlMealHead = null;
    target.ivNoData = null;
    target.ivIcMeal = null;
    target.ivRightArrow = null;
    target.tvMealDesc = null;
    target.tvMealCount = null;
    target.tvCountAmount = null;
    target.mAppBarLayout = null;
    target.mCollToolBarLayout = null;
    target.llYudingRoot = null;
    target.mCoordinatorLayout = null;
    target.tv_top_tip = null;

    // Listeners come off through the saved views, since the matching fields were nulled just
    // above.
    view7f0a075c.setOnClickListener(null);
    view7f0a075c = null;
    view7f0a0766.setOnClickListener(null);
    view7f0a0766 = null;
  }
}
