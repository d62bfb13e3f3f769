/*
 * Connects StoresTurnoverActivity to its layout: each required view is looked up by id, cast and
 * stored in an activity field, and clickable views get a debouncing listener that forwards to the
 * activity's onClick. Views that only receive clicks are kept in this object's own fields so
 * unbind can remove their listeners. unbind clears the activity fields and listeners and then lets
 * the base binding clear its own.
 */
package com.evtenix.ousicanteen.activitys.realtimedata;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew_ViewBinding;

public class StoresTurnoverActivity_ViewBinding extends BaseActivityNew_ViewBinding {
  private StoresTurnoverActivity target;

  private View tvDateStampView;
  private View rvMarketRankingView;
  private View refreshLayoutView;
  private View rlTimeStampView;
  private View mainMenuView;

  /**
   * Uses the window's decor view as the root, so every id is searched in the whole window.
   */
  public StoresTurnoverActivity_ViewBinding(StoresTurnoverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StoresTurnoverActivity_ViewBinding(final StoresTurnoverActivity target, View source) {
    super(target, source);
    this.target = target;

    View view;
    // Utils.findRequiredView throws when the id is absent, and the description text names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_date_stamp, "field 'tv_date_stamp' and method 'onClick'");
    target.tv_date_stamp = Utils.castView(view, R.id.tv_date_stamp, "field 'tv_date_stamp'", TextView.class);
    tvDateStampView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap cannot open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_market_ranking, "field 'rv_market_ranking' and method 'onClick'");
    target.rv_market_ranking = Utils.castView(view, R.id.rv_market_ranking, "field 'rv_market_ranking'", RecyclerView.class);
    rvMarketRankingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout' and method 'onClick'");
    target.refreshLayout = Utils.castView(view, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    refreshLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The week-day label is only read, so it gets a field but no listener.
    target.tvWeekDay = Utils.findRequiredViewAsType(source, R.id.tv_week_day, "field 'tvWeekDay'", TextView.class);
    // This container is clickable only; it has no activity field, just a stored view for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.rl_time_stamp, "method 'onClick'");
    rlTimeStampView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_menu, "method 'onClick'");
    mainMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only one unbind is allowed: the target is cleared first, so a second call throws instead of
   * touching released views.
   */
  @Override
  public void unbind() {
    StoresTurnoverActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_date_stamp = null;
    target.rv_market_ranking = null;
    target.refreshLayout = null;
    target.tvWeekDay = null;

    // Listeners are removed before the references are dropped so the views stop holding callbacks
    // to the activity.
    tvDateStampView.setOnClickListener(null);
    tvDateStampView = null;
    rvMarketRankingView.setOnClickListener(null);
    rvMarketRankingView = null;
    refreshLayoutView.setOnClickListener(null);
    refreshLayoutView = null;
    rlTimeStampView.setOnClickListener(null);
    rlTimeStampView = null;
    mainMenuView.setOnClickListener(null);
    mainMenuView = null;

    // The base binding is cleared last, after this class has released its own views.
    super.unbind();
  }
}
