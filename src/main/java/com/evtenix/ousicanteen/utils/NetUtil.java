/*
 * Reads the active network from ConnectivityManager through the application context to report
 * Wi-Fi, a mobile generation or no connection. It also copies licence data from Retrofit responses
 * into SharePreUtil. isWifi and getNetworkType both go through getActiveNetworkInfo, which yields
 * null when the service or an active network is missing. getLicenseData reads the headers first,
 * parses the body only when it is JSON, and swallows any failure.
 */
package com.evtenix.ousicanteen.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.evtenix.ousicanteen.OusiApplication;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;

import retrofit2.Response;

/**
 * 网络状态与授权信息
 */
public class NetUtil {

    private static NetworkInfo getActiveNetworkInfo() {
        // Uses the application context, so these methods can be called without an activity.
        ConnectivityManager cm = (ConnectivityManager) OusiApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /**
     * 当前是否连着 WIFI
     */
    public static boolean isWifi() {
        NetworkInfo info = getActiveNetworkInfo();
        // The network must be connected, not merely present, to count as Wi-Fi.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 网络类型，放在请求头 nettype 里：WIFI、2G、3G、4G、5G、MOBILE，无网络时 NONE
     */
    public static String getNetworkType() {
        NetworkInfo info = getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        // Any other non-mobile type, such as ethernet or VPN, reports "MOBILE".
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return "MOBILE";
        }
        // The subtype picks the generation: LTE gives "4G", HSPAP gives "3G", and unlisted
        // subtypes such as NETWORK_TYPE_UNKNOWN fall through to "MOBILE".
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            default:
                return "MOBILE";
        }
    }

    /**
     * 从应答里取授权信息，存进 SharePreUtil 供 BaseActivityNew 的授权弹窗读取。
     * A licence-aware server marks every reply with the header LicenseResultCode (140068 not
     * authorised, 140069 expired, anything else licensed) and LicenseExpireTime; the days left and
     * the licence number come in the JSON body as SimpleDataResult's LicenseValidityPeriodDay and
     * uniqueNo. A reply without the header leaves the stored values as they are. The code is not the
     * envelope's result: requests go on behind the popup.
     */
    public static void getLicenseData(Response<String> response) {
        try {
            String code = response.headers().get("LicenseResultCode");
            if (TextUtils.isEmpty(code)) {
                return;
            }
            // A non-numeric header makes parseInt throw before anything is stored, and the catch
            // then skips the rest.
            SharePreUtil.getInstance().setLicenseResultCode(Integer.parseInt(code.trim()));
            String expireTime = response.headers().get("LicenseExpireTime");
            // A missing expiry header is stored as "", so it overwrites any earlier expiry time.
            SharePreUtil.getInstance().setLicenseExpireTime(expireTime == null ? "" : expireTime);
            // The body is parsed only when it is JSON. A non-JSON body leaves the stored days-left
            // and number unchanged.
            if (Tools.isJson(response.body())) {
                // IgnoreNotMatch lets fastjson skip body fields that SimpleDataResult has no match
                // for.
                SimpleDataResult result = JSON.parseObject(response.body(), SimpleDataResult.class, Feature.IgnoreNotMatch);
                // Stored as text through String.valueOf, whatever the getter's type is.
                SharePreUtil.getInstance().setLicenseExpireDay(String.valueOf(result.getLicenseValidityPeriodDay()));
                // A null number is stored as "".
                SharePreUtil.getInstance().setLicenseUniqueNo(result.getUniqueNo() == null ? "" : result.getUniqueNo());
            }
        } catch (Exception e) {
            // Any failure is only printed, so the caller's response handling continues.
            e.printStackTrace();
        }
    }
}
