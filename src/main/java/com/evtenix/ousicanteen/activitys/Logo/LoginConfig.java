/*
 * Stores and reads back the last login name, the last password and app logo info as strings in the
 * shared preferences from SharePreUtil.getmSharePre(), each under its own key below. Every getter
 * returns an empty string and every saver does nothing when that preference object is null, so
 * callers can use them before the store exists.
 */
package com.evtenix.ousicanteen.activitys.Logo;

import android.content.SharedPreferences;

import com.evtenix.ousicanteen.utils.SharePreUtil;

public class LoginConfig {
	
	public static final String LOGIN_LOGOINFO = "HttpLogin_appLogoInfo";
	
	public static final String LOGIN_NAME = "HttpLogin_configName";
	public static final String LOGIN_PWD = "HttpLogin_configPwd";
	
	public static String getLastLoginName(){
		SharedPreferences sharePre = SharePreUtil.getmSharePre();
		if (sharePre == null) {
			return "";
		}
		return sharePre.getString(LOGIN_NAME, "");
	}
	
	public static void saveLastLoginName(String name){
		SharedPreferences sharePre = SharePreUtil.getmSharePre();
		if (sharePre == null) {
			return;
		}
		// commit() writes to disk synchronously on the calling thread, and the other two savers do
		// the same.
		sharePre.edit().putString(LOGIN_NAME, name).commit();
	}
	
	public static String getLastLoginPwd(){
		SharedPreferences sharePre = SharePreUtil.getmSharePre();
		if (sharePre == null) {
			return "";
		}
		return sharePre.getString(LOGIN_PWD, "");
	}
	
	public static void saveLastLoginPwd(String pwd){
		SharedPreferences sharePre = SharePreUtil.getmSharePre();
		if (sharePre == null) {
			return;
		}
		sharePre.edit().putString(LOGIN_PWD, pwd).commit();
	}
	
	public static void saveAppLogoInfo(String name){
		SharedPreferences sharePre = SharePreUtil.getmSharePre();
		if (sharePre == null) {
			return;
		}
		sharePre.edit().putString(LOGIN_LOGOINFO, name).commit();
	}
	
	public static String getAppLogoInfo(){
		SharedPreferences sharePre = SharePreUtil.getmSharePre();
		if (sharePre == null) {
			return "";
		}
		return sharePre.getString(LOGIN_LOGOINFO, "");
	}
}
