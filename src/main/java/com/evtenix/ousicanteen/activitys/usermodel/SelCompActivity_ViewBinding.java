/*
 * Binds SelCompActivity's title bar, root layout, company list and select button to its layout
 * using ButterKnife helpers. Debounced clicks on the select button and the back icon both go to
 * the activity's onViewClicked. The base binding is applied before this class's lookups and
 * released after them in unbind, which may run only once.
 */
package com.evtenix.ousicanteen.activitys.usermodel;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew_ViewBinding;

public class SelCompActivity_ViewBinding extends BaseActivityNew_ViewBinding {
  private SelCompActivity target;

  private View tvBtnSelectView;
  private View ivBackView;

  public SelCompActivity_ViewBinding(SelCompActivity target) {
    // Looks up views in the window's decor view, which needs the content view set first.
    this(target, target.getWindow().getDecorView());
  }

  public SelCompActivity_ViewBinding(final SelCompActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.rvCompanyList = Utils.findRequiredViewAsType(source, R.id.rv_company_list, "field 'rvCompanyList'", RecyclerView.class);
    // Stored in a field and wired to onViewClicked, which is given the tapped view so it can be
    // told apart from the back icon.
    view = Utils.findRequiredView(source, R.id.tv_btn_select, "field 'tvBtnSelect' and method 'onViewClicked'");
    target.tvBtnSelect = Utils.castView(view, R.id.tv_btn_select, "field 'tvBtnSelect'", TextView.class);
    tvBtnSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Click-only binding: the activity has no field for the back icon, so ivBackView is kept here
    // solely for detaching the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SelCompActivity target = this.target;
    // A repeated unbind throws here, before any state is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rlTitleBar = null;
    target.llRoot = null;
    target.rvCompanyList = null;
    target.tvBtnSelect = null;

    // Clearing the listeners drops the activity reference they capture.
    tvBtnSelectView.setOnClickListener(null);
    tvBtnSelectView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    super.unbind();
  }
}
