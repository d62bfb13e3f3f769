/*
 * Connects a SelMealDialogActivity's views to its fields and click handlers, and undoes that
 * wiring on unbind. The constructor finds each required id, checks its type and stores it on the
 * target. Four switch images, the commit text and the cancel image get debouncing listeners that
 * all call onViewClicked(View), which picks the action by id. Those six views are kept here so
 * unbind can detach their listeners. The base binding runs first in the constructor and is cleared
 * last in unbind.
 */
package com.evtenix.ousicanteen.activitys.selfood;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew_ViewBinding;

public class SelMealDialogActivity_ViewBinding extends BaseActivityNew_ViewBinding {
  /**
   * Non-null only between construction and unbind; unbind nulls it, so calling unbind twice
   * throws.
   */
  private SelMealDialogActivity target;

  /**
   * These hold the six views that have listeners, only so that unbind can remove them.
   */
  private View switchBreakfastClick;
  private View switchLunchClick;
  private View switchDinnerClick;
  private View switchSnackClick;
  private View commitClick;
  private View cancelClick;

  /**
   * Looks up views under the window's decor view, so the dialog layout must already be set when
   * this runs.
   */
  public SelMealDialogActivity_ViewBinding(SelMealDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelMealDialogActivity_ViewBinding(final SelMealDialogActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvBreakfast = Utils.findRequiredViewAsType(source, R.id.tv_breakfast, "field 'tvBreakfast'", TextView.class);
    // A missing id throws here with this description, and castView throws if the view is not an
    // ImageView, so layout mistakes show up at bind time.
    view = Utils.findRequiredView(source, R.id.iv_switch_breakfast, "field 'ivSwitchBreakfast' and method 'onViewClicked'");
    target.ivSwitchBreakfast = Utils.castView(view, R.id.iv_switch_breakfast, "field 'ivSwitchBreakfast'", ImageView.class);
    switchBreakfastClick = view;
    // The debouncing listener drops rapid repeat taps, so one quick double tap flips a switch only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the tapped view, and the activity uses its id to decide between
        // toggling a switch, saving and closing.
        target.onViewClicked(p0);
      }
    });
    target.tvLunch = Utils.findRequiredViewAsType(source, R.id.tv_lunch, "field 'tvLunch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_switch_lunch, "field 'ivSwitchLunch' and method 'onViewClicked'");
    target.ivSwitchLunch = Utils.castView(view, R.id.iv_switch_lunch, "field 'ivSwitchLunch'", ImageView.class);
    switchLunchClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDinner = Utils.findRequiredViewAsType(source, R.id.tv_dinner, "field 'tvDinner'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_switch_dinner, "field 'ivSwitchDinner' and method 'onViewClicked'");
    target.ivSwitchDinner = Utils.castView(view, R.id.iv_switch_dinner, "field 'ivSwitchDinner'", ImageView.class);
    switchDinnerClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSnack = Utils.findRequiredViewAsType(source, R.id.tv_snack, "field 'tvSnack'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_switch_snack, "field 'ivSwitchSnack' and method 'onViewClicked'");
    target.ivSwitchSnack = Utils.castView(view, R.id.iv_switch_snack, "field 'ivSwitchSnack'", ImageView.class);
    switchSnackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    commitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The background container is only bound as a field; it gets no listener, so tapping outside
    // the controls does nothing here.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    cancelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelMealDialogActivity target = this.target;
    // Fails fast on a second unbind, because the click-view fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the activity must not use these views after unbind.
    target.tvBreakfast = null;
    target.ivSwitchBreakfast = null;
    target.tvLunch = null;
    target.ivSwitchLunch = null;
    target.tvDinner = null;
    target.ivSwitchDinner = null;
    target.tvSnack = null;
    target.ivSwitchSnack = null;
    target.tvCommit = null;
    target.ivBg = null;
    target.ivCancel = null;

    // Detaching each listener drops its reference to the target before the view field itself is
    // released.
    switchBreakfastClick.setOnClickListener(null);
    switchBreakfastClick = null;
    switchLunchClick.setOnClickListener(null);
    switchLunchClick = null;
    switchDinnerClick.setOnClickListener(null);
    switchDinnerClick = null;
    switchSnackClick.setOnClickListener(null);
    switchSnackClick = null;
    commitClick.setOnClickListener(null);
    commitClick = null;
    cancelClick.setOnClickListener(null);
    cancelClick = null;

    // The base bindings are cleared last, the reverse of the order used in the constructor.
    super.unbind();
  }
}
