/*
 * Binds a StoresBusinessActivity to its layout. The base binding runs first, then five views are
 * looked up by id in the source view and stored in the activity's fields. unbind clears those
 * fields and then the base binding's. The one-argument constructor uses the activity window's
 * decor view as the source, so the content view must already be set.
 */
package com.evtenix.ousicanteen.activitys.marketrank;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew_ViewBinding;

public class StoresBusinessActivity_ViewBinding extends BaseActivityNew_ViewBinding {
  private StoresBusinessActivity target;

  public StoresBusinessActivity_ViewBinding(StoresBusinessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StoresBusinessActivity_ViewBinding(StoresBusinessActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails if the id is absent or the view has another type, and the quoted field
    // name appears in the error.
    target.tvTimeStamp = Utils.findRequiredViewAsType(source, R.id.tv_time_stamp, "field 'tvTimeStamp'", TextView.class);
    target.llTableHead = Utils.findRequiredViewAsType(source, R.id.ll_table_head, "field 'llTableHead'", LinearLayout.class);
    target.llTableBody = Utils.findRequiredViewAsType(source, R.id.ll_table_body, "field 'llTableBody'", ListView.class);
    target.refreshLayoutBusinessData = Utils.findRequiredViewAsType(source, R.id.refresh_layout_business_data, "field 'refreshLayoutBusinessData'", SmartRefreshLayout.class);
    target.llCalender = Utils.findRequiredViewAsType(source, R.id.ll_calender, "field 'llCalender'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StoresBusinessActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before the fields means a second unbind fails at the check above instead of
    // nulling twice.
    this.target = null;

    target.tvTimeStamp = null;
    target.llTableHead = null;
    target.llTableBody = null;
    target.refreshLayoutBusinessData = null;
    target.llCalender = null;

    super.unbind();
  }
}
