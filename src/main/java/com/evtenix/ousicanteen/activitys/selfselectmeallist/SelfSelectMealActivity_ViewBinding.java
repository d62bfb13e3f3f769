/*
 * Attaches SelfSelectMealActivity's onViewClicked to three views, main_menu, iv_head_right and
 * tv_ref_time, after the base class has bound its own views. All three call the same method and
 * pass the clicked view as its argument. Each listener is a DebouncingOnClickListener. unbind
 * first clears target, then detaches and drops each stored view before it delegates to the base
 * unbind.
 */
package com.evtenix.ousicanteen.activitys.selfselectmeallist;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew_ViewBinding;

public class SelfSelectMealActivity_ViewBinding extends BaseActivityNew_ViewBinding {
  private SelfSelectMealActivity target;

  private View mainMenuView;

  private View ivHeadRightView;

  private View tvRefTimeView;

  @UiThread
  public SelfSelectMealActivity_ViewBinding(SelfSelectMealActivity target) {
    // The one-argument form binds against the window's decor view, so every id is searched in the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelfSelectMealActivity_ViewBinding(final SelfSelectMealActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.main_menu, "method 'onViewClicked'");
    mainMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredView throws if the layout lacks this id, so the activity's layout must contain
    // all three views.
    view = Utils.findRequiredView(source, R.id.iv_head_right, "method 'onViewClicked'");
    ivHeadRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ref_time, "method 'onViewClicked'");
    tvRefTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Because target is set to null at once, a second unbind call throws here instead of detaching
    // listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    mainMenuView.setOnClickListener(null);
    mainMenuView = null;
    ivHeadRightView.setOnClickListener(null);
    ivHeadRightView = null;
    tvRefTimeView.setOnClickListener(null);
    tvRefTimeView = null;

    super.unbind();
  }
}
