/*
 * Looks up the five views of one ranking row by id in the given item view and stores them in the
 * holder's fields, and unbind later sets those fields back to null. Utils.findRequiredViewAsType
 * throws if a view is missing or has the wrong type, and puts the quoted field description in the
 * error message.
 */
package com.evtenix.ousicanteen.activitys.marketrank;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtenix.ousicanteen.R;

public class MarketRankingActivity$MarketRankAdapter$MarketRankViewHolder_ViewBinding implements Unbinder {
  private MarketRankingActivity.MarketRankAdapter.MarketRankViewHolder target;

  public MarketRankingActivity$MarketRankAdapter$MarketRankViewHolder_ViewBinding(MarketRankingActivity.MarketRankAdapter.MarketRankViewHolder target,
      View source) {
    this.target = target;

    target.tv_rank_name = Utils.findRequiredViewAsType(source, R.id.tv_rank_name, "field 'tv_rank_name'", TextView.class);
    target.tv_rank_count = Utils.findRequiredViewAsType(source, R.id.tv_rank_count, "field 'tv_rank_count'", TextView.class);
    target.tv_rank_no = Utils.findRequiredViewAsType(source, R.id.tv_rank_no, "field 'tv_rank_no'", TextView.class);
    target.fl_rank_no = Utils.findRequiredViewAsType(source, R.id.fl_rank_no, "field 'fl_rank_no'", FrameLayout.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
  }

  @Override
  public void unbind() {
    MarketRankingActivity.MarketRankAdapter.MarketRankViewHolder target = this.target;
    // Calling unbind a second time finds target already null and throws, so each binding can be
    // cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_rank_name = null;
    target.tv_rank_count = null;
    target.tv_rank_no = null;
    target.fl_rank_no = null;
    target.tv_unit = null;
  }
}
