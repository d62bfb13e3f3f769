/*
 * Reads and writes three app settings in the shared preferences returned by
 * SharePreUtil.getmSharePre(): a local-server flag and two integer load hint times. Each setter
 * writes with commit(), which saves synchronously before returning. Each getter returns a default
 * when the key is absent.
 */
package com.evtenix.ousicanteen.activitys.WebView;

import com.evtenix.ousicanteen.utils.SharePreUtil;

public class MySPTool {

    //本地服务设置
    public static void updateLocalServerConfig(boolean localServer) {
        SharePreUtil.getmSharePre().edit().putBoolean("LocalServerConfig",localServer).commit();
    }

    public static boolean isLocalServerConfig() {
        return SharePreUtil.getmSharePre().getBoolean("LocalServerConfig",false);
    }

    //授权网页加载时间
    public static void setAuthWindowHintTime(int time) {
        SharePreUtil.getmSharePre().edit().putInt("AuthWindowHintTime",time).commit();
    }

    public static int getAuthWindowHintTime() {
        // Returns 90 until setAuthWindowHintTime stores a value. The mode window time uses the
        // same default.
        return SharePreUtil.getmSharePre().getInt("AuthWindowHintTime",90);
    }

    //功能菜单网页加载时间
    public static void setModeWindowHintTime(int time) {
        SharePreUtil.getmSharePre().edit().putInt("ModeWindowHintTime",time).commit();
    }

    public static int getModeWindowHintTime() {
        return SharePreUtil.getmSharePre().getInt("ModeWindowHintTime",90);
    }
}
