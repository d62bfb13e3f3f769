/*
 * Keeps app settings, login state and cached server data in one private SharedPreferences file
 * named "system_share", reached through a singleton that is created on first use. Most methods are
 * get/set pairs over a fixed key, and each getter returns a default when its key is absent. Some
 * of them turn beans and lists into fastjson text on write and parse that text back on every read.
 * The preferences handle is a static field that only the private constructor fills, so
 * getInstance() must run before any access. Most writes use apply(), while token, login-flag, org,
 * license and branding writes use commit(); loginOut() and clear() reset state, and the shortcut
 * lists are keyed by the current user name.
 */
package com.evtenix.ousicanteen.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.OusiApplication;
import com.evtenix.ousicanteen.activitys.PagePrivilsBean;
import com.evtenix.ousicanteen.http.entity.LoginedJs;
import com.evtenix.ousicanteen.http.entity.MyItemView;
import com.evtenix.ousicanteen.http.entity.PriceFormulaJs;
import com.evtenix.ousicanteen.http.entity.StoreJs;
import com.evtenix.ousicanteen.http.entity.UpLoadParamJs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SharePreUtil {
    /**
     * Static handle shared by every call. Only the private constructor sets it, so it stays null
     * until getInstance() has run once.
     */
    private static SharedPreferences mSharePre;
    public void setMultiOrgSourceData(String multiOrgSourceData) {
        mSharePre.edit().putString("multiOrgSourceData", multiOrgSourceData).apply();
    }

    public String getMultiOrgSourceData() {
        return mSharePre.getString("multiOrgSourceData", "");
    }

    public void setIsNotCenter(boolean isNotCenter) {
        mSharePre.edit().putBoolean("isNotCenter", isNotCenter).apply();
    }

    public boolean getIsNotCenter() {
        return mSharePre.getBoolean("isNotCenter", false);
    }

    public void setDealErrorOrderType(int dealErrorOrderType) {
        mSharePre.edit().putInt("DealErrorOrderType", dealErrorOrderType).apply();
    }

    public int getDealErrorOrderType() {
        return mSharePre.getInt("DealErrorOrderType", 0);
    }

    /**
     * Stored under the key "setLastHost". getLastHost() falls back to a fixed default URL when
     * nothing has been written.
     */
    public void setLastHost(String lastHost) {
        mSharePre.edit().putString("setLastHost", lastHost).apply();
    }

    public String getLastHost() {
        return mSharePre.getString("setLastHost", "https://host.example");
    }

    public boolean getLogoShow() {
        return mSharePre.getBoolean("getLogoShow", true);
    }

    /**
     * Writes the key "getLogoShow", the same key getLogoShow() reads, which defaults to true.
     */
    public void setLogoShow(boolean LogoShow) {
        mSharePre.edit().putBoolean("getLogoShow", LogoShow).apply();
    }

    public boolean getShowNewFunc() {
        return mSharePre.getBoolean("ShowNewFunc", false);
    }

    public void setShowNewFunc(boolean ShowNewFunc) {
        mSharePre.edit().putBoolean("ShowNewFunc", ShowNewFunc).apply();
    }

    /**
     * Stamps the token time before it stores the token, and both use commit(). getTokenTime()
     * therefore tells when the current token was saved, and both values are on disk when this
     * returns.
     */
    public void setXToken(String xToken) {
        getInstance().setTokenTime(System.currentTimeMillis());
        mSharePre.edit().putString("X-Token", xToken).commit();
    }
    /**
     * Gives the stored token only while needXToken() is true. With the flag off, callers get ""
     * even when a token is saved: setNeedXToken(false) followed by getXToken() returns "".
     */
    public String getXToken() {
        if(needXToken()) {
            return mSharePre.getString("X-Token", "");
        }else{
            return "";
        }
    }
    public boolean needXToken() {
        return  mSharePre.getBoolean("needXToken", true);
    }
    public void setNeedXToken(boolean needXToken) {
        mSharePre.edit().putBoolean("needXToken", needXToken).commit();
    }

    public void setTokenTime(long time) {
        mSharePre.edit().putLong("tokenTime", time).commit();
    }
    /**
     * Defaults to the current time. If no token time was ever saved, a caller that subtracts this
     * value from now gets about zero instead of a large age.
     */
    public long getTokenTime() {
        return mSharePre.getLong("tokenTime", System.currentTimeMillis());
    }

    /**
     * Stores the bean as fastjson text, and getPagePrivils() parses it back, so only the fields
     * fastjson serializes survive the round trip.
     */
    public void setPagePrivils(PagePrivilsBean pp) {
        String data = JSON.toJSONString(pp);
        mSharePre.edit().putString("PagePrivils", data).commit();
    }

    /**
     * When the key is missing this parses "{}", which gives a bean with default field values
     * instead of null.
     */
    public PagePrivilsBean getPagePrivils() {
        return JSON.parseObject( mSharePre.getString("PagePrivils", "{}"),PagePrivilsBean.class);
    }

    /**
     * INSTANCE is built when this holder class is first loaded, which is the first getInstance()
     * call. JVM class initialization makes that creation happen once, even with concurrent
     * callers.
     */
    private static class SysSharePresHolder {
        final static SharePreUtil INSTANCE = new SharePreUtil();
    }
    public static SharePreUtil getInstance(){
        return SysSharePresHolder.INSTANCE;
    }
    /**
     * Opens the private "system_share" file through the application context.
     * OusiApplication.getContext() must already return a context when getInstance() is first
     * called.
     */
    private SharePreUtil(){
        mSharePre = OusiApplication.getContext().getSharedPreferences("system_share",Context.MODE_PRIVATE);
    }
    /**
     * Exposes the raw preferences to callers that need keys not wrapped here. Returns null before
     * the first getInstance().
     */
    public static SharedPreferences getmSharePre() {
        return mSharePre;
    }

    /**
     * The cookie is stored under "cookie" and read back by getSession(). loginOut() blanks it.
     */
    public void setCookie(String cookie){
        mSharePre.edit().putString("cookie",cookie).apply();
    }
    public String getSession(){
        return mSharePre.getString("cookie","");
    }

    public void setRequrl(String requrl) {
        mSharePre.edit().putString("requrl",requrl).apply();
    }
    public String getRequrl() {
        return mSharePre.getString("requrl","");
    }

    public void setDefaultQrCode(String defaultQrCodeContent) {
        mSharePre.edit().putString("defaultQrCodeContent",defaultQrCodeContent).apply();
    }
    public String getDefaultQrCode() {
        return mSharePre.getString("defaultQrCodeContent","");
    }

    /**
     * Stores under the key "resBody", and getReqBody() reads that same key.
     */
    public void setReqBody(String requrl) {
        mSharePre.edit().putString("resBody",requrl).apply();
    }
    public String getReqBody() {
        return mSharePre.getString("resBody","");
    }

    public void setHasShowFirstPackage(boolean hasShowFirstPackage) {
        mSharePre.edit().putBoolean("HasShowFirstPackage",hasShowFirstPackage).apply();
    }
    public boolean getHasShowFirstPackage() {
        return mSharePre.getBoolean("HasShowFirstPackage",false);
    }
    /***********************************************用户信息相关*************************************************/

    public String getDeviceUUID() {
        // Returns the saved UUID when it is non-empty. Otherwise every call asks
        // Tools.getuniqueId(), and the result is not written back here, so only setDeviceUUID()
        // makes a value persist in this file.
        if(!"".equals(mSharePre.getString("deviceUUID", "")) && mSharePre.getString("deviceUUID", "") != null){
            return mSharePre.getString("deviceUUID", "");
        }else {
           return Tools.getuniqueId();
        }
    }
    public void setDeviceUUID(String deviceUUID) {
        mSharePre.edit().putString("deviceUUID",deviceUUID).apply();
    }

    public void setUserName(String userName) {
        mSharePre.edit().putString("username",userName).apply();
    }
    public String getUserName() {
        return mSharePre.getString("username","");
    }
    public void setPhoneNumber(String userName) {
        mSharePre.edit().putString("PhoneNumber",userName).apply();
    }
    public String getPhoneNumber() {
        return mSharePre.getString("PhoneNumber","");
    }

    public void setPassWord(String passWord) {
        mSharePre.edit().putString("password",passWord).apply();
    }
    public String getPassword() {
        return mSharePre.getString("password","");
    }

    /**
     * Uses commit(), so the new org id is on disk before the call returns. getCurOrgType() looks
     * this id up.
     */
    public void setCurOrgId(String curOrgId) {
        mSharePre.edit().putString("curOrgId",curOrgId).commit();
    }
    public void setUserid(String userid) {
        mSharePre.edit().putString("userid",userid).apply();
    }
    public String getUserid() {
        return mSharePre.getString("userid","");
    }

    /**
     * Defaults to false until setIsLoginSuccess() stores a value. The setter uses commit(), and
     * loginOut() leaves this flag as it is.
     */
    public boolean isLoginSuccess() {
        return mSharePre.getBoolean("isLoginSuccess",false);
    }
    public void setIsLoginSuccess(boolean isLoginSuccess) {
        mSharePre.edit().putBoolean("isLoginSuccess",isLoginSuccess).commit();
    }
    public String getCurOrgId() {
        return mSharePre.getString("curOrgId","");
    }
    /**
     * Builds a map from each org_id in the saved login JSON to its org_type, turning both into
     * strings by appending "", then looks up the current org id. Example: org_info [{org_id:7,
     * org_type:2}] with curOrgId "7" gives "2", and an id missing from the list gives null. If two
     * entries share an id, the later one wins because HashMap.put overwrites.
     */
    public String getCurOrgType() {
        LoginedJs loginedJs = JSON.parseObject(getInstance().getLoginedJs(),LoginedJs.class);
        List<LoginedJs.OrgInfoBean> org_info =  loginedJs.getOrg_info();
        Map map = new HashMap();
        for (int i = 0;i<org_info.size();i++){
            map.put(org_info.get(i).getOrg_id()+"",org_info.get(i).getOrg_type()+"");
        }
        return (String) map.get(SharePreUtil.getInstance().getCurOrgId());
    }
    /**
     * Records today's date as DateUtil formats it. canUpdate() then returns false until
     * DateUtil.getCurrentDate() yields a different string.
     */
    public void setNextTimeUpdate() {
        mSharePre.edit().putString("nowdate",DateUtil.getCurrentDate()).apply();
    }
    /**
     * Lets a caller store any date string under the same "nowdate" key, for instance "" so that
     * canUpdate() returns true again.
     */
    public void setNextTimeUpdate(String nowDate) {
        mSharePre.edit().putString("nowdate",nowDate).apply();
    }
    public String getNextTimeUpdate() {
        return mSharePre.getString("nowdate","");
    }
    /**
     * Only an exact string match between today and the saved date blocks the update. A never-set
     * value of "" does not match a real date, so the first check allows it.
     */
    public boolean canUpdate() {
        if(DateUtil.getCurrentDate().equals(getNextTimeUpdate())){
            return false;
        }else{
            return true;
        }
    }
    public void setLoginedJs(String loginedJs) {
        mSharePre.edit().putString("loginedJs",loginedJs).apply();
    }
    /**
     * Raw login JSON. Defaults to "{}" so that parsers get an empty object instead of null.
     */
    public String getLoginedJs() {
        return mSharePre.getString("loginedJs","{}");
    }
    public void setSaveQrDataJs(String loginedJs) {
        mSharePre.edit().putString("SaveQrDataJs",loginedJs).apply();
    }
    public String getSaveQrDataJs() {
        return mSharePre.getString("SaveQrDataJs","{}");
    }
    /**
     * A missing key falls back to a JSON template whose name, id, address and code fields are
     * empty and whose activity is 1. Any parse error, such as malformed stored text, returns a
     * bare StoreJs.
     */
    public StoreJs getCurStore() {
        try {
            String jsStore = "{\"wh_name\":\"\",\"wh_id\":\"\",\"activity\":1,\"device_address\":\"\",\"created_date\":\"2018-03-26 17:45:22\",\"wh_code\":\"\",\"park_name\":\"\"}";
            return JSON.parseObject(mSharePre.getString("curStore",jsStore),StoreJs.class);
        }catch (Exception e){
            return new StoreJs();
        }
    }

    /**
     * Unlike getCurStore(), this returns a new StoreJs when the stored string is empty, which is
     * what loginOut() leaves because it stores "". A missing key parses "{}", and parse errors are
     * not caught here.
     */
    public StoreJs getStore() {
        if(TextUtils.isEmpty(mSharePre.getString("curStore","{}"))){
            return new StoreJs();
        }else{
            return JSON.parseObject(mSharePre.getString("curStore","{}"),StoreJs.class);
        }
    }

    public void setCurStore(String curStore) {
        mSharePre.edit().putString("curStore",curStore).apply();
    }
    /**
     * Removes the key entirely, while setCurStore("") leaves an empty string under it.
     */
    public void removeCurStore() {
        mSharePre.edit().remove("curStore").apply();
    }
    public void setGuigeCode(String guigeCode) {
        mSharePre.edit().putString("guigeCode",guigeCode).apply();
    }
    public String getGuigeCode() {
        return mSharePre.getString("guigeCode","");
    }
    public void setMealListType(String mealListType) {
        mSharePre.edit().putString("mealListType",mealListType).apply();
    }
    /**
     * Defaults to "1" when never set, not "".
     */
    public String getMealListType() {
        return mSharePre.getString("mealListType","1");
    }
    public void setPhotoImageData(String photoImageData) {
        mSharePre.edit().putString("photoImageData",photoImageData).apply();
    }
    public String getPhotoImageData() {
        return mSharePre.getString("photoImageData","");
    }
    public void setCaiGouItemListStr(String caiGouItemListStr) {
        mSharePre.edit().putString("caiGouItemListStr",caiGouItemListStr).apply();
    }
    public String getCaiGouItemListStr() {
        return mSharePre.getString("caiGouItemListStr","");
    }
    public void setVersionCode(int versionCode) {
        mSharePre.edit().putInt("versionCode",versionCode).apply();
    }
    public int getVersionCode() {
        return mSharePre.getInt("versionCode",0);
    }
    public void setCurControlOrgId(String curControlOrgId) {
        mSharePre.edit().putString("curControlOrgId",curControlOrgId).apply();
    }
    public String getCurControlOrgId() {
        return mSharePre.getString("curControlOrgId","");
    }
    /**
     * The voice switch defaults to on (true) until it is written.
     */
    public void setYuYinSwitch(boolean yuYinSwitch) {
        mSharePre.edit().putBoolean("yuYinSwitch",yuYinSwitch).apply();
    }
    public boolean getYuYinSwitch() {
        return mSharePre.getBoolean("yuYinSwitch",true);
    }
    public void setPermissionShowYuDing(boolean permissionShowYuDing) {
        mSharePre.edit().putBoolean("permissionShowYuDing",permissionShowYuDing).apply();
    }
    public boolean getPermissionShowYuDing() {
        return mSharePre.getBoolean("permissionShowYuDing",false);
    }
    /**
     * Integer flag that defaults to 0. setCashEnable() stores any int without checking its range.
     */
    public int getCashEnable() {
        return mSharePre.getInt("CashEnable",0);
    }
    public void setCashEnable(int cashEnable) {
        mSharePre.edit().putInt("CashEnable",cashEnable).apply();
    }
    /**
     * The setter's parameter is named cashEnable, but it writes the separate "OrderEnable" key.
     */
    public int getOrderEnable() {
        return mSharePre.getInt("OrderEnable",0);
    }
    public void setOrderEnable(int cashEnable) {
        mSharePre.edit().putInt("OrderEnable",cashEnable).apply();
    }

    public int getReportType() {
        return mSharePre.getInt("reportType",0);
    }
    public void setReportType(int reportType) {
        mSharePre.edit().putInt("reportType",reportType).apply();
    }

    public int getTipEnable() {
        return mSharePre.getInt("tipEnable",0);
    }
    public void setTipEnable(int tipEnable) {
        mSharePre.edit().putInt("tipEnable",tipEnable).apply();
    }
    public void setTimeoutRemind(int timeoutRemind) {
        mSharePre.edit().putInt("timeoutRemind",timeoutRemind).apply();
    }
    public int getTimeoutRemind() {
        return mSharePre.getInt("timeoutRemind",0);
    }
    public void setReserveType(String reserveType) {
        mSharePre.edit().putString("reserveType",reserveType).apply();
    }
    public String getReserveType() {
        return mSharePre.getString("reserveType","");
    }

    /**
     * Stores the raw formula JSON. getPriceFormula() returns it as text, and getPriceFormulaJs()
     * parses the same key.
     */
    public void setPriceFormula(String priceFormula) {
        mSharePre.edit().putString("priceFormula",priceFormula).apply();
    }
    public String getPriceFormula() {
        return mSharePre.getString("priceFormula","{}");
    }
    /**
     * When the key is missing this parses "{}", giving a PriceFormulaJs with default fields.
     */
    public PriceFormulaJs getPriceFormulaJs() {
        return JSON.parseObject(mSharePre.getString("priceFormula","{}"),PriceFormulaJs.class);
    }

    public void setIsDeliveryMan(String isDeliveryMan) {
        mSharePre.edit().putString("isDeliveryMan",isDeliveryMan).apply();
    }
    public String getIsDeliveryMan() {
        return mSharePre.getString("isDeliveryMan","0");
    }




    /*********************常用数据*****************************/
    public List<MyItemView> addCommonShuju(MyItemView myItemView) {
        // Per-user list: the key is "CommonShuju" plus the current user name, so each login sees
        // its own list, and after loginOut() clears the name the bare key is used. Duplicates are
        // skipped through MyItemView's equals, and the list is saved again even when nothing was
        // added.
        List<MyItemView> list = getCommonShuju();
        if(!list.contains(myItemView)){
            list.add(myItemView);
        }
        mSharePre.edit().putString("CommonShuju"+getUserName(),Tools.toJson(list, 1)).apply();
        // apply() updates the in-memory preferences at once, so this re-read already sees the
        // write before it reaches disk. The caller gets a new list parsed from storage, not the
        // list built above.
        return getCommonShuju();
    }
    public List<MyItemView> removeCommonShuju(MyItemView myItemView) {
        // Writes only when the item was present. Otherwise it returns the stored list unchanged.
        List<MyItemView> list = getCommonShuju();
        if(list.contains(myItemView)){
            list.remove(myItemView);
            mSharePre.edit().putString("CommonShuju"+getUserName(),Tools.toJson(list, 1)).apply();
        }
        return getCommonShuju();
    }

    public List<MyItemView> getCommonShuju() {
        return JSON.parseArray(mSharePre.getString("CommonShuju"+getUserName(),"[]"),MyItemView.class);
    }

    /**
     * Stores an empty JSON array instead of removing the key, and only the current user's list is
     * affected.
     */
    public void clearCommonShuju() {
        mSharePre.edit().putString("CommonShuju"+getUserName(),"[]").apply();
    }


    /*********************常用功能*****************************/
    public List<MyItemView> addCommonGuanli(MyItemView myItemView) {
        // Works the same way as the Shuju list, but under the key "CommonGuanli" plus the user
        // name.
        List<MyItemView> list = getCommonGuanli();
        if(!list.contains(myItemView)){
            list.add(myItemView);
        }
        mSharePre.edit().putString("CommonGuanli"+getUserName(),Tools.toJson(list, 1)).apply();
        return getCommonGuanli();
    }
    /**
     * Writes only when the item is found by equals. The returned list is parsed again from
     * storage.
     */
    public List<MyItemView> removeCommonGuanli(MyItemView myItemView) {
        List<MyItemView> list = getCommonGuanli();
        if(list.contains(myItemView)){
            list.remove(myItemView);
            mSharePre.edit().putString("CommonGuanli"+getUserName(),Tools.toJson(list, 1)).apply();
        }
        return getCommonGuanli();
    }
    public void clearCommonGuanli() {
        mSharePre.edit().putString("CommonGuanli"+getUserName(),"[]").apply();
    }
    public List<MyItemView> getCommonGuanli() {
        return JSON.parseArray(mSharePre.getString("CommonGuanli"+getUserName(),"[]"),MyItemView.class);
    }

    /**
     * Defaults to true, so the guide counts as due until setShowGuide(false) is stored.
     */
    public void setShowGuide(boolean isShowGuide) {
        mSharePre.edit().putBoolean("isShowGuide", isShowGuide).apply();
    }
    public boolean getShowGuide() {
        return mSharePre.getBoolean("isShowGuide", true);
    }


    public void setRobotEnterName(String help_privilege_name) {
        mSharePre.edit().putString("help_privilege_name", help_privilege_name).apply();
    }
    public String getRobotEnterName() {
        return mSharePre.getString("help_privilege_name","");
    }
    /**
     * Stored under "ZhuShouSwitch" and on by default.
     */
    public boolean getZhuShouSwitch() {
        return mSharePre.getBoolean("ZhuShouSwitch", true);
    }
    public void setZhuShouSwitch(boolean ZhuShouSwitch) {
        mSharePre.edit().putBoolean("ZhuShouSwitch", ZhuShouSwitch).apply();
    }

    /**
     * Layout mode int under "layout_model", which defaults to 0.
     */
    public void setWorkLayoutModel(int mo) {
        mSharePre.edit().putInt("layout_model", mo).apply();
    }
    public int getWorkLayoutModel() {
        return mSharePre.getInt("layout_model", 0);
    }

    /**
     * loginOut() sets this to false, so multi-org mode does not carry over to the next login.
     */
    public void setMultiOrg(boolean multiOrg) {
        mSharePre.edit().putBoolean("multiOrg", multiOrg).apply();
    }
    public boolean getMultiOrg() {
        return mSharePre.getBoolean("multiOrg", false);
    }


    public void setCustomUrl(String url) {
        mSharePre.edit().putString("custom_url", url).apply();
    }
    public String getCustomUrl() {
        // The emptiness test reads with Constants.CENTRAL_HOST_URL_VALUE as its default, while the
        // returned value reads with "". So a missing or empty key yields "", and any other stored
        // value comes back with every space removed. Example: " host:8080 " becomes "host:8080".
        if(TextUtils.isEmpty(mSharePre.getString("custom_url", Constants.CENTRAL_HOST_URL_VALUE))){
            return "";
        }else{
            return mSharePre.getString("custom_url", "").replaceAll(" ","");
        }
    }

    /**
     * Integer upload-mode flag that defaults to 0. The setter's parameter is named url but holds
     * that int.
     */
    public int getUpLoadPicByAli() {
        return mSharePre.getInt("upload_by_ali", 0);
    }
    public void setUpLoadPicByAli(int url) {
        mSharePre.edit().putInt("upload_by_ali", url).apply();
    }

    /**
     * Stored under the key "isChecked" and false by default.
     */
    public void setAgreeXieYi(boolean isChecked) {
        mSharePre.edit().putBoolean("isChecked", isChecked).apply();
    }
    public boolean getAgreeXieYi() {
        return mSharePre.getBoolean("isChecked", false);
    }

    /**
     * Writes "doLogin", which getDoLogin() reads back and which defaults to false.
     */
    public void doLogin(boolean doLogin) {
        mSharePre.edit().putBoolean("doLogin", doLogin).apply();
    }
    public boolean getDoLogin() {
        return mSharePre.getBoolean("doLogin", false);
    }

    /**
     * Stores raw upload-config text. getUpLoadConfig() defaults it to "{}".
     */
    public void setUpLoadConfig(String s) {
        mSharePre.edit().putString("upLoadConfig", s).apply();
    }


    /**
     * Kept under its own key, "upLoadConfigFace", and also defaults to "{}".
     */
    public void setUpLoadConfigFace(String s) {
        mSharePre.edit().putString("upLoadConfigFace", s).apply();
    }

    public String getUpLoadConfig() {
        return mSharePre.getString("upLoadConfig","{}");
    }

    public String getUpLoadConfigFace() {
        return mSharePre.getString("upLoadConfigFace","{}");
    }


    public List<String> getSearchStoreHistory() {
        return JSON.parseArray(mSharePre.getString("searchStoreHistory","[]"),String.class);
    }
    /**
     * Appends the key only when it is not already present, so insertion order is kept. The list is
     * never trimmed and grows with each new distinct search.
     */
    public void addSearchStoreHistory(String searchKey) {
        List<String> list =  JSON.parseArray(mSharePre.getString("searchStoreHistory","[]"),String.class);
        if(!list.contains(searchKey)){
            list.add(searchKey);
        }
        mSharePre.edit().putString("searchStoreHistory",Tools.toJson(list, 1)).apply();
    }

    /**
     * Resets the history to an empty JSON array, so the key stays present.
     */
    public void cleanSearchStoreHistory() {
        mSharePre.edit().putString("searchStoreHistory","[]").apply();
    }


    static ArrayList<UpLoadParamJs>  arrayList = new ArrayList<UpLoadParamJs>();

    /**
     * Replaces the whole stored list with the argument's JSON. The parameter shadows the static
     * field of the same name, and the method does not touch that field.
     */
    public void setUploadParamsList( ArrayList<UpLoadParamJs> arrayList) {
        mSharePre.edit().putString("UpLoadParamJs",JSON.toJSONString(arrayList)).apply();
    }
    /**
     * A missing key parses "[]" and gives an empty list.
     */
    public List<UpLoadParamJs> getUploadParamsList() {
        return JSON.parseArray(mSharePre.getString("UpLoadParamJs","[]"),UpLoadParamJs.class);
    }

    /**
     * Key "device_mark_tip", which defaults to true.
     */
    public void setDeviceMarkTipEnable(boolean not_tip_again) {
        mSharePre.edit().putBoolean("device_mark_tip", not_tip_again).apply();
    }
    public boolean getDeviceMarkTipEnable() {
        return mSharePre.getBoolean("device_mark_tip", true);
    }


    /**
     * Verify code and verify id are separate keys, and each defaults to "".
     */
    public void setVerifyCode(String code) {
        mSharePre.edit().putString("verifyCode",code).apply();
    }
    public String getVerifyCode() {
        return mSharePre.getString("verifyCode","");
    }

    public String getVerifyId() {
        return mSharePre.getString("verifyId","");
    }

    private int reportType;
    public void setVerifyId(String id) {
        mSharePre.edit().putString("verifyId",id).apply();
    }

    /**
     * Key "baseurl", which defaults to "1" until written.
     */
    public String getIsChangeUrl(){
        return mSharePre.getString("baseurl", "1");
    }

    /**
     * Blanks the custom URL before it saves the flag, so getCustomUrl() returns "" after any call
     * here.
     */
    public void setIsChangeUrl(String ischangeurl){
        setCustomUrl("");
        mSharePre.edit().putString("baseurl", ischangeurl).apply();
    }




    /**
     * Removes every key in the file, including the device UUID, the per-user lists and the entries
     * stored by setCacheByUrl().
     */
    public void clear(){
        mSharePre.edit().clear().apply();
    }
    /**
     * Blanks the credentials, org ids, cookie and current store with "" instead of removing them.
     * It then points Constants.NEW_HOST_URL back at the central host, unless a custom URL is
     * saved, in which case NEW_HOST_URL and PICTURE_HOST_URL both take it. PICTURE_HOST_URL stays
     * unchanged when there is no custom URL, and the token, login flag and user id are not
     * touched.
     */
    public void loginOut() {
        setPassWord("");
        setUserName("");
        setCurOrgId("");
        setCookie("");
        setCurStore("");
        setCurControlOrgId("");
        Constants.NEW_HOST_URL = Constants.CENTRAL_HOST_URL_VALUE;
        if(!TextUtils.isEmpty(getInstance().getCustomUrl())){
            Constants.NEW_HOST_URL = getInstance().getCustomUrl();
            Constants.PICTURE_HOST_URL = getInstance().getCustomUrl();
        }
        getInstance().setMultiOrg(false);
    }
    /**
     * The URL itself is the preference key, so it shares one namespace with every fixed key above.
     * getCacheByUrl() returns "" when nothing is cached.
     */
    public void setCacheByUrl(String url,String cache) {
        mSharePre.edit().putString(url, cache).apply();
    }
    public String getCacheByUrl(String url) {
        return mSharePre.getString(url, "");
    }

    /**
     * Menu type int that defaults to 0.
     */
    public void setWeChatMenutype(int type) {
        mSharePre.edit().putInt("WeChatMenutype", type).apply();
    }
    public int getWeChatMenutype() {
        return mSharePre.getInt("WeChatMenutype", 0);
    }

    /**
     * Uses commit(), so the date string is on disk before the call returns.
     */
    public void setCurrentYyyyMmDd(String currentDate) {
        mSharePre.edit().putString("curDateYMD", currentDate).commit();
    }
    public String getCurrentYyyyMmDd() {
        return mSharePre.getString("curDateYMD", "");
    }

    /**
     * License fields are all written with commit() and read back with "" as the default.
     */
    public void setLicencesEndDate(String licencesEndDate){
        mSharePre.edit().putString("licencesEndDate", licencesEndDate).commit();
    }
    public String getLicencesEndDate() {
        return mSharePre.getString("licencesEndDate", "");
    }


    public void setLicenseExpireDay(String ExpireDateDay){
        mSharePre.edit().putString("LicenseExpireDay", ExpireDateDay).commit();
    }
    public String getLicenseExpireDay() {
        return mSharePre.getString("LicenseExpireDay", "");
    }


    public void setLicenseExpireTime(String ExpireDateTime){
        mSharePre.edit().putString("LicenseExpireTime", ExpireDateTime).commit();
    }
    public String getLicenseExpireTime() {
        return mSharePre.getString("LicenseExpireTime", "");
    }


    /**
     * Result code that defaults to 0 when no license check has been stored.
     */
    public void setLicenseResultCode(int code) {
        mSharePre.edit().putInt("LicenseResultCode", code).commit();
    }
    public int getLicenseResultCode() {
        return mSharePre.getInt("LicenseResultCode", 0);
    }

    /**
     * Stored under "LicenseuniqueNo", which the getter reads as well.
     */
    public void setLicenseUniqueNo(String uniqueNo){
        mSharePre.edit().putString("LicenseuniqueNo", uniqueNo).commit();
    }
    public String getLicenseUniqueNo() {
        return mSharePre.getString("LicenseuniqueNo", "");
    }

    /**
     * Push alias flag that defaults to false.
     */
    public void setPushAliaType(boolean aliaType) {
        mSharePre.edit().putBoolean("aliaType", aliaType).apply();
    }
    public boolean getPushAliaType() {
        return mSharePre.getBoolean("aliaType", false);
    }

    /**
     * Raw food data string under "SavefoodData". The booking variant below uses its own key.
     */
    public void setFoodData(String foodData) {
        mSharePre.edit().putString("SavefoodData", foodData).apply();
    }
    public String getFoodData() {
        return mSharePre.getString("SavefoodData", "");
    }


    /**
     * Uses commit() and defaults to "" when read.
     */
    public void setNoAlertType(String noAlertType) {
        mSharePre.edit().putString("noAlertType", noAlertType).commit();
    }
    public String getNoAlertType() {
        return mSharePre.getString("noAlertType", "");
    }


    /**
     * Defaults to 0.
     */
    public int getSmailProgremType() {
        return mSharePre.getInt("SmailProgremType",0);
    }
    public void setSmailProgremType(int SmailProgremType) {
        mSharePre.edit().putInt("SmailProgremType", SmailProgremType).apply();
    }


    /**
     * The Alipay-style variant defaults to 1, unlike the other program-type keys, which default to
     * 0.
     */
    public void setZFBSmailProgremType(int SmailProgremType) {
        mSharePre.edit().putInt("ZFBSmailProgremType", SmailProgremType).apply();
    }
    public int getZFBSmailProgremType() {
        return mSharePre.getInt("ZFBSmailProgremType",1);
    }


    /**
     * Stored apart from the plain food data, under "SaveBookfoodData".
     */
    public void setBookFoodData(String foodData) {
        mSharePre.edit().putString("SaveBookfoodData", foodData).apply();
    }
    public String getBookFoodData() {
        return mSharePre.getString("SaveBookfoodData", "");
    }


    /**
     * Defaults to 0 like getSmailProgremType(), but is kept under its own key.
     */
    public void setMzSmailProgremType(int SmailProgremType) {
        mSharePre.edit().putInt("mzSmailProgremType", SmailProgremType).apply();
    }
    public int getMzSmailProgremType() {
        return mSharePre.getInt("mzSmailProgremType",0);
    }

    /**
     * Defaults to true when never written.
     */
    public void setLogoConfig(boolean logoConfig) {
        mSharePre.edit().putBoolean("logoConfig", logoConfig).apply();
    }
    public boolean getLogoConfig() {
        return mSharePre.getBoolean("logoConfig", true);
    }


    /**
     * Written with commit(). The getter returns "" until it is set.
     */
    public void setCloudServiceHostUrl(String cloudServiceHostUrl) {
        mSharePre.edit().putString("cloudServiceHostUrl", cloudServiceHostUrl).commit();
    }
    public String getCloudServiceHostUrl() {
        return mSharePre.getString("cloudServiceHostUrl", "");
    }


    /**
     * Branding values (app name, logo path, launch background, privacy policy) all use commit()
     * and read back "" when missing.
     */
    public void setAppName(String AppName) {
        mSharePre.edit().putString("AppName", AppName).commit();
    }
    public String getAppName() {
        return mSharePre.getString("AppName", "");
    }
    public void setAppLogoPath(String AppLogoPath) {
        mSharePre.edit().putString("AppLogoPath", AppLogoPath).commit();
    }
    public String getAppLogoPath() {
        return mSharePre.getString("AppLogoPath", "");
    }
    public void setLunchBg(String LunchBg) {
        mSharePre.edit().putString("LunchBg", LunchBg).commit();
    }
    public String getLunchBg() {
        return mSharePre.getString("LunchBg", "");
    }
    /**
     * Same commit-and-"" pattern as the branding keys above, under the key "Privacy_policy".
     */
    public void setPrivacy_policy(String Privacy_policy) {
        mSharePre.edit().putString("Privacy_policy", Privacy_policy).commit();
    }
    public String getPrivacy_policy() {
        return mSharePre.getString("Privacy_policy", "");
    }


}
