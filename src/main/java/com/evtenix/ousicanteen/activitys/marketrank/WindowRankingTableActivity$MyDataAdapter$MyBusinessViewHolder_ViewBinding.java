/*
 * Fills the three view fields of a WindowRankingTableActivity row holder from the inflated row
 * view, and clears them again on unbind. The holder's constructor reaches this through
 * ButterKnife.bind; unbind may run once, and a second call throws IllegalStateException.
 */
package com.evtenix.ousicanteen.activitys.marketrank;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.widget.CHScrollViewA;

public class WindowRankingTableActivity$MyDataAdapter$MyBusinessViewHolder_ViewBinding implements Unbinder {
  private WindowRankingTableActivity.MyDataAdapter.MyBusinessViewHolder target;

  public WindowRankingTableActivity$MyDataAdapter$MyBusinessViewHolder_ViewBinding(WindowRankingTableActivity.MyDataAdapter.MyBusinessViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view is not of the given
    // class; the quoted text names the field in that error.
    target.mTvItemDate = Utils.findRequiredViewAsType(source, R.id.tv_item_date, "field 'mTvItemDate'", TextView.class);
    target.mChscrollview = Utils.findRequiredViewAsType(source, R.id.chscrollview, "field 'mChscrollview'", CHScrollViewA.class);
    target.ll_item_data_container = Utils.findRequiredViewAsType(source, R.id.ll_item_data_container, "field 'll_item_data_container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WindowRankingTableActivity.MyDataAdapter.MyBusinessViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvItemDate = null;
    target.mChscrollview = null;
    target.ll_item_data_container = null;
  }
}
