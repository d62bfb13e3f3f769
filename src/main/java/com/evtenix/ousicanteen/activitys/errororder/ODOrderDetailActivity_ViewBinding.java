/*
 * Wires click handling for ODOrderDetailActivity. The constructor looks up three required views in
 * the source view, stores each in a field and attaches a debouncing listener that forwards to the
 * target's onViewClicked or onMainMenuClicked. unbind reverses this once, after which the base
 * binding releases its own views.
 */
package com.evtenix.ousicanteen.activitys.errororder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew_ViewBinding;

public class ODOrderDetailActivity_ViewBinding extends BaseActivityNew_ViewBinding {
  /**
   * Kept only so unbind can detect a second call and clear the reference to the activity.
   */
  private ODOrderDetailActivity target;

  /**
   * Each view field is held solely so unbind can detach its listener.
   */
  private View view7f0900ad;

  private View view7f0900b2;

  private View view7f09013b;

  public ODOrderDetailActivity_ViewBinding(ODOrderDetailActivity target) {
    // The decor view is the whole window, so every id in the activity's layout can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  public ODOrderDetailActivity_ViewBinding(final ODOrderDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and its message names the method that needed
    // the view.
    view = Utils.findRequiredView(source, R.id.iv_user_pic, "method 'onViewClicked'");
    view7f0900ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic_jiesuan, "method 'onViewClicked'");
    view7f0900b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_menu, "method 'onMainMenuClicked'");
    view7f09013b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainMenuClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind fails fast instead of touching views that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0900ad.setOnClickListener(null);
    view7f0900ad = null;
    view7f0900b2.setOnClickListener(null);
    view7f0900b2 = null;
    view7f09013b.setOnClickListener(null);
    view7f09013b = null;

    // The base class unbinds last, after this subclass has released its own views.
    super.unbind();
  }
}
