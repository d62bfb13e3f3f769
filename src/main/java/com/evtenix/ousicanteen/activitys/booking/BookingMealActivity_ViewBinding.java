/*
 * Binds the BookingMealActivity layout views to the activity's fields. Taps on iv_head_right and
 * main_menu are routed to target.onViewClicked through butterknife's DebouncingOnClickListener,
 * which drops rapid repeat clicks. The base binding is set up first by the super constructor.
 * unbind reverses everything: it nulls the fields, detaches both listeners and then unbinds the
 * base.
 */
package com.evtenix.ousicanteen.activitys.booking;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew_ViewBinding;

public class BookingMealActivity_ViewBinding extends BaseActivityNew_ViewBinding {
  private BookingMealActivity target;

  private View ivHeadRightView;

  private View mainMenuView;

  /**
   * Uses the window's decor view as the root in which all ids are searched.
   */
  public BookingMealActivity_ViewBinding(BookingMealActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BookingMealActivity_ViewBinding(final BookingMealActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each findRequired call fails with the quoted field description if the id is missing from the
    // layout. A renamed id therefore breaks binding at once instead of leaving a null field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTitleBarContainer = Utils.findRequiredViewAsType(source, R.id.ll_title_bar_container, "field 'llTitleBarContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_head_right, "field 'ivHeadRight' and method 'onViewClicked'");
    target.ivHeadRight = Utils.castView(view, R.id.iv_head_right, "field 'ivHeadRight'", ImageView.class);
    // The clickable views are kept so that unbind can remove their listeners after the target
    // fields are cleared.
    ivHeadRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDateStamp = Utils.findRequiredViewAsType(source, R.id.tv_date_stamp, "field 'tvDateStamp'", TextView.class);
    target.tvMealCount = Utils.findRequiredViewAsType(source, R.id.tv_meal_count, "field 'tvMealCount'", TextView.class);
    target.rcvCan = Utils.findRequiredViewAsType(source, R.id.rcv_can, "field 'rcvCan'", RecyclerView.class);
    target.rcvAddress = Utils.findRequiredViewAsType(source, R.id.rcv_address, "field 'rcvAddress'", RecyclerView.class);
    target.rcvMeal = Utils.findRequiredViewAsType(source, R.id.rcv_meal, "field 'rcvMeal'", RecyclerView.class);
    target.svRootContainer = Utils.findRequiredViewAsType(source, R.id.sv_root_container, "field 'svRootContainer'", ScrollView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.main_menu, "field 'mainMenu' and method 'onViewClicked'");
    target.mainMenu = Utils.castView(view, R.id.main_menu, "field 'mainMenu'", ImageView.class);
    mainMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BookingMealActivity target = this.target;
    // A second unbind on the same binding throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so the binding no longer holds the
    // activity.
    this.target = null;

    target.tvTitle = null;
    target.llTitleBarContainer = null;
    target.ivHeadRight = null;
    target.tvDateStamp = null;
    target.tvMealCount = null;
    target.rcvCan = null;
    target.rcvAddress = null;
    target.rcvMeal = null;
    target.svRootContainer = null;
    target.ivNoData = null;
    target.mainMenu = null;

    // Listeners are detached because they capture target and would otherwise keep the activity
    // reachable from the views.
    ivHeadRightView.setOnClickListener(null);
    ivHeadRightView = null;
    mainMenuView.setOnClickListener(null);
    mainMenuView = null;

    // Base fields are released last, after this class's own fields.
    super.unbind();
  }
}
