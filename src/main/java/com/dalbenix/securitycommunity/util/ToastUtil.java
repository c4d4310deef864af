/*
 * Forwards every call to UiHelper.showToast with the context and message unchanged; the success
 * and error variants pass exactly what showToast passes.
 */
package com.dalbenix.securitycommunity.util;

import android.content.Context;

import com.renvafen.util.UiHelper;

/**
 * Short toasts in the app's own toast view.
 */
public class ToastUtil {

    public static void showToast(Context context, String message) {
        UiHelper.showToast(context, message);
    }

    public static void showSuccessToast(Context context, String message) {
        UiHelper.showToast(context, message);
    }

    public static void showErrorToast(Context context, String message) {
        UiHelper.showToast(context, message);
    }
}
