/*
 * Attaches the click handlers of OrderDetailNewActivity on top of the base class's bindings. The
 * constructor finds the two photo views and the main-menu view under the given root, gives each a
 * debouncing listener that forwards to onViewClicked or onMainMenuClicked, and keeps each view so
 * unbind can remove its listener.
 */
package com.evtenix.ousicanteen.activitys.errororder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew_ViewBinding;

public class OrderDetailNewActivity_ViewBinding extends BaseActivityNew_ViewBinding {
  private OrderDetailNewActivity target;

  private View view7f090316;

  private View view7f0902ce;

  private View view7f09055a;

  public OrderDetailNewActivity_ViewBinding(OrderDetailNewActivity target) {
    // Uses the window's decor view as the root in which the views are looked up.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailNewActivity_ViewBinding(final OrderDetailNewActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The text names the bound method and is used in the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_user_pic, "method 'onViewClicked'");
    view7f090316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic_jiesuan, "method 'onViewClicked'");
    view7f0902ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_menu, "method 'onMainMenuClicked'");
    view7f09055a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainMenuClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // unbind may run only once; a second call throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;



    view7f090316.setOnClickListener(null);
    view7f090316 = null;
    view7f0902ce.setOnClickListener(null);
    view7f0902ce = null;
    view7f09055a.setOnClickListener(null);
    view7f09055a = null;

    // The base class's bindings are released after this class has cleared its own.
    super.unbind();
  }
}
