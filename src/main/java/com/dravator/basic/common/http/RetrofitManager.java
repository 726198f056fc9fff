/*
 * Builds one Retrofit instance, lazily and once per process. Its OkHttp client passes every
 * request through redirect(), so setRedirect can point all later calls at another server without
 * rebuilding anything. Service interfaces come from create, which delegates to that shared
 * Retrofit, so they share the client, the Gson converter and the RxJava2 call adapter.
 */
package com.dravator.basic.common.http;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 全局 Retrofit 单例：Gson 解析，RxJava2 回调
 */
public class RetrofitManager {

    private static final String BASE_URL = "https://app.site.example/";

    /**
     * 设置后，所有请求的 scheme、host、port 改为它的（路径与参数不变），用于本机调试与测试
     */
    private static volatile HttpUrl redirect;

    /**
     * volatile makes the double-checked locking in getInstance see a fully built instance.
     */
    private static volatile RetrofitManager instance;

    private final Retrofit retrofit;

    private RetrofitManager() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .url(redirect(chain.request().url())).build()))
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static RetrofitManager getInstance() {
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                if (instance == null) {
                    instance = new RetrofitManager();
                }
            }
        }
        return instance;
    }

    /** @param server 如 http://127.0.0.1:8080，null 取消 */
    public static void setRedirect(String server) {
        // HttpUrl.get throws IllegalArgumentException on a malformed string, and in that case the
        // previous redirect stays in place.
        redirect = server == null ? null : HttpUrl.get(server);
    }

    public static HttpUrl redirect(HttpUrl url) {
        // Reads the volatile field once, so a concurrent setRedirect cannot change it between the
        // null check and the rebuild. For example, a redirect using http on port 8080 turns an
        // https request on port 443 into http on 8080, with path and query unchanged.
        HttpUrl target = redirect;
        if (target == null) {
            return url;
        }
        return url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
