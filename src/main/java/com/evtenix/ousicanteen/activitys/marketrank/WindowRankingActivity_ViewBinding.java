/*
 * Binds WindowRankingActivity to its layout. After the base binding, the constructor finds four
 * views by id, casts each into the activity's field, keeps its own reference, and sets a
 * debouncing listener that forwards clicks to the activity's onClick. unbind nulls the activity
 * fields, removes each listener through the kept references, then unbinds the base. Calling it
 * twice throws.
 */
package com.evtenix.ousicanteen.activitys.marketrank;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew_ViewBinding;

public class WindowRankingActivity_ViewBinding extends BaseActivityNew_ViewBinding {
  private WindowRankingActivity target;

  /**
   * Own references let unbind remove listeners after the activity fields are already nulled.
   */
  private View tvDateStampView;

  private View rlTimeStampView;

  private View rvMarketRankingView;

  private View refreshLayoutView;

  public WindowRankingActivity_ViewBinding(WindowRankingActivity target) {
    // The decor view is the source, so this constructor works only once the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public WindowRankingActivity_ViewBinding(final WindowRankingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The view is found once and then cast, so the same object becomes the field and carries the
    // listener. The quoted text names both field and method in any failure message.
    view = Utils.findRequiredView(source, R.id.tv_date_stamp, "field 'tv_date_stamp' and method 'onClick'");
    target.tv_date_stamp = Utils.castView(view, R.id.tv_date_stamp, "field 'tv_date_stamp'", TextView.class);
    tvDateStampView = view;
    // The debouncing listener keeps rapid repeated taps from each reaching onClick, which would
    // open several pickers.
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
  }

  @Override
  public void unbind() {
    WindowRankingActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first so a repeated unbind stops at the check above.
    this.target = null;

    target.tv_date_stamp = null;
    target.rl_time_stamp = null;
    target.rv_market_ranking = null;
    target.refreshLayout = null;

    // Removing the listeners drops their references to the activity along with the view
    // references.
    tvDateStampView.setOnClickListener(null);
    tvDateStampView = null;
    rlTimeStampView.setOnClickListener(null);
    rlTimeStampView = null;
    rvMarketRankingView.setOnClickListener(null);
    rvMarketRankingView = null;
    refreshLayoutView.setOnClickListener(null);
    refreshLayoutView = null;

    super.unbind();
  }
}
