/*
 * Builds Retrofit service proxies over one shared OkHttpClient, which must be installed through
 * setClient first, or both factories throw NullPointerException. Both attach a Jackson converter
 * using the app-wide mapper. create also targets ServerConfig.apiHost and adds the RxJava2 call
 * adapter. createWithBaseUrl takes the base URL from the caller and adds no call adapter.
 */
package com.pelvatix.tms.net;

import com.pelvatix.util.JsonUtils;
import com.pelvatix.tms.config.ServerConfig;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class ApiClient {

    private static OkHttpClient client;

    public static void setClient(OkHttpClient client) {
        ApiClient.client = client;
    }

    /**
     * Builds a new Retrofit on every call. Without the RxJava2 adapter, services made here cannot
     * return Observable.
     */
    public static <T> T createWithBaseUrl(Class<T> service, String baseUrl)  {
        if (client == null) {
            throw new NullPointerException("OkHttpClient 未初始化");
        }

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(JacksonConverterFactory.create(JsonUtils.getMapper()))
                .build();
        return retrofit.create(service);
    }

    public static <T> T create(Class<T> cls)  {
        if (client == null) {
            throw new NullPointerException("OkHttpClient 未初始化");
        }

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServerConfig.apiHost)
                .client(client)
                .addConverterFactory(JacksonConverterFactory.create(JsonUtils.getMapper()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(cls);
    }
}
