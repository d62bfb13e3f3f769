/*
 * Attaches TimePickerMonthOrYearActivity's ten view fields and routes taps on four ids to its
 * onViewClicked. The month and year shells are both stored as fields and given listeners.
 * main_menu and tv_ref_time get listeners only, because the activity reads them as mainMenu and
 * tvRefTime, which it does not declare itself. unbind nulls the fields, detaches all four
 * listeners and then releases the base binding.
 */
package com.evtenix.ousicanteen.activitys;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtenix.ousicanteen.R;

public class TimePickerMonthOrYearActivity_ViewBinding extends BaseActivityNew_ViewBinding {
  /**
   * Activity being bound; null after unbind, which turns a repeated unbind into an exception.
   */
  private TimePickerMonthOrYearActivity target;

  /**
   * These four views are kept apart from the activity fields so unbind can detach their listeners
   * after the fields are cleared.
   */
  private View viewRlShellMonth;

  private View viewRlShellYear;

  private View viewMainMenu;

  private View viewTvRefTime;

  public TimePickerMonthOrYearActivity_ViewBinding(TimePickerMonthOrYearActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TimePickerMonthOrYearActivity_ViewBinding(final TimePickerMonthOrYearActivity target,
      View source) {
    // Runs before any lookup below, so base-level views are bound first.
    super(target, source);

    this.target = target;

    target.tvSelMonth = Utils.findRequiredViewAsType(source, R.id.tv_sel_month, "field 'tvSelMonth'", TextView.class);
    // Throws if the id is missing, and castView throws if the view is not a LinearLayout.
    View view = Utils.findRequiredView(source, R.id.rl_shell_month, "field 'rlShellMonth' and method 'onViewClicked'");
    target.rlShellMonth = Utils.castView(view, R.id.rl_shell_month, "field 'rlShellMonth'", LinearLayout.class);
    viewRlShellMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSelYear = Utils.findRequiredViewAsType(source, R.id.tv_sel_year, "field 'tvSelYear'", TextView.class);
    View view1 = Utils.findRequiredView(source, R.id.rl_shell_year, "field 'rlShellYear' and method 'onViewClicked'");
    target.rlShellYear = Utils.castView(view1, R.id.rl_shell_year, "field 'rlShellYear'", LinearLayout.class);
    viewRlShellYear = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llShellContainer = Utils.findRequiredViewAsType(source, R.id.ll_shell_container, "field 'llShellContainer'", LinearLayout.class);
    target.tvEndDateSelMonthOrYear = Utils.findRequiredViewAsType(source, R.id.tv_end_date_sel_month_or_year, "field 'tvEndDateSelMonthOrYear'", TextView.class);
    target.tvIndicator = Utils.findRequiredViewAsType(source, R.id.tv_indicator, "field 'tvIndicator'", TextView.class);
    target.llSelfMonthOrYear = Utils.findRequiredViewAsType(source, R.id.ll_self_month_or_year, "field 'llSelfMonthOrYear'", LinearLayout.class);
    target.llSelTypeContainer = Utils.findRequiredViewAsType(source, R.id.ll_sel_type_container, "field 'llSelTypeContainer'", LinearLayout.class);
    target.flPickerContainer = Utils.findRequiredViewAsType(source, R.id.fl_picker_container, "field 'flPickerContainer'", FrameLayout.class);
    // The local is reused; no field is assigned here, so only the listener depends on this id
    // being present.
    view = Utils.findRequiredView(source, R.id.main_menu, "method 'onViewClicked'");
    viewMainMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The done control forwards to the same handler, which builds the result from the label text.
    view = Utils.findRequiredView(source, R.id.tv_ref_time, "method 'onViewClicked'");
    viewTvRefTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TimePickerMonthOrYearActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelMonth = null;
    target.rlShellMonth = null;
    target.tvSelYear = null;
    target.rlShellYear = null;
    target.llShellContainer = null;
    target.tvEndDateSelMonthOrYear = null;
    target.tvIndicator = null;
    target.llSelfMonthOrYear = null;
    target.llSelTypeContainer = null;
    target.flPickerContainer = null;

    // Removing each listener drops the view's reference to the captured activity before the views
    // themselves are forgotten.
    viewRlShellMonth.setOnClickListener(null);
    viewRlShellMonth = null;
    viewRlShellYear.setOnClickListener(null);
    viewRlShellYear = null;
    viewMainMenu.setOnClickListener(null);
    viewMainMenu = null;
    viewTvRefTime.setOnClickListener(null);
    viewTvRefTime = null;

    // Base views are released last, the reverse of the constructor's order.
    super.unbind();
  }
}
