/*
 * Binds the food-selection screen's views and click handlers to a NewSelFoodActivity using
 * ButterKnife utilities. The constructor looks up each view in a source view, stores it in the
 * activity's fields, and attaches a debounced click listener that forwards to the activity's
 * onViewClicked handlers. Every clickable view is also kept in a private field so unbind can
 * detach its listener later. The base class binds its own views first and releases them last, so
 * binding and unbinding run in mirror order.
 */
package com.evtenix.ousicanteen.activitys.selpaicanjihua;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew_ViewBinding;

/**
 * Holds the activity and its clickable views between binding and unbind; once unbind runs, this
 * instance cannot be used again.
 */
public class NewSelFoodActivity_ViewBinding extends BaseActivityNew_ViewBinding {
  /**
   * Null after unbind; unbind uses this as its guard against a second call.
   */
  private NewSelFoodActivity target;

  /**
   * This and each following View field keeps one clickable view, so unbind can remove that view's
   * listener even though some of them have no field on the activity.
   */
  private View view7f09055a;

  private View view7f09029a;

  private View view7f090c74;

  private View view7f090c79;

  private View view7f090c78;

  private View view7f090c7b;

  private View view7f0908ca;

  private View view7f090c81;

  private View view7f090b45;

  private View view7f0906ab;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set or
   * every required lookup fails.
   */
  public NewSelFoodActivity_ViewBinding(NewSelFoodActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewSelFoodActivity_ViewBinding(final NewSelFoodActivity target, View source) {
    // The base binding runs first, so the base class's fields are ready before this class binds
    // its own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming this field and method in the message,
    // when the layout has no view with this id; castView throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.main_menu, "field 'mainMenu' and method 'onViewClicked'");
    target.mainMenu = Utils.castView(view, R.id.main_menu, "field 'mainMenu'", ImageView.class);
    view7f09055a = view;
    // DebouncingOnClickListener drops a repeated click that arrives while an earlier one is still
    // pending, so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound only as fields get no listener and need no entry in the unbind listener cleanup.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_head_right, "field 'ivHeadRight' and method 'onViewClicked'");
    target.ivHeadRight = Utils.castView(view, R.id.iv_head_right, "field 'ivHeadRight'", ImageView.class);
    view7f09029a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.llTitleBarContainer = Utils.findRequiredViewAsType(source, R.id.ll_title_bar_container, "field 'llTitleBarContainer'", LinearLayout.class);
    // The breakfast, lunch, dinner and other tabs all route to the same onViewClicked(View), which
    // must branch on the view id.
    view = Utils.findRequiredView(source, R.id.tv_sel_breakfast, "field 'tvSelBreakfast' and method 'onViewClicked'");
    target.tvSelBreakfast = Utils.castView(view, R.id.tv_sel_breakfast, "field 'tvSelBreakfast'", TextView.class);
    view7f090c74 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlShellBreakfast = Utils.findRequiredViewAsType(source, R.id.rl_shell_breakfast, "field 'rlShellBreakfast'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sel_lunch, "field 'tvSelLunch' and method 'onViewClicked'");
    target.tvSelLunch = Utils.castView(view, R.id.tv_sel_lunch, "field 'tvSelLunch'", TextView.class);
    view7f090c79 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlShellLunch = Utils.findRequiredViewAsType(source, R.id.rl_shell_lunch, "field 'rlShellLunch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sel_dinner, "field 'tvSelDinner' and method 'onViewClicked'");
    target.tvSelDinner = Utils.castView(view, R.id.tv_sel_dinner, "field 'tvSelDinner'", TextView.class);
    view7f090c78 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlShellDinner = Utils.findRequiredViewAsType(source, R.id.rl_shell_dinner, "field 'rlShellDinner'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sel_other, "field 'tvSelOther' and method 'onViewClicked'");
    target.tvSelOther = Utils.castView(view, R.id.tv_sel_other, "field 'tvSelOther'", TextView.class);
    view7f090c7b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlShellOther = Utils.findRequiredViewAsType(source, R.id.rl_shell_other, "field 'rlShellOther'", LinearLayout.class);
    // The food list and the refresh layout are only looked up here; their adapter and refresh
    // behaviour are set by the activity.
    target.rvSelFood = Utils.findRequiredViewAsType(source, R.id.rv_sel_food, "field 'rvSelFood'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_food, "field 'tvAddFood' and method 'onViewClicked'");
    target.tvAddFood = Utils.castView(view, R.id.tv_add_food, "field 'tvAddFood'", TextView.class);
    view7f0908ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llShellContainer = Utils.findRequiredViewAsType(source, R.id.ll_shell_container, "field 'llShellContainer'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvDateStamp = Utils.findRequiredViewAsType(source, R.id.tv_date_stamp, "field 'tvDateStamp'", TextView.class);
    target.tvDateWeek = Utils.findRequiredViewAsType(source, R.id.tv_date_week, "field 'tvDateWeek'", TextView.class);
    // The vicemeal tab is bound like the other meal tabs, but its fields keep underscore names.
    target.rl_shell_vicemeal = Utils.findRequiredViewAsType(source, R.id.rl_shell_vicemeal, "field 'rl_shell_vicemeal'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sel_vicemeal, "field 'tv_sel_vicemeal' and method 'onViewClicked'");
    target.tv_sel_vicemeal = Utils.castView(view, R.id.tv_sel_vicemeal, "field 'tv_sel_vicemeal'", TextView.class);
    view7f090c81 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view has a click handler but no activity field, so the View field here is its only
    // reference.
    view = Utils.findRequiredView(source, R.id.tv_more_show, "method 'onViewClicked'");
    view7f090b45 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The time-stamp row is the only view without a field on the activity that still gets a
    // listener kept here.
    view = Utils.findRequiredView(source, R.id.rl_time_stamp, "method 'onViewClicked'");
    view7f0906ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other listeners, this one calls the no-argument onViewClicked overload, so
        // the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  /**
   * Releases the bindings: the activity's view fields, then this class's click listeners, then the
   * base class's bindings.
   */
  @Override
  public void unbind() {
    NewSelFoodActivity target = this.target;
    // A second unbind throws instead of failing silently on the already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after the bindings are released.
    target.mainMenu = null;
    target.tvTitle = null;
    target.ivHeadRight = null;
    target.rlTitleBar = null;
    target.llTitleBarContainer = null;
    target.tvSelBreakfast = null;
    target.rlShellBreakfast = null;
    target.tvSelLunch = null;
    target.rlShellLunch = null;
    target.tvSelDinner = null;
    target.rlShellDinner = null;
    target.tvSelOther = null;
    target.rlShellOther = null;
    target.rvSelFood = null;
    target.tvAddFood = null;
    target.llShellContainer = null;
    target.refreshLayout = null;
    target.tvDateStamp = null;
    target.tvDateWeek = null;
    target.rl_shell_vicemeal = null;
    target.tv_sel_vicemeal = null;

    // Each listener captures the activity, so removing it lets a view that outlives the binding
    // stop pointing back to the activity.
    view7f09055a.setOnClickListener(null);
    view7f09055a = null;
    view7f09029a.setOnClickListener(null);
    view7f09029a = null;
    view7f090c74.setOnClickListener(null);
    view7f090c74 = null;
    view7f090c79.setOnClickListener(null);
    view7f090c79 = null;
    view7f090c78.setOnClickListener(null);
    view7f090c78 = null;
    view7f090c7b.setOnClickListener(null);
    view7f090c7b = null;
    view7f0908ca.setOnClickListener(null);
    view7f0908ca = null;
    view7f090c81.setOnClickListener(null);
    view7f090c81 = null;
    view7f090b45.setOnClickListener(null);
    view7f090b45 = null;
    view7f0906ab.setOnClickListener(null);
    view7f0906ab = null;

    // The base class is unbound last, the reverse of the constructor's order.
    super.unbind();
  }
}
