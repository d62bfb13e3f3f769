/*
 * Sends the app's HTTP calls through Retrofit and OkHttp and turns each reply body into a
 * SimpleDataResult that is handed to an ICallBack. Clients from genericClient and
 * genericClientPostJson add the session cookie, X-Token and device headers to every request when
 * it is sent. The request methods add the devicetype, type and app_version parameters and put the
 * last saved host in front of relative paths. A JSON reply with result 901 makes the method run
 * requestlogin and, when that returns 1, send the same request again. post, doGet and the
 * four-argument request read the static retrofit1 without building it, and requestWithJson reads
 * retrofit2_2, so getInstance or getPostJsonInstance has to run first. requestlogin also stores
 * the session id, page privileges, organization, user and upload parameters, and starts the push,
 * map and download libraries.
 */
package com.evtenix.ousicanteen.http;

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
import com.evtenix.ousicanteen.http.entity.LoginedJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.UpLoadParamJs;
import com.evtenix.ousicanteen.utils.Constants;
import com.evtenix.ousicanteen.utils.NetUtil;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;

import java.io.IOException;
import java.lang.reflect.Field;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 功能：Retrofit请求网络类
 */
public class RetofitM<T> {
    /**
     * Replaced by a new object on every getInstance or getPostJsonInstance call, so it refers only
     * to the latest one. Instance fields such as count are therefore not shared between managers
     * obtained by separate calls.
     */
    private static RetofitM mRetrofitManager; //静态RetrofitManager
    /**
     * Shared by all instances. getInstance, the three-argument request, loginCenter and
     * requestlogin rebuild it from a fresh genericClient and Constants.NEW_HOST_URL. post, doGet
     * and the four-argument request read it as it stands, so they throw a NullPointerException if
     * nothing has built it yet.
     */
    public static Retrofit retrofit1 ;
    /**
     * Assigned only by getPostJsonInstance and read only by requestWithJson.
     */
    public static Retrofit retrofit2_2 ;

    /**
     * Creates a fresh manager and rebuilds the shared retrofit1, so later calls that read
     * retrofit1 pick up the current Constants.NEW_HOST_URL. The scalars converter keeps reply
     * bodies as raw strings, and each callback parses them with fastjson. Being static
     * synchronized, it locks the class, so it cannot run at the same time as getPostJsonInstance.
     */
    public static synchronized RetofitM getInstance() {
        mRetrofitManager = new RetofitM();
        OkHttpClient client = genericClient();
        if (client == null) {
            Tools.showToast("网络异常");
        }
        // baseUrl parses NEW_HOST_URL as an HTTP URL and throws when it is empty or malformed.
        retrofit1 = new Retrofit.Builder().addConverterFactory(ScalarsConverterFactory.create()).client(client)
                .baseUrl(Constants.NEW_HOST_URL).build();
        return mRetrofitManager;
    }

    /**
     * Works like getInstance, but the client comes from genericClientPostJson and the result is
     * stored in retrofit2_2, which requestWithJson depends on.
     */
    public static synchronized RetofitM getPostJsonInstance() {
        mRetrofitManager = new RetofitM();
        OkHttpClient client = genericClientPostJson();
        if (client == null) {
            Tools.showToast("网络异常");
        }
        retrofit2_2 = new Retrofit.Builder().addConverterFactory(ScalarsConverterFactory.create()).client(client)
                .baseUrl(Constants.NEW_HOST_URL).build();
        return mRetrofitManager;
    }

    /**
     * POSTs queryJs as a JSON body and encodes paramMap into the query string. Paths that start
     * with "http" are used as given; any other path gets SharePreUtil.getLastHost in front.
     * paramMap is changed in place, so the caller's map ends up holding the three common
     * parameters. Both paramMap and queryJs are captured so that a 901 reply can resend them.
     * iCallBack must not be null, because every outcome calls it without a check.
     */
    public void requestWithJson(String url, final Map<String, String> paramMap, final T queryJs, final ICallBack iCallBack) {
        if (!url.startsWith("http")) {
            url = SharePreUtil.getInstance().getLastHost() + url;
        }
        if (!Tools.isNetWorkAvailable()) {
            Tools.showToast("网络异常");
            iCallBack.onFailed(new Throwable("请检查网络"));
            return;
        }
        // put replaces any earlier value under the same key, so a resend after re-login still
        // carries each common parameter once.
        paramMap.put("devicetype", "ANDROID");
        paramMap.put("type", "ousicanteen");
        paramMap.put("app_version","" + OusiApplication.versionCode);
        String fullUrl = url + "?";
        for (Map.Entry<String, String> entry : paramMap.entrySet()) {
            Tools.printLog("Key: " + entry.getKey() + " Value: "
                    + entry.getValue());
            fullUrl += entry.getKey() + "=" + entry.getValue() + "&";
        }
        final String finalUrl = fullUrl.substring(0, fullUrl.length() - 1);
        final String reqUrl = url;

        // retrofit2_2 must have been built by getPostJsonInstance before this call; otherwise
        // create throws a NullPointerException.
        HttpService called = retrofit2_2.create(HttpService.class);

        String json = null;
        // A String is taken as JSON that is already serialized; any other value is converted by
        // Tools.toJson with a second argument of 1.
        if (queryJs instanceof String) {
            json = (String) queryJs;
        } else {
            json = Tools.toJson(queryJs, 1);
        }
        Tools.printLog(new StringBuilder().append("").append(json).toString());
        // enqueue sends the call asynchronously and this method returns at once. On Android,
        // Retrofit delivers both callbacks on the main thread, which is why they can show toasts
        // directly.
        called.postJsonRoute(finalUrl, RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, final Response<String> response) {
                        SimpleDataResult dataResult = null;
                        try {
                            // Runs before the body is examined, so a session cookie in the reply
                            // is stored even when the body is not JSON or handling it fails.
                            cookiehandler(response);
                            if (Tools.isJson(response.body())) {
                                dataResult = JSON.parseObject(response.body(), SimpleDataResult.class,
                                    Feature.IgnoreNotMatch);
                                // Result 901 means the session has expired. The code logs in
                                // again and resends the same request once. If the re-login does
                                // not return 1, iCallBack gets the login result; otherwise it gets
                                // the retry's result.
                                if (dataResult.getResult() == 901) {
                                    requestlogin(new ICallBack() {
                                        @Override
                                        public void response(SimpleDataResult rultData) {
                                            if (rultData.getResult() == 1) {
                                                // The retry uses the URL without the query string, so
                                                // the parameters are added only once.
                                                requestWithJson(reqUrl, paramMap, queryJs, new ICallBack() {
                                                    @Override
                                                    public void response(SimpleDataResult rultData) {
                                                        iCallBack.doResponse(rultData);
                                                    }

                                                    @Override
                                                    public void onFailed(Throwable t) {
                                                        iCallBack.onFailed(t);
                                                    }
                                                });

                                            } else {
                                                iCallBack.doResponse(rultData);
                                            }
                                        }

                                        @Override
                                        public void onFailed(Throwable t) {
                                            iCallBack.onFailed(t);
                                        }
                                    });
                                } else {
                                    iCallBack.doResponse(dataResult);

                                }
                            } else {
                                if (!finalUrl.equals("/mapp/img/getUploadParameter")) {
                                    Tools.showToast("code:" + response.code() + ";body:" + response.body() + response.toString());
                                }
                                // A reply that is not JSON, such as an HTTP error page, ends in
                                // onFailed here. The three-argument request instead wraps such a
                                // reply in a SimpleDataResult.
                                iCallBack.onFailed(new Throwable("无数据"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (!finalUrl.equals("/mapp/img/getUploadParameter")) {
                                Tools.showToast("code:" + response.code() + ";message:" + e.getMessage() + response.toString());
                            }
                            // The try also covers the caller's doResponse. If that throws, the
                            // same callback then receives onFailed("数据异常") after doResponse.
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
     * Form-encoded POST that reports nearly every outcome through doResponse. A non-JSON body or
     * an exception during handling arrives as a SimpleDataResult whose message carries the HTTP
     * code and details, and a transport failure arrives with result -1. onFailed is used only when
     * the device is offline. The two reply cases stay silent when finalUrl equals
     * "/mapp/img/getUploadParameter". iCallBack may be null, because every call on it is guarded.
     */
    public void request(String url, final Map<String, String> paramMap,
                        final ICallBack iCallBack) {
        if (!url.startsWith("http")) {
            url = SharePreUtil.getInstance().getLastHost() + url;
        }
        final String finalUrl = url;
        // 调用判断网络方法，true联网，false未联网
        if (!Tools.isNetWorkAvailable()) {
            Tools.showToast("网络异常");
            if (iCallBack != null) {
                iCallBack.onFailed(new Throwable("请检查网络"));
            }

            return;
        }
        paramMap.put("devicetype", "ANDROID");
        paramMap.put("type", "ousicanteen");
        paramMap.put("app_version","" + OusiApplication.versionCode);

        // These endpoints must not get wh_id. url already has the host in front, so the paths are
        // matched at its end (endsWith) or anywhere in it (contains).
        if (!TextUtils.isEmpty(SharePreUtil.getInstance().getCurStore().getWh_id()) && !url.endsWith("/mapp/withdrawal/parameterSettingsList")
                && !url.endsWith("/mapp/mealOffer/showMealOfferOrderBackList") && !url.endsWith("/mapp/addressmanage/showAddressLinePath")
                && !url.endsWith("/mapp/mealOffer/mealOfferMonthStoreStatistics") && !url.endsWith("/mapp/mealOffer/mealOfferMonthStoreDetailStatistics")
                && !url.endsWith("/mapp/materialconsume/showConsumeSkuPageList") && !url.contains("/mapp/appeal/list")
                && !url.contains("/mapp/withdrawal/wxMyBill") && !url.contains("/mapp/withdrawal/wxMyBillCount")) {
            paramMap.put("wh_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        }

        for (Map.Entry<String, String> entry : paramMap.entrySet()) {
            Tools.printLog("Key: " + entry.getKey() + " Value: "
                    + entry.getValue());
        }
        // Each call rebuilds the shared retrofit1 from a new client, so this method works without
        // a prior getInstance. It also replaces the client that post and doGet on other instances
        // will use.
        OkHttpClient client = genericClient();
        if (client == null) {
            Tools.showToast("网络异常");
        }
        retrofit1 = new Retrofit.Builder().addConverterFactory(ScalarsConverterFactory.create()).client(client)
                .baseUrl(Constants.NEW_HOST_URL).build();
        HttpService called = retrofit1.create(HttpService.class);
        called.dopost(url, paramMap).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, final Response<String> response) {
                SimpleDataResult dataResult = null;
                try {
                    cookiehandler(response);
                    String url = response.raw().request().url().toString();
                    Tools.printLog(new StringBuilder().append("").append(response.toString()).toString());
                    Tools.printLog(new StringBuilder().append("").append(response.body()).toString());

                    if (Tools.isJson(response.body())) {
                        dataResult = JSON.parseObject(response.body(), SimpleDataResult.class,
                                Feature.IgnoreNotMatch);
                        if (dataResult.getResult() == 901) {
                            requestlogin(new ICallBack() {
                                @Override
                                public void response(SimpleDataResult rultData) {
                                    if (rultData.getResult() == 1) {
                                        // The resend goes through this same method with finalUrl,
                                        // which already has the host in front, and the same
                                        // paramMap, which already holds the common parameters and
                                        // any wh_id. A second 901 on the resend starts the same
                                        // re-login and resend again.
                                        request(finalUrl, paramMap, new ICallBack() {
                                            @Override
                                            public void response(SimpleDataResult rultData) {
                                                if (iCallBack != null) {
                                                    iCallBack.doResponse(rultData);
                                                }
                                            }
                                        });

                                    } else if (iCallBack != null) {
                                        iCallBack.doResponse(rultData);
                                    }
                                }
                            });
                        } else if (iCallBack != null) {
                            iCallBack.doResponse(dataResult);

                        }
                    } else {
                        // Unlike post and doGet, a non-JSON reply still reaches doResponse, as a
                        // new SimpleDataResult whose message holds the HTTP code, the body and the
                        // response line.
                        if (!finalUrl.equals("/mapp/img/getUploadParameter") && iCallBack != null) {
                            dataResult = new SimpleDataResult();
                            dataResult.setMessage("code:" + response.code() + ";response:" + response.body() + response.toString());
                            iCallBack.doResponse(dataResult);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (!finalUrl.equals("/mapp/img/getUploadParameter") && iCallBack != null) {
                        dataResult = new SimpleDataResult();
                        // The HTTP status becomes the result. For example, if the caller's
                        // doResponse throws while handling a 200 reply, doResponse is called again
                        // with result 200 and the exception text as the message.
                        dataResult.setResult(response.code());
                        dataResult.setMessage("code:" + response.code() + ";message:" + e.getMessage() + response.toString());
                        iCallBack.doResponse(dataResult);
                    }

                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                try {
                    SimpleDataResult dataResult = null;
                    t.printStackTrace();
                    if (!finalUrl.equals("/mapp/img/getUploadParameter") && iCallBack != null) {
                        dataResult = new SimpleDataResult();
                        // Transport failures such as a refused connection or a timeout arrive
                        // through doResponse with result -1 and the throwable's message, not
                        // through onFailed.
                        dataResult.setResult(-1);
                        dataResult.setMessage(t.getMessage());
                        iCallBack.doResponse(dataResult);
                    }
                } catch (Exception e) {
                    Tools.showToast(null);
                }

            }
        });

    }

    /**
     * Form POST over retrofit1 as it was last built. Unlike the three-argument request, it neither
     * rebuilds the client nor adds wh_id, and it adds the common parameters only when paramMap
     * already has an entry. iCallBack must not be null, because every outcome calls it without a
     * check.
     */
    public void post(String url, final Map<String, String> paramMap, final ICallBack iCallBack) {
        if (!url.startsWith("http")) {
            url = SharePreUtil.getInstance().getLastHost() + url;
        }
        final String finalUrl = url;

        // 调用判断网络方法，true联网，false未联网
        if (!Tools.isNetWorkAvailable()) {
            Tools.showToast("网络异常");
            iCallBack.onFailed(new Throwable("请检查网络"));
            return;
        }
        // Example: an empty map goes out empty, with no devicetype, type or app_version, while a
        // map holding only org_id gets all three added.
        if (paramMap != null && paramMap.size() != 0) {
            paramMap.put("devicetype", "ANDROID");
            paramMap.put("type", "ousicanteen");
            paramMap.put("app_version", "" + OusiApplication.versionCode);
            for (Map.Entry<String, String> entry : paramMap.entrySet()) {
                Tools.printLog("Key: " + entry.getKey() + " Value: "
                        + entry.getValue());
            }
        }
        // Uses whichever client and base URL the last getInstance, three-argument request,
        // loginCenter or requestlogin call put into retrofit1.
        HttpService called = retrofit1.create(HttpService.class);
        called.dopost(url, paramMap).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, final Response<String> response) {
                SimpleDataResult dataResult = null;
                try {
                    cookiehandler(response);
                    String url = response.raw().request().url().toString();

                    Tools.printLog(new StringBuilder().append(url + ";;").append(response.toString()).toString());
                    Tools.printLog(new StringBuilder().append(url + ";;").append(response.body()).toString());
                    if (Tools.isJson(response.body())) {
                        dataResult = JSON.parseObject(response.body(), SimpleDataResult.class,
                                Feature.IgnoreNotMatch);
                        if (dataResult.getResult() == 901) {
                            requestlogin(new ICallBack() {
                                @Override
                                public void response(SimpleDataResult rultData) {
                                    if (rultData.getResult() == 1) {
                                        // The resend calls post again with the host-prefixed
                                        // finalUrl and the same map. The common parameters are
                                        // already in the map and are simply overwritten.
                                        post(finalUrl, paramMap, new ICallBack() {
                                            @Override
                                            public void response(SimpleDataResult rultData) {
                                                iCallBack.doResponse(rultData);
                                            }
                                        });

                                    } else {
                                        iCallBack.doResponse(rultData);
                                    }
                                }
                            });
                        } else {
                            iCallBack.doResponse(dataResult);

                        }
                    } else {
                        // A non-JSON 404 is reported as result 404 through doResponse and clears
                        // isCenterHost, the same flag loginCenter sets. Other non-JSON replies go
                        // to onFailed, except for Constants.STORESTATUS, where neither callback
                        // method is called.
                        if (response.code() == 404) {
                            isCenterHost = false;
                            dataResult = new SimpleDataResult();
                            dataResult.setResult(404);
                            iCallBack.doResponse(dataResult);
                        } else {
                            if (!finalUrl.equals(Constants.STORESTATUS)) {
                                iCallBack.onFailed(new Throwable("无数据"));

                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // For Constants.STORESTATUS only the toast is skipped; onFailed still runs.
                    if (!finalUrl.equals(Constants.STORESTATUS)) {
                        Tools.showToast("code:" + response.code() + ";message:" + e.getMessage() + response.toString());
                    }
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
     * GET whose parameters are appended to the URL by hand. The common parameters are put into
     * paramMap on every call that gets past the network check, so paramMap must be non-null and
     * modifiable. iCallBack must not be null.
     */
    public void doGet(String url, final Map<String, String> paramMap, final ICallBack iCallBack){
        if (!url.startsWith("http")) {
            url = SharePreUtil.getInstance().getLastHost() + url;
        }
        // 调用判断网络方法，true联网，false未联网
        if (!Tools.isNetWorkAvailable()) {
            Tools.showToast("网络异常");
            iCallBack.onFailed(new Throwable("请检查网络"));
            return;
        }

        paramMap.put("devicetype", "ANDROID");
        paramMap.put("type", "ousicanteen");
        paramMap.put("app_version", "" + OusiApplication.versionCode);

        HttpService called = retrofit1.create(HttpService.class);
        String requestUrl = url + "?";
        for (Map.Entry<String, String> entry : paramMap.entrySet()) {
            Tools.printLog("Key: " + entry.getKey() + " Value: "
                    + entry.getValue());
            requestUrl += entry.getKey() + "=" + entry.getValue() + "&";
        }
        // Holds the URL without the query string. The 901 branch below passes it and paramMap to
        // post, so the resent request goes out as a form POST, not a GET.
        final String finalUrl = url;
        called.doGet(requestUrl).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, final Response<String> response) {
                SimpleDataResult dataResult = null;
                try {
                    cookiehandler(response);
                    String urlstring = response.raw().request().url().toString();

                    Tools.printLog(new StringBuilder().append(urlstring + ";;").append(response.toString()).toString());
                    Tools.printLog(new StringBuilder().append(urlstring + ";;").append(response.body()).toString());
                    if (Tools.isJson(response.body())) {
                        dataResult = JSON.parseObject(response.body(), SimpleDataResult.class,
                                Feature.IgnoreNotMatch);
                        if (dataResult.getResult() == 901) {
                            requestlogin(new ICallBack() {
                                @Override
                                public void response(SimpleDataResult rultData) {
                                    if (rultData.getResult() == 1) {
                                        post(finalUrl, paramMap, new ICallBack() {
                                            @Override
                                            public void response(SimpleDataResult rultData) {
                                                iCallBack.doResponse(rultData);
                                            }
                                        });

                                    } else {
                                        iCallBack.doResponse(rultData);
                                    }
                                }
                            });
                        } else {
                            iCallBack.doResponse(dataResult);

                        }
                    } else {
                        if (response.code() == 404) {
                            isCenterHost = false;
                            dataResult = new SimpleDataResult();
                            dataResult.setResult(404);
                            iCallBack.doResponse(dataResult);
                        } else {
                            if (!finalUrl.equals(Constants.STORESTATUS)) {
                                Tools.showToast("code:" + response.code() + ";response:" + response.body() + response.toString());
                                iCallBack.onFailed(new Throwable("无数据"));

                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    if (!finalUrl.equals(Constants.STORESTATUS)) {
                        Tools.showToast("code:" + response.code() + ";message:" + e.getMessage() + response.toString());
                    }
                    iCallBack.onFailed(new Throwable("数据异常"));
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                try {
                    // Replaces a null throwable so that onFailed receives a non-null one with the
                    // "数据异常" message.
                    if (t == null) {
                        t = new Throwable("数据异常");
                    }
                    iCallBack.onFailed(t);
                    t.printStackTrace();

                } catch (Exception e) {
                    Tools.showToast(null);
                }

            }
        });
    }

    /**
     * Delegates unchanged to doGet.
     */
    public void get(String url, final Map<String, String> paramMap, final ICallBack iCallBack) {
        doGet(url, paramMap, iCallBack);
    }

    /**
     * Form POST over the shared retrofit1 where the caller decides on wh_id. It has neither the
     * emptiness check nor the endpoint exclusions of the three-argument request, and it does not
     * rebuild retrofit1. iCallBack must not be null.
     */
    public void request(String url, boolean  addwhid, final Map<String, String> paramMap,
                        final ICallBack iCallBack) {
        if (!url.startsWith("http")) {
            url = SharePreUtil.getInstance().getLastHost() + url;
        }
        final String finalUrl = url;
        // 调用判断网络方法，true联网，false未联网
        if (!Tools.isNetWorkAvailable()) {
            Tools.showToast("网络异常");
            iCallBack.onFailed(new Throwable("请检查网络"));
            return;
        }
        paramMap.put("devicetype", "ANDROID");
        paramMap.put("type", "ousicanteen");
        if (addwhid) {
            // Puts whatever the current store returns for wh_id, including an empty value.
            paramMap.put("wh_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        }
        paramMap.put("app_version", "" + OusiApplication.versionCode);

        for (Map.Entry<String, String> entry : paramMap.entrySet()) {
            System.out.println("Key: " + entry.getKey() + " Value: "
                    + entry.getValue());
        }

        HttpService called = retrofit1.create(HttpService.class);
        called.dopost(url, paramMap).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, final Response<String> response) {
                SimpleDataResult dataResult = null;
                try {
                    cookiehandler(response);

                    if (Tools.isJson(response.body())) {
                        // Unlike the other methods, parsing here does not pass
                        // Feature.IgnoreNotMatch.
                        dataResult = JSON.parseObject(response.body(), SimpleDataResult.class);
                        if (dataResult.getResult() == 901) {
                            requestlogin(new ICallBack() {
                                @Override
                                public void response(SimpleDataResult rultData) {
                                    if (rultData.getResult() == 1) {
                                        // The resend goes through the three-argument request,
                                        // which rebuilds retrofit1 and applies its own wh_id
                                        // rules. paramMap still holds any wh_id put above, so that
                                        // value is sent again either way.
                                        request(finalUrl, paramMap, new ICallBack() {
                                            @Override
                                            public void response(SimpleDataResult rultData) {
                                                iCallBack.doResponse(rultData);
                                            }
                                        });

                                    } else {
                                        iCallBack.doResponse(rultData);
                                    }
                                }
                            });
                        } else {
                            iCallBack.doResponse(dataResult);

                        }
                    } else {
                        // For Constants.STORESTATUS a non-JSON reply calls neither callback
                        // method.
                        if (!finalUrl.equals(Constants.STORESTATUS)) {
                            Tools.showToast("code:" + response.code() + ";body:" + response.body() + response.toString());
                            iCallBack.onFailed(new Throwable("无数据"));

                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    if (!finalUrl.equals(Constants.STORESTATUS)) {
                        Tools.showToast("code:" + response.code() + ";message:" + e.getMessage() + response.toString());
                    }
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
     * Runs on each reply before its body is examined. It passes the response to
     * NetUtil.getLicenseData and then stores the JSESSIONID via getSessionId. Only getSessionId is
     * wrapped in a try, so a failure there does not stop the caller from parsing and delivering
     * the reply, while an exception from getLicenseData reaches the caller's catch.
     */
    private void cookiehandler(Response<String> response) {
        NetUtil.getLicenseData(response);
        response.raw().request().url().toString();
        try {
            getSessionId(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts the JSON login replies that requestlogin handles on this instance, whether the login
     * succeeded or not. gotoLoginUI resets it to 0, and once it passes 10 the user is logged out.
     */
    private int count = 0;
    /**
     * Set true when loginCenter gets a JSON reply. Set false when loginCenter, post or doGet
     * receives a non-JSON 404.
     */
    boolean isCenterHost = false;
    long timesave = 0L;

    /**
     * reChoseOrg :1为登录后更换机构
     */


    public void loginCenter(final ICallBack iCallBack,String requestId) {
        // Passes reChoseOrg 0, so the sign-in goes to Constants.SIGNIN_USERBYORG with the stored
        // organization id.
        loginCenter(iCallBack, 0, requestId);
    }

    /**
     * Signs in with the stored login name and password. It also sends the stored verify code or,
     * failing that, requestId, and verifyId when one is stored. reChoseOrg 0 selects
     * Constants.SIGNIN_USERBYORG and adds orgId; any other value uses Constants.SIGNIN_USER
     * without it. Apart from the session cookie, nothing from the reply is stored; it is parsed
     * and passed on, unlike requestlogin.
     */
    public void loginCenter(final ICallBack iCallBack, int reChoseOrg, String requestId) {
        // Set false for the sign-in and back to true in onResponse. After a transport failure it
        // stays false.
        SharePreUtil.getInstance().setNeedXToken(false);
        String path = Constants.SIGNIN_USER;
        Map<String, String> map = new HashMap<>();
        map.put("loginName", SharePreUtil.getInstance().getUserName());
        map.put("password", SharePreUtil.getInstance().getPassword());

        // A stored verify code takes precedence, so requestId is sent only when no verify code is
        // stored. verifyId is sent whenever one is stored.
        if (!TextUtils.isEmpty(SharePreUtil.getInstance().getVerifyCode())) {
            map.put("verifyCode", SharePreUtil.getInstance().getVerifyCode());
        } else if (!TextUtils.isEmpty(requestId)) {
            map.put("requestId", requestId);
        }
        if (!TextUtils.isEmpty(SharePreUtil.getInstance().getVerifyId())) {
            map.put("verifyId", SharePreUtil.getInstance().getVerifyId());
        }
        if (reChoseOrg == 0) {
            path = Constants.SIGNIN_USERBYORG;
            map.put("orgId", SharePreUtil.getInstance().getCurOrgId());
        }
        OkHttpClient client = genericClient();
        if (client == null) {
            Tools.showToast("网络异常");
            return;
        }
        // An empty NEW_HOST_URL would make baseUrl below throw, so it is caught here. Like the
        // null-client case, this early return leaves iCallBack uncalled.
        if (TextUtils.isEmpty(Constants.NEW_HOST_URL)) {
            Tools.showToast("请检查host地址");
            return;
        }
        retrofit1 = new Retrofit.Builder().addConverterFactory(ScalarsConverterFactory.create()).client(client)
                .baseUrl(Constants.NEW_HOST_URL).build();
        Log.e("url:::", Constants.NEW_HOST_URL);
        HttpService called = retrofit1.create(HttpService.class);
        Set<Map.Entry<String, String>> entrys = map.entrySet();
        for (Map.Entry<String, String> entry : entrys
                ) {
            // 密码不写入日志
            Tools.printLog(new StringBuffer().append(entry.getKey()).append(";;;")
                    .append("password".equals(entry.getKey()) ? "***" : entry.getValue()).toString());
        }
        String json = Converter.toJson(map);
        Call<String> loginCall = called.dopost(path, map);
        // Reset before sending. Only a non-JSON 404 reply sets it to true.
        SharePreUtil.getInstance().setIsNotCenter(false);
        loginCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, final Response<String> response) {
                try {
                    SharePreUtil.getInstance().setNeedXToken(true);
                    // The verify code and verifyId are cleared as soon as any reply arrives, so
                    // each is sent once. onFailure clears only the verify code.
                    SharePreUtil.getInstance().setVerifyCode("");
                    SharePreUtil.getInstance().setVerifyId("");
                    String urlstring = response.raw().request().url().toString();
                    cookiehandler(response);
                    Tools.printLog(new StringBuilder().append(urlstring + ";;").append(response.toString()).toString());
                    Tools.printLog(new StringBuilder().append(urlstring + ";;").append(response.body()).toString());

                    if (Tools.isJson(response.body())) {

                        // Any JSON reply, whatever its result field, sets isCenterHost and goes to
                        // doResponse. Checking the result is left to the caller.
                        isCenterHost = true;
                        SimpleDataResult dataResult = JSON.parseObject(response.body(), SimpleDataResult.class,
                                Feature.IgnoreNotMatch);
                        iCallBack.doResponse(dataResult);
                    } else {
                        // A non-JSON 404 is reported as result 404 and marks the host as not
                        // central. Any other non-JSON reply opens the login screen and shows a
                        // toast, and iCallBack is not called.
                        if (response.code() == 404) {
                            isCenterHost = false;
                            SimpleDataResult dataResult = new SimpleDataResult();
                            dataResult.setResult(404);
                            iCallBack.doResponse(dataResult);
                            SharePreUtil.getInstance().setIsNotCenter(true);

                        } else {
                            gotoLoginUI();
                            Tools.showToast("code:" + response.code() + ";body:" + response.body());

                        }
                    }


                } catch (Exception e) {
                    // Also reached when the caller's doResponse throws. The user is then sent to
                    // the login screen and the callback gets nothing more.
                    e.printStackTrace();
                    gotoLoginUI();
                    Tools.showToast("code:" + response.code() + "message:" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // The login screen is opened before onFailed is called, and the verify code is
                // dropped so it is not sent again.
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
     * Passes reChoseOrg 0, so last_org_id is sent. This is the re-login that every request method
     * runs on a 901 reply.
     */
    public void requestlogin(final ICallBack iCallBack) {
        requestlogin(iCallBack, 0);
    }


    public void requestlogin(final ICallBack iCallBack, int reChoseOrg) {
        // The interceptor reads the X-Token from SharePreUtil when each request goes out, so
        // clearing it here means the login request carries an empty X-Token header.
        SharePreUtil.getInstance().setXToken("");
        SharePreUtil.getInstance().setCookie("");

        Map<String, String> map = new HashMap<>();
        //手机号码
        map.put("mobile", SharePreUtil.getInstance().getUserName());
        map.put("password", SharePreUtil.getInstance().getPassword());
        if (reChoseOrg == 0) {
            map.put("last_org_id", SharePreUtil.getInstance().getCurOrgId());
        }
        // The network check comes after the map is built. When offline, it opens the login screen
        // and also calls onFailed.
        if (!Tools.isNetWorkAvailable()) {
            Tools.showToast("网络异常");
            gotoLoginUI();
            iCallBack.onFailed(new Throwable("请检查网络"));
            return;
        }
        //必填参数
        map.put("devicetype", "ANDROID");
        map.put("type", "ousicanteen");
        map.put("app_version", "" + OusiApplication.versionCode);

        OkHttpClient client = genericClient();

        if (client == null) {
            Tools.showToast("网络异常");
        }

        retrofit1 = new Retrofit.Builder().addConverterFactory(ScalarsConverterFactory.create()).client(client)
                .baseUrl(Constants.NEW_HOST_URL).build();
        HttpService called = retrofit1.create(HttpService.class);
        Set<Map.Entry<String, String>> entrys = map.entrySet();
        for (Map.Entry<String, String> entry : entrys
                ) {
            // 密码不写入日志
            Tools.printLog(new StringBuffer().append(entry.getKey()).append(";;;")
                    .append("password".equals(entry.getKey()) ? "***" : entry.getValue()).toString());
        }
        String json = Converter.toJson(map);
        // The login URL is built from getLastHost, the same host that relative paths in the
        // request methods are resolved against.
        Call<String> loginCall = called.dopost(SharePreUtil.getInstance().getLastHost() + Constants.LOGIN_URL, map);
        loginCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, final Response<String> response) {
                try {

                    String urlstring = response.raw().request().url().toString();
                    cookiehandler(response);
                    Tools.printLog(new StringBuilder().append(urlstring + ";;").append(response.toString()).toString());
                    Tools.printLog(new StringBuilder().append(urlstring + ";;").append(response.body()).toString());
                    if (Tools.isJson(response.body())) {
                        SimpleDataResult dataResult = JSON.parseObject(response.body(), SimpleDataResult.class,
                                Feature.IgnoreNotMatch);
                        // Page privileges are read only when the result is 1 and the data object
                        // contains a pagePrivileges entry.
                        if (dataResult.getResult() == 1) {
                            JSONObject object = JSON.parseObject(dataResult.getData());
                            if (object != null && object.containsKey("pagePrivileges")) {
                                Object privilObject = object.get("pagePrivileges");
                                if (privilObject != null) {
                                    PagePrivilsBean privilsBean = JSON.parseObject(privilObject.toString(), PagePrivilsBean.class);
                                    // The privilege fields are bit sets read with masks, and each
                                    // set bit turns a static PagePrivilsBean flag on. Example:
                                    // app_orderdetail_page 0x0030 has bits 0x0010 and 0x0020, so
                                    // change_order_amount and print_order become true, and
                                    // apply_order and look_order_detail are left as they were.
                                    // Nothing here sets a flag back to false.
                                    if (privilsBean == null || privilsBean.getApp_orderdetail_page() == 0) {
                                    } else {
                                        if ((privilsBean.getApp_orderdetail_page() & 0x0010) > 0) {
                                            PagePrivilsBean.setChange_order_amount(true);
                                        }
                                        if ((privilsBean.getApp_orderdetail_page() & 0x0020) > 0) {
                                            PagePrivilsBean.setPrint_order(true);
                                        }
                                        if ((privilsBean.getApp_orderdetail_page() & 0x0040) > 0) {
                                            PagePrivilsBean.setApply_order(true);
                                        }
                                        if ((privilsBean.getApp_orderdetail_page() & 0x0080) > 0) {
                                            PagePrivilsBean.setLook_order_detail(true);
                                        }
                                    }
                                    // Any non-zero app_weightpad_page turns weight_setting on; its
                                    // individual bits are not examined.
                                    if (privilsBean == null || privilsBean.getApp_weightpad_page() == 0) {

                                    } else {
                                        PagePrivilsBean.setWeight_setting(true);
                                    }
                                    // orderDetail uses other masks: 0x0001 turns on look_order,
                                    // 0x0008 print_order and 0x0004 change_order_amount. Example:
                                    // 5 is 0x0001 plus 0x0004, so look_order and
                                    // change_order_amount are set. print_order and
                                    // change_order_amount can be turned on by either field.
                                    if (privilsBean == null || privilsBean.getOrderDetail() == 0) {

                                    } else {
                                        if ((privilsBean.getOrderDetail() & 0x0001) > 0) {
                                            PagePrivilsBean.setLook_order(true);
                                        }
                                        if ((privilsBean.getOrderDetail() & 0x0008) > 0) {
                                            PagePrivilsBean.setPrint_order(true);
                                        }
                                        if ((privilsBean.getOrderDetail() & 0x0004) > 0) {
                                            PagePrivilsBean.setChange_order_amount(true);
                                        }
                                    }
                                    // The parsed bean is saved as parsed, so a null from
                                    // JSON.parseObject is stored as null.
                                    SharePreUtil.getInstance().setPagePrivils(privilsBean);
                                }
                            }
                        }
                        // The callback runs before the organization, user and upload parameters
                        // are stored. Code inside doResponse, such as the resend after a 901, can
                        // therefore start before those values are saved.
                        iCallBack.doResponse(dataResult);

                        // LoginedJs is parsed for every JSON reply, whatever its result. An
                        // exception here, for example when data is missing, or when org_info is
                        // empty while no organization id is stored, goes to the catch below and
                        // opens the login screen. The callback has already run by then.
                        LoginedJs loginedJs = JSON.parseObject(dataResult.getData(), LoginedJs.class);
                        if (TextUtils.isEmpty(SharePreUtil.getInstance().getCurOrgId())) {
                            SharePreUtil.getInstance().setCurOrgId(loginedJs.getOrg_info().get(0).getOrg_id());
                        }
                        // The user id from the first org_info entry replaces the stored one on
                        // every JSON reply that has such an entry.
                        if (loginedJs.getOrg_info() != null && loginedJs.getOrg_info().get(0) != null) {
                            SharePreUtil.getInstance().setUserid(loginedJs.getOrg_info().get(0).getUser_id());
                        }
                        if (dataResult.getResult() == 1) {
                            final Map<String, String> params = new HashMap<>();
                            params.put("org_id", SharePreUtil.getInstance().getCurOrgId() + "");
                            // The upload parameters for the current organization are fetched with
                            // a separate manager from getInstance, which also rebuilds the shared
                            // retrofit1.
                            RetofitM.getInstance().post(SharePreUtil.getInstance().getLastHost() + "/weixin/img/getAllTypeParameter", params, new ICallBack() {
                                @Override
                                public void response(SimpleDataResult rultData) {
                                    if (rultData.getResult() == 1) {
                                        JSONObject jsonObject = JSON.parseObject(rultData.getData());
                                        // Keys "1" to "6" are read as six UpLoadParamJs values and
                                        // stored in that order, so the list index is the key minus
                                        // one (key "3" sits at index 2). A missing key adds null
                                        // in its place.
                                        UpLoadParamJs theProduct = jsonObject.getObject("1", UpLoadParamJs.class);
                                        UpLoadParamJs theWorkshop = jsonObject.getObject("2", UpLoadParamJs.class);
                                        UpLoadParamJs stockIn = jsonObject.getObject("3", UpLoadParamJs.class);
                                        UpLoadParamJs stockOut = jsonObject.getObject("4", UpLoadParamJs.class);
                                        UpLoadParamJs groupPurchasingAppeal = jsonObject.getObject("5", UpLoadParamJs.class);
                                        UpLoadParamJs groupPurchasingBuyer = jsonObject.getObject("6", UpLoadParamJs.class);
                                        ArrayList<UpLoadParamJs> list = new ArrayList<>();
                                        list.add(theProduct);
                                        list.add(theWorkshop);
                                        list.add(stockIn);
                                        list.add(stockOut);
                                        list.add(groupPurchasingAppeal);
                                        list.add(groupPurchasingBuyer);
                                        SharePreUtil.getInstance().setUploadParamsList(list);

                                    }
                                }

                                // A failed fetch is ignored, and nothing is stored for it.
                                @Override
                                public void onFailed(Throwable t) {
                                }
                            });
                            // These start-up calls run after every successful login through this
                            // method, including each re-login caused by a 901 reply. The map SDK
                            // is set to BD09LL coordinates.
                            PushMsgHelper.init(OusiApplication.getContext());
                            SDKInitializer.initialize(OusiApplication.getContext());
                            SDKInitializer.setCoordType(CoordType.BD09LL);
                            //初始化下载
                            Aria.init(OusiApplication.getContext());

                        }
                        // Example: the eleventh JSON login reply on the same instance, with no
                        // gotoLoginUI call in between, opens the login screen and logs the user
                        // out.
                        count++;
                        if (count > 10) {
                            gotoLoginUI();
                            SharePreUtil.getInstance().loginOut();
                        }

                    } else {
                        // A non-JSON login reply opens the login screen without calling iCallBack.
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
                // The login screen opens before onFailed is called, and exceptions thrown by
                // onFailed are swallowed.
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
     * Resets count and starts LoginActivity from the application context. Android allows an
     * activity to be started from a non-activity context only with FLAG_ACTIVITY_NEW_TASK.
     */
    private void gotoLoginUI() {
        count = 0;
        Context mContext = OusiApplication.getContext();
        Intent intent = new Intent(mContext, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Takes the first Set-Cookie header that starts with "JSESSIONID=" and stores the part between
     * the first "=" and the next "=" or ";". Example: "JSESSIONID=ab12; Path=/; HttpOnly" splits
     * into "JSESSIONID=ab12" and then "ab12", which goes to setCookie. When no such header exists,
     * nothing is stored.
     */
    public static void getSessionId(Response<String> response) throws Exception {
        String session = "";
        for (String value : response.headers().values("Set-Cookie")) {
            if (value.startsWith("JSESSIONID=")) {
                session = value;
                break;
            }
        }
        // 从 JSESSIONID=xxx; 中取出 xxx
        String tempPostAdd = "";
        if (session != null && !TextUtils.isEmpty(session) && session.contains(";") && session.contains("=")) {
            // A header without ";", such as "JSESSIONID=ab12", skips this split and leaves
            // tempPostAdd empty. setCookie("") still runs below, because session is not empty.
            tempPostAdd = session.split(";")[0].split("=")[1];
        }
        if (!TextUtils.isEmpty(session)) {
            SharePreUtil.getInstance().setCookie(tempPostAdd);
        }
    }

    /**
     * 暂时无用
     */
    public void release() {
    }

    /**
     * 暂时无用
     */
    public static void initRetrofit() {
    }

    /**
     * Shared by both client builders. When it is 0, the Java default for a static int, OkHttp
     * applies no connect, read or write timeout.
     */
    static int timeout;

    /**
     * Returns a new client on each call; nothing is cached.
     */
    public static OkHttpClient genericClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.connectTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .writeTimeout(timeout, TimeUnit.SECONDS);

        // 拦截器
        builder.addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {

                // 添加会话、设备和令牌请求头
                String netType = NetUtil.getNetworkType();
                // The header values are read from SharePreUtil and Build when each request is
                // sent, not when the client is built, so a new token or session applies to the
                // next request without rebuilding. Example: a session of "ab12" yields the cookie
                // "JSESSIONID=ab12;SESSION=ab12". addHeader appends, so a name the request already
                // carries is sent twice.
                return chain.proceed(chain
                        .request()
                        .newBuilder()
                        .addHeader("Content-Type",
                                "application/x-www-form-urlencoded; charset=utf-8")
                        .addHeader("Cookie", "JSESSIONID=" + SharePreUtil.getInstance().getSession() +
                                ";SESSION=" + SharePreUtil.getInstance().getSession())
                        .addHeader("User-Agent", "ousicanteen/" + OusiApplication.versionName)
                        .addHeader("device-info", Build.BRAND + "/" + Build.MODEL)
                        .addHeader("devicetype", "ANDROID")
                        .addHeader("nettype", netType)
                        .addHeader("X-Token", SharePreUtil.getInstance().getXToken())
                        .addHeader("phonetype", Build.MODEL)

                        .build());

            }
        });

        return builder.build();
    }

    /**
     * Uses the same timeouts and headers as genericClient, including the form-urlencoded
     * Content-Type header. getPostJsonInstance builds retrofit2_2 from it.
     */
    public static OkHttpClient genericClientPostJson() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.connectTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .writeTimeout(timeout, TimeUnit.SECONDS);

        // 拦截器
        builder.addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {

                // 添加会话、设备和令牌请求头
                String netType = NetUtil.getNetworkType();
                return chain.proceed(chain
                        .request()
                        .newBuilder()
                        .addHeader("Content-Type",
                                "application/x-www-form-urlencoded; charset=utf-8")
                        .addHeader("Cookie",
                                "JSESSIONID=" + SharePreUtil.getInstance().getSession() + ";SESSION="
                                        + SharePreUtil.getInstance().getSession())
                        .addHeader("User-Agent", "ousicanteen/" + OusiApplication.versionName)
                        .addHeader("device-info", Build.BRAND + "/" + Build.MODEL)
                        .addHeader("devicetype", "ANDROID").addHeader("nettype", netType)
                        .addHeader("X-Token", SharePreUtil.getInstance().getXToken())
                        .addHeader("phonetype", Build.MODEL)

                        .build());
            }
        });

        return builder.build();
    }

    /**
     * Uses reflection to overwrite the private hostnameVerifier and sslSocketFactory fields of an
     * existing client. It puts in the platform's default hostname verifier and a socket factory
     * from an SSLContext set up with the default key and trust managers. Every failure is printed
     * and then ignored. If the field names differ in the OkHttp version in use,
     * NoSuchFieldException leaves that field unchanged.
     */
    public static void verifyHttps(OkHttpClient okHttpClient){
        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getInstance("SSL");
            // null 表示使用系统默认的证书校验
            sslContext.init(null, null, new SecureRandom());

        } catch (Exception e) {
            e.printStackTrace();
        }

        HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

        try {
            Class<?> osc = Class.forName("okhttp3.OkHttpClient");
            Field host = osc.getDeclaredField("hostnameVerifier");
            host.setAccessible(true);
            host.set(okHttpClient, hostnameVerifier);

            // If SSLContext creation failed above, sslContext is null and getSocketFactory throws
            // inside this try. The hostname verifier has already been replaced by then, so only
            // the socket factory stays unchanged.
            Field socket = osc.getDeclaredField("sslSocketFactory");
            socket.setAccessible(true);
            socket.set(okHttpClient, sslContext.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds a client whose SSL socket factory uses the platform's default trust store and wraps
     * any checked exception in a RuntimeException. The client has no interceptor, so none of the
     * session or device headers, and it keeps OkHttp's default timeouts.
     */
    public static OkHttpClient getUnsafeOkHttpClient() {
        try {
            // Trust managers backed by the platform's default certificate store
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, new SecureRandom());

            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.sslSocketFactory(sslSocketFactory);

            return builder.build();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
