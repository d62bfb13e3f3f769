/*
 * Connects UserInfoActivity's annotated fields to views under a root view and hooks seven
 * clickable views, main_menu and six profile rows, to the activity's single onViewClicked(View).
 * Construction first lets the base binding run, then assigns the plain lookups and clickable views
 * to the activity's fields, keeping each clickable view in its own field here as well. unbind
 * checks that it has not already run, nulls every activity field it assigned, removes the seven
 * listeners, and finally hands off to the base so teardown mirrors setup.
 */
package com.evtenix.ousicanteen.activitys.usermodel;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew_ViewBinding;

public class UserInfoActivity_ViewBinding extends BaseActivityNew_ViewBinding {
  /**
   * This field is non-null between construction and unbind, and a null value marks the bindings as
   * cleared.
   */
  private UserInfoActivity target;

  /**
   * Clickable views are kept here, apart from the activity's fields, so unbind can still reach
   * them after those fields are nulled.
   */
  private View mainMenuView;
  private View llUserIconView;
  private View llUserNameView;
  private View llUserMobileView;
  private View llUserGenderView;
  private View llUserPositionView;
  private View llManagerStoreView;

  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // The form without a root searches the window's decor view, which needs setContentView to have
    // run already.
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    // The base binding is set up before this class touches the target.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has a different type. The
    // quoted text names the field in that message.
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserMobile = Utils.findRequiredViewAsType(source, R.id.tv_user_mobile, "field 'tvUserMobile'", TextView.class);
    target.tvUserGender = Utils.findRequiredViewAsType(source, R.id.tv_user_gender, "field 'tvUserGender'", TextView.class);
    target.tvUserPosition = Utils.findRequiredViewAsType(source, R.id.tv_user_position, "field 'tvUserPosition'", TextView.class);
    target.tvUserManagerStore = Utils.findRequiredViewAsType(source, R.id.tv_user_manager_store, "field 'tvUserManagerStore'", TextView.class);
    View view;
    // One lookup serves both the field and the listener. castView only checks the type, and the
    // same view object is stored so its listener can be detached later.
    view = Utils.findRequiredView(source, R.id.main_menu, "field 'mainMenu' and method 'onViewClicked'");
    target.mainMenu = Utils.castView(view, R.id.main_menu, "field 'mainMenu'", ImageView.class);
    mainMenuView = view;
    // Every listener forwards the clicked view itself, so onViewClicked tells the views apart by
    // getId. The debouncing listener ignores a click that arrives before an earlier debounced
    // click has been handled, across all views that use it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivHeadRight = Utils.findRequiredViewAsType(source, R.id.iv_head_right, "field 'ivHeadRight'", ImageView.class);
    target.tvRefTime = Utils.findRequiredViewAsType(source, R.id.tv_ref_time, "field 'tvRefTime'", TextView.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.llTitleBarContainer = Utils.findRequiredViewAsType(source, R.id.ll_title_bar_container, "field 'llTitleBarContainer'", LinearLayout.class);
    // The row containers take the taps, not the text inside them, so a tap anywhere on a row
    // reaches the handler.
    view = Utils.findRequiredView(source, R.id.ll_user_icon, "field 'llUserIcon' and method 'onViewClicked'");
    target.llUserIcon = Utils.castView(view, R.id.ll_user_icon, "field 'llUserIcon'", LinearLayout.class);
    llUserIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_name, "field 'llUserName' and method 'onViewClicked'");
    target.llUserName = Utils.castView(view, R.id.ll_user_name, "field 'llUserName'", LinearLayout.class);
    llUserNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_mobile, "field 'llUserMobile' and method 'onViewClicked'");
    target.llUserMobile = Utils.castView(view, R.id.ll_user_mobile, "field 'llUserMobile'", LinearLayout.class);
    llUserMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_gender, "field 'llUserGender' and method 'onViewClicked'");
    target.llUserGender = Utils.castView(view, R.id.ll_user_gender, "field 'llUserGender'", LinearLayout.class);
    llUserGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_position, "field 'llUserPosition' and method 'onViewClicked'");
    target.llUserPosition = Utils.castView(view, R.id.ll_user_position, "field 'llUserPosition'", LinearLayout.class);
    llUserPositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_manager_store, "field 'llManagerStore' and method 'onViewClicked'");
    target.llManagerStore = Utils.castView(view, R.id.ll_manager_store, "field 'llManagerStore'", LinearLayout.class);
    llManagerStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each assigned field stops the activity from holding its views after unbinding. All
    // 18 fields set in the constructor are listed.
    target.ivUserIcon = null;
    target.tvUserName = null;
    target.tvUserMobile = null;
    target.tvUserGender = null;
    target.tvUserPosition = null;
    target.tvUserManagerStore = null;
    target.mainMenu = null;
    target.tvTitle = null;
    target.ivHeadRight = null;
    target.tvRefTime = null;
    target.rlTitleBar = null;
    target.llTitleBarContainer = null;
    target.llUserIcon = null;
    target.llUserName = null;
    target.llUserMobile = null;
    target.llUserGender = null;
    target.llUserPosition = null;
    target.llManagerStore = null;

    // Listeners are removed from the saved views before those references are dropped. Otherwise
    // each view would keep a listener that captures the activity.
    mainMenuView.setOnClickListener(null);
    mainMenuView = null;
    llUserIconView.setOnClickListener(null);
    llUserIconView = null;
    llUserNameView.setOnClickListener(null);
    llUserNameView = null;
    llUserMobileView.setOnClickListener(null);
    llUserMobileView = null;
    llUserGenderView.setOnClickListener(null);
    llUserGenderView = null;
    llUserPositionView.setOnClickListener(null);
    llUserPositionView = null;
    llManagerStoreView.setOnClickListener(null);
    llManagerStoreView = null;

    // The base is torn down last, the reverse of construction.
    super.unbind();
  }
}
