/*
 * Attaches the ranking screen's views to its fields and routes taps on four of them to the
 * screen's onClick, then undoes all of that on unbind. The parent binding runs first on the same
 * source view. Each clickable view is looked up once, stored both on the screen and here, and
 * given a listener so that unbind can remove it later.
 */
package com.evtenix.ousicanteen.activitys.marketrank;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew_ViewBinding;

public class MachinesRankingActivity_ViewBinding extends BaseActivityNew_ViewBinding {
  private MachinesRankingActivity target;

  /**
   * Kept only so that unbind can detach the click listeners from the same view objects.
   */
  private View tvDateStampView;
  private View rlTimeStampView;
  private View rvMarketRankingView;
  private View refreshLayoutView;

  public MachinesRankingActivity_ViewBinding(MachinesRankingActivity target) {
    // With no source view given, lookups run over the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MachinesRankingActivity_ViewBinding(final MachinesRankingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_date_stamp, "field 'tv_date_stamp' and method 'onClick'");
    target.tv_date_stamp = Utils.castView(view, R.id.tv_date_stamp, "field 'tv_date_stamp'", TextView.class);
    tvDateStampView = view;
    // The debouncing listener ignores a tap that follows another one too closely, then forwards
    // the tap to the screen's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_time_stamp, "field 'rl_time_stamp' and method 'onClick'");
    target.rl_time_stamp = Utils.castView(view, R.id.rl_time_stamp, "field 'rl_time_stamp'", RelativeLayout.class);
    rlTimeStampView = view;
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
    // The tab layout is bound without a click handler, so no view reference is kept for it.
    target.tlType = Utils.findRequiredViewAsType(source, R.id.tl_type, "field 'tlType'", SegmentTabLayout.class);
  }

  @Override
  public void unbind() {
    MachinesRankingActivity target = this.target;
    // Calling unbind twice fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_date_stamp = null;
    target.rl_time_stamp = null;
    target.rv_market_ranking = null;
    target.refreshLayout = null;
    target.tlType = null;

    // Listeners are removed so the views no longer hold a reference back to the screen.
    tvDateStampView.setOnClickListener(null);
    tvDateStampView = null;
    rlTimeStampView.setOnClickListener(null);
    rlTimeStampView = null;
    rvMarketRankingView.setOnClickListener(null);
    rvMarketRankingView = null;
    refreshLayoutView.setOnClickListener(null);
    refreshLayoutView = null;

    // The parent binding is released last, after this class's own fields.
    super.unbind();
  }
}
