/*
 * Connects seven tab views in the recharge record screen to the activity's onViewClicked(View),
 * and later disconnects them. The constructor looks up each tab in the source view, keeps it in a
 * field and gives it a debouncing click listener that passes the clicked view on to target. unbind
 * undoes this in reverse: it nulls target first, so a second unbind throws, then removes every
 * listener before calling super.unbind(). The one-argument constructor uses the window's decor
 * view as the source, so it needs the content view to be set first.
 */
package com.evtenix.ousicanteen.activitys.withdraw.cash;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew_ViewBinding;

public class RechargeRecordActivity_ViewBinding extends BaseActivityNew_ViewBinding {
  private RechargeRecordActivity target;

  private View view7f090cee;

  private View view7f090cde;

  private View view7f090ce3;

  private View view7f090ce8;

  private View view7f090ceb;

  private View view7f090ce0;

  private View view7f090ce5;

  public RechargeRecordActivity_ViewBinding(RechargeRecordActivity target) {
    // The decor view covers the whole window, so every tab is found wherever it sits in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public RechargeRecordActivity_ViewBinding(final RechargeRecordActivity target, View source) {
    // The base binding attaches its own views first. Only the tabs for this screen are handled
    // below.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws instead of returning null when the id is missing. The description
    // string names this binding in that error message.
    view = Utils.findRequiredView(source, R.id.tv_tab_withdraw, "method 'onViewClicked'");
    view7f090cee = view;
    // Every tab passes the clicked view itself, so the one onViewClicked(View) can tell the seven
    // tabs apart by id. The debouncing listener ignores rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_all, "method 'onViewClicked'");
    view7f090cde = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_recharge, "method 'onViewClicked'");
    view7f090ce3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_subsidy, "method 'onViewClicked'");
    view7f090ce8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_welfare, "method 'onViewClicked'");
    view7f090ceb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_consume, "method 'onViewClicked'");
    view7f090ce0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_refund, "method 'onViewClicked'");
    view7f090ce5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target acts as the bound flag: it is set in the constructor and cleared here, so a second
    // unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing each listener stops a later tap from reaching an activity that has been unbound.
    // Each anonymous listener holds the final target parameter.
    view7f090cee.setOnClickListener(null);
    view7f090cee = null;
    view7f090cde.setOnClickListener(null);
    view7f090cde = null;
    view7f090ce3.setOnClickListener(null);
    view7f090ce3 = null;
    view7f090ce8.setOnClickListener(null);
    view7f090ce8 = null;
    view7f090ceb.setOnClickListener(null);
    view7f090ceb = null;
    view7f090ce0.setOnClickListener(null);
    view7f090ce0 = null;
    view7f090ce5.setOnClickListener(null);
    view7f090ce5 = null;

    // The base class's bindings are released only after this class's own bindings.
    super.unbind();
  }
}
