/*
 * Looks up the views of the SelBookingFoodActivity screen by resource id, stores them in the
 * activity's fields, and wires nine of them to the activity's single onViewClicked handler; unbind
 * undoes all of this. The constructor first hands the activity and root view to
 * BaseActivityNew_ViewBinding, then resolves each view in turn, so a missing id or a view of the
 * wrong class throws before later fields are set. Clickable views are also kept in this object's
 * own fields, because unbind nulls the activity's fields first and still needs the views to detach
 * their listeners. unbind may run only once and ends with the parent's unbind.
 */
package com.evtenix.ousicanteen.activitys.booking;

import android.view.View;
import android.widget.FrameLayout;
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

public class SelBookingFoodActivity_ViewBinding extends BaseActivityNew_ViewBinding {
  /**
   * Holds the activity while bound; unbind sets it to null, and that null is what its guard tests
   * on a repeated call.
   */
  private SelBookingFoodActivity target;

  /**
   * References to the clickable views, kept apart from the activity's own fields so unbind can
   * clear their listeners after those fields have been nulled; each is set once in the
   * constructor.
   */
  private View boundMainMenuView;

  private View boundIvHeadRightView;

  private View boundTvRefTimeView;

  private View boundTvSelBreakfastView;

  private View boundTvSelLunchView;

  private View boundTvSelDinnerView;

  private View boundTvSelOtherView;

  private View boundTvDeleteView;

  private View boundTvAddFoodView;

  /**
   * Binds against the window's decor view, so it must run after the activity's content view is
   * set; before that the required lookups find nothing and throw IllegalStateException.
   */
  public SelBookingFoodActivity_ViewBinding(SelBookingFoodActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because every anonymous click listener below captures it; source is the root
   * searched for each id.
   */
  public SelBookingFoodActivity_ViewBinding(final SelBookingFoodActivity target, View source) {
    // The parent binding runs first, so the base activity's views are bound before this screen's;
    // unbind reverses the order by calling the parent last.
    super(target, source);

    this.target = target;

    // Reused for each clickable view: found once, cast into the activity's field, remembered in a
    // bound*View field, then given a listener.
    View view;
    // The description string appears only in the exception message, thrown when R.id.main_menu is
    // absent under source.
    view = Utils.findRequiredView(source, R.id.main_menu, "field 'mainMenu' and method 'onViewClicked'");
    // castView throws IllegalStateException, naming the field, if the found view is not an
    // ImageView.
    target.mainMenu = Utils.castView(view, R.id.main_menu, "field 'mainMenu'", ImageView.class);
    boundMainMenuView = view;
    // The listener ignores clicks until a runnable it posts to the view re-enables them, so a
    // quick double tap reaches onViewClicked once; every clickable view here forwards to that same
    // method with the clicked view, which the activity tells apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Non-clickable views use findRequiredViewAsType, which finds and casts in one call and keeps
    // no extra reference, since there is no listener to remove later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_head_right, "field 'ivHeadRight' and method 'onViewClicked'");
    target.ivHeadRight = Utils.castView(view, R.id.iv_head_right, "field 'ivHeadRight'", ImageView.class);
    boundIvHeadRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ref_time, "field 'tvRefTime' and method 'onViewClicked'");
    target.tvRefTime = Utils.castView(view, R.id.tv_ref_time, "field 'tvRefTime'", TextView.class);
    boundTvRefTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.llTitleBarContainer = Utils.findRequiredViewAsType(source, R.id.ll_title_bar_container, "field 'llTitleBarContainer'", LinearLayout.class);
    // The four meal selectors (breakfast, lunch, dinner, other) each pair a clickable TextView
    // with a LinearLayout shell that is bound without a listener.
    view = Utils.findRequiredView(source, R.id.tv_sel_breakfast, "field 'tvSelBreakfast' and method 'onViewClicked'");
    target.tvSelBreakfast = Utils.castView(view, R.id.tv_sel_breakfast, "field 'tvSelBreakfast'", TextView.class);
    boundTvSelBreakfastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlShellBreakfast = Utils.findRequiredViewAsType(source, R.id.rl_shell_breakfast, "field 'rlShellBreakfast'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sel_lunch, "field 'tvSelLunch' and method 'onViewClicked'");
    target.tvSelLunch = Utils.castView(view, R.id.tv_sel_lunch, "field 'tvSelLunch'", TextView.class);
    boundTvSelLunchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlShellLunch = Utils.findRequiredViewAsType(source, R.id.rl_shell_lunch, "field 'rlShellLunch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sel_dinner, "field 'tvSelDinner' and method 'onViewClicked'");
    target.tvSelDinner = Utils.castView(view, R.id.tv_sel_dinner, "field 'tvSelDinner'", TextView.class);
    boundTvSelDinnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlShellDinner = Utils.findRequiredViewAsType(source, R.id.rl_shell_dinner, "field 'rlShellDinner'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sel_other, "field 'tvSelOther' and method 'onViewClicked'");
    target.tvSelOther = Utils.castView(view, R.id.tv_sel_other, "field 'tvSelOther'", TextView.class);
    boundTvSelOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlShellOther = Utils.findRequiredViewAsType(source, R.id.rl_shell_other, "field 'rlShellOther'", LinearLayout.class);
    // Bound only as a RecyclerView; this binding sets neither its adapter nor its layout manager.
    target.rvSelFood = Utils.findRequiredViewAsType(source, R.id.rv_sel_food, "field 'rvSelFood'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    boundTvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_food, "field 'tvAddFood' and method 'onViewClicked'");
    target.tvAddFood = Utils.castView(view, R.id.tv_add_food, "field 'tvAddFood'", TextView.class);
    boundTvAddFoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llShellContainer = Utils.findRequiredViewAsType(source, R.id.ll_shell_container, "field 'llShellContainer'", LinearLayout.class);
    // The layout must hold a SmartRefreshLayout or a subclass under this id, or the cast throws.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Last lookup; if any earlier lookup threw, this and the other remaining fields stay unset on
    // the activity.
    target.fl_time_week_list = Utils.findRequiredViewAsType(source, R.id.fl_time_week_list, "field 'fl_time_week_list'", FrameLayout.class);
  }

  /**
   * Clears the activity's view fields and detaches the nine click listeners, so the views and the
   * activity no longer reference each other through this binding.
   */
  @Override
  public void unbind() {
    SelBookingFoodActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else makes the guard trip on any later call, even if a step
    // below throws.
    this.target = null;

    target.mainMenu = null;
    target.tvTitle = null;
    target.ivHeadRight = null;
    target.tvRefTime = null;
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
    target.tvDelete = null;
    target.tvAddFood = null;
    target.llShellContainer = null;
    target.refreshLayout = null;
    target.fl_time_week_list = null;

    // Uses the bound*View copies because the activity fields were just nulled; removing each
    // listener drops the anonymous class's reference to the activity.
    boundMainMenuView.setOnClickListener(null);
    boundMainMenuView = null;
    boundIvHeadRightView.setOnClickListener(null);
    boundIvHeadRightView = null;
    boundTvRefTimeView.setOnClickListener(null);
    boundTvRefTimeView = null;
    boundTvSelBreakfastView.setOnClickListener(null);
    boundTvSelBreakfastView = null;
    boundTvSelLunchView.setOnClickListener(null);
    boundTvSelLunchView = null;
    boundTvSelDinnerView.setOnClickListener(null);
    boundTvSelDinnerView = null;
    boundTvSelOtherView.setOnClickListener(null);
    boundTvSelOtherView = null;
    boundTvDeleteView.setOnClickListener(null);
    boundTvDeleteView = null;
    boundTvAddFoodView.setOnClickListener(null);
    boundTvAddFoodView = null;

    // The parent is unbound last, mirroring the constructor's order.
    super.unbind();
  }
}
