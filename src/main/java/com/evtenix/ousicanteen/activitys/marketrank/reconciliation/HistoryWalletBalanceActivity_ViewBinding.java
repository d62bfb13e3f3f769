package com.evtenix.ousicanteen.activitys.marketrank.reconciliation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew_ViewBinding;

/**
 * Binds HistoryWalletBalanceActivity's fields to its layout through ButterKnife. The one-argument
 * constructor uses the window's decor view as the root. The two-argument constructor lets the base
 * binding bind its own views first, then looks up the time label, calendar row, table head, list
 * body and refresh layout by id. unbind clears these five fields and then calls the base unbind.
 */
public class HistoryWalletBalanceActivity_ViewBinding extends BaseActivityNew_ViewBinding {
  private HistoryWalletBalanceActivity target;

  public HistoryWalletBalanceActivity_ViewBinding(HistoryWalletBalanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HistoryWalletBalanceActivity_ViewBinding(HistoryWalletBalanceActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type makes construction throw,
    // with the quoted field name in the message.
    target.tvTimeStamp = Utils.findRequiredViewAsType(source, R.id.tv_time_stamp, "field 'tvTimeStamp'", TextView.class);
    target.llCalender = Utils.findRequiredViewAsType(source, R.id.ll_calender, "field 'llCalender'", LinearLayout.class);
    target.llTableHead = Utils.findRequiredViewAsType(source, R.id.ll_table_head, "field 'llTableHead'", LinearLayout.class);
    target.llTableBody = Utils.findRequiredViewAsType(source, R.id.ll_table_body, "field 'llTableBody'", ListView.class);
    target.refreshLayoutData = Utils.findRequiredViewAsType(source, R.id.refresh_layout_data, "field 'refreshLayoutData'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HistoryWalletBalanceActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws before reaching the base
    // class.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTimeStamp = null;
    target.llCalender = null;
    target.llTableHead = null;
    target.llTableBody = null;
    target.refreshLayoutData = null;

    super.unbind();
  }
}
