/*
 * Binds BusinessDataActivity's six views by id: the table head and body, the refresh layout, the
 * store name, the date label and the calendar trigger. This happens after
 * BaseActivityNew_ViewBinding has bound the inherited views. Without an explicit source, the
 * activity's window decor view is searched. unbind nulls these fields and the target reference,
 * then delegates to the superclass.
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

public class BusinessDataActivity_ViewBinding extends BaseActivityNew_ViewBinding {
  private BusinessDataActivity target;

  public BusinessDataActivity_ViewBinding(BusinessDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BusinessDataActivity_ViewBinding(BusinessDataActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails on a missing id or a view of another type, and names the field
    // in its message.
    target.llTableHead = Utils.findRequiredViewAsType(source, R.id.ll_table_head, "field \'llTableHead\'", LinearLayout.class);
    target.llTableBody = Utils.findRequiredViewAsType(source, R.id.ll_table_body, "field \'llTableBody\'", ListView.class);
    target.refreshLayoutBusinessData = Utils.findRequiredViewAsType(source, R.id.refresh_layout_business_data, "field \'refreshLayoutBusinessData\'", SmartRefreshLayout.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field \'tvStoreName\'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field \'tvDate\'", TextView.class);
    target.llCalender = Utils.findRequiredViewAsType(source, R.id.ll_calender, "field \'llCalender\'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BusinessDataActivity target = this.target;
    // A repeated unbind throws IllegalStateException, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTableHead = null;
    target.llTableBody = null;
    target.refreshLayoutBusinessData = null;
    target.tvStoreName = null;
    target.tvDate = null;
    target.llCalender = null;

    super.unbind();
  }
}
