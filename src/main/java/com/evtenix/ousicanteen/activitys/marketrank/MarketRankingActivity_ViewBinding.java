/*
 * Looks up the ranking screen's views by id and assigns them to the activity's fields after the
 * base class binding has run. It attaches a debouncing click listener to the date label, the list,
 * the refresh layout and the rank-style label, and each listener forwards to target.onClick. The
 * four clickable views are kept so that unbind can remove their listeners. unbind also nulls the
 * bound fields and then calls the base unbind.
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

public class MarketRankingActivity_ViewBinding extends BaseActivityNew_ViewBinding {
  private MarketRankingActivity target;

  private View viewDateStamp;

  private View viewRankList;

  private View viewRefresh;

  private View viewRankStyle;

  /**
   * With no source view given, the lookup searches the activity window's decor view, so the
   * content view must already be set or the required lookups throw.
   */
  public MarketRankingActivity_ViewBinding(MarketRankingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MarketRankingActivity_ViewBinding(final MarketRankingActivity target, View source) {
    // Runs the base class binding against the same source before the fields here are assigned.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and castView checks the type before the
    // assignment. Both use the quoted description in their error message.
    view = Utils.findRequiredView(source, R.id.tv_date_stamp, "field 'tv_date_stamp' and method 'onClick'");
    target.tv_date_stamp = Utils.castView(view, R.id.tv_date_stamp, "field 'tv_date_stamp'", TextView.class);
    viewDateStamp = view;
    // doClick passes the clicked view to the activity's onClick, whose switch then acts on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_time_stamp = Utils.findRequiredViewAsType(source, R.id.rl_time_stamp, "field 'rl_time_stamp'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rv_market_ranking, "field 'rv_market_ranking' and method 'onClick'");
    target.rv_market_ranking = Utils.castView(view, R.id.rv_market_ranking, "field 'rv_market_ranking'", RecyclerView.class);
    viewRankList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout' and method 'onClick'");
    target.refreshLayout = Utils.castView(view, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    viewRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tlType = Utils.findRequiredViewAsType(source, R.id.tl_type, "field 'tlType'", SegmentTabLayout.class);
    target.viewVerticalLine = Utils.findRequiredView(source, R.id.view_vertical_line, "field 'viewVerticalLine'");
    view = Utils.findRequiredView(source, R.id.tv_rank_style, "field 'tvRankStyle' and method 'onClick'");
    target.tvRankStyle = Utils.castView(view, R.id.tv_rank_style, "field 'tvRankStyle'", TextView.class);
    viewRankStyle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MarketRankingActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_date_stamp = null;
    target.rl_time_stamp = null;
    target.rv_market_ranking = null;
    target.refreshLayout = null;
    target.tlType = null;
    target.viewVerticalLine = null;
    target.tvRankStyle = null;

    // Each listener is removed before the view reference is dropped, so the views stop holding the
    // activity through the anonymous listeners that capture target.
    viewDateStamp.setOnClickListener(null);
    viewDateStamp = null;
    viewRankList.setOnClickListener(null);
    viewRankList = null;
    viewRefresh.setOnClickListener(null);
    viewRefresh = null;
    viewRankStyle.setOnClickListener(null);
    viewRankStyle = null;

    // The base unbind runs last, after this class's own fields and listeners are cleared.
    super.unbind();
  }
}
