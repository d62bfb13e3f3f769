/*
 * Holds the app's shared constants as static fields of a single class: a few integer codes,
 * absolute base URLs, full document links, and a long run of relative server paths that start with
 * a slash and are joined to a base URL. Nothing here computes anything, and callers read the
 * fields through the class name. Final String fields set from literals are compile-time constants
 * copied into each caller when it is compiled. The non-final fields, which include every host base
 * URL, are read at run time and can be reassigned by any code, and later readers then see the new
 * value. Paths are grouped by leading segments such as /mapp, /app, /bapp, /l-s, /admin and
 * /weixin.
 */
package com.evtenix.ousicanteen.utils;

/**
 * Declares no constructor, so Java supplies a public no-argument one. Every member is static,
 * though, so no code path here needs an instance.
 */
public class Constants {


    /**
     * Holds the integer 123, the same value as EDIT_COMMON_CODE. Code that receives 123 cannot
     * tell from the number alone which of the two constants started the request.
     */
    public static final int IMAGE_REQUEST_CODE = 123;
    /**
     * Holds 666, which is distinct from the other integer codes in this class. A comparison
     * against it therefore matches no other constant here.
     */
    public static final int TAKE_PHOTO = 666;
    /**
     * Holds 600, unlike the 123 and 666 request codes above. An equality test against 600 picks
     * out only this constant.
     */
    public static final int MOREFACEORDERRESULTCODE = 600;
    /**
     * Holds 123, the same value as IMAGE_REQUEST_CODE. Swapping one name for the other in a
     * comparison changes nothing at run time, because only the number is compared.
     */
    public static final int EDIT_COMMON_CODE = 123;
    /**
     * Holds 140069, exactly one more than LICENSE_NOAUTHORIZATION. The two values differ, so each
     * can be tested separately with an equality check.
     */
    public static final int LICENSE_EXPIRE = 140069;
    /**
     * Holds 140068. Only equality with this field is meaningful, because nothing here gives the
     * ordering of the two license codes any sense.
     */
    public static final int LICENSE_NOAUTHORIZATION = 140068;
    /**
     * This base URL is not final, so any code can overwrite it at run time. It uses https, whereas
     * PICTURE_HOST_URL and PICTURE_HOST_URL_VALUE use http for the same kind of host.
     */
    public static String PICTURE_HOST_URL_PRE = "https://image.vendor.example";
    /**
     * Unlike the paths below, this is a complete absolute URL with its path already
     * percent-encoded. If it is encoded a second time, every "%" becomes "%25", for example "%E6"
     * turns into "%25E6", and the link changes.
     */
    public static final String YINSIZHENGCE = "http://docs.vendor.example/docs/%E6%96%B0%E9%9A%90%E7%A7%81%E6%94%BF%E7%AD%96.html";
    /**
     * Differs from YINSIZHENGCE only by "_X" before ".html". Choosing between them selects a
     * different document at the same host and directory.
     */
    public static final String YINSIZHENGCE_X = "http://docs.vendor.example/docs/%E6%96%B0%E9%9A%90%E7%A7%81%E6%94%BF%E7%AD%96_X.html";
    /**
     * A complete, already percent-encoded URL, just like YINSIZHENGCE. Pass it as is, because
     * re-encoding turns each "%" into "%25".
     */
    public static final String YONGHUXIEYI = "http://docs.vendor.example/docs/%E6%96%B0%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE.html";
    /**
     * Matches YONGHUXIEYI except for the "_X" before ".html". This mirrors how YINSIZHENGCE_X
     * relates to YINSIZHENGCE.
     */
    public static final String YONGHUXIEYI_X = "http://docs.vendor.example/docs/%E6%96%B0%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE_X.html";
    /**
     * Not final, so its value can be replaced while the app runs. Like the other host fields, it
     * ends without a slash, which leaves the leading slash of each path to act as the separator.
     */
    public static String PICTURE_HOST_URL_TEST = "https://test2.vendor.example";
    public static String NEW_HOST_URL_PRE = "https://pre.vendor.example";
    /**
     * Already carries a query string with a token parameter. Any further parameters must be added
     * with "&" rather than a second "?", and the field is not final, so code may replace the whole
     * string.
     */
    public static String LOGIN_URL = "/mapp/signin2?token=APP_TOKEN_PLACEHOLDER";
    /**
     * A final String set from a literal, so the compiler copies its value into each class that
     * uses it. Changing it only takes effect in callers once they are recompiled.
     */
    public static final String PERIODHINT = "/mapp/periodHint";
    /**
     * The meal add, update and info paths share the /mapp/product/meal prefix. That prefix differs
     * from the /mapp/meal prefix used by the optional-group paths further down.
     */
    public static final String MEAL_ADD = "/mapp/product/meal/add"; //套餐新增
    public static final String MEAL_UPDATE = "/mapp/product/meal/update"; //套餐修改
    public static final String MEAL_INFO = "/mapp/product/meal/info"; //查套餐信息
    /**
     * Holds exactly the same path as PRODUCT_ADD_PRODUCT. The two fields are separate constants,
     * so editing one leaves the other pointing at the old path.
     */
    public static final String PRODUCT_ADDPRODUCT = "/mapp/product/addProduct"; //新增菜品
    public static final String PRODUCT_GETONEPRODUCT = "/mapp/product/getOneProduct"; //单个菜品信息
    /**
     * Not final, unlike most paths around it. It is read at run time, so reassigning it changes
     * every later request built from it.
     */
    public static String RESETPWD_COMMIT = "/mapp/resetPwd";
    public static String SENDCODE_REST_PWD = "/mapp/sendForgetPwdMsg";
    /**
     * Holds the same http string as PICTURE_HOST_URL_VALUE, but the two are separate mutable
     * fields. Assigning a new value to one does not change the other.
     */
    public static String PICTURE_HOST_URL = "http://image.vendor.example";
    /**
     * The send and validate SMS paths are both mutable and sit directly under /mapp. Each can be
     * reassigned on its own.
     */
    public static String MAPP_SENDSMSMSG = "/mapp/sendSMSMsg";
    public static String MAPP_VALIDATESMS = "/mapp/validateSMS";
    /**
     * Sits under the /weixin root rather than /mapp. A base URL joined with it reaches a different
     * path tree than the /mapp endpoints.
     */
    public static final String PRODUCT_UP_LOAD_PIC = "/weixin/img/upload2local";
    /**
     * Shares its last segments with ALL_UP_LOAD_PIC_GET_PARAMS only in part. This path lives under
     * /mapp/img, while that one lives under /weixin/img.
     */
    public static final String PRODUCT_UP_LOAD_PIC_GET_PARAMS = "/mapp/img/getUploadParameter";
    /**
     * The get and set parameter paths both keep the spelling "Paramter". A path is a plain string,
     * so correcting a character in it would produce a different path.
     */
    public static final String PARAMETERSET_GETPARAMTER = "/mapp/parameterset/getParamter";
    public static final String PARAMETERSET_SETPARAMTER = "/mapp/parameterset/setParamter";
    /**
     * Lives under /weixin/img like PRODUCT_UP_LOAD_PIC. It does not share the /mapp/img prefix of
     * PRODUCT_UP_LOAD_PIC_GET_PARAMS.
     */
    public static final String ALL_UP_LOAD_PIC_GET_PARAMS = "/weixin/img/getAllTypeParameter";
    /**
     * Mutable, and it shares the /mapp/weightOffline prefix with the offline-mode group near the
     * login paths. Those fields are also non-final.
     */
    public static String STORESTATUS = "/mapp/weightOffline/storeStatus"; //获取门店状态
    /**
     * 999999999 fits in an int, since Integer.MAX_VALUE is 2147483647. Twice the value,
     * 1999999998, still fits, but three times, 2999999997, overflows int arithmetic and wraps to a
     * negative number.
     */
    public static final int MAX_INT = 999999999;
    /**
     * One of the few paths under /bapp. It differs from both /mapp/mealType/get and
     * /mapp/mealtype/getmealtypelist, which are separate strings down to the case of "mealType".
     */
    public static final String GETMEALTYPES = "/bapp/mealType/getMealTypes";//获取餐别列表
    /**
     * The three material paths share /mapp/product. PRODUCT_GETMATERIALLIST is a different path
     * from URL_GET_TABOO_PRODUCT_GETMATERIALLIST even though both end in getMaterialList.
     */
    public static final String PRODUCT_GETMATERIALLIST = "/mapp/product/getMaterialList";
    public static final String PRODUCT_SEARCHMATERIAL = "/mapp/product/searchMaterial";
    public static final String PRODUCT_GETMATERIALSKU = "/mapp/product/getMaterialSku";
    /**
     * Uses http, while CENTRAL_HOST_URL_VALUE uses https. Both are mutable, so the value seen at
     * request time depends on any earlier assignment.
     */
    public static String CENTRAL_HOST_URL_TEST = "http://opentest.vendor.example";
    /**
     * Starts out equal to NEW_HOST_URL, but the two are independent non-final fields. Reassigning
     * one leaves the other unchanged.
     */
    public static String CENTRAL_HOST_URL_VALUE = "https://central.vendor.example";
    /**
     * One of the two paths under /admin, and it is mutable. It is read at run time like the other
     * non-final paths.
     */
    public static String ADMIN_GET_GETTOKEN = "/admin/get/getToken";
    /**
     * The query parameter key=passwordNeedSafe is fixed inside the string. Extra parameters have
     * to be appended with "&".
     */
    public static String GET_PARAMETER_BY_KEY_PASS_WORD_NEED_SAFE = "/admin/parameter/getParameterByKey?key=passwordNeedSafe";
    /**
     * Same initial value as PICTURE_HOST_URL. Code that reads one of them sees nothing written to
     * the other.
     */
    public static String PICTURE_HOST_URL_VALUE = "http://image.vendor.example";
    /**
     * A mutable path directly under /mapp, so it can be replaced at run time. Plain concatenation
     * with a host gives a single slash between them.
     */
    public static String SWITCHORG = "/mapp/switchOrg2";
    /**
     * Shares the /mapp/orderdetail prefix with MAPP_ORDERDETAIL_GETCAMERALIST. The final segments
     * differ, getPayUrlCameraList versus getCameraList.
     */
    public static String MAPP_ORDERDETAIL_GETPAYURLCAMERALIST = "/mapp/orderdetail/getPayUrlCameraList";
    /**
     * The outage paths from here through STOPPLAN_PLAN_COPY are all non-final. They split into
     * /mapp/outage/template and /mapp/outage/plan, apart from STOPPLAN_GET_MACHINE and
     * STOPPLAN_GET_MEALTYPEURL.
     */
    public static String STOPPLAN_GETTENPLATER = "/mapp/outage/template/get";
    public static String STOPPLAN_ADD_TEMPLATE = "/mapp/outage/template/add";
    public static String STOPPLAN_UPDATE_TEMPLATE = "/mapp/outage/template/update";
    /**
     * Under /mapp/outage/plan, like the get, clear, add and copy paths that follow. It is not part
     * of the template subtree.
     */
    public static String STOPPLAN_GET_GETDATE = "/mapp/outage/plan/getDate";
    public static String STOPPLAN_RECOVERTEMPLATE = "/mapp/outage/plan/recoverTemplate";
    public static String STOPPLAN_GET_OUTAGEPLAN = "/mapp/outage/plan/get";
    /**
     * Despite the STOPPLAN prefix on its name, this path sits outside /mapp/outage. Its "mealType"
     * segment also differs in case from the "mealtype" in GETMEALTYPELIST.
     */
    public static String STOPPLAN_GET_MEALTYPEURL = "/mapp/mealType/get";
    public static String STOPPLAN_PLANCLEAR = "/mapp/outage/plan/clear";
    /**
     * Sits directly under /mapp/outage, with no plan or template segment, unlike its STOPPLAN
     * neighbours.
     */
    public static String STOPPLAN_GET_MACHINE = "/mapp/outage/getMachinesByStoreId";
    public static String STOPPLAN_PLAN_ADD = "/mapp/outage/plan/add";
    public static String STOPPLAN_PLAN_COPY = "/mapp/outage/plan/copy";
    public static String USER_ADVICE_SET = "/mapp/userAdvice/set";
    /**
     * A single-segment path with no /mapp or other root prefix. Joined to a host, it gives just
     * host plus "/isIfoodServer".
     */
    public static String IS_IFOOD_SERVER = "/isIfoodServer";

    /**
     * The tray paths share /mapp/tray. GET_FOOD_GROUP ends in getFoodgrorp, and that spelling must
     * be kept as written because the path is compared as a literal string.
     */
    public static final String GET_STORE_IDS = "/mapp/tray/getStore";
    public static final String GET_ALL_PANS = "/mapp/tray/getAllTray";
    public static final String GET_FOOD_GROUP = "/mapp/tray/getFoodgrorp";
    public static final String ADD_WH_TRAY = "/mapp/tray/addWhTray";
    public static final String GET_WH_TRAY = "/mapp/tray/getWhTray";
    public static final String GET_SEARCH_SKU = "/mapp/tray/getSearchSku";
    /**
     * The /mapp/codeorder paths cover regions, tables, users, payment, refunds, serving and
     * orders. They form a separate tree from /mapp/scancode, even where segment names overlap,
     * such as emptyTable.
     */
    public static final String URL_GET_REGION_LIST = "/mapp/codeorder/getRegionListByWh";
    public static final String URL_GET_TABLES = "/mapp/codeorder/getTables";
    public static final String URL_GET_TABLE_STATUS = "/mapp/codeorder/getTableStatus";
    public static final String URL_SEARCH_USER = "/mapp/codeorder/searchUser";
    public static final String URL_TABLE_CHANGE_MEAL_OF_NUMBER = "/mapp/codeorder/updateMealNumber";
    public static final String URL_TABLE_CLEAN_TABLE = "/mapp/codeorder/emptyTable";
    /**
     * The cash and scan payment paths differ only in their last segment, cashPay versus scanPay.
     * Swapping the constants sends the other kind of payment request.
     */
    public static final String URL_TABLE_PAY_BY_CASH = "/mapp/codeorder/cashPay";
    public static final String URL_TABLE_PAY_BY_CODE = "/mapp/codeorder/scanPay";
    /**
     * Ends in refunLine, and URL_TABLE_REFUND_ORDER ends in refunOrder. Both spellings are part of
     * the literal path.
     */
    public static final String URL_TABLE_REFUND_LINE = "/mapp/codeorder/refunLine";
    public static final String URL_TABLE_REFUND_ORDER = "/mapp/codeorder/refunOrder";
    /**
     * The productstock paths all sit under /mapp/productstock. The update paths mirror the get
     * paths by their last segment, for example getProductStockSettings and
     * updateProductStockSettings.
     */
    public static final String URL_GET_ORDER_MEAL_TYPES = "/mapp/productstock/getReserveMealTypes";
    public static final String URL_GET_STOCK_SETTING = "/mapp/productstock/getProductStockSettings";
    public static final String URL_GET_DISH_INVENTORY = "/mapp/productstock/getProductStockList";
    public static final String URL_GET_INVENTORY_DISH_CLASS = "/mapp/productstock/getFoodgroupList";
    public static final String URL_UPDATA_DISHES_STOCK = "/mapp/productstock/updateProductStocks";
    public static final String URL_UPDATA_STOCK_SETTING = "/mapp/productstock/updateProductStockSettings";
    /**
     * The cloud printer paths share /mapp/cloudprinter. URL_PAY_PRINTS_LIST ends in pay_prints,
     * with an underscore, unlike the camel-case segments used elsewhere.
     */
    public static final String URL_GET_PRINT_LIST = "/mapp/cloudprinter/list";
    public static final String URL_PAY_PRINTS_LIST = "/mapp/cloudprinter/pay_prints";
    public static final String URL_PRINT_ORDERMANUALLY = "/mapp/cloudprinter/printOrderManually";
    public static final String URL_GET_PAY_MESSAGE = "/mapp/codeorder/goPay";
    /**
     * The last segment is "Serving" with a capital S, while URL_TABLE_UN_SERVE ends in
     * "undoServing". Case is part of the string, so the two must stay as written.
     */
    public static final String URL_SERVEING_DISH = "/mapp/codeorder/Serving";
    public static final String URL_TABLE_UN_SERVE = "/mapp/codeorder/undoServing";
    public static final String URL_GET_TABLE_SERVE_DISH_LIST = "/mapp/codeorder/getOrderServingList";
    public static final String URL_GET_TABLE_ORDER_LIST = "/mapp/codeorder/getOrderList";
    public static final String URL_GET_TABLE_ORDER_DETAIL = "/mapp/codeorder/getOrderDetail";
    /**
     * The /mapp/dishmenu paths come in local and center pairs. The center form usually adds a
     * "center" prefix to the last segment, for example list and centerList, or update and
     * centerUpdate.
     */
    public static final String URL_GET_NUTRIENT_LIST = "/mapp/dishmenu/product/getNutrients";//添加营养素的列表
    public static final String URL_GET_STORE_FOOD_GROUP_LIST = "/mapp/dishmenu/foodgroup/list";//本地分类的列表
    public static final String URL_GET_STORE_FOOD_LIST = "/mapp/dishmenu/product/list";//本地菜品列表
    public static final String URL_GET_SERVE_DISH_LIST = "/mapp/codeorder/getServingList";
    public static final String URL_GET_SERVE_DISH_TABLE_LIST = "/mapp/codeorder/getServingListTable";
    public static final String URL_GET_ORDER_DETAIL = "/mapp/orderdetail/get";
    /**
     * Deletes through /mapp/dishmenu/foodgroup/delete. Its center counterpart,
     * URL_DELATE_CENTER_FOOD_GROUP, targets centerDelete in the same directory.
     */
    public static final String URL_DELATE_FOOD_GROUP = "/mapp/dishmenu/foodgroup/delete";//删除商品分类
    public static final String URL_UPDATA_FOOD_GROUP_NAME = "/mapp/dishmenu/foodgroup/update";//编辑商品分类名称
    public static final String URL_UPDATA_CENTER_FOOD_GROUP_NAME = "/mapp/dishmenu/foodgroup/centerUpdate";//编辑中心商品分类名称
    public static final String URL_DELETE_FOODS = "/mapp/dishmenu/product/delete";//删除菜品
    public static final String URL_DELATE_CENTER_FOOD_GROUP = "/mapp/dishmenu/foodgroup/centerDelete";//删除中心商品分类
    /**
     * centerSimpleList and centerList are separate paths in the same /mapp/dishmenu/product
     * directory. Choosing one or the other changes which list is requested.
     */
    public static final String URL_GET_CENTER_SIMPLE_LIST = "/mapp/dishmenu/product/centerSimpleList";//中心菜品简单列表
    public static final String URL_GET_CENTER_GROUP_FULL_LIST = "/mapp/dishmenu/foodgroup/centerFullList";//中心分类完整列表
    public static final String URL_UPDATE_PRODUCT = "/mapp/dishmenu/product/update";//编辑本地菜品
    public static final String URL_DELETE_CENTER_FOODS = "/mapp/dishmenu/product/centerDelete";//删除中心菜品
    public static final String URL_GET_CENTER_FOOD_GROUP_LIST = "/mapp/dishmenu/foodgroup/centerList";//中心商品类别
    public static final String URL_GET_CENTER_FOOD_LIST = "/mapp/dishmenu/product/centerList";//中心商品列表
    public static final String URL_GET_FOOD_BY_PRODUCTID = "/mapp/dishmenu/product/getById";//根据菜品id获取菜品详细信息
    public static final String URL_ADD_CENTRAL_PRODUCT = "/mapp/dishmenu/product/centerAdd";//新增中心菜品
    public static final String URL_UPDATE_CENTRAL_PRODUCT = "/mapp/dishmenu/product/centerUpdate";//修改中心菜品
    public static final String URL_GET_CENTER_MENU_SETTING = "/mapp/dishmenu/setting/getSettings";//菜单设置查看
    public static final String URL_UPDATA_CENTER_MENU_SETTING = "/mapp/dishmenu/setting/updateSettings";//菜单设置修改
    /**
     * Lives under /mapp/property/value. It belongs with the value-property group below, not with
     * the /mapp/property/smell group.
     */
    public static final String URL_GET_SPECIFICATION_LIST = "/mapp/property/value/list";//规格列表
    /**
     * The last segments SearchWhProductList and SearchcenterList start with a capital S, unlike
     * most segments in this class. They must be kept exactly.
     */
    public static final String URL_SEARCH_PRODUCT_LIST = "/mapp/dishmenu/product/SearchWhProductList";//搜索菜品列表
    public static final String URL_SEARCH_CENTER_PRODUCT_LIST = "/mapp/dishmenu/product/SearchcenterList";//搜索中心菜品列表
    /**
     * The taboo paths share /mapp/taboo, but the delete and update paths end in deleteTaboo and
     * updateTaboo while add and list use bare verbs.
     */
    public static final String URL_DELETE_TABOO = "/mapp/taboo/deleteTaboo";//删除忌口
    /**
     * The optional-group paths live under /mapp/meal, not /mapp/product/meal. For example,
     * URL_UPDATE_OPTIONAL_GROUP is /mapp/meal/update while MEAL_UPDATE is
     * /mapp/product/meal/update.
     */
    public static final String URL_GET_STORE_DISHES_OPTIONAL_LIST = "/mapp/meal/getProduct";//商品可选列表
    public static final String URL_UPDATE_OPTIONAL_GROUP = "/mapp/meal/update";//编辑可选组
    public static final String URL_ADD_STORE_OPTIONAL_GROUP = "/mapp/meal/addStore";//添加本地可选组
    public static final String URL_ADD_CENTER_OPTIONAL_GROUP = "/mapp/meal/addCenter";//添加中心可选组
    public static final String URL_GET_CENTER_OPTIONAL_DISHES_LIST = "/mapp/meal/getCenterProduct";//中心可选菜品列表
    public static final String URL_GET_CENTER_OPTIONAL_DISH_GROUP = "/mapp/meal/getCenter";//中心可选组
    public static final String URL_GET_OPTIONAL_DISH_GROUP = "/mapp/meal/get";//可选组
    public static final String URL_DELETE_OPTIONAL_DISH_GROUP = "/mapp/meal/delete";//删除可选组
    /**
     * Lives in /mapp/dishmenu/foodgroup next to the other centerX paths. It is unrelated to the
     * /mapp/meal optional groups listed just above it.
     */
    public static final String URL_ADD_CENTER_FOOD_GROUP = "/mapp/dishmenu/foodgroup/centerAdd";//新增中心商品分类
    public static final String URL_GET_TABOO_LIST = "/mapp/taboo/list";//获取忌口列表
    public static final String URL_ADD_TABOO = "/mapp/taboo/add";//添加忌口
    public static final String URL_UPDATE_TABOO = "/mapp/taboo/updateTaboo";//修改忌口
    /**
     * Ends in getMaterialList, as PRODUCT_GETMATERIALLIST does, but sits under /mapp/taboo. The
     * two fields reach different paths.
     */
    public static final String URL_GET_TABOO_PRODUCT_GETMATERIALLIST = "/mapp/taboo/getMaterialList";//获取食材列表

    //登录
    public static String SIGNIN_REQEUSTID = "/l-s/signin/requestId";
    /**
     * The sign-in paths sit under the /l-s root, and all four are mutable. The user path ends in
     * "user1", a different string from "user".
     */
    public static String SIGNIN_USER = "/l-s/signin/user1";
    public static String SIGNIN_USERBYORG = "/l-s/signin/userByOrg";
    public static String SIGNIN_VERIFYCODE = "/l-s/signin/verifyCode";
    /**
     * Lives under /mapp/common/login, as LOGINBYMAPPSCANCODE does. It is non-final, while that one
     * is final.
     */
    public static String LOGINBYCASE = "/mapp/common/login/loginByCase";
    /**
     * The booking paths are non-final, except MEALDETAIL. They all share /mapp/booking with
     * BOOKING_MEAL_STATISTICS.
     */
    public static String BOOKING_MEAL_ADDRESS_URL = "/mapp/booking/getListByDinner";
    public static String BOOKING_MEAL_COUNT_URL = "/mapp/booking/getListByDate";
    /**
     * Uses the lower-case "mealtype" directory. That is a different path from the "mealType"
     * directory used by STOPPLAN_GET_MEALTYPEURL.
     */
    public static String GETMEALTYPELIST = "/mapp/mealtype/getmealtypelist";
    /**
     * The five notice paths share /mapp/noticeOrg and are all mutable. The get and update
     * read-status paths end in "0" as part of their segment names.
     */
    public static String GET_MAPP_NOTICE_ORG_NOTICE_LEVEL_0 = "/mapp/noticeOrg/getMAppNoticeOrgNoticeLevel0";
    public static String IS_NOTICE_RED_DOT = "/mapp/noticeOrg/isMAppNoticeRedDot";
    public static String NOTICE_ORG_LIST = "/mapp/noticeOrg/list";
    public static String REMOVE_MAPP_NOTICE_RED_DOT = "/mapp/noticeOrg/removeMAppNoticeRedDot";
    public static String UPDATE_MAPP_NOTICE_ORG_READ_STATUS_0 = "/mapp/noticeOrg/updateMAppNoticeOrgReadStatus0";
    /**
     * Every /mapp/weightOffline path in this group is non-final, as is STORESTATUS above. Any of
     * them can be reassigned at run time.
     */
    public static String GETOFFLINEMODE = "/mapp/weightOffline/getOfflineMode";// 识别模式获取
    public static String OFFLINEMACHINES = "/mapp/weightOffline/offlineMachines";// 离线机器
    public static String STOREDINNERTIME = "/mapp/weightOffline/storeDinnerTime";// 门店餐别
    public static String MACHINEDEAL = "/mapp/weightOffline/machineDeal";// 本地已处理机器
    public static String DEALTOFFLINEMACHINES = "/mapp/weightOffline/dealtOfflineMachines";// 提交处理机器
    public static String UPDATEOFFLINEMODE = "/mapp/weightOffline/updateOfflineMode";// 更新模式
    public static String UPDATEOFFLINEBIND = "/mapp/weightOffline/updateOfflineBind";// 更新绑定设备
    /**
     * 微信相关的所有内容
     */
    public static final String WXAPPID = "YOUR_WX_APP_ID";
    /**
     * This ID and the next one sit beside WXAPPID as three separate final strings. Each is inlined
     * into its callers when they are compiled.
     */
    public static final String WXAPPID2 = "YOUR_WX_APP_ID_2";
    public static final String WXAPPID3 = "YOUR_WX_APP_ID_3";
    /**
     * 账户对账的接口
     */
    public static final String STATISTIC_ACCOUNTCHECKINGDAY = "/mapp/accountcheckingday/list"; //账户对账日报
    // 交班
    public static final String URL_GET_HAND_OVER_DETAIL = "/mapp/codeorder/dailySettlementDetail";
    public static final String URL_GET_HAND_OVER_LIST = "/mapp/codeorder/dailySettlement";
    /**
     * The field name ends in an underscore, but the path itself does not. The path lives under
     * /mapp/order, not /mapp/orderdetail.
     */
    public static final String URL_ROOMBOOKINGTAKE_ORDER_ = "/mapp/order/boxOrderArriveStore";//盒饭取餐
    public static final String URL_COMFIRM_DELIVERY = "/mapp/orderdetail/confirmDelivery";//盒饭确认收货
    /**
     * Also named with a trailing underscore. It reaches /mapp/order/takeMealByShortNo, which sits
     * in the same directory as URL_GET_ORDER_DETAIL_BY_SHORT_NO.
     */
    public static final String URL_TAKE_ORDER_ = "/mapp/order/takeMealByShortNo";//二维码取餐
    //菜品波动
    public static final String URL_GET_VOLATILITY_DATE = "/mapp/machinevolatility/getVolatilityDate";
    public static final String URL_GET_VOLATILITY_DETAIL = "/mapp/machinevolatility/getVolatilityDetail";
    public static final String URL_GET_VOLATILITY_DETAIL_LIST = "/mapp/machinevolatility/getVolatilityList";
    public static final String URL_GET_VOLATILITY_MEAL_TYPE = "/mapp/machinevolatility/getVolatilityMealType";
    /**
     * These purchase paths use the /app root rather than /mapp. URL_GET_PURCHASE_ORDER_DETAIL
     * holds the same path as PURCHASESKU_SHOWPURCHASEORDERS.
     */
    public static final String URL_GET_PURCHASE_LIST = "/app/purchasesku/showPurchaseOrderHistoryList";
    public static final String URL_GET_PURCHASE_ORDER_DETAIL = "/app/purchasesku/showPurchaseOrders";
    public static final String URL_GET_CANCEL_PURCHASE = "/app/purchasesku/cancelPurchaseOrder";
    public static final String URL_GET_PURCHASE_TRACK = "/app/purchasesku/showPurchaseTrackList";
    public static final String URL_TEMP_PURCHASE = "/app/purchasesku/addPurchaseOrderTemp";
    /**
     * Sits under /mapp/order, while URL_GET_CANCEL_ORDER sits under /mapp/orderdetail. The two are
     * in different directories despite their similar names.
     */
    public static final String URL_GET_ORDER_DETAIL_BY_SHORT_NO = "/mapp/order/getOrderDetailByQRShortNo";
    public static final String URL_GET_CANCEL_ORDER = "/mapp/orderdetail/cancelOrder";
    /**
     * The add paths for food groups and products sit under /mapp/dishmenu. The addFromCenter
     * variants below share the same two directories.
     */
    public static final String URL_ADD_FOOD_GROUP = "/mapp/dishmenu/foodgroup/add";//增加商品类别
    public static final String URL_ADD_PRODUCT = "/mapp/dishmenu/product/add";//增加商品
    public static final String URL_GET_UNIT_LIST = "/mapp/dishmenu/product/getUnits";
    public static final String URL_ADD_PRODUCT_FROM_CENTER = "/mapp/dishmenu/product/addFromCenter";//从中心导入商品
    public static final String URL_ADD_FOOD_GROUP_FROM_CENTER = "/mapp/dishmenu/foodgroup/addFromCenter";//从中心导入商品分类
    /**
     * Lives in the same directory as URL_GET_VOLATILITY_MEAL_TYPE but uses a different last
     * segment. The two constants are not interchangeable.
     */
    public static final String URL_QUERY_VOLATILITY_MEAL_TYPE = "/mapp/machinevolatility/queryVolatilityMealType";
    //规格属性
    public static final String URL_UPDATE_VALUE_PROPERTY_VALUE = "/mapp/property/value/updatePropertyValue";//修改规格对应的值属性
    public static final String URL_DELETE_VALUE_PROPERTY_VALUE = "/mapp/property/value/deletePropertyValue";//删除规格属性值
    public static final String URL_ADD_VALUE_PROPERTY_VALUE = "/mapp/property/value/addPropertyValue";//增加规格属性值
    public static final String URL_ADD_SPECIFICATION_PROPERTY = "/mapp/property/value/addProperty";//添加规格属性
    public static final String URL_UPDATE_VALUE_PROPERTY = "/mapp/property/value/updateProperty";//修改规格属性
    /**
     * The field name contains a double underscore. Its path ends in getPropertyOrSmell, the same
     * last segment URL_GET_FLAVOR_PROPERTY_DETAIL uses under /mapp/property/smell.
     */
    public static final String URL_GET__SPECIFICATION_PROPERTY_DETAIL = "/mapp/property/value/getPropertyOrSmell";
    public static final String URL_DELETE_VALUE_PROPERTY = "/mapp/property/value/delProperty";
    //口味
    public static final String URL_UPDATE_SMELL_PROPERTY = "/mapp/property/smell/updateProperty";//修改口味属性
    public static final String URL_ADD_FLAVOR_PROPERTY = "/mapp/property/smell/addProperty";//添加口味属性
    public static final String URL_GET_FLAVOR_LIST = "/mapp/property/smell/list";//口味属性列表
    public static final String URL_GET_FLAVOR_PROPERTY_DETAIL = "/mapp/property/smell/getPropertyOrSmell";//口味属性信息
    public static final String URL_ADD_SMELL_PROPERTY_VALUE = "/mapp/property/smell/addPropertyValue";//添加口味属性值
    public static final String URL_UPDATE_SMELL_PROPERTY_VALUE = "/mapp/property/smell/updatePropertyValue";//修改口味属性值
    public static final String URL_DELETE_SMELL_PROPERTY_VALUE = "/mapp/property/smell/deletePropertyValue";//删除口味属性值
    public static final String URL_DELETE_SMELL_PROPERTY = "/mapp/property/smell/delProperty";//删除口味属性
    //波动原因
    public static final String URL_GET_NEW_VOLATILITY_DETAIL_LIST = "/mapp/machinevolatility/getLocalDateVolatilityList";
    /**
     * The get and set login-parameter paths share /mapp/tray with the tray constants declared near
     * the top of the class.
     */
    public static final String TRAY_GETLOGINPARAM = "/mapp/tray/getLoginParam";
    public static final String TRAY_SETLOGINPARAM = "/mapp/tray/setLoginParam";
    /**
     * Both privilege paths end in "2" as part of their segment. The "2" must stay, because
     * dropping it produces a different path.
     */
    public static final String GETCOMMONLYPRIVILEGES = "/mapp/getCommonlyPrivileges2"; //获取账号常用权限
    public static final String SETCOMMONLYPRIVILEGES = "/mapp/setCommonlyPrivileges2"; // 修改账号常用权限
    public static final String MY_INFO = "/mapp/myInfo"; //我的
    /**
     * Shares /mapp/common/login with LOGINBYCASE but is final. Changing it therefore needs callers
     * to be recompiled.
     */
    public static final String LOGINBYMAPPSCANCODE = "/mapp/common/login/loginByMAppScanCode";
    public static final String GETMACHINEBYIDENTITY = "/mapp/machineHeartbeat/getMachineByIdentity";
    /**
     * Its last segment is getMachineHeartbeatList, unlike
     * MACHINEHEARTBEAT_SHOWMACHINEHEARTBEATLIST, which ends in showMachineHeartbeatList. Both live
     * under /mapp/machineHeartbeat.
     */
    public static final String NEW_MACHINEHEARTBEAT_SHOWMACHINEHEARTBEATLIST = "/mapp/machineHeartbeat/getMachineHeartbeatList";//获取心跳列表
    public static final String MACHINEHEARTBEAT_ADDMACHINESKULIST = "/mapp/machineHeartbeat/addMachineSkuList";
    public static final String MACHINEHEARTBEAT_ADDORDELETEMACHINESKU = "/mapp/machineHeartbeat/addOrDeleteMachineSku";
    public static final String MACHINEHEARTBEAT_EMPTYMACHINESKUHISTORY = "/mapp/machineHeartbeat/emptyMachineSkuHistory";
    public static final String MACHINEHEARTBEAT_SHOWMACHINEHEARTBEATLIST = "/mapp/machineHeartbeat/showMachineHeartbeatList";
    public static final String MACHINEHEARTBEAT_SHOWMACHINESKU = "/mapp/machineHeartbeat/showMachineSku";
    public static final String MACHINEHEARTBEAT_SHOWMACHINESKUHISTORY = "/mapp/machineHeartbeat/showMachineSkuHistory";
    public static final String MACHINEHEARTBEAT_SHOWMACHINESTATUS = "/mapp/machineHeartbeat/showMachineStatus";
    //大数据统计
    public static final String STATISTIC_GETTURNOVER = "/mapp/statistic/getTurnover";//获取创收列表
    public static final String STATISTIC_GETSTORESALES = "/mapp/statistic/getStoreSales";//获取门店创收详情
    public static final String STATISTIC_GETMACHINESALES = "/mapp/statistic/getMachineSales";//获取点不同餐别餐机的创收列表
    public static final String STATISTIC_GETFOODSALES = "/mapp/statistic/getFoodSales";//获取商品列表
    public static final String STATISTIC_GETWINDOWSALES = "/mapp/statistic/getWindowSales";
    public static final String GETTURNOVERANDRECHARGE = "/mapp/realtime/getTurnoverAndRecharge";
    public static final String GETTURNOVERBYSTORE = "/mapp/realtime/getTurnoverByStore";//按门店统计
    /**
     * "businessHour2" is the full directory name. The month and day variants differ only by the
     * "ByMonth" suffix in their last segment.
     */
    public static final String GETTURNOVERLISTBYMONTH = "/mapp/businessHour2/getTurnoverListByMonth";//月统计
    public static final String GETTURNOVERLIST = "/mapp/businessHour2/getTurnoverList";//日统计
    public static final String GETOVERDRAFTSTATISTICSLISTBYMONTH = "/mapp/businessHour2/getOverdraftStatisticsListByMonth";//月统计
    public static final String GETOVERDRAFTSTATISTICSLIST = "/mapp/businessHour2/getOverdraftStatisticsList";//日统计
    public static final String MEALOFFERMONTHSTORESTATISTICS = "/mapp/mealOffer/mealOfferMonthStoreStatistics";//月统计列表
    public static final String MEALOFFERMONTHSTOREDETAILSTATISTICS = "/mapp/mealOffer/mealOfferMonthStoreDetailStatistics";//月单独门店详情
    /**
     * Along with the two show paths after it, this completes the /mapp/mealOffer group. The three
     * share the "MealOfferOrderBack" suffix in their last segments.
     */
    public static final String MEALOFFER_AGREEORDISAGREEMEALOFFERORDERBACK = "/mapp/mealOffer/agreeOrDisagreeMealOfferOrderBack";
    public static final String MEALOFFER_SHOWMEALOFFERORDERBACK = "/mapp/mealOffer/showMealOfferOrderBack";
    public static final String MEALOFFER_SHOWMEALOFFERORDERBACKLIST = "/mapp/mealOffer/showMealOfferOrderBackList";
    //订单及排餐
    public static final String PAICAN_COPYPAICAN = "/mapp/paican/copyPaican";//复制排餐
    public static final String PAI_CAN_EMPTYPAICAN = "/mapp/paican/emptyPaican";//清空排餐
    public static final String PAICAN_CONFIGINFO = "/mapp/paican/configInfo";//无库存餐品与库存不足菜品预计份数显示设置
    public static final String PAICAN_CONFIG_SAVE = "/mapp/paican/configSave";//无库存餐品与库存不足菜品预计份数显示设置保存
    public static final String PAICAN_SKUSAVENUM = "/mapp/paican/skuSaveNum";//设置库存提醒数量
    public static final String FOOD_GROUP_INFO = "/mapp/paican/foodgroupInfo";//商品分类
    public static final String SEL_LIST_FOOD_INFO = "/mapp/paican/foodInfo";//商品列表
    public static final String PAI_CAN_DAY_INFO = "/mapp/paican/dayInfo";// 智能排餐-页面初始化
    public static final String PAI_CAN_DAY_SAVE = "/mapp/paican/daySave";//智能排餐-保存
    public static final String PAI_CAN_DAY_DELETE = "/mapp/paican/dayDelete";//智能排餐-删除
    public static final String SET_PAICAN_TRAY = "/mapp/paican/setPaicanTray";
    /**
     * The afoodPriceReserve paths split into /arrange and /template subtrees. For example,
     * dayDelete appears under both, so pick the constant by its path, not by the last segment.
     */
    public static final String AFOODPRICERESERVE_GETRESERVEDAY = "/mapp/afoodPriceReserve/arrange/getReserveDay";//挂售-获取排餐套餐信息
    public static final String AFOODPRICERESERVE_SAVERESERVEDAY = "/mapp/afoodPriceReserve/arrange/saveReserveDay";//挂售-排餐套餐保存
    public static final String AFOODPRICERESERVE_DAYDELETE = "/mapp/afoodPriceReserve/arrange/dayDelete";//挂售-排餐套餐删除
    public static final String AFOODPRICERESERVE_COPYONETOMANY = "/mapp/afoodPriceReserve/arrange/copyOneToMany";//挂售-复制到多天
    public static final String AFOODPRICERESERVE_GETRESERVEMENU = "/mapp/afoodPriceReserve/arrange/getReserveMenu";//挂售-获取已保存的主、副食组成,搜索
    public static final String AFOODPRICERESERVE_SAVEASTEMPLATE = "/mapp/afoodPriceReserve/template/saveAsTemplate";// 另存为模板
    public static final String AFOODPRICERESERVE_GETTEMPLATEMENU = "/mapp/afoodPriceReserve/template/getTemplateMenu";// 获取已保存的主、副食组成
    public static final String AFOODPRICERESERVE_RECOVERTEMPLATE = "/mapp/afoodPriceReserve/template/recoverTemplate";//挂售-一键套用模板
    public static final String AFOODPRICERESERVE_GETTEMPLATEDAY = "/mapp/afoodPriceReserve/template/getTemplateDay";//模板化-排餐套餐获取
    public static final String AFOODPRICERESERVE_TEMPLATE_SAVETEMPLATEDAY = "/mapp/afoodPriceReserve/template/saveTemplateDay";//模板化-排餐套餐保存
    public static final String AFOODPRICERESERVE_TEMPLATE_DAYDELETE = "/mapp/afoodPriceReserve/template/dayDelete";//模板化-排餐套餐删除
    public static final String AFOODPRICERESERVE_TEMPLATE_COPYONETOMANY = "/mapp/afoodPriceReserve/template/copyOneToMany";// 周期性套餐复制到多天
    /**
     * Although named TEMPLATE, this path lives at /mapp/afoodPriceReserve/arrange/template, not
     * under the /template subtree used by the other TEMPLATE fields in this group.
     */
    public static final String AFOODPRICERESERVE_TEMPLATE_DAYSTATUS = "/mapp/afoodPriceReserve/arrange/template/dayStatus";// 模板化-排餐按天停用、启用
    public static final String AFOODPRICERESERVE_TIMEINFO = "/mapp/afoodPriceReserve/timeInfo";//挂售-期限初始化
    public static final String AFOODPRICERESERVE_TIMESAVE = "/mapp/afoodPriceReserve/timeSave";// 挂售-保存期限设置
    public static final String AFOODPRICERESERVE_ARRANGE_GETALLMACHINEBYWH = "/mapp/afoodPriceReserve/arrange/getAllMachineByWh";//挂售-获取全部餐机
    public static final String AFOODPRICERESERVE_ARRANGE_SETMACHINEBYWH = "/mapp/afoodPriceReserve/arrange/setMachineByWh";//挂售-设置不对外报数餐机
    public static final String AFOODPRICERESERVE_TEMPLATE_GETALLMACHINEBYWH = "/mapp/afoodPriceReserve/template/getAllMachineByWh";//模板化-获取全部餐机
    public static final String AFOODPRICERESERVE_TEMPLATE_SETMACHINEBYWH = "/mapp/afoodPriceReserve/template/setMachineByWh";//模板化-设置不对外报数餐机
    /**
     * The reserve paths start here. The time settings sit directly under /mapp/reserve, while menu
     * arranging is under /mapp/reserve/arrange.
     */
    public static final String RESERVE_TIMESAVE = "/mapp/reserve/timeSave";// 自动接单时间设置
    public static final String RESERVE_TIMEINFO = "/mapp/reserve/timeInfo";//自动接单时间设置
    public static final String ARRANGE_GETRESERVEDAY = "/mapp/reserve/arrange/getReserveDay";//排餐套餐获取
    public static final String ARRANGE_SAVERESERVEDAY = "/mapp/reserve/arrange/saveReserveDay";// 排餐套餐保存
    public static final String ARRANGE_DAYDELETE = "/mapp/reserve/arrange/dayDelete";//排餐套餐删除
    public static final String ARRANGE_COPYONETOMANY = "/mapp/reserve/arrange/copyOneToMany";// 套餐复制到多天
    public static final String ARRANGE_BATCHADDPRODUCT = "/mapp/reserve/arrange/batchAddProduct";//套餐批量加菜
    public static final String ARRANGE_MEALINFO = "/mapp/reserve/arrange/mealInfo";// 套餐前端查下线商品标志
    public static final String ARRANGE_GETRESERVEMENU = "/mapp/reserve/arrange/getReserveMenu";//获取已保存的主副食组成
    public static final String ARRANGE_DAYINFO = "/mapp/reserve/arrange/dayInfo";//每日定额初始化
    public static final String ARRANGE_DAYSAVE = "/mapp/reserve/arrange/daySave";// 每日定额保存
    /**
     * The extra-menu paths add an /extra level under /mapp/reserve/arrange. This keeps them apart
     * from the base saveReserveDay and getReserveMenu paths.
     */
    public static final String ARRANGE_GETEXTRARESERVEMENU = "/mapp/reserve/arrange/extra/getExtraReserveMenu";//获取已保存的加菜组成
    public static final String ARRANGE_SAVEEXTRARESERVE = "/mapp/reserve/arrange/extra/saveExtraReserve";//加菜保存
    public static final String ARRANGE_RECOVERTEMPLATE = "/mapp/reserve/template/recoverTemplate";//一键套用模板
    /**
     * The TEMPLATE fields use two prefixes: /mapp/reserve/arrange/template for status, copy, apply
     * and day paths, and /mapp/reserve/template for get, save and batch paths.
     */
    public static final String TEMPLATE_STATUS = "/mapp/reserve/arrange/template/status";// 选中、取消设置模版
    public static final String TEMPLATE_COPY = "/mapp/reserve/arrange/template/copy";// 模板复制
    public static final String TEMPLATE_APPLY = "/mapp/reserve/arrange/template/apply";//模板应用
    public static final String TEMPLATE_DAYDELETE = "/mapp/reserve/arrange/template/dayDelete";//模板化 - 删除
    /**
     * Under /mapp/reserve/template. TEMPLATE_DAYDELETE, by contrast, sits under
     * /mapp/reserve/arrange/template.
     */
    public static final String TEMPLATE_GETTEMPLATEDAY = "/mapp/reserve/template/getTemplateDay";//模板化-获取排餐套餐
    public static final String TEMPLATE_SAVETEMPLATEDAY = "/mapp/reserve/template/saveTemplateDay";//模板化-排餐套餐保存
    public static final String TEMPLATE_GETTEMPLATEMENU = "/mapp/reserve/template/getTemplateMenu";//模板化-获取已保存的主、副食组成
    public static final String TEMPLATE_SAVEASTEMPLATE = "/mapp/reserve/template/saveAsTemplate";// 模板化-另存为模板
    public static final String TEMPLATE_BATCHADDPRODUCT = "/mapp/reserve/template/batchAddProduct";//模板化-套餐批量加菜
    public static final String TEMPLATE_DAYSTATUS = "/mapp/reserve/arrange/template/dayStatus";//模板化-套餐启用、停用
    public static final String TEMPLATE_DAYINFO = "/mapp/reserve/arrange/template/dayInfo";
    public static final String TEMPLATE_DAYSAVE = "/mapp/reserve/arrange/template/daySave";
    /**
     * Both extra-reserve paths sit under /mapp/reserve/arrange/extra. The get-info and delete
     * segments differ from the get-menu and save segments above.
     */
    public static final String ARRANGE_GETEXTRARESERVEINFO = "/mapp/reserve/arrange/extra/getExtraReserveInfo";//加菜数量
    public static final String ARRANGE_DELEXTRARESERVE = "/mapp/reserve/arrange/extra/delExtraReserve";//移除已点加菜
    public static final String ARRANGE_FOODGROUP = "/mapp/reserve/arrange/foodgroup";
    /**
     * 菜品排份
     */
    public static final String CALCULATEPRODUCTBYBOM = "/mapp/product/calculateProductByBom";
    //加菜单
    public static final String EXTRAMEALARRANGE_DELETE = "/mapp/reserve/extramealarrange/delete";//删除
    /**
     * The last segment is "geAvailableProduct", kept as written. It differs from the
     * getAvailableProduct segment used by GET_AVAILABLE_PRODUCT under /mapp/product/meal.
     */
    public static final String EXTRAMEALARRANGE_GEAVAILABLEPRODUCT = "/mapp/reserve/extramealarrange/geAvailableProduct";//获取菜品列表
    public static final String EXTRAMEALARRANGE_GETFOODGROUP = "/mapp/reserve/extramealarrange/getFoodgroup";//获取分类
    public static final String EXTRAMEALARRANGE_INFO = "/mapp/reserve/extramealarrange/info";//详情
    public static final String EXTRAMEALARRANGE_SAVE = "/mapp/reserve/extramealarrange/save";//保存
    //分组套餐
    public static final String RESERVEGROUP_ADDRESERVEMEALWITHGROUP = "/mapp/reservegroup/addReserveMealWithGroup";//新增分组套餐
    /**
     * The reservegroup paths share /mapp/reservegroup. Update paths exist separately for the menu
     * and for the grouped meal.
     */
    public static final String RESERVEGROUP_GETRESERVEGROUPMENU = "/mapp/reservegroup/getReserveGroupMenu";//获取菜单/搜索
    public static final String RESERVEGROUP_GETRESERVEWITHGROUPINFO = "/mapp/reservegroup/getReserveWithGroupInfo";//列表
    public static final String RESERVEGROUP_UPDATERESERVEGROUPMENU = "/mapp/reservegroup/updateReserveGroupMenu";//更改菜单排序
    public static final String RESERVEGROUP_UPDATERESERVEMEALWITHGROUP = "/mapp/reservegroup/updateReserveMealWithGroup";//更改分组套餐
    /**
     * Sits under /mapp/order. URL_GET_TABLE_ORDER_DETAIL under /mapp/codeorder and
     * URL_GET_ORDER_DETAIL under /mapp/orderdetail are different paths.
     */
    public static final String ORDER_DETAIL = "/mapp/order/getOrderDetail";
    public static final String ORDER_GETORDERDETAILBYBARCODE = "/mapp/order/getOrderDetailByBarCode";
    //地址
    public static final String RESERVE_ADDRESSADD = "/mapp/reserve/addressAdd";//添加外卖地址
    /**
     * The reserve address paths live under /mapp/reserve. The addressmanage paths that follow form
     * a separate /mapp/addressmanage tree.
     */
    public static final String RESERVE_ADDRESSDELETE = "/mapp/reserve/addressDelete";//删除外卖地址
    public static final String RESERVE_ADDRESSUPDATE = "/mapp/reserve/addressUpdate";//修改外卖地址
    public static final String RESERVE_ADDRESSLIST = "/mapp/reserve/addressList";//查询外卖地址
    /**
     * Covers both addresses and address lines. Each kind has its own add-or-update and delete
     * path.
     */
    public static final String ADDRESSMANAGE_ADDORUPDATEADDRESS = "/mapp/addressmanage/addOrUpdateAddress";
    public static final String ADDRESSMANAGE_ADDORUPDATEADDRESSLINE = "/mapp/addressmanage/addOrUpdateAddressLine";
    public static final String ADDRESSMANAGE_DELETEADDRESS = "/mapp/addressmanage/deleteAddress";
    public static final String ADDRESSMANAGE_DELETEADDRESSLINE = "/mapp/addressmanage/deleteAddressLine";
    public static final String ADDRESSMANAGE_SHOWADDRESSLINEPATH = "/mapp/addressmanage/showAddressLinePath";
    public static final String ADDRESSMANAGE_SHOWADDRESSLIST = "/mapp/addressmanage/showAddressList";
    //退款
    public static final String REFUND_LIST = "/mapp/reserve/refund/list";
    /**
     * The refund process and result paths share /mapp/reserve/refund. The result segment is
     * spelled "processdResult".
     */
    public static final String REFUND_PROCESS = "/mapp/reserve/refund/process";
    public static final String REFUND_PROCESSDRESULT = "/mapp/reserve/refund/processdResult";
    //基础数据
    public static final String GETBASEINFO = "/mapp/store/getBaseInfo";//基础数据
    //外卖
    public static final String TAKEAWAYORDER_SETFOODGRORPPARAMETER = "/mapp/takeout/setFoodgrorpParameter";//保存商品类别参数
    public static final String TAKEAWAYORDER_GETFOODGRORPPARAMETER = "/mapp/takeout/getFoodgrorpParameter";//获取商品分类供货参数
    public static final String TAKEAWAYORDER_SHOWTAKEAWAYORDERLIST = "/mapp/takeawayorder/showTakeawayOrderList";//获取外卖订单列表 普通画面
    public static final String TAKEAWAYORDER_UPDATEORDERSTATUS = "/mapp/takeawayorder/updateOrderStatus";
    public static final String TAKEAWAYORDER_CHOOSETAKEAWAYMAN = "/mapp/takeawayorder/chooseTakeawayMan";
    public static final String TAKEAWAYORDER_SHOWTAKEAWAYMAN = "/mapp/takeawayorder/showTakeawayMan";
    /**
     * Ends in showTakeawayNewOrderLine. It differs from TAKEAWAYORDER_SHOWTAKEAWAYORDERLINE by the
     * "New" inside the segment.
     */
    public static final String TAKEAWAYORDER_SHOWTAKEAWAYORDERLINE_NEW = "/mapp/takeawayorder/showTakeawayNewOrderLine";
    public static final String TAKEAWAYORDER_SHOWTAKEAWAYORDERLINE = "/mapp/takeawayorder/showTakeawayOrderLine";
    //账户明细
    public static final String WALLETBALANCE_SEARCHUSER = "/mapp/walletbalance/searchUser";
    /**
     * These three wallet paths and the two after them share /mapp/walletbalance. That includes
     * ACCOUNTCHECKINGDAY_GETWALLETBALANCE, whatever its name suggests.
     */
    public static final String WALLETBALANCE_GETUSERBALANCEAMOUNT = "/mapp/walletbalance/getUserBalanceAmount";
    public static final String WALLETBALANCE_GETHISTORICALRECORD = "/mapp/walletbalance/getHistoricalRecord";
    public static final String ACCOUNTCHECKINGDAY_GETWALLETBALANCE = "/mapp/walletbalance/getWalletBalance";
    public static final String GETHISTORICALWALLETBALANCE = "/mapp/walletbalance/getHistoricalWalletBalance";
    //提现
    public static final String GET_WITHDRAWAL_RECORD = "/mapp/withdrawal/getWithdrawalRecord";
    /**
     * The withdrawal paths share /mapp/withdrawal. They cover single records, audit, counts,
     * bills, parameters, wallets and phrases.
     */
    public static final String WITHDRAWAL_GETONE = "/mapp/withdrawal/getOne";
    public static final String WITHDRAWAL_AUDIT = "/mapp/withdrawal/audit";
    public static final String WITHDRAWAL_GETWITHDRAWALNUMBER = "/mapp/withdrawal/getWithdrawalNumber";
    public static final String WITHDRAWAL_WXMYBILL = "/mapp/withdrawal/wxMyBill";
    public static final String WITHDRAWAL_WXMYBILLCOUNT = "/mapp/withdrawal/wxMyBillCount";
    public static final String WITHDRAWAL_SETPARAMETER = "/mapp/withdrawal/setParameter";
    public static final String WITHDRAWAL_PARAMETERSETTINGSLIST = "/mapp/withdrawal/parameterSettingsList";
    public static final String WITHDRAWAL_GETWALLETLIST = "/mapp/withdrawal/getWalletList";
    public static final String WITHDRAWAL_ADDPHRASE = "/mapp/withdrawal/addPhrase";
    public static final String WITHDRAWAL_LISTPHRASE = "/mapp/withdrawal/listPhrase";
    public static final String WITHDRAWAL_DELPHRASE = "/mapp/withdrawal/delPhrase";
    /**
     * Unlike the other paths, this one has no leading slash. Whatever joins it to a host must
     * supply the separator itself.
     */
    public static final String WEIGHTINGTRAY_UPDATEMACHINENAME = "bapp/weightingTray/updateMachineName";
    //经营情况统计接口
    public final static String BUSINESSMACHINEACTIVESTATISTICS_GETSTOREPROVINCE = "/mapp/businessMachineActiveStatistics/getStoreProvince";
    public static final String BUSINESSMACHINEACTIVESTATISTICS_ADDUSERCARESTORE = "/mapp/businessMachineActiveStatistics/addUsercareStore";
    public static final String BUSINESSMACHINEACTIVESTATISTICS_DELETEBYSTOREANDUSER = "/mapp/businessMachineActiveStatistics/deleteByStoreAndUser";
    public static final String BUSINESSMACHINEACTIVESTATISTICS_GETBYDATE = "/mapp/businessMachineActiveStatistics/getByDate";
    public static final String BUSINESSMACHINEACTIVESTATISTICS_GETBYMONTH = "/mapp/businessMachineActiveStatistics/getByMonth";
    /**
     * The businessWindow2 day and month paths mirror the businessHour2 pair in their last
     * segments. They differ in their directory.
     */
    public final static String BUSINESSWINDOW2_GETTURNOVERLIST = "/mapp/businessWindow2/getTurnoverList";
    public final static String BUSINESSWINDOW2_GETTURNOVERLISTBYMONTH = "/mapp/businessWindow2/getTurnoverListByMonth";
    /**
     * The realtime turnover and recharge paths come in pairs, a summary and a detail. Both live
     * under /mapp/realtime.
     */
    public static final String GET_TURNOVER_DETAIL = "/mapp/realtime/getTurnoverDetail";
    public static final String GET_TURNOVER = "/mapp/realtime/getTurnover";
    public static final String GET_RECHARGE_DETAIL = "/mapp/realtime/getRechargeDetail";
    public static final String GET_RECHARGE = "/mapp/realtime/getRecharge";
    public static final String GET_SEARCH_USER = "/mapp/userInfo/getSearchUser";
    public static final String USERPRIVILEGES = "/mapp/userPrivileges"; //获取所有权限
    public static final String TEMPLATE_BATCHDELETE = "/mapp/reserve/arrange/template/batchDelete";
    /**
     * The categorymng paths share /mapp/categorymng. CATEGORYMNG_GETMETAMENU is separate from
     * CATEGORYMNG_GETMENU.
     */
    public static final String CATEGORYMNG_GETANNOUNCEMENT = "/mapp/categorymng/getAnnouncement";//获取公告信息
    public static final String CATEGORYMNG_SETANNOUNCEMENT = "/mapp/categorymng/setAnnouncement";//修改公告信息
    public static final String CATEGORYMNG_GETMENU = "/mapp/categorymng/getMenu";//获取菜单类目
    public static final String CATEGORYMNG_UPDATEMENU = "/mapp/categorymng/updateMenu";//修改菜单类目
    public static final String CATEGORYMNG_DELANNOUNCEMENT = "/mapp/categorymng/delAnnouncement";//删除公告信息
    public static final String CATEGORYMNG_GETMETAMENU = "/mapp/categorymng/getMetaMenu";
    public static final String MEALDETAIL = "/mapp/booking/getReserveMealDetail";//获取餐别内容
    /**
     * Non-final, unlike MEALDETAIL just above it in the same /mapp/booking directory.
     */
    public static String BOOKING_MEAL_STATISTICS = "/mapp/booking/getHistoryRecord";
    /**
     * The receive paths live under /mapp/receive. GET_AVAILABLE_PRODUCT sits between them but
     * belongs to /mapp/product/meal.
     */
    public static final String ARRANGE_SHOWRECEIVEORDER = "/mapp/receive/showReceiveOrder";//叫货计划
    public static final String ARRANGE_UPDATERECEIVEORDER = "/mapp/receive/updateReceiveOrder";
    public static final String GET_AVAILABLE_PRODUCT = "/mapp/product/meal/getAvailableProduct"; //查套餐菜品
    public static final String ARRANGE_ADDRECEIVEORDER = "/mapp/receive/addReceiveOrder";//创建叫货计划
    public static final String RECEIVE_GETUNITSBYID = "/mapp/receive/getUnitsById";//根据门店id获取标准单位
    public static String NEW_HOST_URL = "https://central.vendor.example";
    /**
     * The /mapp/product paths from here on cover products, food groups, categories, properties and
     * units. This first one repeats the path held by PRODUCT_ADDPRODUCT.
     */
    public static final String PRODUCT_ADD_PRODUCT = "/mapp/product/addProduct"; //新增菜品
    public static final String PRODUCT_DEL_PRODUCT = "/mapp/product/delProduct"; //删除菜品
    public static final String PRODUCT_UPDATE_PRODUCT = "/mapp/product/updateProduct"; //修改菜品
    public static final String PRODUCT_ADD_FOODGRORP = "/mapp/product/addFoodgrorp"; //新增分类
    public static final String PRODUCT_DEL_FOODGRORP = "/mapp/product/delFoodgrorp"; //删除分类
    public static final String PRODUCT_UPDATE_FOODGRORP = "/mapp/product/updateFoodgrorp"; //修改分类
    public static final String PRODUCT_GET_CATEGORY = "/mapp/product/getCategory"; //获得类目
    public static final String PRODUCT_ADD_PROPERTY = "/mapp/product/addProperty"; //新增规格
    public static final String PRODUCT_DEL_PROPERTY = "/mapp/product/delProperty"; //删除规格
    public static final String PRODUCT_UPDATE_PROPERTY = "/mapp/product/updateProperty"; //修改规格
    public static final String PRODUCT_GET_PROPERTY = "/mapp/product/getProperty"; //获得规格
    public static final String PRODUCT_GET_FOOD_GRORP = "/mapp/product/getFoodgrorp"; //获得分类
    public static final String PRODUCT_GET_PRODUCT = "/mapp/product/getProduct"; //获得菜品
    public static final String PRODUCT_GET_UNIT = "/mapp/product/getUnit"; //获得单位
    /**
     * Ends in getUnitsById under /mapp/product. RECEIVE_GETUNITSBYID uses the same segment under
     * /mapp/receive.
     */
    public static final String URL_GET_UNIT_BYID = "/mapp/product/getUnitsById"; //根据id获取单位
    //单据
    public static final String SERVICEBILL_BILLDETAIL = "/mapp/servicebill/billDetail";//服务单详情
    /**
     * Bill paths are split between /mapp/servicebill and /mapp/tianjiu. SERVICEBILL_BILLDETAIL and
     * TIANJIU_TRANSFERDETAIL both end in billDetail but sit in different directories.
     */
    public static final String SERVICEBILL_BILLLIST = "/mapp/tianjiu/billList";//服务单列表
    public static final String SERVICEBILL_PAYBYUPLOADVOUCHER = "/mapp/tianjiu/payByUploadVoucher";//手动转账
    public static final String SERVICEBILL_CREATETRANSFORALIPAY = "/mapp/tianjiu/createTransforAlipay";//支付宝转账
    public static final String SERVICEBILL_SHOULDREMIND = "/mapp/tianjiu/shouldRemind";//是否提醒
    public static final String SERVICEBILL_CREATETRANSFORWEIXIN = "/mapp/tianjiu/createtransforWeixin";//微信转账
    /**
     * This path and MANUALDELAY are mutable, unlike their final neighbours.
     * TIANJIU_MANUALDELAYBYBUSINESS is a separate path.
     */
    public static String GETBILLNEEDTOREPAYMENTBYNAME = "/mapp/servicebill/getBillNeedToRepaymentByName";//获取服务单姓名列表
    public static String MANUALDELAY = "/mapp/servicebill/manualDelay";//延迟转账
    public static final String TIANJIU_TRANSFERDETAIL = "/mapp/tianjiu/billDetail";//账单详情
    /**
     * Mutable, and it shares /mapp/orderdetail with MAPP_ORDERDETAIL_GETPAYURLCAMERALIST.
     */
    public static String MAPP_ORDERDETAIL_GETCAMERALIST = "/mapp/orderdetail/getCameraList";


    /**
     * PICTURE_HOST_URL_WX and NEW_HOST_URL_WX start with the same value but are separate mutable
     * fields, so each can be reassigned alone.
     */
    public static String PICTURE_HOST_URL_WX = "https://wxapp.vendor.example";
    public static String NEW_HOST_URL_WX = "https://wxapp.vendor.example";
    //服务单信息
    public static final String SERVICEBILL_GETORDERSTATUS = "/mapp/servicebill/getOrderStatus"; //获取订单状态
    public static final String TIANJIU_MAKEUPORPARDONEXPECTEDAMOUNT = "/mapp/tianjiu/makeUpOrPardonExpectedAmount"; //做实或免除预扣款
    public static final String SERVICEBILL_TURNOVERDETAIL = "/mapp/servicebill/turnoverDetail"; //营收统计详情
    public static final String TIANJIU_MANUALDELAYBYBUSINESS = "/mapp/tianjiu/manualDelayByBusiness"; //手动延迟
    public static final String TIANJIU_PENDINGCHECKLIST = "/mapp/tianjiu/pendingCheckList"; //账户对账列表
    public static final String SERVICEBILL_GETBANKACCOUNT = "/mapp/servicebill/getBankAccount"; //对公账户选择列表
    public static final String SERVICEBILL_GETBANKCONFIGBYORGID = "/mapp/servicebill/getBankConfigByOrgid"; //对公账户设置
    public static final String TIANJIU_CHECKINITORG = "/mapp/tianjiu/checkInitOrg"; //账户对账页面
    public static final String TIANJIU_CHECKINITORGDETAIL = "/mapp/tianjiu/checkInitOrgDetail"; //账户对账详情
    public static final String TIANJIU_GETBILL = "/mapp/tianjiu/getBill"; //对账账单
    public static final String TIANJIU_BILLPREVIEW = "/mapp/tianjiu/billPreview";
    //欧食堂叫外卖相关的接口
    public static final String DELIVERYMACHINE_GETGRIDLIST = "/mapp/deliverymachine/getGridList"; //【餐机】叫外卖,获取大格列表
    public static final String SIGNINDELIVERYMACHINE = "/mapp/signinDeliveryMachine"; //【叫外卖机】叫外卖用叫外卖机的二维码登录
    public static final String DELIVERYMACHINE_GETORDERDETAIL = "/mapp/deliverymachine/getOrderDetail"; //【餐机】叫外卖,取订单详情
    public static final String DELIVERYMACHINE_GETGRIDRECORDLIST = "/mapp/deliverymachine/getGridRecordList"; //【餐机】叫外卖,取出货记录
    public static final String DELIVERYMACHINE_GETMMACHINELIST = "/mapp/deliverymachine/getMmachineList"; //【餐机】叫外卖,取餐机列表
    /**
     * The order-correction save paths live under /mapp/appeal. ORDER_NEWDEAL goes one level
     * deeper, into /faceError.
     */
    public static final String ORDER_NEWDEAL = "/mapp/appeal/faceError/newDeal";
    public static final String ORDER_TEMPORARYSAVE = "/mapp/appeal/temporarySave";
    /**
     * Ends in getOrderList2, which is a different path from the getOrderList used by
     * QUERY_ORDER_DATA.
     */
    public static final String QUERY_ORDER_DATA_2 = "/mapp/order/getOrderList2";
    //申诉
    public static final String APPEAL_SHOWLINEMACHINELOG = "/mapp/appeal/showLineMachineLog";
    /**
     * The appeal paths split into /faceError, /payError, /orderRefund and /sysRefund subtrees
     * under /mapp/appeal. Several of them also sit directly in /mapp/appeal.
     */
    public static final String APPEAL_SHOWUSERHISTORYAPPEALLIST = "/mapp/appeal/showUserHistoryAppealList";
    public static final String APPEAL_SHOWUSERORDERAPPLYHISTORY = "/mapp/appeal/showUserOrderApplyHistory";
    public static final String APPLY_ERROR_ORDER = "/mapp/appeal/apply";
    public static final String ERROR_ORDER_LIST = "/mapp/appeal/list";
    public static final String CHOOSE_DISH = "/mapp/appeal/payError/chooseDish";
    public static final String FACE_ERROR_DATA = "/mapp/appeal/faceError/showMsg";
    public static final String FACE_MATCH = "/mapp/appeal/faceError/faceMatch";
    public static final String HANDLE_RESULT = "/mapp/appeal/faceError/showResult";
    public static final String INSTALL_ORDER = "/mapp/appeal/faceError/dealMsg";
    public static final String TRANSFORM_ORDER = "/mapp/appeal/faceError/deal";
    public static final String ORDERREFUND_REFUNDINPUTAMOUNT = "/mapp/appeal/orderRefund/refundInputAmount";
    /**
     * Goes one level deeper than PAYERROR_PROCESS, through /payError/gaoerji. The two constants
     * reach different paths.
     */
    public static final String PAYERROR_GAOERJI_PROCESS = "/mapp/appeal/payError/gaoerji/process";
    public static final String PAYERROR_PROCESS = "/mapp/appeal/payError/process";
    public static final String PAYERROR_RESULT = "/mapp/appeal/payError/result";
    public static final String PAYERROR_SPLITLINE = "/mapp/appeal/payError/splitLine";
    public static final String PAYERROR_SYSCHECKLINE = "/mapp/appeal/payError/sysCheckLine";
    public static final String SYSREFUND_REMARK = "/mapp/appeal/sysRefund/remark";
    /**
     * The threeWithdrawal list and detail-list paths share /mapp/threeWithdrawal. They are
     * separate from the /mapp/withdrawal group.
     */
    public static final String THREEWITHDRAWAL_GETTHREEWITHDRAWALLIST = "/mapp/threeWithdrawal/getThreeWithdrawalList";
    public static final String THREEWITHDRAWAL_GETTHREEWITHDRAWALDETAILLIST = "/mapp/threeWithdrawal/getThreeWithdrawalDetailList";

    /**
     * Sits under /mapp/order, as ORDER_DETAIL and QUERY_ORDER_DATA do.
     */
    public static final String ORDER_CHANGEORDERLINEAMOUNT = "/mapp/order/changeOrderLineAmount";
    /***********************************************************************************************
     * 集团盒饭订单b端接口
     ***********************************************************************************************/
    public static final String RETURNORDER_SHOWRETURNORDERLIST = "/mapp/returnOrder/showReturnOrderList";
    /**
     * The returnOrder, outstock and scrapOrder groups each follow the same list, add, show and
     * update pattern inside their own directory.
     */
    public static final String RETURNORDER_ADDRETURNORDER = "/mapp/returnOrder/addReturnOrder";
    public static final String RETURNORDER_SHOWRETURNORDER = "/mapp/returnOrder/showReturnOrder";
    public static final String RETURNORDER_UPDATERETURNORDER = "/mapp/returnOrder/updateReturnOrder";
    public static final String OUTSTOCK_SHOWOUTSTOCKLIST = "/mapp/outstock/showOutStockList";
    public static final String OUTSTOCK_ADDOUTSTOCK = "/mapp/outstock/addOutStock";
    public static final String OUTSTOCK_SHOWOUTSTOCK = "/mapp/outstock/showOutStock";
    public static final String OUTSTOCK_UPDATEOUTSTOCK = "/mapp/outstock/updateOutStock";
    /**
     * ADD_UPDATE_CYCLECOUNT reaches addCycleCount only, and ADD_AGREE_CYCLECOUNT reaches
     * agreeCycleCount. All five paths share /mapp/cyclecount.
     */
    public static final String SHOW_CYCLE_COUNT = "/mapp/cyclecount/showCycleCount";
    public static final String SHOW_INVENTORY = "/mapp/cyclecount/showInventory";
    public static final String SHOW_MATERIALS = "/mapp/cyclecount/showMaterials";
    public static final String ADD_UPDATE_CYCLECOUNT = "/mapp/cyclecount/addCycleCount";
    public static final String ADD_AGREE_CYCLECOUNT = "/mapp/cyclecount/agreeCycleCount";
    /**
     * The scrap show path ends in showScrap, not showScrapOrder, unlike returnOrder's
     * showReturnOrder.
     */
    public static final String SCRAPORDER_SHOWSCRAPORDERLIST = "/mapp/scrapOrder/showScrapOrderList";
    public static final String SCRAPORDER_ADDSCRAPORDER = "/mapp/scrapOrder/addScrapOrder";
    public static final String SCRAPORDER_SHOWSCRAP = "/mapp/scrapOrder/showScrap";
    public static final String SCRAPORDER_UPDATESCRAPORDER = "/mapp/scrapOrder/updateScrapOrder";
    //库存相关接口
    public final static String PURCHASESKU_GETFOODGRORP = "/app/purchasesku/getFoodgrorp";
    public final static String PURCHASESKU_SHOWPURCHASESKU = "/app/purchasesku/showPurchaseSku";
    public final static String PURCHASESKU_SHOWVENDORS = "/app/purchasesku/showVendors";
    public final static String PURCHASESKU_ADDPURCHASEORDER = "/app/purchasesku/addPurchaseOrder";
    public final static String PURCHASESKU_SHOWPURCHASEORDERS = "/app/purchasesku/showPurchaseOrders";
    public final static String PURCHASESKU_SHOWPURCHASEORDERLIST = "/app/purchasesku/showPurchaseOrderList";
    /**
     * Named with a PURCHASEREQ prefix, but the path lives in /app/purchasesku with the other
     * purchase constants.
     */
    public final static String PURCHASEREQ_SHOWSENTTOWECHATURL = "/app/purchasesku/showSentToWechatURL";
    /**
     * The stock paths share /mapp/stock. The detail and list paths differ only by the "List"
     * suffix.
     */
    public static final String STOCK_MATERIAL_DETAIL = "/mapp/stock/showMaterialStock";
    public static final String STOCK_MATERIAL_LIST = "/mapp/stock/showMaterialStockList";
    public static final String SET_STOCK_SAFE_NUM = "/mapp/stock/setSafeQty";
    /**
     * Reaches getOrderList. QUERY_ORDER_DATA_2 reaches getOrderList2, and
     * ORDERDETAIL_GETODERFILTERITEMS sits under /mapp/orderdetail with "Oder" spelled as written.
     */
    public static final String QUERY_ORDER_DATA = "/mapp/order/getOrderList";
    public static final String ORDERDETAIL_GETODERFILTERITEMS = "/mapp/orderdetail/getOderFilterItems";
    /**
     * The materialconsume paths share /mapp/materialconsume. That includes MATERIAL_CONFIRMORDER
     * and MATERIAL_SETCONSUMEDETAIL, whose names start with MATERIAL.
     */
    public static final String MATERIALCONSUME_SHOWPAICANDAYLIST = "/mapp/materialconsume/showPaiCanDayList";//日历排餐获取
    public static final String SHOWMATERIALCONSUMELIST = "/mapp/materialconsume/showMaterialConsumeList";//原料大类
    public static final String MATERIALCONSUME_GETCONSUMEDETAIL = "/mapp/materialconsume/getConsumeDetail";
    public static final String MATERIALCONSUME_SHOWCONSUMESKUBYMATERIALID = "/mapp/materialconsume/showConsumeSkuByMaterialId";
    public static final String MATERIALCONSUME_SHOWCONSUMESKUPAGELIST = "/mapp/materialconsume/showConsumeSkuPageList";
    /**
     * A paican path placed among the material-consume constants. It still sits under /mapp/paican.
     */
    public static final String PAICAN_GETALLFOODGROUPANDPRODUCT = "/mapp/paican/getAllFoodGroupAndProduct";
    public static final String MATERIAL_CONFIRMORDER = "/mapp/materialconsume/confirmOrder";
    public static final String MATERIAL_SETCONSUMEDETAIL = "/mapp/materialconsume/setConsumeDetail";//人工录入消耗详情保存
    /**
     * The four material paths in this group share /mapp/material with the cost-management group
     * that follows.
     */
    public static final String MATERIAL_ADDMATERIAL = "/mapp/material/addMaterial";//成本、账户菜品收藏库 保存
    public static final String MATERIAL_UPDATEMATERIAL = "/mapp/material/updateMaterial";//成本、账户菜品收藏库保存
    public static final String MATERIAL_DELMATERIAL = "/mapp/material/delMaterial";//成本、账户菜品收藏库删除
    public static final String MATERIAL_GETMATERIALLIST = "/mapp/material/getMaterialList";//菜品库成本、账户维护列表
    //成本管理
    public static final String MATERIAL_GETCENTERMATERIALLIST = "/mapp/material/getCenterMaterialList2";//中心食材库
    public static final String MATERIAL_ADDCENTERMATERIAL = "/mapp/material/addCenterMaterial";//添加中心食材
    public static final String MATERIAL_GETCENTERFOODGRORP = "/mapp/material/getCenterFoodgrorp";//获取中心食材类大类
    public static final String MATERIAL_GETUNIT = "/mapp/material/getUnit";//获取单位
    public static final String MATERIAL_ADDFOODGRORP = "/mapp/material/addFoodgrorp";//新增分类
    public static final String MATERIAL_UPDATEFOODGRORP = "/mapp/material/updateFoodgrorp";//修改分类
    public static final String MATERIAL_DELFOODGRORP = "/mapp/material/delFoodgrorp";//删除分类
    /**
     * The field name says FOODGROUP, but the path ends in getFoodgrorp. It is in the same
     * directory as MATERIAL_ADDFOODGRORP and its neighbours.
     */
    public static final String MATERIAL_GETFOODGROUP = "/mapp/material/getFoodgrorp";//获取分类
    public static final String MATERIAL_GETMATERIALSKU_LIST = "/mapp/material/getMaterialSkuList";//根据中心食材库食材id获取sku
    public static final String MATERIAL_GETONEMATERIAL = "/mapp/material/getOneMaterial";//根据中心食材库食材id获取食材
    public static final String MATERIAL_GETALLNUTRIENT = "/mapp/material/getAllNutrient";//获取营养素列表
    public static final String MATERIAL_ADDNUTRIENT = "/mapp/material/addNutrient";//添加营养素

    //单位
    public static final String URL_CHANGE_MAIN_UNIT_AND_PRIMARY_RATE = "/mapp/unit/updatePrimaryRate";
    public static final String UNIT_ADDUNIT = "/mapp/unit/addUnit";
    public static final String UNIT_ADDUNITCATEGORY = "/mapp/unit/addUnitCategory";
    public static final String UNIT_DELETEUNIT = "/mapp/unit/deleteUnit";
    public static final String UNIT_DELETEUNITCATEGORY = "/mapp/unit/deleteUnitCategory";
    public static final String UNIT_GETONEBYID = "/mapp/unit/getOneById";
    public static final String UNIT_GETONECATEGORYBYID = "/mapp/unit/getOneCategoryById";
    public static final String UNIT_GETUNITCATEGORY = "/mapp/unit/getUnitCategory";
    public static final String UNIT_LIST = "/mapp/unit/list";
    public static final String UNIT_UPDATEUNIT = "/mapp/unit/updateUnit";
    public static final String UNIT_UPDATEUNITCATEGORY = "/mapp/unit/updateUnitCategory";
    //日报
    public static final String DAYREPORT_ADDORUPDATEDAYREPORT = "/mapp/dayreport/addOrUpdateDayreport";
    public static final String DAYREPORT_SHOWDAYREPORT = "/mapp/dayreport/showDayreport";
    public static final String DAYREPORT_SHOWDAYREPORTLIST = "/mapp/dayreport/showDayreportList";
    //评价
    public static final String FEEDBACK_GETAVGSCORE = "/mapp/feedback/getAvgScore";
    public static final String FEEDBACK_LIST = "/mapp/feedback/list";
    public static final String FEEDBACK_REPLYCOMMENT = "/mapp/feedback/replyComment";
    public static final String ORDERCOMMENT_ADDREPLY = "/mapp/ordercomment/addReply";
    public static final String ORDERCOMMENT_BATCHREPLY = "/mapp/ordercomment/batchReply";
    public static final String ORDERCOMMENT_BATCHSETHAVEREAD = "/mapp/ordercomment/batchSetHaveRead";
    public static final String ORDERCOMMENT_DELETE = "/mapp/ordercomment/delete";
    public static final String ORDERCOMMENT_WHCOMMENTLIST = "/mapp/ordercomment/whCommentList";
    public static final String ORDERCOMMENT_WHCOMMENTSTATISTIC = "/mapp/ordercomment/whCommentStatistic";
    public static final String ORDERCOMMENT_WHNEWSCOMMENTLIST = "/mapp/ordercomment/whNewsCommentList";
    //扫码点餐
    public static final String SCANCODE_ORDER_DETAIL = "/mapp/scancode/order/detail";
    public static final String SCANCODE_ORDER_EMPTYTABLE = "/mapp/scancode/table/emptyTable";
    public static final String SCANCODE_ORDER_LIST = "/mapp/scancode/order/list";
    public static final String SCANCODE_TABLE_LIST = "/mapp/scancode/table/list";
    public static final String SCANCODE_TABLE_REGIONS = "/mapp/scancode/table/regions";
    public static final String SCANCODE_TABLE_SUMMARY = "/mapp/scancode/table/summary";
    //门店
    public static final String WH_GETMANAGEDORG = "/mapp/wh/getManagedOrg";
    public static final String WH_GETWHBYORGID = "/mapp/wh/getWhByOrgId";

}
