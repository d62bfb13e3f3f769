/*
 * Binds MealMenuActivity's views and its back-button click. The one-argument constructor uses the
 * window's decor view as the root. The two-argument constructor first lets the base binding do its
 * work, then finds each required view by id and type. main_menu is kept so its click handler,
 * which calls onMainMenuClicked, can be detached later. unbind clears the fields and the listener,
 * then hands off to the base unbind; a second call throws.
 */
package com.evtenix.ousicanteen.activitys.errororder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew_ViewBinding;

public class MealMenuActivity_ViewBinding extends BaseActivityNew_ViewBinding {
  private MealMenuActivity target;

  /**
   * Kept only so unbind can detach the click listener it set.
   */
  private View mainMenuView;

  public MealMenuActivity_ViewBinding(MealMenuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MealMenuActivity_ViewBinding(final MealMenuActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // main_menu is found as a plain view first because it serves both as a field and as a click
    // target, then cast to ImageView.
    view = Utils.findRequiredView(source, R.id.main_menu, "field 'mainMenu' and method 'onMainMenuClicked'");
    target.mainMenu = Utils.castView(view, R.id.main_menu, "field 'mainMenu'", ImageView.class);
    mainMenuView = view;
    // The debouncing listener drops repeated taps that arrive in quick succession, so finish is
    // not triggered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMainMenuClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivHeadRight = Utils.findRequiredViewAsType(source, R.id.iv_head_right, "field 'ivHeadRight'", ImageView.class);
    target.tvRefTime = Utils.findRequiredViewAsType(source, R.id.tv_ref_time, "field 'tvRefTime'", TextView.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.llTitleBarContainer = Utils.findRequiredViewAsType(source, R.id.ll_title_bar_container, "field 'llTitleBarContainer'", LinearLayout.class);
    target.rvMealMenu = Utils.findRequiredViewAsType(source, R.id.rv_meal_menu, "field 'rvMealMenu'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MealMenuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainMenu = null;
    target.tvTitle = null;
    target.ivHeadRight = null;
    target.tvRefTime = null;
    target.rlTitleBar = null;
    target.llTitleBarContainer = null;
    target.rvMealMenu = null;

    // Detaches the listener so the view no longer holds a reference to the activity through it.
    mainMenuView.setOnClickListener(null);
    mainMenuView = null;

    // Called last, so this class's fields are cleared before the base class clears its own.
    super.unbind();
  }
}
