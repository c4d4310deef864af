/*
 * Builds a download endpoint whose network interceptor wraps each response body in
 * ProgressResponseBody with a listener that only logs the byte counts. A new OkHttpClient and
 * Retrofit instance are created on every call, and progress is reported only as the caller reads
 * the returned body.
 */
package com.dalbenix.securitycommunity.download;

import com.renvafen.util.Logger;
import com.dalbenix.securitycommunity.util.ApiConfig;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import retrofit2.Retrofit;

public class DownloadServiceFactory {
    public static DownloadService createService() {
        return new Retrofit.Builder().baseUrl(ApiConfig.baseUrl).client(new
                OkHttpClient.Builder().addNetworkInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                // chain.proceed runs the request; only the response body is replaced, while status
                // and headers are kept.
                Response originalResponse = chain.proceed(chain.request());
                return originalResponse.newBuilder().body(new ProgressResponseBody(originalResponse.body(), new
                        ProgressListener() {
                            @Override
                            public void onProgress(long bytesRead, long contentLength, boolean done) {
                                Logger.debug("正在下载: total ---->" + contentLength + " 已下载:  ---->" + bytesRead);
                            }
                        })).build();
            }
        }).build()).build().create(DownloadService.class);
    }
}
