/*
 * Binds CenterSelCompActivity's title bar, root layout, company list and select button to its
 * layout with ButterKnife helpers. It routes debounced clicks on the select button and the back
 * icon to the activity's single onViewClicked handler. The base binding runs first in the
 * constructor and last in unbind.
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

public class CenterSelCompActivity_ViewBinding extends BaseActivityNew_ViewBinding {
  private CenterSelCompActivity target;

  private View tvBtnSelectView;
  private View ivBackView;

  public CenterSelCompActivity_ViewBinding(CenterSelCompActivity target) {
    // Uses the decor view, so the content view must already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public CenterSelCompActivity_ViewBinding(final CenterSelCompActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.rvCompanyList = Utils.findRequiredViewAsType(source, R.id.rv_company_list, "field 'rvCompanyList'", RecyclerView.class);
    // The select button is both stored in a field and given a listener; onViewClicked receives the
    // tapped view to tell it apart from the back icon.
    view = Utils.findRequiredView(source, R.id.tv_btn_select, "field 'tvBtnSelect' and method 'onViewClicked'");
    target.tvBtnSelect = Utils.castView(view, R.id.tv_btn_select, "field 'tvBtnSelect'", TextView.class);
    tvBtnSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound for its click only: the description names no field, and nothing is stored on the
    // activity, so this binding's ivBackView is the only reference kept.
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
    CenterSelCompActivity target = this.target;
    // Guards against a second unbind, which would otherwise reach null listener references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rlTitleBar = null;
    target.llRoot = null;
    target.rvCompanyList = null;
    target.tvBtnSelect = null;

    // Removing the listeners releases the activity that each anonymous listener captures.
    tvBtnSelectView.setOnClickListener(null);
    tvBtnSelectView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    super.unbind();
  }
}
