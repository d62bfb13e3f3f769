/*
 * Attaches TimePickerDayOrMonthActivity's views and click handling to a view tree. The constructor
 * runs the base binding first, then looks up each required id under source, casts it to the
 * field's widget type and stores it on the activity. Ten of those views also get a debouncing
 * click listener that forwards to the activity's single onViewClicked(View), which tells them
 * apart by id. The binding keeps those ten views itself, so unbind can clear the activity's
 * fields, detach every listener it added, and only then let the base binding release its own
 * views.
 */
package com.evtenix.ousicanteen.activitys;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtenix.ousicanteen.R;

public class TimePickerDayOrMonthActivity_ViewBinding extends BaseActivityNew_ViewBinding {
  /**
   * Activity being bound; it is non-null from construction until unbind, and null afterwards marks
   * the binding as released.
   */
  private TimePickerDayOrMonthActivity target;

  /**
   * This and the following nine fields hold the ten clickable views separately from the activity's
   * fields, because unbind nulls the activity's fields before it detaches these listeners.
   */
  private View viewMainMenu;

  private View viewTvRefTime;

  private View viewRlShellDay;

  private View viewRlShellMonth;

  private View viewRlShellWeek;

  private View viewRlShellOther;

  private View viewTvStartDate;

  private View viewTvEndDate;

  private View viewLlLastWeek;

  private View viewLlNextWeek;

  public TimePickerDayOrMonthActivity_ViewBinding(TimePickerDayOrMonthActivity target) {
    // The window's decor view is used as the lookup root, so any id inflated into the activity's
    // window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public TimePickerDayOrMonthActivity_ViewBinding(final TimePickerDayOrMonthActivity target,
      View source) {
    // The base binding runs first, so fields declared on the base activity are bound before this
    // class touches the subclass fields.
    super(target, source);

    this.target = target;

    // The field is literally named view; findRequiredView throws with the quoted description if
    // the id is absent, so a layout missing any of these ids fails here rather than later with a
    // null field.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    // The local is reused for the field cast and for the listener; the description names both the
    // field and the method because this id serves both.
    View view = Utils.findRequiredView(source, R.id.main_menu, "field 'mainMenu' and method 'onViewClicked'");
    target.mainMenu = Utils.castView(view, R.id.main_menu, "field 'mainMenu'", ImageView.class);
    // Kept only so unbind can remove the listener attached just below.
    viewMainMenu = view;
    // Each anonymous listener captures the final target, so the activity stays reachable from the
    // view until unbind detaches it; the debouncing base ignores a tap that arrives before the
    // previous one's reset has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivHeadRight = Utils.findRequiredViewAsType(source, R.id.iv_head_right, "field 'ivHeadRight'", ImageView.class);
    // Same pattern as main_menu: castView checks the widget type, and a mismatch between layout
    // and field type throws here.
    View view1 = Utils.findRequiredView(source, R.id.tv_ref_time, "field 'tvRefTime' and method 'onViewClicked'");
    target.tvRefTime = Utils.castView(view1, R.id.tv_ref_time, "field 'tvRefTime'", TextView.class);
    viewTvRefTime = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.llTitleBarContainer = Utils.findRequiredViewAsType(source, R.id.ll_title_bar_container, "field 'llTitleBarContainer'", LinearLayout.class);
    target.tvSelDay = Utils.findRequiredViewAsType(source, R.id.tv_sel_day, "field 'tvSelDay'", TextView.class);
    // The four range-type shells (day, month, week, other) are bound as LinearLayout even though
    // their field names start with rl.
    View view2 = Utils.findRequiredView(source, R.id.rl_shell_day, "field 'rlShellDay' and method 'onViewClicked'");
    target.rlShellDay = Utils.castView(view2, R.id.rl_shell_day, "field 'rlShellDay'", LinearLayout.class);
    viewRlShellDay = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSelMonth = Utils.findRequiredViewAsType(source, R.id.tv_sel_month, "field 'tvSelMonth'", TextView.class);
    View view3 = Utils.findRequiredView(source, R.id.rl_shell_month, "field 'rlShellMonth' and method 'onViewClicked'");
    target.rlShellMonth = Utils.castView(view3, R.id.rl_shell_month, "field 'rlShellMonth'", LinearLayout.class);
    viewRlShellMonth = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSelWeek = Utils.findRequiredViewAsType(source, R.id.tv_sel_week, "field 'tvSelWeek'", TextView.class);
    View view4 = Utils.findRequiredView(source, R.id.rl_shell_week, "field 'rlShellWeek' and method 'onViewClicked'");
    target.rlShellWeek = Utils.castView(view4, R.id.rl_shell_week, "field 'rlShellWeek'", LinearLayout.class);
    viewRlShellWeek = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSelOther = Utils.findRequiredViewAsType(source, R.id.tv_sel_other, "field 'tvSelOther'", TextView.class);
    View view5 = Utils.findRequiredView(source, R.id.rl_shell_other, "field 'rlShellOther' and method 'onViewClicked'");
    target.rlShellOther = Utils.castView(view5, R.id.rl_shell_other, "field 'rlShellOther'", LinearLayout.class);
    viewRlShellOther = view5;
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llShellContainer = Utils.findRequiredViewAsType(source, R.id.ll_shell_container, "field 'llShellContainer'", LinearLayout.class);
    target.ivLastWeek = Utils.findRequiredViewAsType(source, R.id.iv_last_week, "field 'ivLastWeek'", ImageView.class);
    target.tvLastWeek = Utils.findRequiredViewAsType(source, R.id.tv_last_week, "field 'tvLastWeek'", TextView.class);
    target.tvEndDateSelWeek = Utils.findRequiredViewAsType(source, R.id.tv_end_date_sel_week, "field 'tvEndDateSelWeek'", TextView.class);
    target.tvNextWeek = Utils.findRequiredViewAsType(source, R.id.tv_next_week, "field 'tvNextWeek'", TextView.class);
    target.ivNextWeek = Utils.findRequiredViewAsType(source, R.id.iv_next_week, "field 'ivNextWeek'", ImageView.class);
    target.llSelfWeek = Utils.findRequiredViewAsType(source, R.id.ll_self_week, "field 'llSelfWeek'", LinearLayout.class);
    target.tvEndDateSelMonthOrDay = Utils.findRequiredViewAsType(source, R.id.tv_end_date_sel_month_or_day, "field 'tvEndDateSelMonthOrDay'", TextView.class);
    target.llSelfMonthOrDay = Utils.findRequiredViewAsType(source, R.id.ll_self_month_or_day, "field 'llSelfMonthOrDay'", LinearLayout.class);
    // Start and end date labels are clickable and report through the same onViewClicked as the
    // type shells.
    View view6 = Utils.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate' and method 'onViewClicked'");
    target.tvStartDate = Utils.castView(view6, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    viewTvStartDate = view6;
    view6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSelfConfigStartDate = Utils.findRequiredViewAsType(source, R.id.ll_self_config_start_date, "field 'llSelfConfigStartDate'", LinearLayout.class);
    target.llSelfConfigEndDate = Utils.findRequiredViewAsType(source, R.id.ll_self_config_end_date, "field 'llSelfConfigEndDate'", LinearLayout.class);
    target.tvIndicator = Utils.findRequiredViewAsType(source, R.id.tv_indicator, "field 'tvIndicator'", TextView.class);
    target.flPickerContainer = Utils.findRequiredViewAsType(source, R.id.fl_picker_container, "field 'flPickerContainer'", FrameLayout.class);
    View view7 = Utils.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate' and method 'onViewClicked'");
    target.tvEndDate = Utils.castView(view7, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    viewTvEndDate = view7;
    view7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSelTypeContainer = Utils.findRequiredViewAsType(source, R.id.ll_sel_type_container, "field 'llSelTypeContainer'", LinearLayout.class);
    target.tvWeekRange = Utils.findRequiredViewAsType(source, R.id.tv_week_range, "field 'tvWeekRange'", TextView.class);
    target.llSelfConfig = Utils.findRequiredViewAsType(source, R.id.ll_self_config, "field 'llSelfConfig'", LinearLayout.class);
    // The previous and next week containers are clickable, while the arrow images and texts inside
    // them are bound only as plain fields.
    View view8 = Utils.findRequiredView(source, R.id.ll_last_week, "field 'llLastWeek' and method 'onViewClicked'");
    target.llLastWeek = Utils.castView(view8, R.id.ll_last_week, "field 'llLastWeek'", LinearLayout.class);
    viewLlLastWeek = view8;
    view8.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View view9 = Utils.findRequiredView(source, R.id.ll_next_week, "field 'llNextWeek' and method 'onViewClicked'");
    target.llNextWeek = Utils.castView(view9, R.id.ll_next_week, "field 'llNextWeek'", LinearLayout.class);
    viewLlNextWeek = view9;
    view9.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last lookup; every id above is required, so the constructor either binds all of them or
    // throws partway through.
    target.tvBiezhu = Utils.findRequiredViewAsType(source, R.id.tv_biezhu, "field 'tvBiezhu'", TextView.class);
  }

  @Override
  public void unbind() {
    // Read into a local first, so the guard and the field clearing below work on one snapshot.
    TimePickerDayOrMonthActivity target = this.target;
    // A second unbind is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later call takes the exception path above.
    this.target = null;

    // Every field the constructor assigned is nulled, so the activity no longer refers to views
    // after unbinding.
    target.view = null;
    target.mainMenu = null;
    target.tvTitle = null;
    target.ivHeadRight = null;
    target.tvRefTime = null;
    target.rlTitleBar = null;
    target.llTitleBarContainer = null;
    target.tvSelDay = null;
    target.rlShellDay = null;
    target.tvSelMonth = null;
    target.rlShellMonth = null;
    target.tvSelWeek = null;
    target.rlShellWeek = null;
    target.tvSelOther = null;
    target.rlShellOther = null;
    target.llShellContainer = null;
    target.ivLastWeek = null;
    target.tvLastWeek = null;
    target.tvEndDateSelWeek = null;
    target.tvNextWeek = null;
    target.ivNextWeek = null;
    target.llSelfWeek = null;
    target.tvEndDateSelMonthOrDay = null;
    target.llSelfMonthOrDay = null;
    target.tvStartDate = null;
    target.llSelfConfigStartDate = null;
    target.llSelfConfigEndDate = null;
    target.tvIndicator = null;
    target.flPickerContainer = null;
    target.tvEndDate = null;
    target.llSelTypeContainer = null;
    target.tvWeekRange = null;
    target.llSelfConfig = null;
    target.llLastWeek = null;
    target.llNextWeek = null;
    target.tvBiezhu = null;

    // Detaching each listener drops the view's reference to the captured activity; afterwards the
    // stored view is forgotten too.
    viewMainMenu.setOnClickListener(null);
    viewMainMenu = null;
    viewTvRefTime.setOnClickListener(null);
    viewTvRefTime = null;
    viewRlShellDay.setOnClickListener(null);
    viewRlShellDay = null;
    viewRlShellMonth.setOnClickListener(null);
    viewRlShellMonth = null;
    viewRlShellWeek.setOnClickListener(null);
    viewRlShellWeek = null;
    viewRlShellOther.setOnClickListener(null);
    viewRlShellOther = null;
    viewTvStartDate.setOnClickListener(null);
    viewTvStartDate = null;
    viewTvEndDate.setOnClickListener(null);
    viewTvEndDate = null;
    viewLlLastWeek.setOnClickListener(null);
    viewLlLastWeek = null;
    viewLlNextWeek.setOnClickListener(null);
    viewLlNextWeek = null;

    // The base binding is released last, mirroring the constructor, where it was bound first.
    super.unbind();
  }
}
