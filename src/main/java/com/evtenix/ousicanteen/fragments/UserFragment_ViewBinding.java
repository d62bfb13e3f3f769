/*
 * Binds seven display views by type, then finds twelve clickable rows from one id array. Each row
 * goes into clickViews at the index of its id, and each gets a debounced listener that passes the
 * clicked view to onViewClicked. The row fields are assigned afterwards by casting clickViews at
 * fixed indices, so the id array and those casts must list the rows in the same order. unbind
 * nulls all nineteen fields, then walks clickViews to detach the listeners.
 */
package com.evtenix.ousicanteen.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtenix.ousicanteen.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the 个人中心 page of the older main screen (fragment_user) into UserFragment and wires its
 * twelve rows to onViewClicked; unbind clears them.
 */
public class UserFragment_ViewBinding implements Unbinder {
  private UserFragment target;

  /**
   * clickViews[i] holds the row found for ids[i]; the casts below and unbind both rely on that.
   */
  private View[] clickViews;

  /**
   * There is no one-argument constructor, so the caller always passes the root view to search in.
   */
  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different class.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserMobile = Utils.findRequiredViewAsType(source, R.id.tv_user_mobile, "field 'tvUserMobile'", TextView.class);
    target.tvUserAddress = Utils.findRequiredViewAsType(source, R.id.tv_user_address, "field 'tvUserAddress'", TextView.class);
    target.sw_yuyin = Utils.findRequiredViewAsType(source, R.id.sw_yuyin, "field 'sw_yuyin'", Switch.class);
    target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);

    // All twelve rows go to the one onViewClicked(View), which switches on the id.
    int[] ids = {R.id.ll_company_switch, R.id.ll_error_order_handle, R.id.ll_shop_binding, R.id.ll_sel_food, R.id.ll_enter_user_info_detail, R.id.ll_my_user_info, R.id.ll_server_charge_record, R.id.ll_order_write_off, R.id.ll_out_login, R.id.ll_about_us, R.id.ll_self_select_meal_list, R.id.ll_self_select_meal_list_};
    // Sized from ids, so a new row needs its id here and a matching cast at the next free index
    // below.
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // The message names only the method, because the field cast happens later.
      View view = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
      clickViews[i] = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // p0 is the clicked row itself, so onViewClicked can tell the rows apart by their ids.
          target.onViewClicked(p0);
        }
      });
    }
    // The indices follow the order of ids: index 0 is ll_company_switch and index 11 is
    // ll_self_select_meal_list_; reordering ids without these lines would cast the wrong rows.
    target.llCompanySwitch = Utils.castView(clickViews[0], R.id.ll_company_switch, "field 'llCompanySwitch'", LinearLayout.class);
    target.llErrorOrderHandle = Utils.castView(clickViews[1], R.id.ll_error_order_handle, "field 'llErrorOrderHandle'", LinearLayout.class);
    target.llShopBinding = Utils.castView(clickViews[2], R.id.ll_shop_binding, "field 'llShopBinding'", LinearLayout.class);
    target.llSelFood = Utils.castView(clickViews[3], R.id.ll_sel_food, "field 'llSelFood'", LinearLayout.class);
    // Index 4 is cast to RelativeLayout, the only row that is not a LinearLayout; if another row
    // moved into slot 4, this cast would throw.
    target.llEnterUserInfoDetail = Utils.castView(clickViews[4], R.id.ll_enter_user_info_detail, "field 'llEnterUserInfoDetail'", RelativeLayout.class);
    target.llMyUserInfo = Utils.castView(clickViews[5], R.id.ll_my_user_info, "field 'llMyUserInfo'", LinearLayout.class);
    target.ll_server_charge_record = Utils.castView(clickViews[6], R.id.ll_server_charge_record, "field 'll_server_charge_record'", LinearLayout.class);
    target.ll_order_write_off = Utils.castView(clickViews[7], R.id.ll_order_write_off, "field 'll_order_write_off'", LinearLayout.class);
    target.llOutLogin = Utils.castView(clickViews[8], R.id.ll_out_login, "field 'llOutLogin'", LinearLayout.class);
    target.llAboutUs = Utils.castView(clickViews[9], R.id.ll_about_us, "field 'llAboutUs'", LinearLayout.class);
    target.ll_self_select_meal_list = Utils.castView(clickViews[10], R.id.ll_self_select_meal_list, "field 'll_self_select_meal_list'", LinearLayout.class);
    target.ll_self_select_meal_list_ = Utils.castView(clickViews[11], R.id.ll_self_select_meal_list_, "field 'll_self_select_meal_list_'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UserFragment target = this.target;
    // A second unbind throws here before anything else is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The order of the nulling does not matter; these nineteen lines cover the seven display
    // fields and the twelve row fields.
    target.ll_self_select_meal_list_ = null;
    target.ivIcon = null;
    target.tvUserName = null;
    target.llEnterUserInfoDetail = null;
    target.llMyUserInfo = null;
    target.tvUserMobile = null;
    target.tvUserAddress = null;
    target.ll_server_charge_record = null;
    target.ll_order_write_off = null;
    target.llSelFood = null;
    target.llShopBinding = null;
    target.llErrorOrderHandle = null;
    target.sw_yuyin = null;
    target.ll_self_select_meal_list = null;
    target.llAboutUs = null;
    target.llOutLogin = null;
    target.llCompanySwitch = null;
    target.tv_store_name = null;
    target.smartRefreshLayout = null;

    // The listeners are removed through clickViews, which still holds the rows after the fields
    // above are nulled.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    // Dropping the array releases the row views held by this binding.
    clickViews = null;
  }
}
