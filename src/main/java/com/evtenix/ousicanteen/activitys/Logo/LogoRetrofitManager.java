/*
 * Lazily creates a single Retrofit wrapper with a string converter and an OkHttp client that adds
 * form-encoding, User-Agent and device-type headers, with 10-second timeouts. Each request method
 * accepts either a relative path or a full URL. A relative path is prefixed with the last stored
 * host, connectivity is checked, and the call goes out through HttpService. The raw string body is
 * then parsed into a SimpleDataResult and handed to ICallBack. request reports most failures
 * through doResponse with a result code. request2 and requestWithJson report them through onFailed
 * and may show toasts.
 */
package com.evtenix.ousicanteen.activitys.Logo;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.evtenix.ousicanteen.OusiApplication;
import com.evtenix.ousicanteen.http.HttpService;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.Constants;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class LogoRetrofitManager {

	private static LogoRetrofitManager mRetrofitManager;
	public Retrofit mRetrofit;
	/**
	 * Holds one Retrofit proxy per service interface for createReq. It is cleared whenever
	 * initRetrofit rebuilds mRetrofit, so proxies bound to the old instance are not reused.
	 */
	private ConcurrentHashMap<Class, Object> cacheReq = new ConcurrentHashMap<>();

	public LogoRetrofitManager() {
        initRetrofit();
    }

	/**
	 * synchronized, so concurrent first callers all receive the same instance.
	 */
	public static synchronized LogoRetrofitManager getInstance() {
		if (mRetrofitManager == null) {
			mRetrofitManager = new LogoRetrofitManager();
		}
		return mRetrofitManager;
	}


	public void initRetrofit() {
		if (cacheReq != null) {
			cacheReq.clear();
		}
		// The base URL is read from preferences only at build time. Retrofit's builder throws if
		// the stored host is not a valid http or https URL.
		mRetrofit = new Retrofit.Builder()
				.addConverterFactory(ScalarsConverterFactory.create())
			    .client(genericClient())
			    .baseUrl(SharePreUtil.getInstance().getCloudServiceHostUrl())
			    .build();
			    
	}

	/**
	 * Returns the cached proxy for the interface, or creates one from the current mRetrofit and
	 * caches it. The unchecked cast holds because each key maps only to a proxy created for that
	 * same class.
	 */
	public <T> T createReq(Class<T> reqServer) {
		Object req = null;
		try {
		    req = cacheReq.get(reqServer);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (req == null) {
			req = mRetrofit.create(reqServer);
			if (req != null) {
				cacheReq.put(reqServer, req);
			}
		}
		return (T)req;
	}

	public static okhttp3.OkHttpClient genericClient() {
		  String versionCode;
		  okhttp3.OkHttpClient.Builder httpClient = new okhttp3.OkHttpClient.Builder();
		  try {
			  // The installed version code goes into the User-Agent header. If package info cannot
			  // be found, "999" is used instead.
			  versionCode = String.valueOf(OusiApplication.getContext().getPackageManager().getPackageInfo(OusiApplication.getContext().getPackageName(), 0).versionCode);
		  } catch (PackageManager.NameNotFoundException e) {
			  versionCode = String.valueOf("999");
		  }
		  final String finalVersionCode = versionCode;
		  // Copies each outgoing request and adds three headers. addHeader appends rather than
		  // replaces, so a header already set on the request would be sent twice.
		  return httpClient.addInterceptor(new Interceptor() {
			  @Override
			  public okhttp3.Response intercept(Chain chain) throws IOException {
				  okhttp3.Request original = chain.request();
				  okhttp3.Request request = original.newBuilder()
					.addHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8")
					.addHeader("User-Agent", "youxinapp/"+finalVersionCode)
					.addHeader("devicetype", "ANDROID")
					.build();
				  return chain.proceed(request);
			  }
			}).connectTimeout(10, TimeUnit.SECONDS).writeTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build();
	  }

	/**
	 * Sends paramMap through HttpService.dopost. Apart from the no-network case, each outcome
	 * reaches iCallBack.doResponse. A transport failure or a non-JSON body gives result -1, and an
	 * exception while handling the response gives the HTTP status code.
	 */
	public void request(String url,
			final Map<String, String> paramMap, final ICallBack iCallBack) {
		// A path such as "/mapp/x" becomes getLastHost() + "/mapp/x". A value that already starts
		// with "http" is used as is.
		if (!url.startsWith("http")) {
			url = SharePreUtil.getInstance().getLastHost() + url;
		}
		if (!Tools.isNetWorkAvailable()) {
			Tools.showToast("网络异常");
            if (iCallBack != null) {
                iCallBack.onFailed(new Throwable("请检查网络"));
            }
            return;
        }
        
		String shopId = SharePreUtil.getInstance().getCurStore().getWh_id();
		if (!TextUtils.isEmpty(shopId)) {
			if (!url.endsWith("/mapp/withdrawal/parameterSettingsList")
				&& !url.endsWith("/mapp/mealOffer/showMealOfferOrderBackList")
				&& !url.endsWith("/mapp/addressmanage/showAddressLinePath")
				&& !url.endsWith("/mapp/mealOffer/mealOfferMonthStoreStatistics")
				&& !url.endsWith("/mapp/mealOffer/mealOfferMonthStoreDetailStatistics")
				&& !url.endsWith("/mapp/materialconsume/showConsumeSkuPageList")
				&& !url.contains("/mapp/appeal/list")
				&& !url.contains("/mapp/withdrawal/wxMyBill")
				) {
				url.contains("/mapp/withdrawal/wxMyBillCount");
			}
		}
		for (Map.Entry<String, String> entry : paramMap.entrySet()) {

			Tools.printLog("Key: " + entry.getKey());

		}
		// Every call rebuilds mRetrofit with a fresh client and the current stored host. It does
		// not clear cacheReq, so proxies already returned by createReq stay bound to the earlier
		// instance.
		okhttp3.OkHttpClient myClient = genericClient();
		if (myClient == null) {
			Tools.showToast("网络异常");
		}
		mRetrofit = new Retrofit.Builder()
				.addConverterFactory(ScalarsConverterFactory.create())
			    .client(myClient)
			    .baseUrl(SharePreUtil.getInstance().getCloudServiceHostUrl())
			    .build();
		HttpService httpService = mRetrofit.create(HttpService.class);
		// A copy is needed because url was reassigned above, and the anonymous callback can
		// capture only effectively final locals.
		final String finalUrl = url;
		httpService.dopost(url, paramMap).enqueue(new Callback<String>() {

			@Override
			public void onFailure(Call<String> call, Throwable t) {
				try {
					t.printStackTrace();
					if (!finalUrl.equals("/mapp/img/getUploadParameter")) {
						if (iCallBack != null) {
							SimpleDataResult failureResult = new SimpleDataResult();
							failureResult.setResult(-1);
							failureResult.setMessage(t.getMessage());
							iCallBack.doResponse(failureResult);
						}
					}
				} catch (Exception e) {
					Tools.showToast(null);
				}
			}

			@Override
			public void onResponse(Call<String> call,
					final retrofit2.Response<String> response) {
				try {
					response.raw().request().url().toString();
					Tools.printLog("" +  response.toString() );
					Tools.printLog("" +  response.body() );
					if (Tools.isJson(response.body())) {// 是否为json数据
						// IgnoreNotMatch lets fastjson skip JSON fields that have no matching
						// property in SimpleDataResult.
						SimpleDataResult simpleDataResult = JSON.parseObject(response.body(), SimpleDataResult.class, new Feature[]{Feature.IgnoreNotMatch});
						if (iCallBack != null) {
							iCallBack.doResponse(simpleDataResult);
						}
					} else if (iCallBack != null) {
						SimpleDataResult failureResult = new SimpleDataResult();
						failureResult.setResult(-1);
						failureResult.setMessage("code:"+response.code()+";body:"+response.body()+response.toString());
						iCallBack.doResponse(failureResult);
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (!finalUrl.equals("/mapp/img/getUploadParameter")) {
						if (iCallBack != null) {
							SimpleDataResult failureResult = new SimpleDataResult();
							// The status code set here (for example 200 when parsing failed) tells
							// this case apart from the -1 used above. An exception thrown by
							// doResponse itself also lands here, so a callback that throws can be
							// called a second time with this failure result.
							failureResult.setResult(response.code());
							failureResult.setMessage("code:"+response.code()+";message:"+e.getMessage()+response.toString() );
							iCallBack.doResponse(failureResult);
						}
					}
				}
			}

		});
	}


	/**
	 * Writes devicetype, type, app_version and, when shopOrNot is true, wh_id into the caller's
	 * map. The map must therefore be mutable, and it keeps these entries afterwards. It reuses the
	 * current mRetrofit and dereferences iCallBack without a null check.
	 */
	public void request2(String url, boolean shopOrNot,
			final Map<String, String> paramMap, final ICallBack iCallBack) {
		if (!url.startsWith("http")) {
			url = SharePreUtil.getInstance().getLastHost() + url;
		}
        if (!Tools.isNetWorkAvailable()) {
			Tools.showToast("网络异常");
            iCallBack.onFailed(new Throwable("请检查网络"));
            return;
        }

		paramMap.put("devicetype","ANDROID");
		paramMap.put("type", "ousicanteen");
		if (shopOrNot) {
			paramMap.put("wh_id", SharePreUtil.getInstance().getCurStore().getWh_id());
		}
		paramMap.put("app_version", "" + OusiApplication.versionCode+"");
		for (Map.Entry<String, String> entry : paramMap.entrySet()) {

			System.out.println("Key: " + entry.getKey());

		}
		final String finalUrl = url;
		mRetrofit.create(HttpService.class).dopost(url, paramMap).enqueue(new Callback<String>() {

			@Override
			public void onFailure(Call<String> call, Throwable t) {
				try {
					t.printStackTrace();
					iCallBack.onFailed(t);
				} catch (Exception e) {
					Tools.showToast(null);
				}
			}

			@Override
			public void onResponse(Call<String> call,
					final retrofit2.Response<String> response) {
				try {
					String requesturl = response.raw().request().url().toString();
					System.out.println(requesturl+";;"+response.toString() );
					System.out.println(requesturl+";;"+response.body() );
					if (Tools.isJson(response.body())) {// 是否为json数据
						SimpleDataResult result = JSON.parseObject(response.body(), SimpleDataResult.class);
						iCallBack.doResponse(result);
					} else {
						// For the store-status path, a non-JSON body shows no toast and calls no
						// callback at all.
						if (!finalUrl.equals(Constants.STORESTATUS)) {
							Tools.showToast("code:"+response.code()+";body:"+response.body()+response.toString());
							iCallBack.onFailed(new Throwable("无数据"));
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (!finalUrl.equals(Constants.STORESTATUS)) {
						Tools.showToast("code:"+response.code()+";message:"+e.getMessage()+response.toString());
					}
					// Unlike the non-JSON branch, onFailed is called here for every URL. An
					// exception thrown inside doResponse also ends up here.
					iCallBack.onFailed(new Throwable("数据异常"));
				}
			}

		});
	}

	public void requestWithJson(String url,
			final Map<String, String> paramMap, final ICallBack iCallBack) {
		if (!url.startsWith("http")) {
			url = SharePreUtil.getInstance().getLastHost() + url;
		}
        if (!Tools.isNetWorkAvailable()) {
			Tools.showToast("网络异常");
            iCallBack.onFailed(new Throwable("请检查网络"));
            return;
        }

		// Parameters are appended to the query without URL-encoding, in the map's iteration order.
		// For example, {a=1, b=2} gives url?a=1&b=2. The final substring removes the trailing "&",
		// or the lone "?" when the map is empty.
		String urlWithQuery = url + "?";
		for (Map.Entry<String, String> entry : paramMap.entrySet()) {

			Tools.printLog("Key: " + entry.getKey());
			urlWithQuery += entry.getKey() + "=" + entry.getValue() + "&";

		}
		final String finalUrl = urlWithQuery.substring(0,urlWithQuery.length()-1);

		HttpService httpService = mRetrofit.create(HttpService.class);
		// The JSON body is always empty, so parameters travel only in the query string.
		String data = "";
		Tools.printLog("" + data);
		MediaType contentType = MediaType.parse("application/json; charset=utf-8");
		RequestBody body = RequestBody.create(contentType, data);
		Call<String> postJsonRoute = httpService.postJsonRoute(finalUrl, body);

		postJsonRoute.enqueue(new Callback<String>() {

			@Override
			public void onFailure(Call<String> call, Throwable t) {
				try {
					t.printStackTrace();
					iCallBack.onFailed(t);
				} catch (Exception e) {
					Tools.showToast(null);
				}
			}

			@Override
			public void onResponse(Call<String> call,
					final retrofit2.Response<String> response) {
				try {
					String requesturl = response.raw().request().url().toString();
					Tools.printLog(requesturl+";;"+response.headers().toString() );
					Tools.printLog(requesturl+";;"+response.toString() );
					Tools.printLog(requesturl+";;"+response.body() );
					if (Tools.isJson(response.body())) {// 是否为json数据
						SimpleDataResult result = JSON.parseObject(response.body(), SimpleDataResult.class, new Feature[]{Feature.IgnoreNotMatch});
						iCallBack.doResponse(result);
					} else {
						if (!finalUrl.equals("/mapp/img/getUploadParameter")) {
							Tools.showToast("code:"+response.code()+";body:"+response.body()+response.toString());
						}
						iCallBack.onFailed(new Throwable("无数据"));
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (!finalUrl.equals("/mapp/img/getUploadParameter")) {
						Tools.showToast("code:"+response.code()+";message:"+e.getMessage()+response.toString());
					}
					iCallBack.onFailed(new Throwable("数据异常"));
				}
			}

		});
	}
	
}
