/*
 * Connects a TimePickerActivity to its layout through ButterKnife: views found under a source view
 * are cast and stored in the activity's fields, and ten clickable views get debounced listeners
 * that forward the clicked view to the activity's single onViewClicked handler. The base binding
 * runs first, so the base activity's views are bound before these. Each view given a listener is
 * also kept in a private field here, which lets unbind detach the listeners and then drop the
 * activity and view references. Construct once per activity instance and call unbind at most once;
 * a second call throws.
 */
package com.evtenix.ousicanteen.activitys;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtenix.ousicanteen.R;

public class TimePickerActivity_ViewBinding extends BaseActivityNew_ViewBinding {
    /**
     * Set in the constructor and cleared in unbind; its null state is what marks the binding as
     * already released.
     */
    private TimePickerActivity target;

    /**
     * Holds the rl_shell_day view only so unbind can remove its click listener; the other view
     * fields below serve the same purpose for their views.
     */
    private View viewRlShellDay;

    private View viewRlShellMonth;

    private View viewRlShellWeek;

    private View viewRlShellOther;

    private View viewTvStartDate;

    private View viewTvEndDate;

    private View viewLlLastWeek;

    private View viewLlNextWeek;

    /**
     * main_menu and tv_ref_time have no matching activity field, so this and the next field are
     * the only references the binding keeps to those two views.
     */
    private View viewMainMenu;

    private View viewTvRefTime;

    /**
     * Binds against the window's decor view, so the activity's content view must already be set;
     * otherwise the ids are not in the hierarchy and the required lookups below throw.
     */
    public TimePickerActivity_ViewBinding(TimePickerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws IllegalStateException, using its description string, if the id
     * is missing or the view has another type, so a layout change shows up here at bind time
     * rather than as a later null pointer.
     */
    public TimePickerActivity_ViewBinding(final TimePickerActivity target, View source) {
        // Lets the base binding fill the inherited fields from the same source before this class
        // adds its own.
        super(target, source);

        this.target = target;

        target.tvSelDay = Utils.findRequiredViewAsType(source, R.id.tv_sel_day, "field 'tvSelDay'", TextView.class);
        // Reused scratch variable: each clickable view is looked up once, cast into the activity
        // field, saved for unbind and then given its listener, in that order.
        View view;
        view = Utils.findRequiredView(source, R.id.rl_shell_day, "field 'rlShellDay' and method 'onViewClicked'");
        target.rlShellDay = Utils.castView(view, R.id.rl_shell_day, "field 'rlShellDay'", LinearLayout.class);
        viewRlShellDay = view;
        // DebouncingOnClickListener drops clicks that arrive before the previous debounced click
        // has finished dispatching, so a quick double tap reaches onViewClicked once. Since ten
        // views share that one handler, the view passed as p0 is the only way it can tell them
        // apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvSelMonth = Utils.findRequiredViewAsType(source, R.id.tv_sel_month, "field 'tvSelMonth'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_shell_month, "field 'rlShellMonth' and method 'onViewClicked'");
        target.rlShellMonth = Utils.castView(view, R.id.rl_shell_month, "field 'rlShellMonth'", LinearLayout.class);
        viewRlShellMonth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvSelWeek = Utils.findRequiredViewAsType(source, R.id.tv_sel_week, "field 'tvSelWeek'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_shell_week, "field 'rlShellWeek' and method 'onViewClicked'");
        target.rlShellWeek = Utils.castView(view, R.id.rl_shell_week, "field 'rlShellWeek'", LinearLayout.class);
        viewRlShellWeek = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvSelOther = Utils.findRequiredViewAsType(source, R.id.tv_sel_other, "field 'tvSelOther'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_shell_other, "field 'rlShellOther' and method 'onViewClicked'");
        target.rlShellOther = Utils.castView(view, R.id.rl_shell_other, "field 'rlShellOther'", LinearLayout.class);
        viewRlShellOther = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound only for the activity to read or update; none of the views from here to the start
        // date gets a listener, so unbind just nulls their fields.
        target.llShellContainer = Utils.findRequiredViewAsType(source, R.id.ll_shell_container, "field 'llShellContainer'", LinearLayout.class);
        target.ivLastWeek = Utils.findRequiredViewAsType(source, R.id.iv_last_week, "field 'ivLastWeek'", ImageView.class);
        target.tvLastWeek = Utils.findRequiredViewAsType(source, R.id.tv_last_week, "field 'tvLastWeek'", TextView.class);
        target.tvEndDateSelWeek = Utils.findRequiredViewAsType(source, R.id.tv_end_date_sel_week, "field 'tvEndDateSelWeek'", TextView.class);
        target.tvNextWeek = Utils.findRequiredViewAsType(source, R.id.tv_next_week, "field 'tvNextWeek'", TextView.class);
        target.ivNextWeek = Utils.findRequiredViewAsType(source, R.id.iv_next_week, "field 'ivNextWeek'", ImageView.class);
        target.llSelfWeek = Utils.findRequiredViewAsType(source, R.id.ll_self_week, "field 'llSelfWeek'", LinearLayout.class);
        target.tvEndDateSelMonthOrDay = Utils.findRequiredViewAsType(source, R.id.tv_end_date_sel_month_or_day, "field 'tvEndDateSelMonthOrDay'", TextView.class);
        target.llSelfMonthOrDay = Utils.findRequiredViewAsType(source, R.id.ll_self_month_or_day, "field 'llSelfMonthOrDay'", LinearLayout.class);
        // The start and end date text views are clickable as well as bound, unlike the other text
        // views in this stretch.
        view = Utils.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate' and method 'onViewClicked'");
        target.tvStartDate = Utils.castView(view, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
        viewTvStartDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llSelfConfigStartDate = Utils.findRequiredViewAsType(source, R.id.ll_self_config_start_date, "field 'llSelfConfigStartDate'", LinearLayout.class);
        target.llSelfConfigEndDate = Utils.findRequiredViewAsType(source, R.id.ll_self_config_end_date, "field 'llSelfConfigEndDate'", LinearLayout.class);
        target.tvIndicator = Utils.findRequiredViewAsType(source, R.id.tv_indicator, "field 'tvIndicator'", TextView.class);
        target.flPickerContainer = Utils.findRequiredViewAsType(source, R.id.fl_picker_container, "field 'flPickerContainer'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate' and method 'onViewClicked'");
        target.tvEndDate = Utils.castView(view, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
        viewTvEndDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llSelTypeContainer = Utils.findRequiredViewAsType(source, R.id.ll_sel_type_container, "field 'llSelTypeContainer'", LinearLayout.class);
        target.tvWeekRange = Utils.findRequiredViewAsType(source, R.id.tv_week_range, "field 'tvWeekRange'", TextView.class);
        target.llSelfConfig = Utils.findRequiredViewAsType(source, R.id.ll_self_config, "field 'llSelfConfig'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_last_week, "field 'llLastWeek' and method 'onViewClicked'");
        target.llLastWeek = Utils.castView(view, R.id.ll_last_week, "field 'llLastWeek'", LinearLayout.class);
        viewLlLastWeek = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_next_week, "field 'llNextWeek' and method 'onViewClicked'");
        target.llNextWeek = Utils.castView(view, R.id.ll_next_week, "field 'llNextWeek'", LinearLayout.class);
        viewLlNextWeek = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvBiezhu = Utils.findRequiredViewAsType(source, R.id.tv_biezhu, "field 'tvBiezhu'", TextView.class);
        // Only the listener is wanted here, so the view is not cast and no activity field receives
        // it; the description names just the method.
        view = Utils.findRequiredView(source, R.id.main_menu, "method 'onViewClicked'");
        viewMainMenu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Same pattern as main_menu: a listener with no activity field, so viewTvRefTime is the
        // only reference kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_ref_time, "method 'onViewClicked'");
        viewTvRefTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Releases in a fixed order: mark the binding cleared, null the activity's view fields, detach
     * the listeners, then release the base binding.
     */
    @Override
    public void unbind() {
        TimePickerActivity target = this.target;
        // A second call finds target already null and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field work so any repeated call fails at the check above instead of
        // repeating the release.
        this.target = null;

        // Nulling these lets the views be collected even while the activity object itself is still
        // referenced elsewhere.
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

        // Each anonymous listener captures the activity, so removing it stops the view from
        // keeping the activity reachable; the stored view reference is then dropped too.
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
        viewMainMenu.setOnClickListener(null);
        viewMainMenu = null;
        viewTvRefTime.setOnClickListener(null);
        viewTvRefTime = null;

        // Runs last so the base binding clears its own fields after this class has released
        // everything it added.
        super.unbind();
    }
}
