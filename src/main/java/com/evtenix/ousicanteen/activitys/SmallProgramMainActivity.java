/*
 * Builds the 小程序 page from the menu JSON stored in SharePreUtil: it walks each top-level menu's
 * child groups, keeps items whose page address opens a WeChat or Alipay mini program, and adds one
 * grid per group that kept any. Nothing is fetched from the network. An empty message shows when
 * no group kept an item.
 */
package com.evtenix.ousicanteen.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.http.entity.LoginedJs;
import com.evtenix.ousicanteen.http.entity.MenuJs;
import com.evtenix.ousicanteen.http.entity.MyItemView;
import com.evtenix.ousicanteen.newmenuui.MGridControl;
import com.evtenix.ousicanteen.newmenuui.PrivilegesPermissionUtil;
import com.evtenix.ousicanteen.utils.SharePreUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 小程序 (我的): the menu items of the login that open a WeChat (platform=wx) or Alipay
 * (platform=my) mini program, one grid per menu group; MGridControl opens them.
 */
public class SmallProgramMainActivity extends BaseActivityNew {
    private LinearLayout llItemsContainer;
    private TextView tvEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_small_program_main);
        mainMenu.setVisibility(View.VISIBLE);
        tvTitle.setText("小程序");
        share_image.setVisibility(View.GONE);
        llItemsContainer = findViewById(R.id.ll_items_container);
        tvEmpty = findViewById(R.id.tv_empty);
        // The shared PrivilegesPermissionUtil is created only when none exists yet, so an existing
        // one is reused.
        if (PrivilegesPermissionUtil.getPrivilegesPermissionUtil() == null) {
            PrivilegesPermissionUtil.init();
        }
        LoginedJs loginedJs = JSON.parseObject(SharePreUtil.getInstance().getLoginedJs(), LoginedJs.class);
        for (MenuJs menu : loginedJs.getMenus()) {
            // Top-level menus act only as containers: their own items are never read, and one
            // without children adds nothing.
            if (menu.getChilds() == null) {
                continue;
            }
            for (MenuJs group : menu.getChilds()) {
                List<MyItemView> list = new ArrayList<>();
                if (group.getItems() != null) {
                    for (MenuJs.ItemsBean item : group.getItems()) {
                        String pageUrl = item.getPage_url();
                        // For example, backend_type 2 with page_url "pages/index?platform=wx" is
                        // kept, while backend_type 1, or an address without a platform marker, is
                        // skipped.
                        if (item.getBackend_type() == 2 && pageUrl != null
                                && (pageUrl.contains("platform=wx") || pageUrl.contains("platform=my"))) {
                            MyItemView itemView = new MyItemView(item.getItemName(), item.getItemCode(), item.getIcon(), pageUrl, item.getBackend_type());
                            // The raw item rides along so its other fields stay reachable from the
                            // grid item.
                            itemView.setItemsBean(item);
                            list.add(itemView);
                        }
                    }
                }
                // A group with no kept items adds no grid, so its title never appears.
                if (list.size() > 0) {
                    llItemsContainer.addView(new MGridControl(this, group.getName(), list, false).getRootItem());
                }
            }
        }
        // Checked once after all groups, by counting the grids actually added.
        tvEmpty.setVisibility(llItemsContainer.getChildCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
