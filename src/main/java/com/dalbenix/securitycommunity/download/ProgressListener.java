/*
 * Callback that receives the running byte total, the expected length and an end-of-stream flag
 * while a body is read.
 */
package com.dalbenix.securitycommunity.download;

/**
 * 下载监听
 */

public interface ProgressListener {
    void onProgress(long bytesRead, long contentLength, boolean done);

}
