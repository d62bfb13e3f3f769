/*
 * Wires SelectFoodGroupActivity's main_menu and tv_ref_time views to its onViewClicked method, on
 * top of the bindings made by BaseActivityNew_ViewBinding. Each listener is a ButterKnife
 * DebouncingOnClickListener, and each view is kept in a field so unbind can detach it later.
 */
package com.evtenix.ousicanteen.activitys.selfselectmeallist;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew_ViewBinding;

public class SelectFoodGroupActivity_ViewBinding extends BaseActivityNew_ViewBinding {
  private SelectFoodGroupActivity target;

  private View mainMenuView;

  private View tvRefTimeView;

  @UiThread
  public SelectFoodGroupActivity_ViewBinding(SelectFoodGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectFoodGroupActivity_ViewBinding(final SelectFoodGroupActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, and names the bound method
    // in the error message.
    view = Utils.findRequiredView(source, R.id.main_menu, "method 'onViewClicked'");
    mainMenuView = view;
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
    // target doubles as the "still bound" flag, so a second unbind call fails here instead of
    // clearing listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    mainMenuView.setOnClickListener(null);
    mainMenuView = null;
    tvRefTimeView.setOnClickListener(null);
    tvRefTimeView = null;

    super.unbind();
  }
}
