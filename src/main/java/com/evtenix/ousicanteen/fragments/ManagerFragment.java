/*
 * Collects tiles into numbered sections and then draws them, one grid per section. Each
 * addItemView call looks up a function code for the tile name through PrivilegesPermissionUtil and
 * files the tile under its section. refreshData then rebuilds the container from every section
 * collected so far. The constructor initialises PrivilegesPermissionUtil if needed, so the calls
 * must run in this order: constructor, then addItemView, then refreshData. clickTab does nothing,
 * so the tiles change only when refreshData runs again.
 */
package com.evtenix.ousicanteen.fragments;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.entity.MyItemView;
import com.evtenix.ousicanteen.newmenuui.MGridControl;
import com.evtenix.ousicanteen.newmenuui.PrivilegesPermissionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * "餐厅管理" page of the older main screen. MainActivity adds the tiles the account may use, by
 * section (1 菜品, 2 运营, 3 智能称重, 4 进销存, 5 其他), then refreshData shows them; a tile opens its
 * screen through the menu code of its function (MGridControl).
 */
public class ManagerFragment extends BaseContentView {
    /**
     * Index 0 is empty so that section numbers 1 to 5 index the array directly; refreshData gives
     * any other number an empty title.
     */
    private static final String[] SECTION_NAMES = {"", "菜品管理", "运营管理", "智能称重管理", "进销存", "其他"};
    /**
     * Tile names that differ from the function names of PrivilegesPermissionUtil.
     */
    private static final Map<String, String> FUNCTION_NAMES = new HashMap<>();

    static {
        FUNCTION_NAMES.put("自选菜谱", "自选菜谱管理");
        FUNCTION_NAMES.put("点餐菜谱", "点餐菜谱管理");
        FUNCTION_NAMES.put("套餐分组", "套餐管理");
        FUNCTION_NAMES.put("公众号类目", "公众号类目管理");
        FUNCTION_NAMES.put("员工排餐", "员工排餐管理");
        FUNCTION_NAMES.put("称重平板", "称重平板管理");
        FUNCTION_NAMES.put("取餐柜", "取餐柜管理");
        // A tile name missing from this map is looked up unchanged, so only names whose wording
        // differs need an entry here.
        FUNCTION_NAMES.put("报损管理", "报损");
        FUNCTION_NAMES.put("盘点管理", "盘点管理-盘点");
        FUNCTION_NAMES.put("盘点审批", "盘点管理-审批");
        FUNCTION_NAMES.put("询价采购", "询价采购管理");
        FUNCTION_NAMES.put("食材消耗", "食材排餐消耗");
        FUNCTION_NAMES.put("异常订单", "异常订单处理");
        FUNCTION_NAMES.put("订单评价", "订单评价管理");
    }

    private BaseActivityNew activity;
    private LinearLayout llItemsContainer;
    /**
     * A LinkedHashMap keeps sections in the order each section number was first added, not in
     * numeric order: adding section 3 before section 1 draws section 3 first.
     */
    private Map<Integer, List<MyItemView>> sections = new LinkedHashMap<>();

    public ManagerFragment(Context context) {
        super(context);
        activity = (BaseActivityNew) context;
        // Uses the same layout as StatisFragment; the view is inflated without attaching, then
        // added as this view's only child.
        View rootView = activity.getLayoutInflater().inflate(R.layout.fragment_statis, this, false);
        rootView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        removeAllViews();
        addView(rootView);
        llItemsContainer = rootView.findViewById(R.id.ll_items_container);
        // The empty-page text is hidden here for good, even when no tile is ever added.
        rootView.findViewById(R.id.tv_empty).setVisibility(View.GONE);
        // getFunctionCode in addItemView needs the util set up, so this must happen before the
        // first tile is added.
        if (PrivilegesPermissionUtil.getPrivilegesPermissionUtil() == null) {
            PrivilegesPermissionUtil.init();
        }
    }

    @Override
    public void clickTab() {
    }

    public void addItemView(int section, String name, int iconId) {
        // For example, "报损管理" is looked up as "报损", while a name such as "菜品" that has no entry is
        // looked up as it is.
        String functionName = FUNCTION_NAMES.containsKey(name) ? FUNCTION_NAMES.get(name) : name;
        String code = PrivilegesPermissionUtil.getFunctionCode(functionName);
        if (!sections.containsKey(section)) {
            sections.put(section, new ArrayList<MyItemView>());
        }
        // A missing code is stored as "", so the tile is still shown.
        sections.get(section).add(new MyItemView(name, code == null ? "" : code, "", "", 0));
    }

    public void refreshData() {
        // Clearing first means calling refreshData twice does not double the grids; sections
        // itself is never cleared, so tiles added later are drawn together with the earlier ones.
        llItemsContainer.removeAllViews();
        for (Map.Entry<Integer, List<MyItemView>> entry : sections.entrySet()) {
            int section = entry.getKey();
            // Section 0, or 6 and above, gets an empty title rather than an index error.
            String title = section > 0 && section < SECTION_NAMES.length ? SECTION_NAMES[section] : "";
            llItemsContainer.addView(new MGridControl(activity, title, entry.getValue(), false).getRootItem());
        }
    }
}
