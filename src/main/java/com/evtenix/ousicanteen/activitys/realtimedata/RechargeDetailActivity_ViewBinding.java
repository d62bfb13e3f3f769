// Generated code from Butter Knife. Do not modify!
package com.evtenix.ousicanteen.activitys.realtimedata;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds RechargeDetailActivity's title bar, list and refresh views, and sends clicks on the main
 * menu and the time-stamp row to its onViewClicked(View).
 */
public class RechargeDetailActivity_ViewBinding extends BaseActivityNew_ViewBinding {
  /**
   * Non-null while bound; unbind nulls it and uses that to reject a second call.
   */
  private RechargeDetailActivity target;

  private View view7f0a07fe;

  /**
   * rl_time_stamp has no field on the activity, so this is the only reference for removing its
   * listener.
   */
  private View view7f0a04b9;

  @UiThread
  public RechargeDetailActivity_ViewBinding(RechargeDetailActivity target) {
    // Searches the ids across the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeDetailActivity_ViewBinding(final RechargeDetailActivity target, View source) {
    // The base binding runs first; this class then assigns its own fields.
    super(target, source);

    this.target = target;

    View view;
    target.ivHeadRight = Utils.findRequiredViewAsType(source, R.id.iv_head_right, "field 'ivHeadRight'", ImageView.class);
    // main_menu is both a field and a click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.main_menu, "field 'mainMenu' and method 'onViewClicked'");
    target.mainMenu = Utils.castView(view, R.id.main_menu, "field 'mainMenu'", ImageView.class);
    view7f0a07fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clicks share onViewClicked(View), which must tell them apart by the view passed in.
        target.onViewClicked(p0);
      }
    });
    target.tvRefTime = Utils.findRequiredViewAsType(source, R.id.tv_ref_time, "field 'tvRefTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    // Kept as a plain View, so no cast type is given.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.llTitleBarContainer = Utils.findRequiredViewAsType(source, R.id.ll_title_bar_container, "field 'llTitleBarContainer'", LinearLayout.class);
    target.rvListRecharge = Utils.findRequiredViewAsType(source, R.id.rv_list_recharge, "field 'rvListRecharge'", RecyclerView.class);
    // A SmartRefreshLayout from the scwang library, not the AndroidX SwipeRefreshLayout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvDateStamp = Utils.findRequiredViewAsType(source, R.id.tv_date_stamp, "field 'tvDateStamp'", TextView.class);
    // A missing rl_time_stamp throws, just as a missing field view does.
    view = Utils.findRequiredView(source, R.id.rl_time_stamp, "method 'onViewClicked'");
    view7f0a04b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeDetailActivity target = this.target;
    // Guards against clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled so the activity keeps no views after unbind.
    target.ivHeadRight = null;
    target.mainMenu = null;
    target.tvRefTime = null;
    target.tvTitle = null;
    target.rlTitleBar = null;
    target.view = null;
    target.llTitleBarContainer = null;
    target.rvListRecharge = null;
    target.refreshLayout = null;
    target.tvDateStamp = null;

    // Listeners are removed before the references are dropped.
    view7f0a07fe.setOnClickListener(null);
    view7f0a07fe = null;
    view7f0a04b9.setOnClickListener(null);
    view7f0a04b9 = null;

    // The base bindings are released after this class's own.
    super.unbind();
  }
}
