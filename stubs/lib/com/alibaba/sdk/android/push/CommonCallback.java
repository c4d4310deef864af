package com.alibaba.sdk.android.push;

/**
 * Stand-in for the Aliyun push SDK (com.alibaba.sdk.android.push), which no registry serves: the answer
 * of a push-service call.
 */
public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
