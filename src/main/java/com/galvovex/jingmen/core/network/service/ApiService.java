/*
 * Declares the Retrofit request shapes, which ApiServiceFactory turns into a proxy whose calls go
 * through the shared client. An absolute @Url overrides the base URL. Call<String> answers are
 * turned into text by the factory's converters, while the streaming methods return the raw body.
 */
package com.galvovex.jingmen.core.network.service;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The app's HTTP requests. Each takes the full URL; the answers are read as raw text. The signed
 * requests carry the app token and the signing values (tenant, timeStamp, nonce, version) as
 * headers; the AVMP signature of a parameter map goes in the "sign" header (left out when null).
 */
public interface ApiService {

    /**
     * The User-Agent given here replaces OkHttp's default one; a null value leaves the header out.
     */
    @GET
    Call<String> get(@Url String url, @Header("User-Agent") String userAgent);

    /**
     * With no body parameter, Retrofit sends an empty body for this POST.
     */
    @POST
    Call<String> post(@Url String url, @Header("User-Agent") String userAgent);

    /**
     * A null header value is left out, so a missing token sends the request without appToken
     * instead of failing.
     */
    @GET
    Call<String> getWithToken(@Url String url, @Header("tenant") String tenant, @Header("appToken") String appToken,
                              @Header("timeStamp") String timeStamp, @Header("nonce") String nonce,
                              @Header("version") String version, @Header("User-Agent") String userAgent);

    /**
     * The map's entries become URL-encoded query parameters; a null key or value makes Retrofit
     * throw IllegalArgumentException when the request is built.
     */
    @GET
    Call<String> getWithParams(@Header("sign") String sign, @Url String url, @QueryMap Map<String, String> params,
                               @Header("User-Agent") String userAgent);

    @FormUrlEncoded
    @POST
    Call<String> postWithParams(@Header("sign") String sign, @Url String url, @FieldMap Map<String, String> params,
                                @Header("User-Agent") String userAgent);

    @FormUrlEncoded
    @PUT
    Call<String> putWithParams(@Header("sign") String sign, @Url String url, @FieldMap Map<String, String> params,
                               @Header("User-Agent") String userAgent);

    /**
     * postBean is turned into the request body by the first registered converter factory that
     * accepts it.
     */
    @POST
    Call<String> submitPost(@Url String url, @Body Object postBean, @Header("User-Agent") String userAgent);

    @Streaming
    @GET
    Call<ResponseBody> download(@Url String fileUrl, @Header("User-Agent") String userAgent);

    @GET
    Call<String> getAppToken(@Url String url, @QueryMap Map<String, String> params, @Header("tenant") String tenant,
                             @Header("timeStamp") String timeStamp, @Header("nonce") String nonce,
                             @Header("version") String version, @Header("User-Agent") String userAgent);

    @FormUrlEncoded
    @POST
    Call<String> postSigned(@Header("sign") String sign, @Url String url, @FieldMap Map<String, String> params,
                            @Header("User-Agent") String userAgent);

    @FormUrlEncoded
    @POST
    Call<String> postWithToken(@Url String url, @FieldMap Map<String, String> params, @Header("tenant") String tenant,
                               @Header("appToken") String appToken, @Header("timeStamp") String timeStamp,
                               @Header("nonce") String nonce, @Header("version") String version,
                               @Header("User-Agent") String userAgent);

    /**
     * submit and getNewsList take the same URL and headers as getWithToken and differ only in
     * name.
     */
    @GET
    Call<String> submit(@Url String url, @Header("tenant") String tenant, @Header("appToken") String appToken,
                        @Header("timeStamp") String timeStamp, @Header("nonce") String nonce,
                        @Header("version") String version, @Header("User-Agent") String userAgent);

    @GET
    Call<String> getNewsList(@Url String url, @Header("tenant") String tenant, @Header("appToken") String appToken,
                             @Header("timeStamp") String timeStamp, @Header("nonce") String nonce,
                             @Header("version") String version, @Header("User-Agent") String userAgent);

    @GET
    Call<String> getNewsDetail(@Url String url, @HeaderMap Map<String, String> headers);

    @Streaming
    @GET
    Call<ResponseBody> getNewsDetailArticle(@Url String url, @HeaderMap Map<String, String> headers);
}
