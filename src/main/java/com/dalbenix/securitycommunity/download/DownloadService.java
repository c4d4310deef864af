/*
 * Retrofit endpoints that POST to a URL given per call and stream the response body instead of
 * buffering it in memory; downloadIdentity also asks the server for an uncompressed body.
 */
package com.dalbenix.securitycommunity.download;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadService {
    @Streaming
    @Headers("Accept-Encoding:identity")
    @POST
    Call<ResponseBody> downloadIdentity(@Url String fileUrl);


    @Streaming
    @POST
    Call<ResponseBody> download(@Url String fileUrl);
}
