/*
 * Connects TurnoverDetailActivity to its layout in the same way: it looks up and casts nine views
 * into activity fields and attaches debouncing listeners to three clickable views that all forward
 * to onViewClicked. Two of the three clickable views, rl_time_stamp and seltime_ll, have no
 * activity field and are kept here only so unbind can detach them. unbind nulls the activity
 * fields and listeners and then calls the base binding's unbind.
 */
package com.evtenix.ousicanteen.activitys.realtimedata;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew_ViewBinding;

public class TurnoverDetailActivity_ViewBinding extends BaseActivityNew_ViewBinding {
  private TurnoverDetailActivity target;

  private View mainMenuView;
  private View rlTimeStampView;
  private View seltimeLlView;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public TurnoverDetailActivity_ViewBinding(TurnoverDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TurnoverDetailActivity_ViewBinding(final TurnoverDetailActivity target, View source) {
    super(target, source);
    this.target = target;

    View view;
    // A plain View field; no cast is applied because the activity declares it as View.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    // The back control is both stored in mainMenu and wired to onViewClicked, so both need the
    // same required view.
    view = Utils.findRequiredView(source, R.id.main_menu, "field 'mainMenu' and method 'onViewClicked'");
    target.mainMenu = Utils.castView(view, R.id.main_menu, "field 'mainMenu'", ImageView.class);
    mainMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are looked up and cast in one step and get no listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDateStamp = Utils.findRequiredViewAsType(source, R.id.tv_date_stamp, "field 'tvDateStamp'", TextView.class);
    target.rvListBusinessData = Utils.findRequiredViewAsType(source, R.id.rv_list_business_data, "field 'rvListBusinessData'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvWeekDay = Utils.findRequiredViewAsType(source, R.id.tv_week_day, "field 'tvWeekDay'", TextView.class);
    target.tv_selTimeType = Utils.findRequiredViewAsType(source, R.id.tv_selTimeType, "field 'tv_selTimeType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_time_stamp, "method 'onViewClicked'");
    rlTimeStampView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The time-type selector area only receives clicks and forwards them to the same handler as
    // the other two.
    view = Utils.findRequiredView(source, R.id.seltime_ll, "method 'onViewClicked'");
    seltimeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws if called twice, because the target is set to null before any field is cleared.
   */
  @Override
  public void unbind() {
    TurnoverDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.mainMenu = null;
    target.tvTitle = null;
    target.tvDateStamp = null;
    target.rvListBusinessData = null;
    target.refreshLayout = null;
    target.tvStoreName = null;
    target.tvWeekDay = null;
    target.tv_selTimeType = null;

    // Each listener is detached before its view reference is dropped so the views no longer call
    // back into the activity.
    mainMenuView.setOnClickListener(null);
    mainMenuView = null;
    rlTimeStampView.setOnClickListener(null);
    rlTimeStampView = null;
    seltimeLlView.setOnClickListener(null);
    seltimeLlView = null;

    super.unbind();
  }
}
