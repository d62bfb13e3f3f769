/*
 * Attaches BaseActivity's title-bar views to its fields and sets up its two click handlers. The
 * constructors look each id up under a source view, which is the window's decor view by default.
 * unbind releases them, and it may run only once.
 */
package com.evtenix.ousicanteen.newmenuui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.widget.ShareImageView;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  private View mainMenuClickView;

  private View containerClickView;

  /**
   * Uses the decor view as the search root, so the layout must already be set when this binding is
   * created.
   */
  public BaseActivity_ViewBinding(BaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Utils.findRequiredView throws when an id is missing, so base_layout_new must contain every id
   * listed here.
   */
  public BaseActivity_ViewBinding(final BaseActivity target, View source) {
    this.target = target;

    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    View view;
    view = Utils.findRequiredView(source, R.id.main_menu, "field 'mainMenu' and method 'onViewClicked'");
    target.mainMenu = Utils.castView(view, R.id.main_menu, "field 'mainMenu'", ImageView.class);
    mainMenuClickView = view;
    // The debounced listener ignores a tap that arrives while a click from the same burst is still
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleBottom = Utils.findRequiredViewAsType(source, R.id.tv_title_bottom, "field 'tvTitleBottom'", TextView.class);
    target.llRightTip = Utils.findRequiredViewAsType(source, R.id.ll_right_tip, "field 'llRightTip'", LinearLayout.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.llTitleBarContainer = Utils.findRequiredViewAsType(source, R.id.ll_title_bar_container, "field 'llTitleBarContainer'", LinearLayout.class);
    target.rlTipLeft = Utils.findRequiredViewAsType(source, R.id.rl_tip_left, "field 'rlTipLeft'", RelativeLayout.class);
    target.tvTipLeft = Utils.findRequiredViewAsType(source, R.id.tv_tip_left, "field 'tvTipLeft'", TextView.class);
    target.tvLeftTitle = Utils.findRequiredViewAsType(source, R.id.tv_left_title, "field 'tvLeftTitle'", TextView.class);
    target.tvTipLeftLine = Utils.findRequiredViewAsType(source, R.id.tv_tip_left_line, "field 'tvTipLeftLine'", TextView.class);
    target.share_image = Utils.findRequiredViewAsType(source, R.id.share_image, "field 'share_image'", ShareImageView.class);
    // fl_container has no field, only a click handler, so the view is kept just so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.fl_container, "method 'onContainerClick'");
    containerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContainerClick();
      }
    });
  }

  @Override
  public void unbind() {
    BaseActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.mainMenu = null;
    target.tvTitle = null;
    target.tvTitleBottom = null;
    target.llRightTip = null;
    target.rlTitleBar = null;
    target.llTitleBarContainer = null;
    target.rlTipLeft = null;
    target.tvTipLeft = null;
    target.tvLeftTitle = null;
    target.tvTipLeftLine = null;
    target.share_image = null;

    // Removing the listeners drops the anonymous classes that hold the activity.
    mainMenuClickView.setOnClickListener(null);
    mainMenuClickView = null;
    containerClickView.setOnClickListener(null);
    containerClickView = null;
  }
}
