/*
 * Keeps one shared ApiService implementation, built lazily on first use over a single OkHttpClient
 * with 20-second connect, read and write timeouts and an HttpInterceptor attached. getApiService
 * and clearApiService both lock on the class, so a clear followed by a get yields a fresh Retrofit
 * on the current base URL while the same OkHttpClient is reused.
 */
package com.dalbenix.securitycommunity.base;

import com.dalbenix.securitycommunity.util.ApiConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    private static Retrofit retrofit;
    private static ApiService apiService;

    private static OkHttpClient httpClient = new OkHttpClient.Builder()
            .addInterceptor(new HttpInterceptor())
            .readTimeout(20, TimeUnit.SECONDS)
            .connectTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .build();

    /**
     * 获取ApiService
     */
    public static ApiService getApiService() {
        synchronized (RetrofitClient.class) {
            // A null retrofit means either the first call or a call after clearApiService.
            // ApiConfig.baseUrl is read again at that moment.
            if (retrofit == null) {
                retrofit = new Retrofit.Builder()
                        .baseUrl(ApiConfig.baseUrl)//服务器
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .client(httpClient)
                        .build();
                apiService = retrofit.create(ApiService.class);
            }
            return apiService;
        }
    }

    /**
     * 清空APIService
     */
    public static synchronized void clearApiService() {
        synchronized (RetrofitClient.class) {
            // Only retrofit is reset; the old apiService object stays in place until the next
            // getApiService replaces it.
            retrofit = null;
        }
    }
}
