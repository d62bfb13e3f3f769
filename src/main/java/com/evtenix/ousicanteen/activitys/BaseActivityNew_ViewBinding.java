/*
 * Looks up the title bar and robot views, stores them in the activity's fields, and attaches click
 * handlers: the main menu calls onViewClicked, while the share image, help robot and robot view
 * all call onRobotClicked. The one-argument constructor searches from the window's decor view.
 * unbind reverses everything: it nulls the fields and removes the listeners, and it may run only
 * once.
 */
package com.evtenix.ousicanteen.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.widget.ShareImageView;

/**
 * Binder for BaseActivityNew: fills the title bar and robot fields that base_layout holds and wires
 * the back and robot click handlers; the bindings of the subclasses extend it and unbind it last.
 */
public class BaseActivityNew_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null here marks the binding as already released.
   */
  private BaseActivityNew target;

  private View mainMenuClickView;

  private View helpRobotClickView;

  private View shareImageClickView;

  /**
   * Click views are kept so unbind can remove their listeners; robot_view has no activity field,
   * so this is its only reference.
   */
  private View robotViewClickView;

  public BaseActivityNew_ViewBinding(BaseActivityNew target) {
    // The lookups run at once from the decor view, so the content view must already be set when
    // this is called.
    this(target, target.getWindow().getDecorView());
  }

  public BaseActivityNew_ViewBinding(final BaseActivityNew target, View source) {
    this.target = target;

    // Each findRequired call throws if its id is missing, so every screen built on BaseActivityNew
    // must be wrapped in base_layout, which holds all of these ids.
    View view;
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.llTitleBarContainer = Utils.findRequiredViewAsType(source, R.id.ll_title_bar_container, "field 'llTitleBarContainer'", LinearLayout.class);
    // Kept as a plain View with no type check, unlike the other fields.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.rlTipLeft = Utils.findRequiredViewAsType(source, R.id.rl_tip_left, "field 'rlTipLeft'", RelativeLayout.class);
    target.tvTipLeftLine = Utils.findRequiredViewAsType(source, R.id.tv_tip_left_line, "field 'tvTipLeftLine'", TextView.class);
    target.tvTipLeft = Utils.findRequiredViewAsType(source, R.id.tv_tip_left, "field 'tvTipLeft'", TextView.class);
    target.tvLeftTitle = Utils.findRequiredViewAsType(source, R.id.tv_left_title, "field 'tvLeftTitle'", TextView.class);
    target.tvTitleBottom = Utils.findRequiredViewAsType(source, R.id.tv_title_bottom, "field 'tvTitleBottom'", TextView.class);
    target.ivHeadRight = Utils.findRequiredViewAsType(source, R.id.iv_head_right, "field 'ivHeadRight'", ImageView.class);
    target.tvHeadRight = Utils.findRequiredViewAsType(source, R.id.tv_head_right, "field 'tvHeadRight'", TextView.class);
    target.llRightTip = Utils.findRequiredViewAsType(source, R.id.ll_right_tip, "field 'llRightTip'", LinearLayout.class);
    target.tvRefTime = Utils.findRequiredViewAsType(source, R.id.tv_ref_time, "field 'tvRefTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_menu, "field 'mainMenu' and method 'onViewClicked'");
    // castView throws if the view with this id is not an ImageView, and its message names the
    // field.
    target.mainMenu = Utils.castView(view, R.id.main_menu, "field 'mainMenu'", ImageView.class);
    mainMenuClickView = view;
    // A DebouncingOnClickListener ignores further clicks until its posted re-enable has run, so a
    // fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Three separate views route to onRobotClicked, so a tap on any of them does the same thing.
    view = Utils.findRequiredView(source, R.id.share_image, "field 'share_image' and method 'onRobotClicked'");
    target.share_image = Utils.castView(view, R.id.share_image, "field 'share_image'", ShareImageView.class);
    shareImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRobotClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help_robot, "field 'll_help_robot' and method 'onRobotClicked'");
    target.ll_help_robot = Utils.castView(view, R.id.ll_help_robot, "field 'll_help_robot'", LottieAnimationView.class);
    helpRobotClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRobotClicked();
      }
    });
    // Only a listener is attached here; the activity gets no field for this view.
    view = Utils.findRequiredView(source, R.id.robot_view, "method 'onRobotClicked'");
    robotViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRobotClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BaseActivityNew target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any other step, so the guard above catches a repeat call even
    // if a later line fails.
    this.target = null;

    target.rlTitleBar = null;
    target.llTitleBarContainer = null;
    target.view = null;
    target.rlTipLeft = null;
    target.tvTipLeftLine = null;
    target.tvTipLeft = null;
    target.tvLeftTitle = null;
    target.tvTitleBottom = null;
    target.ivHeadRight = null;
    target.tvHeadRight = null;
    target.llRightTip = null;
    target.tvRefTime = null;
    target.tvTitle = null;
    target.mainMenu = null;
    target.share_image = null;
    target.ll_help_robot = null;

    // Listeners are removed as well as references, because each handler captures the activity and
    // would keep pointing to it from the views.
    mainMenuClickView.setOnClickListener(null);
    mainMenuClickView = null;
    shareImageClickView.setOnClickListener(null);
    shareImageClickView = null;
    helpRobotClickView.setOnClickListener(null);
    helpRobotClickView = null;
    robotViewClickView.setOnClickListener(null);
    robotViewClickView = null;
  }
}
