/*
 * Builds the statistics page from the menus stored with the login, not from a request. Each time
 * it refreshes, it parses the saved login JSON and takes every top-level menu whose path equals
 * the function code of "数据". It then adds one grid to the container for each child group that has
 * items. The empty text shows only when no grid was added. The page is filled once in the
 * constructor and again on every tab click.
 */
package com.evtenix.ousicanteen.fragments;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.entity.LoginedJs;
import com.evtenix.ousicanteen.http.entity.MenuJs;
import com.evtenix.ousicanteen.http.entity.MyItemView;
import com.evtenix.ousicanteen.newmenuui.MGridControl;
import com.evtenix.ousicanteen.newmenuui.PrivilegesPermissionUtil;
import com.evtenix.ousicanteen.utils.SharePreUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * "数据统计" page of the older main screen: the report tiles of the "数据" menu, one grid per group.
 */
public class StatisFragment extends BaseContentView {
    private BaseActivityNew activity;
    private LinearLayout llItemsContainer;
    private TextView tvEmpty;

    public StatisFragment(Context context) {
        super(context);
        activity = (BaseActivityNew) context;
        View rootView = activity.getLayoutInflater().inflate(R.layout.fragment_statis, this, false);
        rootView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        removeAllViews();
        addView(rootView);
        llItemsContainer = rootView.findViewById(R.id.ll_items_container);
        tvEmpty = rootView.findViewById(R.id.tv_empty);
        // Fills the page right away, so it has content before the first tab click.
        refreshData();
    }

    @Override
    public void clickTab() {
        // Reloading on each click picks up any change to the stored login data.
        refreshData();
    }

    public void refreshData() {
        // getFunctionCode below needs the util set up first.
        if (PrivilegesPermissionUtil.getPrivilegesPermissionUtil() == null) {
            PrivilegesPermissionUtil.init();
        }
        llItemsContainer.removeAllViews();
        LoginedJs loginedJs = JSON.parseObject(SharePreUtil.getInstance().getLoginedJs(), LoginedJs.class);
        for (MenuJs menu : loginedJs.getMenus()) {
            // Every matching top-level menu is used, so two menus with that path would each add
            // their groups; a match without children is skipped.
            if (!menu.getPath().equals(PrivilegesPermissionUtil.getFunctionCode("数据")) || menu.getChilds() == null) {
                continue;
            }
            for (MenuJs group : menu.getChilds()) {
                // Groups with no items are skipped, so no empty grid or title is drawn.
                if (group.getItems() == null || group.getItems().size() == 0) {
                    continue;
                }
                List<MyItemView> list = new ArrayList<>();
                for (MenuJs.ItemsBean item : group.getItems()) {
                    MyItemView itemView = new MyItemView(item.getItemName(), item.getItemCode(), item.getIcon(), item.getPage_url(), item.getBackend_type());
                    // Keeps the whole item on the tile next to the five fields copied into the
                    // constructor.
                    itemView.setItemsBean(item);
                    list.add(itemView);
                }
                llItemsContainer.addView(new MGridControl(activity, group.getName(), list, false).getRootItem());
            }
        }
        // Checked after the loop: with no group holding items the container is empty, and the
        // empty text shows.
        tvEmpty.setVisibility(llItemsContainer.getChildCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
