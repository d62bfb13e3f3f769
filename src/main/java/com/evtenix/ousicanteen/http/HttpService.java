package com.evtenix.ousicanteen.http;

import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Retrofit 接口：RetofitM、RetofitMLogo 与 LogoRetrofitManager 共用。url 为完整地址，或相对 baseUrl 的路径；
 * 应答体按原文（String）交回。
 */
public interface HttpService {

    /**
     * 表单 POST
     */
    @FormUrlEncoded
    @POST
    Call<String> dopost(@Url String url, @FieldMap Map<String, String> params);

    /**
     * GET，参数已拼在 url 上
     */
    @GET
    Call<String> doGet(@Url String url);

    /**
     * JSON POST，参数已拼在 url 上
     */
    @POST
    Call<String> postJsonRoute(@Url String url, @Body RequestBody body);
}
