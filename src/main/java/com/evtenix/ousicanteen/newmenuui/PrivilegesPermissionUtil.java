/*
 * Builds two lookup tables, one from menu display names to function codes and one from function
 * codes to layout resource ids. It then loads the logged-in user's menu tree from shared
 * preferences and answers permission questions against that tree. init() must run first: it fills
 * the static maps, creates the single instance and parses the stored login JSON into parseObject,
 * which every query method reads. The queries take display names, translate them through
 * functionList, and walk three levels: top-level menus matched by path, their child sections
 * matched by path, and each section's items matched by item code. When no login data or menus are
 * present, the answer is false or an empty string.
 */
package com.evtenix.ousicanteen.newmenuui;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.PagePrivilsBean;
import com.evtenix.ousicanteen.http.entity.LoginedJs;
import com.evtenix.ousicanteen.http.entity.MenuJs;
import com.evtenix.ousicanteen.utils.SharePreUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrivilegesPermissionUtil {
    /**
     * Set by init() from the parsed login record, but the query methods read
     * parseObject.getMenus() directly rather than this field.
     */
    private static List<MenuJs> menus;//权限列表
    /**
     * Single instance handed out by init(); it stays null until init() has run once.
     */
    private static PrivilegesPermissionUtil privilegesPermissionUtil;
    /**
     * Parsed login record holding the menu tree. While it is null, every query returns false or an
     * empty string.
     */
    private static LoginedJs parseObject;

    /**
     * Returns null if init() has not been called yet.
     */
    public static PrivilegesPermissionUtil getPrivilegesPermissionUtil() {
        return privilegesPermissionUtil;
    }

    /**
     * 权限名字 对应图标
     */
    private static Map<String, Integer> permissionIconMap;

    /**
     * 权限名字 对应帮助url
     */
    private static Map<String, String> permissionHelpUrlMap = new HashMap<>();

    /**
     * Returns the shared map itself, so any entries a caller adds are seen by every other caller.
     */
    public static Map<String, String> getPermissionHelpUrlMap() {
        return permissionHelpUrlMap;
    }

    /**
     * Null until init() runs. Keys are function codes (the values of functionList) plus two
     * layout-name keys, and each value is a layout resource id.
     */
    public static Map<String, Integer> getPermissionIconMap() {
        return permissionIconMap;
    }

    /**
     * 功能权限列表
     */
    private static Map<String, String> functionList = null;

    /**
     * Holds page privilege data for the class; its declared type is PagePrivilsBean.
     */
    private static PagePrivilsBean pagePrivileges;

    /**
     * Rebuilds both static maps from scratch and re-reads the login record on every call, so it
     * can be called again after a new login to refresh every later permission check.
     */
    public static PrivilegesPermissionUtil init() {
        // A fresh map is made on each call, so entries added through getPermissionIconMap are
        // dropped, and each guarded put below stores its layout id.
        permissionIconMap = new HashMap<>();
        // These two entries are keyed by layout names rather than function codes, so they never
        // collide with the function-code keys added further down.
        if (permissionIconMap.get("R.layout.ms_item_space") == null)
            permissionIconMap.put("R.layout.ms_item_space", R.layout.ms_item_space);
        if (permissionIconMap.get("R.layout.ms_add_common") == null)
            permissionIconMap.put("R.layout.ms_add_common", R.layout.ms_add_common);
        // Keyed by display name, so a second put with the same name would replace the earlier
        // code. Query methods pass caller strings through this map, and a name that is not a key
        // turns into null.
        functionList = new HashMap<>();
        String value = "数据";
        // Section and group codes such as this one get no icon entry; only leaf items do, so
        // getPermissionIconMap().get("mappStatistics") returns null.
        functionList.put(value, "mappStatistics");
        //数据子菜单
        value = "数据统计";
        functionList.put(value, "app_statistics");
        value = "报餐统计";
        functionList.put(value, "mappStatistics_32");
        // Pattern for each leaf below: first map the display name to its code, then register the
        // icon layout under that same code, so the icon is looked up by code and not by name.
        if (permissionIconMap.get("mappStatistics_32") == null)
            permissionIconMap.put("mappStatistics_32", R.layout.s_baocantongji);

        value = "报餐明细查看";
        functionList.put(value, "mappStatistics_64");
        if (permissionIconMap.get("mappStatistics_64") == null)
            permissionIconMap.put("mappStatistics_64", R.layout.s_baocanmingxichakan);

        value = "钱包实时余额";
        functionList.put(value, "mappStatistics_2048");
        if (permissionIconMap.get("mappStatistics_2048") == null)
            permissionIconMap.put("mappStatistics_2048", R.layout.s_qianbaoshishiyue);

        value = "个人钱包历史快照";
        functionList.put(value, "mappStatistics_4096");
        if (permissionIconMap.get("mappStatistics_4096") == null)
            permissionIconMap.put("mappStatistics_4096", R.layout.s_gerenqianbaolishikuaizhao);

        value = "历史钱包余额表";
        functionList.put(value, "mappStatistics_8192");
        if (permissionIconMap.get("mappStatistics_8192") == null)
            permissionIconMap.put("mappStatistics_8192", R.layout.s_lishiqianbaoyuebiao);

        value = "银行对账表";
        functionList.put(value, "mappStatistics_16384");
        if (permissionIconMap.get("mappStatistics_16384") == null)
            permissionIconMap.put("mappStatistics_16384", R.layout.s_yinhangduizhangbiao);

        value = "银行入账表";
        functionList.put(value, "bankEnterAccount");
        if (permissionIconMap.get("bankEnterAccount") == null)
            permissionIconMap.put("bankEnterAccount", R.layout.s_yinhangruzhangbiao);

        value = "预订明细统计";
        functionList.put(value, "mappStatistics_32768");
        if (permissionIconMap.get("mappStatistics_32768") == null)
            permissionIconMap.put("mappStatistics_32768", R.layout.s_yudingmingxitongji);

        value = "营业对账报表";
        functionList.put(value, "mappStatistics_65536");
        if (permissionIconMap.get("mappStatistics_65536") == null)
            permissionIconMap.put("mappStatistics_65536", R.layout.s_yingyeduizhangbaobiao);

        value = "透支对账表";
        functionList.put(value, "mappStatistics_131072");
        if (permissionIconMap.get("mappStatistics_131072") == null)
            permissionIconMap.put("mappStatistics_131072", R.layout.s_rijingying);

        value = "菜品统计";
        functionList.put(value, "mappStatistics_4");
        if (permissionIconMap.get("mappStatistics_4") == null)
            permissionIconMap.put("mappStatistics_4", R.layout.s_caipintongji);

        value = "预订餐统计";
        functionList.put(value, "mappStatistics_1");
        if (permissionIconMap.get("mappStatistics_1") == null)
            permissionIconMap.put("mappStatistics_1", R.layout.s_yudingcantongji);

        value = "营收统计";
        functionList.put(value, "mappStatistics_2");
        if (permissionIconMap.get("mappStatistics_2") == null)
            permissionIconMap.put("mappStatistics_2", R.layout.s_yingshoutongji);

        value = "窗口统计";
        functionList.put(value, "mappStatistics_16");
        if (permissionIconMap.get("mappStatistics_16") == null)
            permissionIconMap.put("mappStatistics_16", R.layout.s_chuangkoutongji);

        value = "窗口报表";
        functionList.put(value, "window_report_forms");
        if (permissionIconMap.get("window_report_forms") == null)
            permissionIconMap.put("window_report_forms", R.layout.s_chuangkoubaobiao);


        //管理子菜单
        value = "管理";
        functionList.put(value, "m_manage");

        value = "菜品管理";
        functionList.put(value, "app_cookbook");

        value = "套餐管理";
        functionList.put(value, "app_cookbook_4");
        if (permissionIconMap.get("app_cookbook_4") == null)
            permissionIconMap.put("app_cookbook_4", R.layout.m_taocanguanli);

        value = "点餐菜谱管理";
        // Several codes share one layout (app_cookbook_1, app_cookbook_2 and app_cookbook_64 all
        // map to m_caipuguanli), so the icon map cannot be inverted to find a code.
        functionList.put(value, "app_cookbook_1");
        if (permissionIconMap.get("app_cookbook_1") == null)
            permissionIconMap.put("app_cookbook_1", R.layout.m_caipuguanli);

        value = "自选菜谱管理";
        functionList.put(value, "app_cookbook_2");
        if (permissionIconMap.get("app_cookbook_2") == null)
            permissionIconMap.put("app_cookbook_2", R.layout.m_caipuguanli);

        value = "食材管理";
        functionList.put(value, "app_cookbook_8");
        if (permissionIconMap.get("app_cookbook_8") == null)
            permissionIconMap.put("app_cookbook_8", R.layout.m_shicaiguanli);

        value = "单位管理";
        functionList.put(value, "app_cookbook_16");
        if (permissionIconMap.get("app_cookbook_16") == null)
            permissionIconMap.put("app_cookbook_16", R.layout.m_danweiguanli);

        value = "饮食禁忌";
        functionList.put(value, "app_cookbook_32");
        if (permissionIconMap.get("app_cookbook_32") == null)
            permissionIconMap.put("app_cookbook_32", R.layout.m_yinshijinji);

        value = "菜谱管理";
        functionList.put(value, "app_cookbook_64");
        if (permissionIconMap.get("app_cookbook_64") == null)
            permissionIconMap.put("app_cookbook_64",R.layout.m_caipuguanli );

        value = "中心菜谱";
        functionList.put(value, "app_cookbook_128");
        if (permissionIconMap.get("app_cookbook_128") == null)
            permissionIconMap.put("app_cookbook_128", R.layout.m_zhongxincaipu);

        value = "菜品属性";
        functionList.put(value, "app_cookbook_256");
        if (permissionIconMap.get("app_cookbook_256") == null)
            permissionIconMap.put("app_cookbook_256", R.layout.m_caipingshuxin);

        value = "运营管理";
        functionList.put(value, "app_operate");

        value = "异常订单处理";
        functionList.put(value, "app_operate_1");
        if (permissionIconMap.get("app_operate_1") == null)
            permissionIconMap.put("app_operate_1",R.layout.m_yichangdingdan );

        value = "三方异常订单处理";
        functionList.put(value, "app_operate_256");
        if (permissionIconMap.get("app_operate_256") == null)
            permissionIconMap.put("app_operate_256",R.layout.m_yichangdingdan );

        value = "企业入驻";
        functionList.put(value, "app_operate_64");
        if (permissionIconMap.get("app_operate_64") == null)
            permissionIconMap.put("app_operate_64", R.layout.m_qiyeruzhu);

        value = "离线设备管理";
        functionList.put(value, "offline_device");
        // offline_device is registered with the same layout as app_operate_64.
        if (permissionIconMap.get("offline_device") == null)
            permissionIconMap.put("offline_device", R.layout.m_qiyeruzhu);

        value = "意见反馈";
        functionList.put(value, "app_operate_4");
        if (permissionIconMap.get("app_operate_4") == null)
            permissionIconMap.put("app_operate_4", R.layout.m_yijianfankui);

        value = "提现审核";
        functionList.put(value, "app_operate_2");
        if (permissionIconMap.get("app_operate_2") == null)
            permissionIconMap.put("app_operate_2",R.layout.m_tixianshenhe);

        value = "订单评价管理";
        functionList.put(value, "app_operate_8");
        if (permissionIconMap.get("app_operate_8") == null)
            permissionIconMap.put("app_operate_8", R.layout.m_dingdanpingjia);

        value = "订单管理";
        functionList.put(value, "app_operate_16");
        if (permissionIconMap.get("app_operate_16") == null)
            permissionIconMap.put("app_operate_16",R.layout.m_dingdanguanli );

        value = "服务费审核";
        functionList.put(value, "app_operate_32");
        if (permissionIconMap.get("app_operate_32") == null)
            permissionIconMap.put("app_operate_32",R.layout.m_fuwufeishenhe );

        value = "智能称重管理";
        functionList.put(value, "app_intelweight");

        value = "称重平板管理";
        functionList.put(value, "app_intelweight_1");
        if (permissionIconMap.get("app_intelweight_1") == null)
            permissionIconMap.put("app_intelweight_1",R.layout.m_chenzhongpingban );

        value = "称重排餐";
        functionList.put(value, "app_intelweight_2");
        if (permissionIconMap.get("app_intelweight_2") == null)
            permissionIconMap.put("app_intelweight_2",R.layout.m_chenzhongpaican );

        value = "预订";
        functionList.put(value, "app_reserve");

        value = "公众号类目管理";
        functionList.put(value, "app_reserve_4");
        if (permissionIconMap.get("app_reserve_4") == null)
            permissionIconMap.put("app_reserve_4",R.layout.m_gongzhonghaoleimu );

        value = "预订排餐";
        functionList.put(value, "app_reserve_1");
        if (permissionIconMap.get("app_reserve_1") == null)
            permissionIconMap.put("app_reserve_1", R.layout.m_yudingpaican);

        value = "员工排餐管理";
        functionList.put(value, "app_reserve_2");
        if (permissionIconMap.get("app_reserve_2") == null)
            permissionIconMap.put("app_reserve_2",R.layout.m_yuangongpaican );

        value = "预订库存管理";
        functionList.put(value, "app_reserve_8");
        if (permissionIconMap.get("app_reserve_8") == null)
            permissionIconMap.put("app_reserve_8", R.layout.m_yudingkucunguanlimu);

        value = "排餐计划";
        functionList.put(value, "paican");
        if (permissionIconMap.get("paican") == null)
            permissionIconMap.put("paican",R.layout.m_paicanjihua );

        value = "外卖";
        functionList.put(value, "app_takeout");

        value = "取餐柜管理";
        functionList.put(value, "app_takeout_4");
        if (permissionIconMap.get("app_takeout_4") == null)
            permissionIconMap.put("app_takeout_4",R.layout.m_qucanguiguanli );

        value = "外卖管理";
        functionList.put(value, "app_takeout_1");
        if (permissionIconMap.get("app_takeout_1") == null)
            permissionIconMap.put("app_takeout_1",R.layout.m_waimaiguanli );

        value = "外卖库存管理";
        functionList.put(value, "app_takeout_8");
        if (permissionIconMap.get("app_takeout_8") == null)
            permissionIconMap.put("app_takeout_8", R.layout.m_waimaikucunguanlimu);

        // The "_m" suffix gives the section its own key, so it does not clash with the item name
        // "扫码点餐" on the next entry, which maps to app_scaneorder_1.
        value = "扫码点餐_m";
        functionList.put(value, "app_scaneorder");

        value = "扫码点餐";
        functionList.put(value, "app_scaneorder_1");
        if (permissionIconMap.get("app_scaneorder_1") == null)
            permissionIconMap.put("app_scaneorder_1", R.layout.m_saomadiancan);

        value = "进销存";
        functionList.put(value, "app_inventory");

        value = "询价采购管理";
        functionList.put(value, "app_inventory_4");
        if (permissionIconMap.get("app_inventory_4") == null)
            permissionIconMap.put("app_inventory_4", R.layout.m_caigouxuqiu);

        value = "库存管理";
        functionList.put(value, "app_inventory_1");
        if (permissionIconMap.get("app_inventory_1") == null)
            permissionIconMap.put("app_inventory_1", R.layout.m_kucunguanli);

        value = "采购需求";
        functionList.put(value, "app_inventory_2");
        if (permissionIconMap.get("app_inventory_2") == null)
            permissionIconMap.put("app_inventory_2",R.layout.m_caigouxuqiu );

        value = "采购管理";
        functionList.put(value, "app_inventory_8");
        if (permissionIconMap.get("app_inventory_8") == null)
            permissionIconMap.put("app_inventory_8",R.layout.m_caigou );

        value = "入库管理";
        functionList.put(value, "app_inventory_16");
        if (permissionIconMap.get("app_inventory_16") == null)
            permissionIconMap.put("app_inventory_16",R.layout.m_rukuguanli );

        value = "出库管理";
        functionList.put(value, "app_inventory_32");
        if (permissionIconMap.get("app_inventory_32") == null)
            permissionIconMap.put("app_inventory_32", R.layout.m_chukuguanli);

        value = "退货管理";
        functionList.put(value, "app_inventory_64");
        if (permissionIconMap.get("app_inventory_64") == null)
            permissionIconMap.put("app_inventory_64",R.layout.m_tuihuoguanli );

        value = "报废管理";
        functionList.put(value, "app_inventory_128");
        if (permissionIconMap.get("app_inventory_128") == null)
            permissionIconMap.put("app_inventory_128",R.layout.m_baosun );

        value = "食材排餐消耗";
        functionList.put(value, "app_inventory_256");
        if (permissionIconMap.get("app_inventory_256") == null)
            permissionIconMap.put("app_inventory_256", R.layout.m_shicaixiaohao);

        value = "盘点管理-盘点";
        functionList.put(value, "app_inventory_512");
        if (permissionIconMap.get("app_inventory_512") == null)
            permissionIconMap.put("app_inventory_512", R.layout.m_pandianguanli);

        value = "盘点管理-审批";
        functionList.put(value, "app_inventory_1024");
        if (permissionIconMap.get("app_inventory_1024") == null)
            permissionIconMap.put("app_inventory_1024",R.layout.m_pandianshenhe );

        value = "报损";
        functionList.put(value, "app_inventory_2048");
        if (permissionIconMap.get("app_inventory_2048") == null)
            permissionIconMap.put("app_inventory_2048", R.layout.m_baosun);

        value = "商户门店数据";
        functionList.put(value, "merchantStoreData");
        if (permissionIconMap.get("merchantStoreData") == null)
            permissionIconMap.put("merchantStoreData", R.layout.s_yingyeduizhangbaobiao);

        value = "设备标记";
        functionList.put(value, "device_mark");
        if (permissionIconMap.get("device_mark") == null)
            permissionIconMap.put("device_mark", R.layout.m_chenzhongpingban);

        value = "停运计划";
        functionList.put(value, "outage_plan");
        if (permissionIconMap.get("outage_plan") == null)
            permissionIconMap.put("outage_plan", R.layout.m_stopplan);

        value = "服务费延期";
        functionList.put(value, "app_operate_1024");
        if (permissionIconMap.get("app_operate_1024") == null)
            permissionIconMap.put("app_operate_1024", R.layout.m_delaytime);


        // No entry from here to the end of the table registers an icon, so getPermissionIconMap
        // returns null for these codes.
        value = "我的";
        functionList.put(value, "app_my");

        value = "个人中心";
        functionList.put(value, "myInfo");

        value = "预订取餐";
        functionList.put(value, "myInfo_1");

        value = "账单支付记录";
        functionList.put(value, "myInfo_2");

        value = "扫码绑菜";
        functionList.put(value, "myInfo_3");


        value = "工作台";
        functionList.put(value, "app_workbench");

        value = "实时数据";
        functionList.put(value, "realTimeData");

        value = "预订统计";
        functionList.put(value, "realTimeData_4");

        value = "营业数据查看";
        functionList.put(value, "realTimeData_1");

        value = "充值查看";
        functionList.put(value, "realTimeData_2");

        value = "订单统计";
        functionList.put(value, "app_order_statistics");

        value = "老版本app";
        functionList.put(value, "app_oldcontainer");

        value = "订单明细";
        functionList.put(value, "orderDetail");

        // Generic names such as "编辑" and "查看" are keys of the single name-keyed map, so no other
        // entry may reuse them without replacing these codes.
        value = "编辑";
        functionList.put(value, "orderDetail_4");

        value = "查看";
        functionList.put(value, "orderDetail_1");

        value = "发起订单申诉";
        functionList.put(value, "app_orderdetail_page");

        value = "扫一扫";
        functionList.put(value, "app_scancode");

        // Created only once; later calls reuse it, and the refreshed static state is what its
        // methods read.
        if (privilegesPermissionUtil == null) {
            privilegesPermissionUtil = new PrivilegesPermissionUtil();
        }
        // Replaces parseObject on every call, so later checks reflect whatever login JSON is
        // stored at that moment.
        parseObject = JSON.parseObject(SharePreUtil.getInstance().getLoginedJs(), LoginedJs.class);
        // Keeps the list in the static menus field as well. The query methods run their own null
        // and empty checks on parseObject.getMenus().
        menus = parseObject.getMenus();
        // With no menus the method returns without writing back. Every later query then returns
        // false or "".
        if (menus == null || menus.size() == 0) {
            return privilegesPermissionUtil;
        }
        // Reached only when at least one menu exists. It stores the parsed object's toString()
        // back under the same login preference.
        SharePreUtil.getInstance().setLoginedJs(parseObject.toString());

        return privilegesPermissionUtil;
    }




    //判断是否展示Tab
    public boolean isShowTab(String tabName) {
        // An unknown tab name gives a null code; no path then equals it, so the loop finds no
        // match and the result is false.
        String functionCode = functionList.get(tabName);
        //查询权限
        if (parseObject == null) return false;
        List<MenuJs> menuJsList = parseObject.getMenus();
        if (menuJsList == null || menuJsList.size() == 0) {
            return false;
        }

        // Scans top-level menus in stored order, comparing each one's path with the translated
        // code.
        for (int i = 0; i < menuJsList.size(); i++) {
            MenuJs menuJs = menuJsList.get(i);
            List<MenuJs> childs = menuJs.getChilds();

            // Decides on the first top-level menu whose path matches; later menus with the same
            // path are not consulted. Example: isShowTab("管理") looks for path "m_manage" and is
            // true only if that menu has at least one child.
            if (menuJs.getPath().equals(functionCode)) {
                // A matching menu with a missing or empty child list hides the tab.
                if (childs == null || childs.size() == 0) {
                    return false;
                } else return true;

            }
        }

        return false;
    }

    /**
     * 根据父code查找子code
     * @param functionCode1
     * @param functionCode2
     * @return
     */
    public boolean hasChildPermission(String functionCode1, String functionCode2) {
        // The parameters arrive as display names and are overwritten with their codes. Example:
        // ("管理", "菜品管理") becomes ("m_manage", "app_cookbook").
        functionCode1 = functionList.get(functionCode1);
        functionCode2 = functionList.get(functionCode2);
        //查询权限
        if (parseObject == null) return false;
        List<MenuJs> menuJsList = parseObject.getMenus();
        if (menuJsList == null || menuJsList.size() == 0) {
            return false;
        }

        // Only top-level menus whose path equals the first code are examined further; all others
        // are skipped.
        for (int i = 0; i < menuJsList.size(); i++) {
            MenuJs menuJs = menuJsList.get(i);
            List<MenuJs> childs = menuJs.getChilds();

            // As in isShowTab, the first top-level match settles the answer, because every branch
            // below returns.
            if (menuJs.getPath().equals(functionCode1)) {
                if (childs == null || childs.size() == 0) {
                    return false;
                } else if (childs.size() > 0) {
                    // Every child section is examined until one with the requested path matches.
                    for (int j = 0; j < childs.size(); j++) {
                        MenuJs menuJs1 = childs.get(j);
                        //功能编码
                        if (functionCode2.equals(menuJs1.getPath())) {
                            List<MenuJs.ItemsBean> items = menuJs1.getItems();
                            // A child section counts as granted only if it has at least one item;
                            // a matching section with no items lets the scan go on to the next
                            // child.
                            if (items != null && items.size() != 0)
                                return true;
                        }
                    }

                }
                // No child of the matched parent qualified, so the search stops here and does not
                // try later top-level menus with the same path.
                return false;

            }
        }
        // No top-level menu had the first code as its path, or there was no login data.
        return false;
    }


    /**
     * 返回父code
     * @param itemCode
     * @return
     */
    public String getParentCode(String itemCode) {
        // Unlike the other queries, this one takes a raw item code and does not translate it
        // through functionList.
        if (parseObject == null) return "";
        List<MenuJs> menuJsList = parseObject.getMenus();
        if (menuJsList == null || menuJsList.size() == 0) {
            return "";
        }

        // Walks all three levels in stored order and stops at the first item whose code matches.
        for (int i = 0; i < menuJsList.size(); i++) {
            MenuJs menuJs = menuJsList.get(i);
            List<MenuJs> childs = menuJs.getChilds();

            // Every top-level menu is looked at. An empty child list moves on to the next menu.
            if (childs == null || childs.size() == 0) {
                continue;
            } else if (childs.size() > 0) {
                // Every child section's items are searched.
                for (int k = 0; k < childs.size(); k++) {
                    MenuJs menuJs1 = childs.get(k);
                    // The value returned is the path of the child section that holds the item, not
                    // the top-level menu's path.
                    String parentPath = menuJs1.getPath();
                    //功能编码
                    List<MenuJs.ItemsBean> items = menuJs1.getItems();
                    if (items != null && items.size() != 0) {
                        for (int j = 0; j < items.size(); j++) {
                            // itemCode must be non-null, since equals is called on it. Example: if
                            // the child section with path "app_cookbook" lists an item whose code
                            // is "app_cookbook_4", then getParentCode("app_cookbook_4") returns
                            // "app_cookbook".
                            if (itemCode.equals(items.get(j).getItemCode())) {
                                return parentPath;
                            }
                        }

                    }
                }

            }


        }
        // Returned when no login data exists, when no menus exist, or when no section lists the
        // code.
        return "";
    }

    /**
     * 根据父code查找子code
     * @param function
     * @param permission_group
     * @param item
     * @return
     */
    public boolean hasChildPermission(String function, String permission_group, String item) {
        // All three display names are translated. Example: ("管理", "菜品管理", "套餐管理") becomes m_manage
        // / app_cookbook / app_cookbook_4.
        String functionCode1 = functionList.get(function);
        String functionCode2 = functionList.get(permission_group);
        String functionCode3 = functionList.get(item);
        //查询权限
        if (parseObject == null) return false;
        List<MenuJs> menuJsList = parseObject.getMenus();
        if (menuJsList == null || menuJsList.size() == 0) {
            return false;
        }

        for (int i = 0; i < menuJsList.size(); i++) {
            MenuJs menuJs = menuJsList.get(i);
            List<MenuJs> childs = menuJs.getChilds();

            // A match on the first code with a missing or empty child list returns false at once.
            // If the children are searched and no item matches, the outer loop goes on to later
            // top-level menus, which the two-argument overload does not do.
            if (menuJs.getPath().equals(functionCode1)) {
                if (childs == null || childs.size() == 0) {
                    return false;
                } else if (childs.size() > 0) {
                    for (int j = 0; j < childs.size(); j++) {
                        MenuJs menuJs1 = childs.get(j);
                        //判断功能code2
                        if (functionCode2.equals(menuJs1.getPath())) {
                            List<MenuJs.ItemsBean> items = menuJs1.getItems();
                            if (items != null && items.size() != 0) {
                                for (int k = 0; k < items.size(); k++) {
                                    // The third name must likewise map to a code. The answer is
                                    // true as soon as any item in the matched section has that
                                    // code.
                                    if (functionCode3.equals(items.get(k).getItemCode())) {
                                        return true;
                                    }

                                }
                            }
                        }
                    }


                }

            }
        }

        // False when no top-level menu, child section and item line up with the three codes.
        return false;
    }


    /**
     * Needs init() to have run first, because functionList is null until then.
     */
    public static String getFunctionCode(String tabName) {
        // Any non-null name passes this check, so the result is functionList's entry for the name,
        // or null when the name is not a key. A null name throws NullPointerException here.
        if (tabName.contains(tabName)) {
            return functionList.get(tabName);
        }
        return "";

    }


}
