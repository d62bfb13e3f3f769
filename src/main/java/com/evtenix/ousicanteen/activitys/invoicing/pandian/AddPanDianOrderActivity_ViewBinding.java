/*
 * Butter Knife binding for AddPanDianOrderActivity. The constructor first runs the base-class
 * binding. It then looks up each view by id in the source tree, casts and assigns it to the
 * activity's fields, and routes clicks on four views to onViewClicked through debouncing
 * listeners. unbind reverses this in the opposite direction and calls the base unbind last.
 */
package com.evtenix.ousicanteen.activitys.invoicing.pandian;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew_ViewBinding;

public class AddPanDianOrderActivity_ViewBinding extends BaseActivityNew_ViewBinding {
  /**
   * Held so unbind can clear the activity's fields. Setting it to null there marks the binding as
   * already released.
   */
  private AddPanDianOrderActivity target;

  /**
   * These views are kept only so unbind can detach their click listeners.
   */
  private View rlPandianUserView;
  private View rlPandianDateView;
  private View startPandianView;
  private View mainMenuView;

  public AddPanDianOrderActivity_ViewBinding(AddPanDianOrderActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public AddPanDianOrderActivity_ViewBinding(final AddPanDianOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string becomes part of
    // that error message.
    view = Utils.findRequiredView(source, R.id.rl_pandian_user, "field 'rlPandianUser' and method 'onViewClicked'");
    target.rlPandianUser = Utils.castView(view, R.id.rl_pandian_user, "field 'rlPandianUser'", RelativeLayout.class);
    rlPandianUserView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pandianUser = Utils.findRequiredViewAsType(source, R.id.tv_pandian_user_value, "field 'pandianUser'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_pandian_date, "field 'rlPandianDate' and method 'onViewClicked'");
    target.rlPandianDate = Utils.castView(view, R.id.rl_pandian_date, "field 'rlPandianDate'", RelativeLayout.class);
    rlPandianDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pandianDate = Utils.findRequiredViewAsType(source, R.id.tv_pandian_date_value, "field 'pandianDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.start_pandian, "field 'startPandian' and method 'onViewClicked'");
    target.startPandian = Utils.castView(view, R.id.start_pandian, "field 'startPandian'", TextView.class);
    startPandianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the click handler is bound for main_menu; no field is assigned here.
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
    AddPanDianOrderActivity target = this.target;
    // A second unbind call fails fast instead of touching already-cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlPandianUser = null;
    target.pandianUser = null;
    target.rlPandianDate = null;
    target.pandianDate = null;
    target.startPandian = null;

    // Clearing the listeners drops the anonymous listeners, which hold a final reference to the
    // activity.
    rlPandianUserView.setOnClickListener(null);
    rlPandianUserView = null;
    rlPandianDateView.setOnClickListener(null);
    rlPandianDateView = null;
    startPandianView.setOnClickListener(null);
    startPandianView = null;
    mainMenuView.setOnClickListener(null);
    mainMenuView = null;

    super.unbind();
  }
}
