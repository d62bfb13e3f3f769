// Generated code from Butter Knife. Do not modify!
package com.evtenix.ousicanteen.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.UiThread;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.evtenix.ousicanteen.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds SelCalendarActivity's title, menu icon, date, period-choice and refresh-time views by
 * resource id and sends clicks on seven of them to target.onViewClicked, which has to tell them
 * apart by view id. The base class binds its shared views before any of these. The seven clicked
 * views are also kept in their own fields so that unbind can detach their listeners; unbind clears
 * every field, then lets the base clear its own, and may run only once.
 */
public class SelCalendarActivity_ViewBinding extends BaseActivityNew_ViewBinding {
  private SelCalendarActivity target;

  /**
   * view7f0a07fe and the six fields below keep the views that got click listeners, only so unbind
   * can remove them.
   */
  private View view7f0a07fe;

  private View view7f0a0599;

  private View view7f0a059b;

  private View view7f0a0612;

  private View view7f0a0613;

  private View view7f0a0614;

  private View view7f0a0805;

  @UiThread
  public SelCalendarActivity_ViewBinding(SelCalendarActivity target) {
    // With no root given, the window's decor view is searched, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelCalendarActivity_ViewBinding(final SelCalendarActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // One lookup serves both the field and its listener; castView throws if the view is not an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.main_menu, "field 'mainMenu' and method 'onViewClicked'");
    target.mainMenu = Utils.castView(view, R.id.main_menu, "field 'mainMenu'", ImageView.class);
    view7f0a07fe = view;
    // The listener captures the activity and forwards the clicked view unchanged;
    // DebouncingOnClickListener suppresses rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lyMyinfoChangebirth is bound as a field only and gets no listener.
    target.lyMyinfoChangebirth = Utils.findRequiredViewAsType(source, R.id.ly_myinfo_changebirth, "field 'lyMyinfoChangebirth'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate' and method 'onViewClicked'");
    target.tvStartDate = Utils.castView(view, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    view7f0a0599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate' and method 'onViewClicked'");
    target.tvEndDate = Utils.castView(view, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    view7f0a059b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Day, month and week choices forward to the same handler as the date views.
    view = Utils.findRequiredView(source, R.id.tv_sel_day, "field 'tvSelDay' and method 'onViewClicked'");
    target.tvSelDay = Utils.castView(view, R.id.tv_sel_day, "field 'tvSelDay'", TextView.class);
    view7f0a0612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sel_month, "field 'tvSelMonth' and method 'onViewClicked'");
    target.tvSelMonth = Utils.castView(view, R.id.tv_sel_month, "field 'tvSelMonth'", TextView.class);
    view7f0a0613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sel_week, "field 'tvSelWeek' and method 'onViewClicked'");
    target.tvSelWeek = Utils.castView(view, R.id.tv_sel_week, "field 'tvSelWeek'", TextView.class);
    view7f0a0614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ref_time, "field 'tvRefTime' and method 'onViewClicked'");
    target.tvRefTime = Utils.castView(view, R.id.tv_ref_time, "field 'tvRefTime'", TextView.class);
    view7f0a0805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTitleBarContainer = Utils.findRequiredViewAsType(source, R.id.ll_title_bar_container, "field 'llTitleBarContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SelCalendarActivity target = this.target;
    // Calling unbind twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is dropped first, so the binding counts as cleared even if a later step fails.
    this.target = null;

    target.tvTitle = null;
    target.mainMenu = null;
    target.lyMyinfoChangebirth = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.tvSelDay = null;
    target.tvSelMonth = null;
    target.tvSelWeek = null;
    target.tvRefTime = null;
    target.llTitleBarContainer = null;

    // Each listener holds the activity, so removing it keeps a surviving view from referencing a
    // finished activity.
    view7f0a07fe.setOnClickListener(null);
    view7f0a07fe = null;
    view7f0a0599.setOnClickListener(null);
    view7f0a0599 = null;
    view7f0a059b.setOnClickListener(null);
    view7f0a059b = null;
    view7f0a0612.setOnClickListener(null);
    view7f0a0612 = null;
    view7f0a0613.setOnClickListener(null);
    view7f0a0613 = null;
    view7f0a0614.setOnClickListener(null);
    view7f0a0614 = null;
    view7f0a0805.setOnClickListener(null);
    view7f0a0805 = null;

    // Base bindings are cleared after this class's own, the reverse of the constructor.
    super.unbind();
  }
}
