/*
 * An OkHttp interceptor that rewrites each outgoing request's URL. It appends a freshly refreshed
 * timestamp and a signature built from it, then sends the rewritten copy on down the chain.
 */
package com.dalbenix.securitycommunity.base;

import com.dalbenix.securitycommunity.util.ApiSignUtil;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the query parameters timestamp and sign (MD5 of the native key plus that timestamp) to every
 * API request.
 */
public class HttpInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String timestamp;
        String sign;
        // ApiSignUtil keeps the timestamp in one static field, so concurrent requests take turns.
        synchronized (ApiSignUtil.class) {
            // The timestamp must be refreshed before generateSign runs, because the sign is built
            // from the timestamp just stored; swapping the two would sign a stale value.
            timestamp = ApiSignUtil.refreshTimestamp();
            sign = ApiSignUtil.generateSign();
        }
        // addQueryParameter appends rather than replaces, so the request's own parameters stay,
        // and a URL already holding timestamp or sign would carry that name twice.
        HttpUrl url = request.url().newBuilder()
                .addQueryParameter("timestamp", timestamp)
                .addQueryParameter("sign", sign)
                .build();
        // Only the URL changes: newBuilder keeps the method, headers and body, and the original
        // request object is not altered.
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
