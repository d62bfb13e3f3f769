/*
 * Binds the activity's list and refresh layout by id, looking them up in the window's decor view
 * unless another source is given. The base class binding runs first. A missing or wrongly typed
 * view fails at once through findRequiredViewAsType. unbind drops the target first, then sets both
 * fields to null, and a second call throws because the target is already gone.
 */
package com.evtenix.ousicanteen.activitys.marketrank.reconciliation;

import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew_ViewBinding;

public class HistoryWalletBalanceYearActivity_ViewBinding extends BaseActivityNew_ViewBinding {
  private HistoryWalletBalanceYearActivity target;

  public HistoryWalletBalanceYearActivity_ViewBinding(HistoryWalletBalanceYearActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HistoryWalletBalanceYearActivity_ViewBinding(HistoryWalletBalanceYearActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.llTableBody = Utils.findRequiredViewAsType(source, R.id.ll_table_body, "field 'llTableBody'", ListView.class);
    target.refreshLayoutData = Utils.findRequiredViewAsType(source, R.id.refresh_layout_data, "field 'refreshLayoutData'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HistoryWalletBalanceYearActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTableBody = null;
    target.refreshLayoutData = null;

    super.unbind();
  }
}
