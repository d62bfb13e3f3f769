/*
 * Builds the data-section screen from the menu tree saved at login. It parses the stored login
 * JSON and finds each top-level menu whose path equals the function code for the data section.
 * Each child menu that has items becomes an MGridControl grid, stacked in llItemsContainer.
 * mParam1 decides whether the fragment title is shown and which grid mode is used.
 * notifyDataSetChanged simply reruns fetchData, which clears and rebuilds the list.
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

public class ShuJuFragment extends LazyLoadFragment {


    private LinearLayout llItemsContainer;
    private LinearLayout ll_fragment_title;

    @Override
    protected void initView() {

        llItemsContainer = mRootView.findViewById(R.id.ll_items_container);
        ll_fragment_title = mRootView.findViewById(R.id.ll_fragment_title);
    }

    @Override
    public void fetchData() {

        // The title row is hidden only for the first mParam1 label tested here; every other value
        // shows it.
        if (mParam1.equals("常用数据")) {
            ll_fragment_title.setVisibility(View.GONE);
        } else {
            ll_fragment_title.setVisibility(View.VISIBLE);
        }

        PrivilegesPermissionUtil.getPrivilegesPermissionUtil();
        String loginedJs = SharePreUtil.getInstance().getLoginedJs();
        LoginedJs loginedJs1 = JSON.parseObject(loginedJs, LoginedJs.class);
        List<MenuJs> menus = loginedJs1.getMenus();

        // With no menus the method returns before removeAllViews, so any grids from an earlier
        // fetch stay on screen and no spacer is added.
        if (menus == null || menus.size() == 0) {
            return;
        }
        // Clearing first keeps repeated calls through notifyDataSetChanged from stacking duplicate
        // grids.
        llItemsContainer.removeAllViews();

        for (int i = 0; i < menus.size(); i++) {
            MenuJs menuJs = menus.get(i);
            List<MenuJs> childs = menuJs.getChilds();

            if (menuJs.getPath().equals(PrivilegesPermissionUtil.getFunctionCode("数据"))) {
                for (int j = 0; j < childs.size(); j++) {

                    MenuJs menuJs_child = childs.get(j);
                    // Despite the variable name, this holds the child menu's name, which is used
                    // below as the grid's heading.
                    String path = menuJs_child.getName();
                    menuJs_child.getPath();
                    List<MenuJs.ItemsBean> items = menuJs_child.getItems();
                    if (items == null || items.size() == 0) {
                        continue;
                    }
                    ArrayList<MyItemView> myItemViewsList = new ArrayList<>();
                    for (int k = 0; k < items.size(); k++) {
                        MenuJs.ItemsBean itemsBean = items.get(k);
                        MyItemView mMyItemView = new MyItemView(itemsBean.getItemName(),
                                itemsBean.getItemCode(), itemsBean.getIcon(),
                                itemsBean.getPage_url(), itemsBean.getBackend_type());
                        // Each item's five fields are copied into a fresh ItemsBean attached to
                        // the view, rather than attaching the parsed bean itself.
                        MenuJs.ItemsBean itemsBean1 = new MenuJs.ItemsBean();
                        itemsBean1.setItemName(itemsBean.getItemName());
                        itemsBean1.setItemCode(itemsBean.getItemCode());
                        itemsBean1.setIcon(itemsBean.getIcon());
                        itemsBean1.setPage_url(itemsBean.getPage_url());
                        itemsBean1.setBackend_type(itemsBean.getBackend_type());
                        mMyItemView.setItemsBean(itemsBean1);
                        myItemViewsList.add(mMyItemView);
                    }
                    // Grid mode is 1 or 2 for the two mParam1 labels tested here and 0 for
                    // anything else.
                    MGridControl grid = new MGridControl(getActivity(),
                            mParam1.equals("常用数据") ? 1 :
                                    mParam1.equals("常用管理") ? 2 : 0,
                            path, myItemViewsList)
                            .setOnItemSelectListener(onFragmentDataBackListener);
                    View v = grid.getRootItem();
                    llItemsContainer.addView(v);

                }
            }
        }

        // A zero-width, 50dp-tall blank view closes the list, leaving empty space below the last
        // grid.
        View view = new View(getActivity());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
                Tools.dip2pxInt(50));
        view.setLayoutParams(layoutParams);
        llItemsContainer.addView(view);

    }

    @Override
    public void notifyDataSetChanged() {
        fetchData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shu_ju;
    }
}
