/*
 * Builds the URLs that the web view loads, using a scanned code and the current org and store ids
 * read from SharePreUtil. disposeTageUrl rewrites a custom URL. It fills in #{code}, #{org_id} and
 * #{store_id} placeholder values and appends any of the three keys the query lacks.
 * getLoadModelUrl appends code, loginurl, org_id, store_id and an encoded target URL onto a route
 * address. Both methods call SharePreUtil.getInstance() on each use, so the org and store ids are
 * whatever is current at call time.
 */
package com.evtenix.ousicanteen.activitys.WebView;

import android.text.TextUtils;
import android.util.Log;

import com.evtenix.ousicanteen.utils.SharePreUtil;

import java.net.URLEncoder;

public class WebTool {

    /**
     * 扫码获取的url处理
     * @param code
     * @param tagUrl
     * @return
     */
    public static String disposeTageUrl(String code,String tagUrl) {
        // A null or empty tagUrl is returned unchanged. Otherwise the result is rebuilt in
        // stringBuilder, and the three exist flags record which keys the query already carries.
        String addUrl = tagUrl;
        if (tagUrl != null && !"".equals(tagUrl)) {//自定义URL
            boolean existCode = false,existOrgId = false,existStoreId = false;
            //如果有参数--code=;--org_id=;--store_id=;，那么替换占位符，缺少的参数在末尾补上
            String[] urlParts = tagUrl.split("\\?");
            StringBuilder stringBuilder = new StringBuilder();
            if (urlParts.length > 1) {
                for (int i = 0;i < urlParts.length;i++) {
                    String[] params = urlParts[i].split("&");//参数列表
                    // A base path part with no "&" is copied as is, so placeholders in it are not
                    // replaced and its keys are not counted.
                    if (params.length > 1 || i > 0) {
                        StringBuilder partBuilder = new StringBuilder();
                        for (String param : params) {
                            // Only a param that splits into exactly a key and a value is examined.
                            // A param like a=b=c, or code= (split drops the trailing empty value),
                            // is copied unchanged and not counted. So code= does not stop a code
                            // from being appended again at the end.
                            String[] keyAndValue = param.split("=");
                            if (keyAndValue.length == 2) {
                                String key = keyAndValue[0];
                                String value = keyAndValue[1];
                                // A placeholder is replaced only when the stored value is
                                // non-empty; otherwise the placeholder stays literal. Either way
                                // its flag is set, so that key is not appended again.
                                switch (value) {
                                    case "#{code}":
                                        if (!TextUtils.isEmpty(code)) {
                                            value = code;
                                        }
                                        existCode = true;
                                        break;
                                    case "#{org_id}":
                                        String org_id = SharePreUtil.getInstance().getCurOrgId();
                                        if (!TextUtils.isEmpty(org_id)) {
                                            value = org_id;
                                        }
                                        existOrgId = true;
                                        break;
                                    case "#{store_id}":
                                        String store_id = SharePreUtil.getInstance().getCurStore() == null ? null : SharePreUtil.getInstance().getCurStore().getWh_id();
                                        if (!TextUtils.isEmpty(store_id)) {
                                            value = store_id;
                                        }
                                        existStoreId = true;
                                        break;
                                    // A key that already holds a real value counts as present and
                                    // is kept as written.
                                    default:
                                        if ("code".equals(key)) {
                                            existCode = true;
                                        }
                                        if ("org_id".equals(key)) {
                                            existOrgId = true;
                                        }
                                        if ("store_id".equals(key)) {
                                            existStoreId = true;
                                        }
                                        break;
                                }
                                if (partBuilder.length() == 0) {
                                    partBuilder.append(key + "=" + value);
                                } else {
                                    partBuilder.append("&" + key + "=" + value);
                                }
                            } else {
                                if (partBuilder.length() == 0) {
                                    partBuilder.append(param);
                                } else {
                                    partBuilder.append("&" + param);
                                }
                            }
                        }
                        // Parts are joined back with '?' in their original order.
                        if (stringBuilder.length() == 0) {
                            stringBuilder.append(partBuilder);
                        } else {
                            stringBuilder.append("?" + partBuilder);
                        }
                    } else {
                        if (stringBuilder.length() == 0) {
                            stringBuilder.append(urlParts[i]);
                        } else {
                            stringBuilder.append("?" + urlParts[i]);
                        }
                    }
                }
            } else {
                stringBuilder.append(tagUrl);
            }
            //判断是否存在code
            if (!existCode) {
                // The separator is recomputed before each append, because an earlier append may
                // have added the first '?'.
                String pfh = stringBuilder.indexOf("?") > 0 ? "&":"?";//分隔符
                if (!TextUtils.isEmpty(code)) {
                    stringBuilder.append(pfh + "code=" + code);
                }
            }
            //判断是否存在org_id
            if (!existOrgId) {
                String pfh = stringBuilder.indexOf("?") > 0 ? "&":"?";
                String org_id = SharePreUtil.getInstance().getCurOrgId();
                if (!TextUtils.isEmpty(org_id)) {
                    stringBuilder.append(pfh + "org_id=" + org_id);
                }
            }
            //判断是否存在store_id
            if (!existStoreId) {
                String pfh = stringBuilder.indexOf("?") > 0 ? "&":"?";
                String store_id = SharePreUtil.getInstance().getCurStore() == null ? null : SharePreUtil.getInstance().getCurStore().getWh_id();
                if (!TextUtils.isEmpty(store_id)) {
                    stringBuilder.append(pfh + "store_id=" + store_id);
                }
            }
            addUrl = stringBuilder.toString();
        }
        return addUrl;
    }
    /**
     * loading加载的url地址
     *
     * @param routeUrl    路由地址
     * @param code        二维码扫码参数
     * @param loginurl    登录地址
     * @param tagUrl    网站地址url
     * @return  拼接后的url
     */
    public static String getLoadModelUrl(String routeUrl, String code, String loginurl, String tagUrl) {
        // Parameters are appended in a fixed order: code, loginurl, org_id, store_id, url; empty
        // ones are skipped. isUrl stays true until the first one is added, so that first one
        // always starts with '?' whatever routeUrl already contains.
        String loadUrl = routeUrl;
        //拼接地址//拼接参数
        String store_id = SharePreUtil.getInstance().getCurStore() == null ? null : SharePreUtil.getInstance().getCurStore().getWh_id();
        String org_id = SharePreUtil.getInstance().getCurOrgId();
        boolean isUrl = true;
        //拼接code，loginurl，org_id，store_id
        if (!TextUtils.isEmpty(code)) {
            loadUrl = loadUrl + (isUrl ? "?code=":"&code=") + code;
            isUrl = false;
        }

        if (!TextUtils.isEmpty(loginurl)) {
            loadUrl = loadUrl + (isUrl ? "?loginurl=":"&loginurl=") + loginurl;
            isUrl = false;
        }

        if (!TextUtils.isEmpty(org_id)) {
            loadUrl = loadUrl + (isUrl ? "?org_id=":"&org_id=") + org_id;
            isUrl = false;
        }

        if (!TextUtils.isEmpty(store_id)) {
            loadUrl = loadUrl + (isUrl ? "?store_id=":"&store_id=") + store_id;
            isUrl = false;
        }

        if (!TextUtils.isEmpty(tagUrl)) {
            Log.e("AAA+===AAA1111", "getLoadModelUrl: " + tagUrl);
            try {
                tagUrl = URLEncoder.encode(tagUrl, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            loadUrl = loadUrl + (isUrl ? "?url=":"&url=") + tagUrl;
        }

        return loadUrl;
    }
}
