/*
 * Binds one row holder of the window ranking list. The constructor looks up four text views by id
 * inside the row's own view and assigns them to the holder. unbind nulls them. It extends no base
 * binding and takes the row view directly, so it works on any view passed in rather than a window.
 * Clearing target first makes a repeated unbind throw.
 */
package com.evtenix.ousicanteen.activitys.marketrank;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtenix.ousicanteen.R;

public class WindowRankingActivity$MarketRankAdapter$MarketRankViewHolder_ViewBinding implements Unbinder {
  private WindowRankingActivity.MarketRankAdapter.MarketRankViewHolder target;

  public WindowRankingActivity$MarketRankAdapter$MarketRankViewHolder_ViewBinding(
      WindowRankingActivity.MarketRankAdapter.MarketRankViewHolder target, View source) {
    this.target = target;

    // Lookups search only inside this row's view, so each holder gets its own four views even
    // though every row uses the same ids.
    target.tvMachineName = Utils.findRequiredViewAsType(source, R.id.tv_machine_name, "field 'tvMachineName'", TextView.class);
    target.tvZongE = Utils.findRequiredViewAsType(source, R.id.tv_zong_e, "field 'tvZongE'", TextView.class);
    target.tvJunDanShu = Utils.findRequiredViewAsType(source, R.id.tv_jun_dan_shu, "field 'tvJunDanShu'", TextView.class);
    target.tvJunDanJia = Utils.findRequiredViewAsType(source, R.id.tv_jun_dan_jia, "field 'tvJunDanJia'", TextView.class);
  }

  @Override
  public void unbind() {
    WindowRankingActivity.MarketRankAdapter.MarketRankViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvMachineName = null;
    target.tvZongE = null;
    target.tvJunDanShu = null;
    target.tvJunDanJia = null;
  }
}
