/*
 * Sends the app's HTTP calls through Retrofit with plain-string responses, decodes JSON bodies
 * into SimpleDataResult and hands them to an ICallBack. The factory methods and several request
 * methods rebuild two static Retrofit fields: retrofit1 carries form posts and GETs, and
 * retrofit2_2 carries JSON bodies. Both sit on OkHttp clients whose interceptor stamps the stored
 * session, X-Token and device headers onto each request. Each response first passes through
 * cookiehandler, which stores a returned JSESSIONID for later requests. A result of 901 makes the
 * request methods call requestlogin and, when that returns 1, send the original call again with
 * the same parameter map.
 */
package com.evtenix.ousicanteen.activitys.Logo;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.app.http.adapter.Converter;
import com.app.push.PushMsgHelper;
import com.arialyy.aria.core.Aria;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.evtenix.ousicanteen.OusiApplication;
import com.evtenix.ousicanteen.activitys.PagePrivilsBean;
import com.evtenix.ousicanteen.activitys.usermodel.LoginActivity;
import com.evtenix.ousicanteen.http.HttpService;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.entity.LoginedJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.UpLoadParamJs;
import com.evtenix.ousicanteen.utils.Constants;
import com.evtenix.ousicanteen.utils.NetUtil;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;

import java.io.IOException;
import java.lang.reflect.Field;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * T is the type of the body given to requestWithJson: a String is sent as it is, and any other
 * value is serialised with Tools.toJson.
 */
public class RetofitMLogo<T> {
    /**
     * Built by getInstance against the cloud service host, and by the three-argument request,
     * loginCenter and requestlogin against NEW_HOST_URL. post, doGet and the four-argument request
     * use whatever was built last, so one of those builders must have run before them or create()
     * is called on null.
     */
    public static Retrofit retrofit1;
    /**
     * Assigned only by getPostJsonInstance and read only by requestWithJson, so
     * getPostJsonInstance must run before requestWithJson.
     */
    public static Retrofit retrofit2_2;

    /**
     * Replaced by a new object on every call to either factory, so count and isCenterHost start at
     * their defaults on each instance those factories return.
     */
    private static RetofitMLogo mRetrofitManager;

    /**
     * Counts JSON login responses handled by requestlogin on this instance. Once it passes 10 the
     * user is logged out, and gotoLoginUI sets it back to 0.
     */
    private int count = 0;

    /**
     * Set true when loginCenter gets a JSON reply, and false when loginCenter, post or doGet get a
     * non-JSON 404.
     */
    boolean isCenterHost = false;
    long timesave = 0L;

    /**
     * Rebuilds retrofit1 on each call with a fresh client whose base URL is the cloud service host
     * from SharePreUtil, so an earlier NEW_HOST_URL build of retrofit1 is replaced.
     */
    public static synchronized RetofitMLogo getInstance() {
        mRetrofitManager = new RetofitMLogo();
        OkHttpClient okhttpClient = genericClient();
        if(okhttpClient == null) Tools.showToast("网络异常");
        retrofit1 = new Retrofit.Builder().addConverterFactory(ScalarsConverterFactory.create()).client(okhttpClient).baseUrl(SharePreUtil.getInstance().getCloudServiceHostUrl()).build();
        return mRetrofitManager;
    }

    /**
     * Rebuilds retrofit2_2 on each call with a client from genericClientPostJson and base URL
     * NEW_HOST_URL, and returns a new manager.
     */
    public static synchronized RetofitMLogo getPostJsonInstance() {
        mRetrofitManager = new RetofitMLogo();
        OkHttpClient okhttpClient = genericClientPostJson();
        if(okhttpClient == null) Tools.showToast("网络异常");
        retrofit2_2 = new Retrofit.Builder().addConverterFactory(ScalarsConverterFactory.create()).client(okhttpClient).baseUrl(Constants.NEW_HOST_URL).build();

        return mRetrofitManager;
    }

    /**
     * Posts queryJs as a JSON body while paramMap travels in the query string. Unlike the form
     * methods it adds no devicetype, type or app_version entries and does not modify paramMap. The
     * callback's onFailed is reached on a lost network, a non-JSON body, a transport failure or a
     * failed re-login.
     */
    public void requestWithJson(String url, final Map<String, String> paramMap, final T queryJs, final ICallBack iCallBack){
        // A relative path is prefixed with the last host, for example "/mapp/x" becomes lastHost +
        // "/mapp/x". Any URL starting with "http" is used unchanged.
        if(!url.startsWith("http"))url = SharePreUtil.getInstance().getLastHost() + url;
        String JSESSIONID = SharePreUtil.getInstance().getSession();
        // Logs only whether a session is stored, masking its value.
        Log.e("JSESSIONID","JSESSIONID="+(TextUtils.isEmpty(JSESSIONID) ? "" : "***"));
        // The network check runs before any request is built, so the callback is told
        // synchronously and nothing is sent.
        if (!Tools.isNetWorkAvailable()) {
            Tools.showToast("网络异常");
            iCallBack.onFailed(new Throwable("请检查网络"));
            return;
        }
        // Keys and values are concatenated without URL encoding, in the map's iteration order, and
        // each pair is followed by "&".
        String urlWithQuery = url + "?";

        for (Map.Entry<String, String> entry : paramMap.entrySet()) {
            Tools.printLog("Key: " + entry.getKey() + " Value: " + entry.getValue());
            urlWithQuery = urlWithQuery + entry.getKey() + "=" + entry.getValue() + "&";
        }
        // Drops the last character: for {a=1, b=2} "url?a=1&b=2&" becomes "url?a=1&b=2", and for
        // an empty map "url?" becomes plain "url".
        final String finalUrl = urlWithQuery.substring(0, urlWithQuery.length() - 1);
        // The path without the query is kept for the repeat after re-login, because paramMap is
        // appended again there.
        final String reqUrl = url;
        HttpService httpService = retrofit2_2.create(HttpService.class);
        String json ="";
        // A String body is assumed to be JSON already; other objects go through Tools.toJson with
        // option 1.
        if(queryJs instanceof String){
            json =(String) queryJs;
        }else {
            json=Tools.toJson(queryJs, 1);
        }
        Tools.printLog(""+json);
        httpService.postJsonRoute(finalUrl, RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)).enqueue(new Callback<String>() {

            @Override
            public void onResponse(Call<String> call, final Response<String> response) {
                try {
                    // Runs before the body is inspected so a JSESSIONID returned with this
                    // response is stored even when parsing later fails.
                    cookiehandler(response);
                    String url = response.raw().request().url().toString();
                    Tools.printLog(url + ";;" + response.headers().toString());
                    Tools.printLog(url + ";;" + response.toString());
                    Tools.printLog(url + ";;" + response.body());
                    // Only a body that Tools.isJson accepts is parsed; everything else goes to the
                    // non-JSON branch.
                    if (Tools.isJson(response.body())) {
                        // IgnoreNotMatch lets fastjson skip fields that SimpleDataResult does not
                        // declare instead of failing on them.
                        final SimpleDataResult dataResult = JSON.parseObject(response.body(), SimpleDataResult.class, Feature.IgnoreNotMatch);
                        // Result 901 triggers a fresh login followed by exactly one repeat of the
                        // same call. If the login does not return 1, the caller receives the login
                        // result; otherwise it receives the repeat's result.
                        if(dataResult.getResult() == 901) {//重新登录中心再请求
                            // The single-argument requestlogin uses reChoseOrg 0, so the stored
                            // organisation id is sent as last_org_id.
                            requestlogin(new ICallBack() {

                                @Override
                                public void response(SimpleDataResult dataResult) {
                                    if(dataResult.getResult()==1) {
                                        // The repeat uses the URL without the query string, so
                                        // the parameters are appended only once.
                                        requestWithJson(reqUrl, paramMap, queryJs, new ICallBack() {
                                            @Override
                                            public void response(SimpleDataResult dataResult) {
                                                iCallBack.doResponse(dataResult);
                                            }

                                            @Override
                                            public void onFailed(Throwable t) {
                                                iCallBack.onFailed(t);
                                            }
                                        });
                                    } else {
                                        iCallBack.doResponse(dataResult);
                                    }

                                }

                                @Override
                                public void onFailed(Throwable t) {
                                    iCallBack.onFailed(t);
                                }});
                            // Returning here keeps the 901 result itself from reaching the caller;
                            // only the login or repeated result does.
                            return;
                        }
                        iCallBack.doResponse(dataResult);
                    } else {
                        // Non-JSON bodies are reported by toast and passed to onFailed.
                        if(!finalUrl.equals("/mapp/img/getUploadParameter")) Tools.showToast("code:"+response.code()+";body:" + response.body()+response.toString());
                        iCallBack.onFailed(new Throwable("无数据"));
                    }
                } catch (Exception e) {
                    // When handling the response throws, the callback is not invoked; only the
                    // stack trace and, for other URLs, a toast follow.
                    e.printStackTrace();
                    if(!finalUrl.equals("/mapp/img/getUploadParameter")) Tools.showToast("code:" + response.code() + ";message:" + e.getMessage()+response.toString());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                try {
                    t.printStackTrace();

                    iCallBack.onFailed(t);
                } catch (Exception e) {
                    // If the callback itself throws inside onFailed, a toast with a null message
                    // is shown instead.
                    Tools.showToast(null);
                }
            }
        });
    }

    /**
     * Form-posts paramMap after adding devicetype, type, app_version and, for most URLs, wh_id.
     * paramMap must be non-null and mutable, and the caller's map keeps those entries. iCallBack
     * may be null. Apart from a lost network, every outcome, including errors, is delivered
     * through doResponse: a parse error carries the HTTP status as its result, and a transport
     * failure carries -1.
     */
    public void request(String url, final Map<String, String> paramMap, final ICallBack iCallBack) {
        if(!url.startsWith("http"))url = SharePreUtil.getInstance().getLastHost() + url;
        String JSESSIONID = SharePreUtil.getInstance().getSession();
        Log.e("JSESSIONID", "JSESSIONID=" + (TextUtils.isEmpty(JSESSIONID) ? "" : "***"));
        if (!Tools.isNetWorkAvailable()) {
            Tools.showToast("网络异常");
            if (iCallBack != null) {
                iCallBack.onFailed(new Throwable("请检查网络"));
            }

            return;
        }
            // put replaces existing keys, so a repeat after re-login with the same map does not
            // duplicate these entries.
            paramMap.put("devicetype", "ANDROID");
        paramMap.put("type", "ousicanteen");

        // wh_id is attached only when a current store has one and the URL matches none of the
        // listed statistics, withdrawal, appeal and address paths. endsWith is used for exact
        // endpoints and contains for paths that may carry a suffix.
        if (!TextUtils.isEmpty(SharePreUtil.getInstance().getCurStore().getWh_id())
                && !url.endsWith("/mapp/withdrawal/parameterSettingsList")
                && !url.endsWith("/mapp/mealOffer/showMealOfferOrderBackList")
                && !url.endsWith("/mapp/addressmanage/showAddressLinePath")
                && !url.endsWith("/mapp/mealOffer/mealOfferMonthStoreStatistics")
                && !url.endsWith("/mapp/mealOffer/mealOfferMonthStoreDetailStatistics")
                && !url.endsWith("/mapp/materialconsume/showConsumeSkuPageList")
                && !url.contains("/mapp/appeal/list")
                && !url.contains("/mapp/withdrawal/wxMyBill")
                && !url.contains("/mapp/withdrawal/wxMyBillCount")
                ) {
            paramMap.put("wh_id", "" + SharePreUtil.getInstance().getCurStore().getWh_id());
        }
        paramMap.put("app_version", "" + OusiApplication.versionCode);

        for (Map.Entry<String, String> entry : paramMap.entrySet()) {
            Tools.printLog("Key: " + entry.getKey() + " Value: " + entry.getValue());
        }
            // Each call rebuilds retrofit1 against NEW_HOST_URL, which also changes the client
            // used by later post, doGet and four-argument request calls.
            OkHttpClient okhttpClient = genericClient();
        if(okhttpClient == null) Tools.showToast("网络异常");
        retrofit1 = new Retrofit.Builder().addConverterFactory(ScalarsConverterFactory.create()).client(okhttpClient).baseUrl(Constants.NEW_HOST_URL).build();
        HttpService httpService = retrofit1.create(HttpService.class);
        final String finalUrl = url;
        httpService.dopost(url, paramMap).enqueue(new Callback<String>() {

            @Override
            public void onResponse(Call<String> call, final Response<String> response) {
                try {
                    cookiehandler(response);

                    // The URL is read and discarded; only the next two lines are logged.
                    response.raw().request().url().toString();
                        Tools.printLog("" + response.toString());
                        Tools.printLog("" + response.body());
                    if (Tools.isJson(response.body())) {
                        final SimpleDataResult dataResult = JSON.parseObject(response.body(), SimpleDataResult.class, Feature.IgnoreNotMatch);
                                if(dataResult.getResult() == 901) {//重新登录中心再请求
                                    requestlogin(new ICallBack() {

                                        @Override
                                        public void response(SimpleDataResult dataResult) {
                                            if (dataResult.getResult() == 1) {
                                                // Re-sends the original absolute URL and the same
                                                // map, which already holds the added common entries.
                                                // The inner callback overrides only response.
                                                request(finalUrl, paramMap, new ICallBack() {
                                                    @Override
                                                    public void response(SimpleDataResult dataResult) {
                                                        if (iCallBack != null) {
                                                            iCallBack.doResponse(dataResult);
                                                        }
                                                    }
                                                });
                                            } else if (iCallBack != null) {
                                                iCallBack.doResponse(dataResult);
                                            }

                                        }});
                                    return;
                                }
                                if (iCallBack != null) {
                            iCallBack.doResponse(dataResult);
                                }
                    } else {
                        // A non-JSON body is turned into a SimpleDataResult whose message holds
                        // the status code and body. Its result is left at the class default.
                        if (!finalUrl.equals("/mapp/img/getUploadParameter")) {
                            if (iCallBack != null) {
                                SimpleDataResult dataResult = new SimpleDataResult();
                                dataResult.setMessage("code:" + response.code() + ";response:" + response.body() + response.toString());
                                iCallBack.doResponse(dataResult);
                            }
                                }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (!finalUrl.equals("/mapp/img/getUploadParameter")) {
                        if (iCallBack != null) {
                            SimpleDataResult dataResult = new SimpleDataResult();
                            // Parse or callback errors report the HTTP status as the result, so a
                            // malformed 200 body arrives as result 200 with the exception message.
                            dataResult.setResult(response.code());
                            dataResult.setMessage("code:" + response.code() + ";message:" + e.getMessage() + response.toString());
                            iCallBack.doResponse(dataResult);
                                }
                    }
                }
            }

            @Override
            public void onFailure(final Call<String> call, final Throwable t) {
                try {
                    t.printStackTrace();
                    if (!finalUrl.equals("/mapp/img/getUploadParameter")) {
                        if (iCallBack != null) {
                            SimpleDataResult dataResult = new SimpleDataResult();
                            // Transport failures arrive as result -1 with the Throwable's message
                            // rather than through onFailed.
                            dataResult.setResult(-1);
                            dataResult.setMessage(t.getMessage());
                            iCallBack.doResponse(dataResult);
                                }
                    }
                } catch (Exception e) {
                    Tools.showToast(null);
                }
            }
        });
    }

    /**
     * Form-posts through the retrofit1 built last, without rebuilding it. The common device, type
     * and version entries are added only to a non-null, non-empty map, so an empty map is sent
     * empty. A non-JSON 404 is reported as result 404 through doResponse, and other non-JSON
     * bodies go to onFailed unless the URL equals STORESTATUS.
     */
    public void post(String url, final Map<String, String> paramMap, final ICallBack iCallBack){
        if(!url.startsWith("http"))url = SharePreUtil.getInstance().getLastHost() + url;
        String JSESSIONID = SharePreUtil.getInstance().getSession();
        Log.e("JSESSIONID","JSESSIONID="+(TextUtils.isEmpty(JSESSIONID) ? "" : "***"));
        if (!Tools.isNetWorkAvailable()) {
            Tools.showToast("网络异常");
            iCallBack.onFailed(new Throwable("请检查网络"));
            return;
        }

        if (paramMap != null && paramMap.size() != 0) {
            paramMap.put("devicetype", "ANDROID");
            paramMap.put("type", "ousicanteen");
            paramMap.put("app_version", "" + OusiApplication.versionCode);

            for (Map.Entry<String, String> entry : paramMap.entrySet()) {
                Tools.printLog("Key: " + entry.getKey() + " Value: " + entry.getValue());
            }
        }

        HttpService httpService = retrofit1.create(HttpService.class);
        final String finalUrl = url;
        httpService.dopost(url, paramMap).enqueue(new Callback<String>() {

            @Override
            public void onResponse(Call<String> call, final Response<String> response) {
                try {
                    cookiehandler(response);

                    String url = response.raw().request().url().toString();

                    Tools.printLog(url + ";;" + response.toString());
                    Tools.printLog(url + ";;" + response.body());
                    if (Tools.isJson(response.body())) {
                        final SimpleDataResult dataResult = JSON.parseObject(response.body(), SimpleDataResult.class, Feature.IgnoreNotMatch);
                        if(dataResult.getResult() == 901) {//重新登录中心再请求
                            requestlogin(new ICallBack() {

                                @Override
                                public void response(SimpleDataResult dataResult) {
                                    if(dataResult.getResult()==1) {
                                        // The repeat after a successful re-login goes through post
                                        // again with the same map and URL. Its callback overrides
                                        // only response.
                                        post(finalUrl, paramMap, new ICallBack() {
                                            @Override
                                            public void response(SimpleDataResult dataResult) {
                                                iCallBack.doResponse(dataResult);
                                            }
                                        });
                                    } else {
                                        iCallBack.doResponse(dataResult);
                                    }

                                }});
                            return;
                        }
                        iCallBack.doResponse(dataResult);
                    } else {
                        // A 404 without JSON is passed on as a normal result carrying 404, so
                        // callers can tell a missing endpoint from a missing body.
                        if(response.code() == 404){
                            isCenterHost = false;
                            SimpleDataResult dataResult = new SimpleDataResult();
                            dataResult.setResult(404);
                            iCallBack.doResponse(dataResult);
                        }else if(!finalUrl.equals(Constants.STORESTATUS)) {
                            iCallBack.onFailed(new Throwable("无数据"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if(!finalUrl.equals(Constants.STORESTATUS)) Tools.showToast("code:" + response.code() + ";message:" + e.getMessage() + response.toString());
                    // Unlike the non-JSON branch, onFailed is called here for every URL, including
                    // STORESTATUS; only the toast is suppressed for it.
                    iCallBack.onFailed(new Throwable("数据异常"));
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                try {
                    t.printStackTrace();
                    iCallBack.onFailed(t);
                } catch (Exception e) {
                    Tools.showToast(null);
                }
            }
        });
    }

    /**
     * Sends a GET with paramMap, plus the common entries added in place, encoded in the query
     * string through the retrofit1 built last. The trailing "&" is kept, for example
     * "url?devicetype=ANDROID&type=...&app_version=12&". A 901 result is repeated after re-login
     * through post, which form-posts the same map to the URL without the query.
     */
    public void doGet(String url, final Map<String, String> paramMap, final ICallBack iCallBack){
        if(!url.startsWith("http"))url = SharePreUtil.getInstance().getLastHost() + url;
        String JSESSIONID = SharePreUtil.getInstance().getSession();
        Log.e("JSESSIONID","JSESSIONID="+(TextUtils.isEmpty(JSESSIONID) ? "" : "***"));
        if (!Tools.isNetWorkAvailable()) {
            Tools.showToast("网络异常");
            iCallBack.onFailed(new Throwable("请检查网络"));
            return;
        }
        // paramMap must be non-null and mutable, because these puts run unconditionally.
        paramMap.put("devicetype", "ANDROID");
        paramMap.put("type", "ousicanteen");
        paramMap.put("app_version", "" + OusiApplication.versionCode);
        String urlWithQuery = url + "?";

            // Values are appended without URL encoding, so a value containing "&" or "=" changes
            // how the server splits the query.
            for (Map.Entry<String, String> entry : paramMap.entrySet()) {
                Tools.printLog("Key: " + entry.getKey() + " Value: " + entry.getValue());
                urlWithQuery = urlWithQuery + entry.getKey() + "=" + entry.getValue() + "&";
            }
        HttpService httpService = retrofit1.create(HttpService.class);
        final String finalUrl = url;
        // Only urlWithQuery is requested; finalUrl, which has no query, is kept for the
        // STORESTATUS checks and the repeat.
        httpService.doGet(urlWithQuery).enqueue(new Callback<String>() {

            @Override
            public void onResponse(Call<String> call, final Response<String> response) {
                try {
                    cookiehandler(response);

                    String url = response.raw().request().url().toString();

                        Tools.printLog(url + ";;" + response.toString());
                        Tools.printLog(url + ";;" + response.body());
                    if (Tools.isJson(response.body())) {
                        final SimpleDataResult dataResult = JSON.parseObject(response.body(), SimpleDataResult.class, Feature.IgnoreNotMatch);
                        if(dataResult.getResult() == 901) {//重新登录中心再请求
                            requestlogin(new ICallBack() {

                                @Override
                                public void response(SimpleDataResult dataResult) {
                                    if(dataResult.getResult()==1) {
                                        // The repeat uses post, not doGet, so the retried call is
                                        // a form POST.
                                        post(finalUrl, paramMap, new ICallBack() {
                                            @Override
                                            public void response(SimpleDataResult dataResult) {
                                                iCallBack.doResponse(dataResult);
                                            }
                                        });
                                    } else {
                                        iCallBack.doResponse(dataResult);
                                    }

                                }});
                            return;
                        }
                        iCallBack.doResponse(dataResult);
                    } else {
                        if(response.code() == 404){
                            isCenterHost = false;
                            SimpleDataResult dataResult = new SimpleDataResult();
                            dataResult.setResult(404);
                            iCallBack.doResponse(dataResult);
                        }else if(!finalUrl.equals(Constants.STORESTATUS)) {
                            Tools.showToast("code:"+response.code()+";response:" + response.body()+response.toString());
                            iCallBack.onFailed(new Throwable("无数据"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if(!finalUrl.equals(Constants.STORESTATUS)) Tools.showToast("code:" + response.code() + ";message:" + e.getMessage() + response.toString());
                    iCallBack.onFailed(new Throwable("数据异常"));
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                try {
                    // A null Throwable is replaced before it is forwarded, so onFailed never
                    // receives null from this path.
                    if (t == null) t = new Throwable("数据异常");
                    iCallBack.onFailed(t);
                    t.printStackTrace();
                } catch (Exception e) {
                    Tools.showToast(null);
                }
            }
        });
    }

    /**
     * Form-posts through the retrofit1 built last. wh_id is added only when useWhId is true, with
     * no URL exclusion list, and an empty store id is still sent. The body is parsed without
     * IgnoreNotMatch. The callback must be non-null.
     */
    public void request(String url,boolean useWhId,final Map<String, String> paramMap, final ICallBack iCallBack) {
        if(!url.startsWith("http"))url = SharePreUtil.getInstance().getLastHost() + url;
        String JSESSIONID = SharePreUtil.getInstance().getSession();
        Log.e("JSESSIONID", "JSESSIONID=" + (TextUtils.isEmpty(JSESSIONID) ? "" : "***"));
        if (!Tools.isNetWorkAvailable()) {
            Tools.showToast("网络异常");
            iCallBack.onFailed(new Throwable("请检查网络"));
            return;
        }
            paramMap.put("devicetype", "ANDROID");
        paramMap.put("type", "ousicanteen");
        // With useWhId false, any wh_id the caller already put in paramMap is left as it is.
        if(useWhId)paramMap.put("wh_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        paramMap.put("app_version", "" + OusiApplication.versionCode);

            for (Map.Entry<String, String> entry : paramMap.entrySet()) {
            // Parameters and responses in this method go to standard output rather than through
            // Tools.printLog.
            System.out.println("Key: " + entry.getKey() + " Value: " + entry.getValue());
            }

        HttpService httpService = retrofit1.create(HttpService.class);
        final String finalUrl = url;
        httpService.dopost(url, paramMap).enqueue(new Callback<String>() {

            @Override
            public void onResponse(Call<String> call, final Response<String> response) {
                try {
                    cookiehandler(response);

                    String url = response.raw().request().url().toString();

                    System.out.println(url + ";;" + response.toString());
                    System.out.println(url + ";;" + response.body());
                    if (Tools.isJson(response.body())) {
                        final SimpleDataResult dataResult = JSON.parseObject(response.body(), SimpleDataResult.class);
                        if(dataResult.getResult() == 901) {//重新登录中心再请求
                            requestlogin(new ICallBack() {

                                @Override
                                public void response(SimpleDataResult dataResult) {
                             if(dataResult.getResult()==1) {
                                 // The repeat goes through the three-argument request. That method
                                 // applies its own wh_id exclusion rules and rebuilds retrofit1,
                                 // so it may add wh_id even when useWhId was false.
                                 request(finalUrl, paramMap, new ICallBack() {
                                     @Override
                                     public void response(SimpleDataResult dataResult) {
                                         iCallBack.doResponse(dataResult);
                                     }
                                 });
                             } else {
                                 iCallBack.doResponse(dataResult);
                             }
                                }});
                            return;
                        }
                        iCallBack.doResponse(dataResult);
                    } else {
                        // Non-JSON replies for STORESTATUS are dropped without a toast or a
                        // callback.
                        if(!finalUrl.equals(Constants.STORESTATUS)) {
                            Tools.showToast("code:"+response.code()+";body:" + response.body()+response.toString());
                            iCallBack.onFailed(new Throwable("无数据"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if(!finalUrl.equals(Constants.STORESTATUS)) Tools.showToast("code:" + response.code() + ";message:" + e.getMessage() + response.toString());
                    iCallBack.onFailed(new Throwable("数据异常"));
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                try {
                    t.printStackTrace();
                    iCallBack.onFailed(t);
                } catch (Exception e) {
                    Tools.showToast(null);
                }
            }
        });
    }


    /**
     * Same as the three-argument form with reChoseOrg 0, which targets SIGNIN_USERBYORG and sends
     * the stored organisation id.
     */
    public void loginCenter(final ICallBack iCallBack,String requestId){
        loginCenter(iCallBack,0,requestId);
    }

    /**
     * Signs in with the stored login name and password. A stored verify code is sent in preference
     * to requestId, and a stored verifyId is always sent when present. A JSON reply reaches the
     * callback. A 404 yields result 404 and marks the host as not central. Any other reply, a
     * parse error or a transport failure opens the login screen, and only a transport failure also
     * calls onFailed.
     */
    public void loginCenter(final ICallBack iCallBack, int reChoseOrg,String requestId) {
        // The X-Token flag stays false while the sign-in is in flight. onResponse sets it back to
        // true, but onFailure leaves it false.
        SharePreUtil.getInstance().setNeedXToken(false);

        String url;
        // reChoseOrg 0 uses SIGNIN_USERBYORG together with orgId; any other value uses SIGNIN_USER
        // and omits orgId, so the server picks the organisation.
        if (reChoseOrg == 0) {
            url = Constants.SIGNIN_USERBYORG;
        } else {
            url = Constants.SIGNIN_USER;
        }

        Map<String, String> map = new HashMap<>();
        map.put("loginName", SharePreUtil.getInstance().getUserName());
        map.put("password", SharePreUtil.getInstance().getPassword());
        if(!TextUtils.isEmpty(SharePreUtil.getInstance().getVerifyCode())){
            map.put("verifyCode",SharePreUtil.getInstance().getVerifyCode());
        }else if(!TextUtils.isEmpty(requestId)){
            map.put("requestId",requestId);
        }
        String verifyId = SharePreUtil.getInstance().getVerifyId();
        if(!TextUtils.isEmpty(verifyId)){
            map.put("verifyId",verifyId);
        }
        if (reChoseOrg == 0) {
            map.put("orgId", SharePreUtil.getInstance().getCurOrgId());
        }

        OkHttpClient okhttpClient = genericClient();
        // When there is no client, or no host is configured, the method returns before sending and
        // the callback is never called.
        if (okhttpClient == null) {
            Tools.showToast("网络异常");
            return;
        }
        // Checked before building because Retrofit rejects an empty base URL with an exception.
        if (TextUtils.isEmpty(Constants.NEW_HOST_URL)) {
            Tools.showToast("请检查host地址");
            return;
        }
        retrofit1 = new Retrofit.Builder().addConverterFactory(ScalarsConverterFactory.create()).client(okhttpClient).baseUrl(Constants.NEW_HOST_URL).build();
        Log.e("url:::", Constants.NEW_HOST_URL);
        HttpService httpService = retrofit1.create(HttpService.class);

        for (Map.Entry<String, String> entry : map.entrySet()) {
            // The password value is masked in the log; all other keys are printed in full.
            Tools.printLog(entry.getKey() + ";;;" + ("password".equals(entry.getKey()) ? "***" : entry.getValue()));
        }
        Converter.toJson(map);

        Call<String> signInCall = httpService.dopost(url, map);
        // Cleared before sending, and set again only if the reply is a non-JSON 404.
        SharePreUtil.getInstance().setIsNotCenter(false);
        signInCall.enqueue(new Callback<String>() {

            @Override
            public void onResponse(Call<String> call, final Response<String> response) {
                try {
                    SharePreUtil.getInstance().setNeedXToken(true);
                    // The verify code and id are single-use: they are cleared as soon as any
                    // response arrives, whatever its content.
                    SharePreUtil.getInstance().setVerifyCode("");
                    SharePreUtil.getInstance().setVerifyId("");
                    String url = response.raw().request().url().toString();

                        cookiehandler(response);

                    Tools.printLog(url + ";;" + response.toString());
                        Tools.printLog(url + ";;" + response.body());
                    if (Tools.isJson(response.body())) {
                        // Any JSON reply, even a failed sign-in, marks this instance as talking to
                        // the central host.
                        isCenterHost = true;
                        SimpleDataResult dataResult = JSON.parseObject(response.body(), SimpleDataResult.class, Feature.IgnoreNotMatch);
                            iCallBack.doResponse(dataResult);
                    } else if(response.code() == 404){
                        isCenterHost = false;
                        SimpleDataResult dataResult = new SimpleDataResult();
                        dataResult.setResult(404);
                        iCallBack.doResponse(dataResult);
                        SharePreUtil.getInstance().setIsNotCenter(true);
                    } else {
                        // Other non-JSON replies open the login screen and show a toast, and the
                        // callback is not called.
                        gotoLoginUI();
                        Tools.showToast("code:" + response.code() + ";body:" + response.body());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    gotoLoginUI();
                    Tools.showToast("code:" + response.code() + "message:" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                gotoLoginUI();
                SharePreUtil.getInstance().setVerifyCode("");
                try {
                    iCallBack.onFailed(t);

                    t.printStackTrace();
                } catch (Exception e) {
                    Tools.showToast(null);
                }
            }
        });
    }

    /**
     * Uses reChoseOrg 0, so the stored organisation id goes out as last_org_id.
     */
    public  void requestlogin(final ICallBack iCallBack) {
        requestlogin(iCallBack,0);
    }

    /**
     * Logs in again with the stored mobile and password after clearing the stored X-Token and
     * cookie. On result 1 it reads page privileges, stores organisation and user ids, requests
     * upload parameters and initialises the push, map and download SDKs. A non-JSON reply, a parse
     * error or a transport failure opens the login screen. The request methods rely on this for
     * their 901 handling.
     */
    public  void requestlogin(final ICallBack iCallBack, int reChoseOrg) {
        SharePreUtil.getInstance().setXToken("");
        SharePreUtil.getInstance().setCookie("");
        Map<String, String> map = new HashMap();
        map.put("mobile", SharePreUtil.getInstance().getUserName());
        map.put("password", SharePreUtil.getInstance().getPassword());
        if (reChoseOrg == 0) {
            map.put("last_org_id", SharePreUtil.getInstance().getCurOrgId());
        }
        // The credentials map is filled before the network check, but nothing is sent when the
        // network is down. The login screen opens and onFailed is called synchronously.
        if (!Tools.isNetWorkAvailable()) {
            Tools.showToast("网络异常");
            gotoLoginUI();
            iCallBack.onFailed(new Throwable("请检查网络"));
            return;
        }
        map.put("devicetype", "ANDROID");
        map.put("type", "ousicanteen");
        map.put("app_version", "" + OusiApplication.versionCode);
            OkHttpClient okhttpClient = genericClient();
        if(okhttpClient == null) Tools.showToast("网络异常");
        retrofit1 = new Retrofit.Builder().addConverterFactory(ScalarsConverterFactory.create()).client(okhttpClient).baseUrl(Constants.NEW_HOST_URL).build();
        HttpService httpService = retrofit1.create(HttpService.class);

            for (Map.Entry<String, String> entry : map.entrySet()) {
            Tools.printLog(entry.getKey() + ";;;" + ("password".equals(entry.getKey()) ? "***" : entry.getValue()));
            }
        Converter.toJson(map);
        // The login URL is built from the last host, not from NEW_HOST_URL, though retrofit1 is
        // rebuilt against NEW_HOST_URL just above.
        httpService.dopost(SharePreUtil.getInstance().getLastHost() + Constants.LOGIN_URL, map).enqueue(new Callback<String>() {

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    String url = response.raw().request().url().toString();
                    cookiehandler(response);
                    Tools.printLog(url + ";;" + response.toString());
                    Tools.printLog(url + ";;" + response.body());
                    if (Tools.isJson(response.body())) {
                        final SimpleDataResult dataResult = JSON.parseObject(response.body(), SimpleDataResult.class, Feature.IgnoreNotMatch);

                        // Privileges are read only on result 1 and only when the data object
                        // contains pagePrivileges.
                        if(dataResult.getResult() == 1){
                            JSONObject loginData =JSON.parseObject(dataResult.getData());
                            if(loginData!=null&&loginData.containsKey("pagePrivileges")){
                                Object pagePrivileges = loginData.get("pagePrivileges");
                                if(pagePrivileges!=null){
                                    PagePrivilsBean bean = JSON.parseObject(pagePrivileges.toString(),PagePrivilsBean.class);
                                    // app_orderdetail_page is a bit mask tested with AND. For
                                    // example 0x30 (48) gives 48&0x10=16 and 48&0x20=32, so amount
                                    // change and printing are enabled, while 0x40 and 0x80 give 0
                                    // and stay untouched.
                                    if(bean!=null&&bean.getApp_orderdetail_page()!=0){//赋值
                                        if((bean.getApp_orderdetail_page()&0x10)>0){
//                                        订单详情页、修改订单金额
                                            PagePrivilsBean.setChange_order_amount(true);
                                        }
                                        if((bean.getApp_orderdetail_page()&0x20)>0){
//                                        订单详情页、打印订单
                                            PagePrivilsBean.setPrint_order(true);
                                        }
                                        if((bean.getApp_orderdetail_page()&0x40)>0){
//                                        订单详情页、申请订单
                                            PagePrivilsBean.setApply_order(true);
                                        }
                                        if((bean.getApp_orderdetail_page()&0x80)>0){
//                                        订单详情页、查看订单详情
                                            PagePrivilsBean.setLook_order_detail(true);
                                        }
                                    }
                                    //称重称;0相应权限都没有放开
                                    if(bean!=null&&bean.getApp_weightpad_page()!=0){//赋值
                                        PagePrivilsBean.setWeight_setting(true);
                                    }

                                    // orderDetail is tested on bits 0x01, 0x08 and 0x04 only. For
                                    // example 9 (0x09) enables viewing and printing but not amount
                                    // change. Print and amount change are shared with the
                                    // order-detail mask above, so either mask can switch them on.
                                    if(bean!=null&&bean.getOrderDetail()!=0){
                                        //1.来源于列表、查看订单
                                        if((bean.getOrderDetail()&0x01)>0){
                                            PagePrivilsBean.setLook_order(true);
                                        }
                                        //8.来源于列表、打印签收单
                                        if((bean.getOrderDetail()&0x08)>0){
                                            PagePrivilsBean.setPrint_order(true);
                                        }
                                        //4.来源于列表、修改订单金额
                                        if((bean.getOrderDetail()&0x04)>0){
                                            PagePrivilsBean.setChange_order_amount(true);
                                        }
                                    }
                                    // The static flags on PagePrivilsBean are only ever set to
                                    // true here; a bit that is 0 leaves an earlier true value in
                                    // place. The parsed bean is also persisted.
                                    SharePreUtil.getInstance().setPagePrivils(bean);

                                }
                            }
                        }
                        // The callback runs before the organisation id, user id and upload
                        // parameters below are stored, so it still sees the earlier values.
                        iCallBack.doResponse(dataResult);
                        // Runs for every JSON reply, not just result 1. When the data holds no
                        // organisation list, the exception thrown below is caught, and the login
                        // screen opens after the callback has already run.
                        LoginedJs loginedJs = JSON.parseObject(dataResult.getData(), LoginedJs.class);
                        // The first organisation in the reply becomes current only when none is
                        // stored; otherwise the stored choice is kept.
                        if (TextUtils.isEmpty(SharePreUtil.getInstance().getCurOrgId())) {
                            SharePreUtil.getInstance().setCurOrgId(loginedJs.getOrg_info().get(0).getOrg_id());
                        }
                        if(loginedJs.getOrg_info()!=null&&loginedJs.getOrg_info().get(0)!=null)
                            SharePreUtil.getInstance().setUserid(loginedJs.getOrg_info().get(0).getUser_id());
                        // The upload-parameter request goes through getInstance(), which creates a
                        // new manager and rebuilds retrofit1 against the cloud service host before
                        // posting.
                        if (dataResult.getResult() == 1) {
                            Map<String, String> cloudservice = new HashMap<>();
                            cloudservice.put("org_id", SharePreUtil.getInstance().getCurOrgId() + "");
                            getInstance().post(SharePreUtil.getInstance().getLastHost() + "/weixin/img/getAllTypeParameter", cloudservice, new ICallBack() {
                                @Override
                                public void response(SimpleDataResult dataResult) {
                                    if (dataResult.getResult() == 1) {
                                        JSONObject jsonObject = JSON.parseObject(dataResult.getData());
                                        // Keys "1" to "6" are stored in that order, so list index
                                        // 0 holds key "1" and index 5 holds key "6". A missing key
                                        // leaves a null element at its index.
                                        UpLoadParamJs artificial = jsonObject.getObject("1", UpLoadParamJs.class);
                                        UpLoadParamJs bill = jsonObject.getObject("2", UpLoadParamJs.class);
                                        UpLoadParamJs other = jsonObject.getObject("3", UpLoadParamJs.class);
                                        UpLoadParamJs spotcheck = jsonObject.getObject("4", UpLoadParamJs.class);
                                        UpLoadParamJs storagein = jsonObject.getObject("5", UpLoadParamJs.class);
                                        UpLoadParamJs storageout = jsonObject.getObject("6", UpLoadParamJs.class);
                                        ArrayList<UpLoadParamJs> listsUp = new ArrayList<>();
                                        listsUp.add(artificial);
                                        listsUp.add(bill);
                                        listsUp.add(other);
                                        listsUp.add(spotcheck);
                                        listsUp.add(storagein);
                                        listsUp.add(storageout);
                                        SharePreUtil.getInstance().setUploadParamsList(listsUp);
                                    }
                                }

                                // A failed upload-parameter request is ignored, and the stored
                                // list stays as it was.
                                @Override
                                public void onFailed(Throwable t) {

                                }
                            });
                            // These initialisers run right after the upload-parameter request is
                            // queued, without waiting for its reply. They run on each successful
                            // login.
                            PushMsgHelper.init(OusiApplication.getContext());
                            SDKInitializer.initialize(OusiApplication.getContext());
                            SDKInitializer.setCoordType(CoordType.BD09LL);
                            Aria.init(OusiApplication.getContext());
                        }
                        // Counts every JSON reply on this instance, successful or not. The 11th,
                        // where count goes from 10 to 11, logs the user out and opens the login
                        // screen, which also resets count to 0.
                        count++;
                        if (count > 10) {
                            gotoLoginUI();
                            SharePreUtil.getInstance().loginOut();
                            return;
                        }
                    } else {
                        // A non-JSON login reply opens the login screen without calling the
                        // callback.
                        gotoLoginUI();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    gotoLoginUI();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                t.printStackTrace();
                // The login screen opens before the callback is told, and an exception thrown by
                // the callback is ignored.
                gotoLoginUI();
                try {
                    t.printStackTrace();
                    iCallBack.onFailed(t);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Resets the JSON-reply counter and opens LoginActivity from the application context.
     * FLAG_ACTIVITY_NEW_TASK is required because that context is not an Activity.
     */
    private void gotoLoginUI(){
        count = 0;
        Context mContext = OusiApplication.getContext();
        Intent intent = new Intent(mContext, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * 处理cookie和其他相关信息并存储
     *
     * @param response
     */
    private void cookiehandler(Response<String> response) {
            // Called outside the try block, so an exception from NetUtil reaches the caller's own
            // catch instead of being swallowed here.
            NetUtil.getLicenseData(response);
        try {
            // Problems while extracting the session id are printed and ignored, so the response is
            // still processed.
            getSessionId(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Takes the first Set-Cookie header that starts with "JSESSIONID=". For "JSESSIONID=abc;
     * Path=/" the text before ";" is split on "=", giving "abc". A matching cookie without ";"
     * stores an empty id. With no matching cookie the stored value is left unchanged. A cookie
     * such as "JSESSIONID=; Path=/" yields a one-element array and an index exception, which
     * cookiehandler catches.
     */
    public  static void getSessionId(Response<String> response) throws Exception {
        String sessionCookie="";
        String sessionId = "";
        for (String cookie : response.headers().values("Set-Cookie")) {
                if (cookie.startsWith("JSESSIONID=")) {
                    sessionCookie =cookie;
                    break ;
                }
            }
        if (sessionCookie!=null&&!TextUtils.isEmpty(sessionCookie)&&sessionCookie.contains(";")&&sessionCookie.contains("=")) {
            String[] nameAndValue = sessionCookie.split(";")[0].split("=");
            sessionId = nameAndValue[1];
        }
        if(TextUtils.isEmpty(sessionCookie))return;
        SharePreUtil.getInstance().setCookie(sessionId);
    }

    /**
     * Builds a new client on each call. Its interceptor reads the session, the X-Token and the
     * network type at send time, so later changes apply without rebuilding the client. addHeader
     * appends, so a header already set on the request is sent twice. The same session value goes
     * out under both the JSESSIONID and SESSION cookie names.
     */
    public static OkHttpClient genericClient() {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .writeTimeout(timeout, TimeUnit.SECONDS);

        httpClient.addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                String type = NetUtil.getNetworkType();
                Request request = chain.request();
                Request.Builder builder = request.newBuilder()
                        .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8")
                        .addHeader("Cookie", "JSESSIONID=" + SharePreUtil.getInstance().getSession()+";SESSION="+SharePreUtil.getInstance().getSession())
                        .addHeader("User-Agent", "ousicanteen/" + OusiApplication.versionName)
                        .addHeader("device-info", Build.BRAND + "/" + Build.MODEL)
                        .addHeader("devicetype", "ANDROID")
                        .addHeader("nettype", type)
                        .addHeader("X-Token", SharePreUtil.getInstance().getXToken())
                        .addHeader("phonetype", Build.MODEL);

                return chain.proceed(builder.build());
            }
        });
        return httpClient.build();
    }

    /**
     * Builds the same timeouts and headers as genericClient, but as a separate client used for
     * retrofit2_2.
     */
    public static OkHttpClient genericClientPostJson() {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .writeTimeout(timeout, TimeUnit.SECONDS);

        httpClient.addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                String type = NetUtil.getNetworkType();
                Request request = chain.request();
                Request.Builder builder = request.newBuilder()
                        .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8")
                        .addHeader("Cookie", "JSESSIONID=" + SharePreUtil.getInstance().getSession()+";SESSION="+SharePreUtil.getInstance().getSession())
                        .addHeader("User-Agent", "ousicanteen/" + OusiApplication.versionName)
                        .addHeader("device-info", Build.BRAND + "/" + Build.MODEL)
                        .addHeader("devicetype", "ANDROID")
                        .addHeader("nettype", type)
                        .addHeader("X-Token", SharePreUtil.getInstance().getXToken())
                        .addHeader("phonetype", Build.MODEL);

                return chain.proceed(builder.build());
            }
        });
        return httpClient.build();
    }

    /**
     * Connect, read and write timeout in seconds, shared by both clients. A value of 0, the
     * field's default, means no timeout in OkHttp.
     */
    static int timeout;

    /**
     * Creates an SSL context with default key and trust managers and takes the platform's default
     * hostname verifier. It then writes both into the given client's private fields by reflection.
     * If the context cannot be created it stays null, and the resulting exception is caught with
     * the others. If those field names are absent from the OkHttp class in use, the exception is
     * printed and the client is left unchanged.
     */
    public static void verifyHttps(OkHttpClient httpClient) {
        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, null, new SecureRandom());
        } catch (Exception e) {

            e.printStackTrace();

        }

        HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

        try {
            Class clazz = Class.forName("okhttp3.OkHttpClient");

            Field hostnameVerifierfield = clazz.getDeclaredField("hostnameVerifier");
            hostnameVerifierfield.setAccessible(true);
            hostnameVerifierfield.set(httpClient, hostnameVerifier);


            Field sslSocketFactoryField = clazz.getDeclaredField("sslSocketFactory");
            sslSocketFactoryField.setAccessible(true);
            sslSocketFactoryField.set(httpClient, sslContext.getSocketFactory());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void release() {
    }

    public static void initRetrofit(){
    }
}
