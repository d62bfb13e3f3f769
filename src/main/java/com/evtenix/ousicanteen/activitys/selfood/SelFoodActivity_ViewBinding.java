/*
 * Connects a SelFoodActivity's views to its fields and click handlers, and undoes that wiring on
 * unbind. The constructor looks up each required id in the source hierarchy, checks the view's
 * type and stores it on the target. Nine of those views also get a debouncing click listener that
 * calls the activity's onViewClicked. Those nine views are kept in private fields so that unbind
 * can detach their listeners later. The base binding runs first in the constructor and last in
 * unbind, so the base fields are set before this class's fields and cleared after them.
 */
package com.evtenix.ousicanteen.activitys.selfood;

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

public class SelFoodActivity_ViewBinding extends BaseActivityNew_ViewBinding {
  /**
   * Stays set until unbind, where it is nulled; a null here marks the bindings as cleared, so a
   * second unbind call throws.
   */
  private SelFoodActivity target;

  /**
   * Each of these holds a view that was given a click listener, only so that unbind can remove
   * that listener; the activity's own fields are cleared separately.
   */
  private View mainMenuClick;
  private View refTimeClick;
  private View breakfastClick;
  private View lunchClick;
  private View dinnerClick;
  private View otherClick;
  private View deleteClick;
  private View addFoodClick;
  private View timeStampClick;

  /**
   * Binds against the window's decor view, so every id looked up below must be somewhere in the
   * activity's content hierarchy.
   */
  public SelFoodActivity_ViewBinding(SelFoodActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelFoodActivity_ViewBinding(final SelFoodActivity target, View source) {
    // The base binding is built first, so the base-class views are already set on the target
    // before these lookups run.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws, naming this description, when the id is absent, so a layout without
    // any of these views fails at bind time instead of leaving a null field that would fail later.
    view = Utils.findRequiredView(source, R.id.main_menu, "field 'mainMenu' and method 'onViewClicked'");
    // castView throws if the view found is not an ImageView, so a widget of the wrong class in the
    // layout is also caught during binding.
    target.mainMenu = Utils.castView(view, R.id.main_menu, "field 'mainMenu'", ImageView.class);
    mainMenuClick = view;
    // A debouncing listener drops repeat clicks that come too quickly after one another, so a fast
    // double tap runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so the single onViewClicked(View) can tell which of the eight
        // views that forward here was tapped by checking its id.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivHeadRight = Utils.findRequiredViewAsType(source, R.id.iv_head_right, "field 'ivHeadRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_ref_time, "field 'tvRefTime' and method 'onViewClicked'");
    target.tvRefTime = Utils.castView(view, R.id.tv_ref_time, "field 'tvRefTime'", TextView.class);
    refTimeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.llTitleBarContainer = Utils.findRequiredViewAsType(source, R.id.ll_title_bar_container, "field 'llTitleBarContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sel_breakfast, "field 'tvSelBreakfast' and method 'onViewClicked'");
    target.tvSelBreakfast = Utils.castView(view, R.id.tv_sel_breakfast, "field 'tvSelBreakfast'", TextView.class);
    breakfastClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlShellBreakfast = Utils.findRequiredViewAsType(source, R.id.rl_shell_breakfast, "field 'rlShellBreakfast'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sel_lunch, "field 'tvSelLunch' and method 'onViewClicked'");
    target.tvSelLunch = Utils.castView(view, R.id.tv_sel_lunch, "field 'tvSelLunch'", TextView.class);
    lunchClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlShellLunch = Utils.findRequiredViewAsType(source, R.id.rl_shell_lunch, "field 'rlShellLunch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sel_dinner, "field 'tvSelDinner' and method 'onViewClicked'");
    target.tvSelDinner = Utils.castView(view, R.id.tv_sel_dinner, "field 'tvSelDinner'", TextView.class);
    dinnerClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlShellDinner = Utils.findRequiredViewAsType(source, R.id.rl_shell_dinner, "field 'rlShellDinner'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sel_other, "field 'tvSelOther' and method 'onViewClicked'");
    target.tvSelOther = Utils.castView(view, R.id.tv_sel_other, "field 'tvSelOther'", TextView.class);
    otherClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlShellOther = Utils.findRequiredViewAsType(source, R.id.rl_shell_other, "field 'rlShellOther'", LinearLayout.class);
    // The list and the refresh layout are only bound here; no listener is set on them, so their
    // behaviour comes from the activity's own setup.
    target.rvSelFood = Utils.findRequiredViewAsType(source, R.id.rv_sel_food, "field 'rvSelFood'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    deleteClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_food, "field 'tvAddFood' and method 'onViewClicked'");
    target.tvAddFood = Utils.castView(view, R.id.tv_add_food, "field 'tvAddFood'", TextView.class);
    addFoodClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llShellContainer = Utils.findRequiredViewAsType(source, R.id.ll_shell_container, "field 'llShellContainer'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvDateStamp = Utils.findRequiredViewAsType(source, R.id.tv_date_stamp, "field 'tvDateStamp'", TextView.class);
    // The description names only a method: this view has no field on the activity and is held only
    // in timeStampClick, so that unbind can still detach it.
    view = Utils.findRequiredView(source, R.id.rl_time_stamp, "method 'onViewClicked'");
    timeStampClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other eight listeners, this one calls the no-argument overload, so the
        // activity must declare both onViewClicked() and onViewClicked(View).
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SelFoodActivity target = this.target;
    // Guards against unbinding twice, because the click-view fields below would already be null by
    // then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the views, so code that runs
    // after unbind must not use these fields.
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
    target.tvDateStamp = null;

    // Removing each listener drops the anonymous listener's reference to the target, and nulling
    // the field releases the view itself.
    mainMenuClick.setOnClickListener(null);
    mainMenuClick = null;
    refTimeClick.setOnClickListener(null);
    refTimeClick = null;
    breakfastClick.setOnClickListener(null);
    breakfastClick = null;
    lunchClick.setOnClickListener(null);
    lunchClick = null;
    dinnerClick.setOnClickListener(null);
    dinnerClick = null;
    otherClick.setOnClickListener(null);
    otherClick = null;
    deleteClick.setOnClickListener(null);
    deleteClick = null;
    addFoodClick.setOnClickListener(null);
    addFoodClick = null;
    timeStampClick.setOnClickListener(null);
    timeStampClick = null;

    // The base binding is cleared last, the reverse of the order used in the constructor.
    super.unbind();
  }
}
