/*
 * Builds the tab from the login data saved in SharePreUtil: fetchData parses it with fastjson,
 * keeps only top-level menus whose path equals the function code for 管理, and adds one MGridControl
 * per child that has items. Each grid gets onFragmentDataBackListener, so item selections reach
 * that listener, and a blank 50 dp view ends the list. notifyDataSetChanged just runs fetchData
 * again, which clears the container before rebuilding whenever menus exist.
 */
package com.evtenix.ousicanteen.newmenuui;

import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.http.entity.LoginedJs;
import com.evtenix.ousicanteen.http.entity.MenuJs;
import com.evtenix.ousicanteen.http.entity.MyItemView;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * The 管理 tab: one grid per child group under the top-level menu whose path is the "管理"
 * function code, as ShuJuFragment does for "数据". In the editor (常用管理) the title is hidden.
 */
public class GuanLiFragment extends LazyLoadFragment {

    private LinearLayout llItemsContainer;
    private LinearLayout ll_fragment_title;

    @Override
    protected void initView() {
        llItemsContainer = mRootView.findViewById(R.id.ll_items_container);
        ll_fragment_title = mRootView.findViewById(R.id.ll_fragment_title);
    }

    @Override
    public void fetchData() {
        // mParam1 equal to 常用管理 hides the title; any other value, null included, shows it.
        if ("常用管理".equals(mParam1)) {
            ll_fragment_title.setVisibility(View.GONE);
        } else {
            ll_fragment_title.setVisibility(View.VISIBLE);
        }

        // Parsed anew on each call, so a rebuild reflects whatever login data is saved at that
        // moment.
        LoginedJs loginedJs = JSON.parseObject(SharePreUtil.getInstance().getLoginedJs(), LoginedJs.class);
        List<MenuJs> menus = loginedJs.getMenus();
        // Returns before removeAllViews, so with no menus the views of a previous build stay on
        // screen.
        if (menus == null || menus.size() == 0) {
            return;
        }
        llItemsContainer.removeAllViews();

        for (int i = 0; i < menus.size(); i++) {
            MenuJs menuJs = menus.get(i);
            List<MenuJs> childs = menuJs.getChilds();
            // A menu is skipped unless its path matches and it has childs; if several menus match,
            // each adds its grids in list order.
            if (!menuJs.getPath().equals(PrivilegesPermissionUtil.getFunctionCode("管理")) || childs == null) {
                continue;
            }
            for (int j = 0; j < childs.size(); j++) {
                MenuJs menuJs_child = childs.get(j);
                List<MenuJs.ItemsBean> items = menuJs_child.getItems();
                // A child with no items adds no grid at all, rather than an empty one.
                if (items == null || items.size() == 0) {
                    continue;
                }
                ArrayList<MyItemView> myItemViewsList = new ArrayList<>();
                for (int k = 0; k < items.size(); k++) {
                    MenuJs.ItemsBean itemsBean = items.get(k);
                    MyItemView mMyItemView = new MyItemView(itemsBean.getItemName(),
                            itemsBean.getItemCode(), itemsBean.getIcon(),
                            itemsBean.getPage_url(), itemsBean.getBackend_type());
                    // A fresh ItemsBean copies the five fields shown, so the view holds its own
                    // bean rather than the parsed one.
                    MenuJs.ItemsBean itemsBean1 = new MenuJs.ItemsBean();
                    itemsBean1.setItemName(itemsBean.getItemName());
                    itemsBean1.setItemCode(itemsBean.getItemCode());
                    itemsBean1.setIcon(itemsBean.getIcon());
                    itemsBean1.setPage_url(itemsBean.getPage_url());
                    itemsBean1.setBackend_type(itemsBean.getBackend_type());
                    mMyItemView.setItemsBean(itemsBean1);
                    myItemViewsList.add(mMyItemView);
                }
                // 2 marks the 常用管理 editor; 0 opens the screens.
                MGridControl grid = new MGridControl(getActivity(),
                        "常用管理".equals(mParam1) ? 2 : 0,
                        menuJs_child.getName(), myItemViewsList)
                        .setOnItemSelectListener(onFragmentDataBackListener);
                llItemsContainer.addView(grid.getRootItem());
            }
        }

        // Spacer of zero width and 50 dp height, added after all grids even when no menu matched.
        View view = new View(getActivity());
        view.setLayoutParams(new LinearLayout.LayoutParams(0, Tools.dip2pxInt(50)));
        llItemsContainer.addView(view);
    }

    @Override
    public void notifyDataSetChanged() {
        // Rebuilds the whole list of grids, not a single one.
        fetchData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guan_li;
    }
}
