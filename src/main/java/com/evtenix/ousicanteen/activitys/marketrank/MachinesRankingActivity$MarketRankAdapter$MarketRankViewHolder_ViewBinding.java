/*
 * Connects one ranking row's view holder to the four TextViews of its row layout and releases them
 * again. The constructor looks up each required view in the row and assigns it to the holder field
 * that onBindViewHolder later fills. unbind clears those fields and may run only once.
 */
package com.evtenix.ousicanteen.activitys.marketrank;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtenix.ousicanteen.R;

public class MachinesRankingActivity$MarketRankAdapter$MarketRankViewHolder_ViewBinding implements Unbinder {
  private MachinesRankingActivity.MarketRankAdapter.MarketRankViewHolder target;

  public MachinesRankingActivity$MarketRankAdapter$MarketRankViewHolder_ViewBinding(MachinesRankingActivity.MarketRankAdapter.MarketRankViewHolder target,
      View source) {
    this.target = target;

    target.tvMachineName = Utils.findRequiredViewAsType(source, R.id.tv_machine_name, "field 'tvMachineName'", TextView.class);
    target.tvZongE = Utils.findRequiredViewAsType(source, R.id.tv_zong_e, "field 'tvZongE'", TextView.class);
    target.tvJunDanShu = Utils.findRequiredViewAsType(source, R.id.tv_jun_dan_shu, "field 'tvJunDanShu'", TextView.class);
    target.tvJunDanJia = Utils.findRequiredViewAsType(source, R.id.tv_jun_dan_jia, "field 'tvJunDanJia'", TextView.class);
  }

  @Override
  public void unbind() {
    MachinesRankingActivity.MarketRankAdapter.MarketRankViewHolder target = this.target;
    // A second unbind call finds the holder already detached and fails rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMachineName = null;
    target.tvZongE = null;
    target.tvJunDanShu = null;
    target.tvJunDanJia = null;
  }
}
