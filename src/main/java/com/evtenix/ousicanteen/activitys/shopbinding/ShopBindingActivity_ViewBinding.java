/*
 * Connects ShopBindingActivity's view fields and click handler to its layout, and undoes that on
 * unbind. The constructor looks up each view by id and stores it in the activity. For the three
 * clickable views it also installs a listener that forwards to onViewClicked, and keeps those
 * views so unbind can remove their listeners. unbind clears the activity fields, detaches the
 * listeners, and then lets BaseActivityNew_ViewBinding clear its own bindings.
 */
package com.evtenix.ousicanteen.activitys.shopbinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarviewproject.group.GroupRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew_ViewBinding;

public class ShopBindingActivity_ViewBinding extends BaseActivityNew_ViewBinding {
  private ShopBindingActivity target;

  /**
   * These three fields hold the clickable views so unbind can set their listeners to null; nothing
   * else reads them.
   */
  private View view7f09055a;

  private View view7f0901a1;

  private View view7f090960;

  public ShopBindingActivity_ViewBinding(ShopBindingActivity target) {
    // With only an activity given, the window's decor view is the source that every id is searched
    // from.
    this(target, target.getWindow().getDecorView());
  }

  public ShopBindingActivity_ViewBinding(final ShopBindingActivity target, View source) {
    // The base binding runs first, so BaseActivityNew_ViewBinding binds its part before this class
    // does its own lookups.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, so every view looked up here must exist in
    // the content set by setContentView.
    view = Utils.findRequiredView(source, R.id.main_menu, "field 'mainMenu' and method 'onViewClicked'");
    target.mainMenu = Utils.castView(view, R.id.main_menu, "field 'mainMenu'", ImageView.class);
    view7f09055a = view;
    // DebouncingOnClickListener drops further clicks that follow in quick succession, so a double
    // tap on main_menu does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivHeadRight = Utils.findRequiredViewAsType(source, R.id.iv_head_right, "field 'ivHeadRight'", ImageView.class);
    target.tvRefTime = Utils.findRequiredViewAsType(source, R.id.tv_ref_time, "field 'tvRefTime'", TextView.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.llTitleBarContainer = Utils.findRequiredViewAsType(source, R.id.ll_title_bar_container, "field 'llTitleBarContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.et_search_by_code, "field 'etSearchByCode' and method 'onViewClicked'");
    target.etSearchByCode = Utils.castView(view, R.id.et_search_by_code, "field 'etSearchByCode'", EditText.class);
    view7f0901a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_search, "field 'tvBtnSearch' and method 'onViewClicked'");
    target.tvBtnSearch = Utils.castView(view, R.id.tv_btn_search, "field 'tvBtnSearch'", TextView.class);
    view7f090960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvShopPansList = Utils.findRequiredViewAsType(source, R.id.rv_shop_pans_list, "field 'rvShopPansList'", GroupRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ShopBindingActivity target = this.target;
    // Nulling target before clearing the fields makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainMenu = null;
    target.tvTitle = null;
    target.ivHeadRight = null;
    target.tvRefTime = null;
    target.rlTitleBar = null;
    target.llTitleBarContainer = null;
    target.etSearchByCode = null;
    target.tvBtnSearch = null;
    target.rvShopPansList = null;
    target.refreshLayout = null;

    view7f09055a.setOnClickListener(null);
    view7f09055a = null;
    view7f0901a1.setOnClickListener(null);
    view7f0901a1 = null;
    view7f090960.setOnClickListener(null);
    view7f090960 = null;

    // The base class clears its bindings last, after this class has released its own fields and
    // listeners.
    super.unbind();
  }
}
