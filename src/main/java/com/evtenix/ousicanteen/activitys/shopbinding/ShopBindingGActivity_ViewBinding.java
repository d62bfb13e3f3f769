/*
 * Connects ShopBindingGActivity's views to its fields and sends clicks on three of them to
 * onViewClicked, and undoes both. The one-argument constructor uses the window's decor view as the
 * source. The two-argument one runs the base class binding first, then finds and casts each view.
 * For main_menu, et_search_by_code and tv_btn_search it keeps the view and attaches a debouncing
 * click listener. unbind clears the fields, detaches those listeners and finally calls the base
 * unbind.
 */
package com.evtenix.ousicanteen.activitys.shopbinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew_ViewBinding;

public class ShopBindingGActivity_ViewBinding extends BaseActivityNew_ViewBinding {
  private ShopBindingGActivity target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners after the
   * activity's fields have been nulled.
   */
  private View mainMenuView;

  private View etSearchByCodeView;

  private View tvBtnSearchView;

  public ShopBindingGActivity_ViewBinding(ShopBindingGActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopBindingGActivity_ViewBinding(final ShopBindingGActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; castView then throws if the view is not the
    // field's type, and the description string names the field and method in that message.
    view = Utils.findRequiredView(source, R.id.main_menu, "field 'mainMenu' and method 'onViewClicked'");
    target.mainMenu = Utils.castView(view, R.id.main_menu, "field 'mainMenu'", ImageView.class);
    mainMenuView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on the menu icon
    // calls onViewClicked once.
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
    etSearchByCodeView = view;
    // Clicking the search field is routed to onViewClicked, which opens the search screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_search, "field 'tvBtnSearch' and method 'onViewClicked'");
    target.tvBtnSearch = Utils.castView(view, R.id.tv_btn_search, "field 'tvBtnSearch'", TextView.class);
    tvBtnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvShopPansList = Utils.findRequiredViewAsType(source, R.id.rv_shop_pans_list, "field 'rvShopPansList'", ExpandableListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Copying to a local and clearing the field first makes a second unbind throw instead of
    // nulling fields twice.
    ShopBindingGActivity target = this.target;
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

    // Listeners are detached before the saved views are dropped; without this the views would keep
    // references to the click handlers, which hold the activity.
    mainMenuView.setOnClickListener(null);
    mainMenuView = null;
    etSearchByCodeView.setOnClickListener(null);
    etSearchByCodeView = null;
    tvBtnSearchView.setOnClickListener(null);
    tvBtnSearchView = null;
    // The base class unbind runs last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
