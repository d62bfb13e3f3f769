// Generated code from Butter Knife. Do not modify!
package com.evtenix.ousicanteen.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.evtenix.ousicanteen.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the views of a TimePickerViewHolder's layout to its fields and sends taps on nine of them
 * to the holder's onViewClicked; unbind undoes both. Call unbind at most once per binding.
 */
public class TimePickerViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, and that null is how a second unbind is detected.
   */
  private TimePickerViewHolder target;

  /**
   * The clickable views are also kept in this class, so unbind can still reach them to drop their
   * listeners after it has nulled the holder's fields.
   */
  private View view7f0a0844;

  private View view7f0a0774;

  private View view7f0a0775;

  private View view7f0a076f;

  private View view7f0a0771;

  private View view7f0a0770;

  private View view7f0a0620;

  private View view7f0a0599;

  private View view7f0a059b;

  /**
   * Every view is looked up in source by id and must exist there. Butter Knife's lookup fails with
   * an IllegalStateException naming the field when an id is missing or the view has the wrong
   * type.
   */
  @UiThread
  public TimePickerViewHolder_ViewBinding(final TimePickerViewHolder target, View source) {
    this.target = target;

    // Reused for each view that needs both a holder field and a click listener.
    View view;
    // The quoted description appears only in the error raised when the view is missing or of the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.tv_btn_commit, "field 'tvBtnCommit' and method 'onViewClicked'");
    target.tvBtnCommit = Utils.castView(view, R.id.tv_btn_commit, "field 'tvBtnCommit'", TextView.class);
    view7f0a0844 = view;
    // DebouncingOnClickListener drops a repeat tap that comes before the previous one has been
    // handled. Every clickable view calls the same onViewClicked with the tapped view, so the
    // holder must tell the views apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in one step and get no listener.
    target.tvBiezhu = Utils.findRequiredViewAsType(source, R.id.tv_biezhu, "field 'tvBiezhu'", TextView.class);
    target.ivLastWeek = Utils.findRequiredViewAsType(source, R.id.iv_last_week, "field 'ivLastWeek'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_last_week, "field 'llLastWeek' and method 'onViewClicked'");
    target.llLastWeek = Utils.castView(view, R.id.ll_last_week, "field 'llLastWeek'", LinearLayout.class);
    view7f0a0774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWeekRange = Utils.findRequiredViewAsType(source, R.id.tv_week_range, "field 'tvWeekRange'", TextView.class);
    target.ivNextWeek = Utils.findRequiredViewAsType(source, R.id.iv_next_week, "field 'ivNextWeek'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_next_week, "field 'llNextWeek' and method 'onViewClicked'");
    target.llNextWeek = Utils.castView(view, R.id.ll_next_week, "field 'llNextWeek'", LinearLayout.class);
    view7f0a0775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The rlShell views are cast to LinearLayout, so the layout must declare them as LinearLayout
    // or a subclass, or binding throws.
    view = Utils.findRequiredView(source, R.id.rl_shell_day, "field 'rlShellDay' and method 'onViewClicked'");
    target.rlShellDay = Utils.castView(view, R.id.rl_shell_day, "field 'rlShellDay'", LinearLayout.class);
    view7f0a076f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shell_week, "field 'rlShellWeek' and method 'onViewClicked'");
    target.rlShellWeek = Utils.castView(view, R.id.rl_shell_week, "field 'rlShellWeek'", LinearLayout.class);
    view7f0a0771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shell_month, "field 'rlShellMonth' and method 'onViewClicked'");
    target.rlShellMonth = Utils.castView(view, R.id.rl_shell_month, "field 'rlShellMonth'", LinearLayout.class);
    view7f0a0770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shell_other, "field 'rlShellOther' and method 'onViewClicked'");
    target.rlShellOther = Utils.castView(view, R.id.rl_shell_other, "field 'rlShellOther'", LinearLayout.class);
    view7f0a0620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are only read or changed by the holder and are never clicked through this
    // binding.
    target.tvSelDay = Utils.findRequiredViewAsType(source, R.id.tv_sel_day, "field 'tvSelDay'", TextView.class);
    target.tvSelWeek = Utils.findRequiredViewAsType(source, R.id.tv_sel_week, "field 'tvSelWeek'", TextView.class);
    target.tvSelMonth = Utils.findRequiredViewAsType(source, R.id.tv_sel_month, "field 'tvSelMonth'", TextView.class);
    target.tvSelOther = Utils.findRequiredViewAsType(source, R.id.tv_sel_other, "field 'tvSelOther'", TextView.class);
    target.tvIndicator = Utils.findRequiredViewAsType(source, R.id.tv_indicator, "field 'tvIndicator'", TextView.class);
    target.tvEndDateSelWeek = Utils.findRequiredViewAsType(source, R.id.tv_end_date_sel_week, "field 'tvEndDateSelWeek'", TextView.class);
    target.llSelfWeek = Utils.findRequiredViewAsType(source, R.id.ll_self_week, "field 'llSelfWeek'", LinearLayout.class);
    target.tvEndDateSelMonthOrDay = Utils.findRequiredViewAsType(source, R.id.tv_end_date_sel_month_or_day, "field 'tvEndDateSelMonthOrDay'", TextView.class);
    target.llSelfMonthOrDay = Utils.findRequiredViewAsType(source, R.id.ll_self_month_or_day, "field 'llSelfMonthOrDay'", LinearLayout.class);
    // The start and end date texts are clickable too and report to the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate' and method 'onViewClicked'");
    target.tvStartDate = Utils.castView(view, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    view7f0a0599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSelfConfigStartDate = Utils.findRequiredViewAsType(source, R.id.ll_self_config_start_date, "field 'llSelfConfigStartDate'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate' and method 'onViewClicked'");
    target.tvEndDate = Utils.castView(view, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    view7f0a059b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSelfConfigEndDate = Utils.findRequiredViewAsType(source, R.id.ll_self_config_end_date, "field 'llSelfConfigEndDate'", LinearLayout.class);
    // The container views are bound last. Their order among the lookups doesn't matter, since each
    // lookup reads from source alone.
    target.llSelfConfig = Utils.findRequiredViewAsType(source, R.id.ll_self_config, "field 'llSelfConfig'", LinearLayout.class);
    target.llSelTypeContainer = Utils.findRequiredViewAsType(source, R.id.ll_sel_type_container, "field 'llSelTypeContainer'", LinearLayout.class);
    target.flPickerContainer = Utils.findRequiredViewAsType(source, R.id.fl_picker_container, "field 'flPickerContainer'", FrameLayout.class);
    target.llShellContainer = Utils.findRequiredViewAsType(source, R.id.ll_shell_container, "field 'llShellContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimePickerViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the holder's fields are nulled, so the binding no longer reaches
    // the holder.
    this.target = null;

    // Each field set in the constructor is nulled, so the holder no longer refers to the layout's
    // views after unbind.
    target.tvBtnCommit = null;
    target.tvBiezhu = null;
    target.ivLastWeek = null;
    target.llLastWeek = null;
    target.tvWeekRange = null;
    target.ivNextWeek = null;
    target.llNextWeek = null;
    target.rlShellDay = null;
    target.rlShellWeek = null;
    target.rlShellMonth = null;
    target.rlShellOther = null;
    target.tvSelDay = null;
    target.tvSelWeek = null;
    target.tvSelMonth = null;
    target.tvSelOther = null;
    target.tvIndicator = null;
    target.tvEndDateSelWeek = null;
    target.llSelfWeek = null;
    target.tvEndDateSelMonthOrDay = null;
    target.llSelfMonthOrDay = null;
    target.tvStartDate = null;
    target.llSelfConfigStartDate = null;
    target.tvEndDate = null;
    target.llSelfConfigEndDate = null;
    target.llSelfConfig = null;
    target.llSelTypeContainer = null;
    target.flPickerContainer = null;
    target.llShellContainer = null;

    // Each listener captures the holder. Removing it from the kept view stops the view from
    // keeping the holder reachable and from calling onViewClicked after unbind.
    view7f0a0844.setOnClickListener(null);
    view7f0a0844 = null;
    view7f0a0774.setOnClickListener(null);
    view7f0a0774 = null;
    view7f0a0775.setOnClickListener(null);
    view7f0a0775 = null;
    view7f0a076f.setOnClickListener(null);
    view7f0a076f = null;
    view7f0a0771.setOnClickListener(null);
    view7f0a0771 = null;
    view7f0a0770.setOnClickListener(null);
    view7f0a0770 = null;
    view7f0a0620.setOnClickListener(null);
    view7f0a0620 = null;
    view7f0a0599.setOnClickListener(null);
    view7f0a0599 = null;
    view7f0a059b.setOnClickListener(null);
    view7f0a059b = null;
  }
}
