/*
 * Wires a ResetPwActivity to its layout: it looks up four LineEditText inputs, two TextView
 * buttons and the root RelativeLayout, stores them on the activity, and sends clicks on
 * tv_btn_get_code, tv_btn_reset and main_menu to the activity's one onViewClicked(View). The base
 * binding is set up first through super, and unbind undoes the work in reverse, ending with the
 * base. Views that carry listeners are also kept here so unbind can detach them.
 */
package com.evtenix.ousicanteen.activitys.usermodel;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew_ViewBinding;
import com.evtenix.ousicanteen.widget.LineEditText;

public class ResetPwActivity_ViewBinding extends BaseActivityNew_ViewBinding {
  private ResetPwActivity target;

  private View tvBtnGetCodeView;
  private View tvBtnResetView;
  private View mainMenuView;

  public ResetPwActivity_ViewBinding(ResetPwActivity target) {
    // Uses the window's decor view as the lookup root, so the activity must already have set its
    // content view or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ResetPwActivity_ViewBinding(final ResetPwActivity target, View source) {
    super(target, source);

    this.target = target;

    target.letUserMobile = Utils.findRequiredViewAsType(source, R.id.let_user_mobile, "field 'letUserMobile'", LineEditText.class);
    target.letSignCode = Utils.findRequiredViewAsType(source, R.id.let_sign_code, "field 'letSignCode'", LineEditText.class);
    View view;
    // A required lookup throws, quoting the description string, when the id is absent. The view is
    // kept in a field so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_btn_get_code, "field 'tvBtnGetCode' and method 'onViewClicked'");
    target.tvBtnGetCode = Utils.castView(view, R.id.tv_btn_get_code, "field 'tvBtnGetCode'", TextView.class);
    tvBtnGetCodeView = view;
    // The debouncing listener drops a click that arrives before an earlier debounced click has
    // been handled, so a fast double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.letUserPwNew = Utils.findRequiredViewAsType(source, R.id.let_user_pw_new, "field 'letUserPwNew'", LineEditText.class);
    target.letUserPwAgain = Utils.findRequiredViewAsType(source, R.id.let_user_pw_again, "field 'letUserPwAgain'", LineEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_reset, "field 'tvBtnReset' and method 'onViewClicked'");
    target.tvBtnReset = Utils.castView(view, R.id.tv_btn_reset, "field 'tvBtnReset'", TextView.class);
    tvBtnResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    // main_menu is bound for clicks only, so no field on the activity is assigned for it.
    view = Utils.findRequiredView(source, R.id.main_menu, "method 'onViewClicked'");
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
    ResetPwActivity target = this.target;
    // target is cleared before anything else, so a second unbind call fails here instead of
    // nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.letUserMobile = null;
    target.letSignCode = null;
    target.tvBtnGetCode = null;
    target.letUserPwNew = null;
    target.letUserPwAgain = null;
    target.tvBtnReset = null;
    target.rlRoot = null;

    // Removing each listener lets go of the anonymous listener, which holds a reference to the
    // activity.
    tvBtnGetCodeView.setOnClickListener(null);
    tvBtnGetCodeView = null;
    tvBtnResetView.setOnClickListener(null);
    tvBtnResetView = null;
    mainMenuView.setOnClickListener(null);
    mainMenuView = null;

    super.unbind();
  }
}
