/*
 * Binds BusinessAnalysisActivity's own five views by id, on top of the views bound by
 * BaseActivityNew_ViewBinding, and clears them in unbind. The one-argument constructor looks the
 * views up in the activity's window decor view. The superclass constructor runs first, and its
 * unbind runs only after this class has nulled its own fields.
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

public class BusinessAnalysisActivity_ViewBinding extends BaseActivityNew_ViewBinding {
  private BusinessAnalysisActivity target;

  public BusinessAnalysisActivity_ViewBinding(BusinessAnalysisActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BusinessAnalysisActivity_ViewBinding(BusinessAnalysisActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails if the id is missing from the layout or the view has a different type.
    target.tvTimeStamp = Utils.findRequiredViewAsType(source, R.id.tv_time_stamp, "field \'tvTimeStamp\'", TextView.class);
    target.llCalender = Utils.findRequiredViewAsType(source, R.id.ll_calender, "field \'llCalender\'", LinearLayout.class);
    target.llTableHead = Utils.findRequiredViewAsType(source, R.id.ll_table_head, "field \'llTableHead\'", LinearLayout.class);
    target.llTableBody = Utils.findRequiredViewAsType(source, R.id.ll_table_body, "field \'llTableBody\'", ListView.class);
    target.refreshLayoutBusinessData = Utils.findRequiredViewAsType(source, R.id.refresh_layout_business_data, "field \'refreshLayoutBusinessData\'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BusinessAnalysisActivity target = this.target;
    // Unbinding twice throws, since the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTimeStamp = null;
    target.llCalender = null;
    target.llTableHead = null;
    target.llTableBody = null;
    target.refreshLayoutBusinessData = null;

    super.unbind();
  }
}
