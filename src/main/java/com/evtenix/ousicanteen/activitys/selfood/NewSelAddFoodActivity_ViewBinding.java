// Generated code from Butter Knife. Do not modify!
package com.evtenix.ousicanteen.activitys.selfood;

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
 * Binds NewSelAddFoodActivity's title bar, two lists, refresh layout and commit button, and sends
 * clicks on main_menu, tv_ref_time and tv_commit to its onViewClicked(View).
 */
public class NewSelAddFoodActivity_ViewBinding extends BaseActivityNew_ViewBinding {
  /**
   * Non-null while bound; unbind nulls it and throws if it is already null.
   */
  private NewSelAddFoodActivity target;

  /**
   * The three kept views are exactly the ones given listeners, so unbind can remove each one.
   */
  private View view7f0a07fe;

  private View view7f0a0805;

  private View view7f0a02a5;

  @UiThread
  public NewSelAddFoodActivity_ViewBinding(NewSelAddFoodActivity target) {
    // Searches the ids across the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewSelAddFoodActivity_ViewBinding(final NewSelAddFoodActivity target, View source) {
    // The base binding runs before these fields are set.
    super(target, source);

    this.target = target;

    View view;
    target.ivHeadRight = Utils.findRequiredViewAsType(source, R.id.iv_head_right, "field 'ivHeadRight'", ImageView.class);
    // Found once, cast to ImageView for the field and also given a listener.
    view = Utils.findRequiredView(source, R.id.main_menu, "field 'mainMenu' and method 'onViewClicked'");
    target.mainMenu = Utils.castView(view, R.id.main_menu, "field 'mainMenu'", ImageView.class);
    view7f0a07fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clicks reach the same onViewClicked(View), which has to tell them apart by the
        // view passed in.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Here tv_ref_time is clickable as well as a field, unlike in RechargeDetailActivity's
    // binding.
    view = Utils.findRequiredView(source, R.id.tv_ref_time, "field 'tvRefTime' and method 'onViewClicked'");
    target.tvRefTime = Utils.castView(view, R.id.tv_ref_time, "field 'tvRefTime'", TextView.class);
    view7f0a0805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    // Two separate RecyclerViews, one for meal groups and one for meals, each bound to its own
    // field.
    target.rvMealGroupList = Utils.findRequiredViewAsType(source, R.id.rv_meal_group_list, "field 'rvMealGroupList'", RecyclerView.class);
    target.llTitleBarContainer = Utils.findRequiredViewAsType(source, R.id.ll_title_bar_container, "field 'llTitleBarContainer'", LinearLayout.class);
    target.rvMealList = Utils.findRequiredViewAsType(source, R.id.rv_meal_list, "field 'rvMealList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The debouncing listener means a fast repeat tap on commit in the same moment gives one
    // onViewClicked call.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    view7f0a02a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewSelAddFoodActivity target = this.target;
    // Stops a second unbind before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the ten fields set in the constructor is nulled.
    target.ivHeadRight = null;
    target.mainMenu = null;
    target.tvTitle = null;
    target.tvRefTime = null;
    target.rlTitleBar = null;
    target.rvMealGroupList = null;
    target.llTitleBarContainer = null;
    target.rvMealList = null;
    target.refreshLayout = null;
    target.tvCommit = null;

    // Each listener is removed before its view reference is dropped.
    view7f0a07fe.setOnClickListener(null);
    view7f0a07fe = null;
    view7f0a0805.setOnClickListener(null);
    view7f0a0805 = null;
    view7f0a02a5.setOnClickListener(null);
    view7f0a02a5 = null;

    // The base bindings are released last, reversing the constructor's order.
    super.unbind();
  }
}
