/*
 * Pairs the view that receives crash-log upload results with the callback that performs the
 * upload. This lets the uploader report results without knowing the view's concrete type.
 */
package com.dalbenix.securitycommunity.crash;

import com.dalbenix.securitycommunity.base.BaseView;

import java.io.File;

public interface CrashContract {

    interface CrashUploadView extends BaseView {

        void onUploadSuccess();

        void onUploadFailure();
    }


    interface UploadCallback {

        void upload(File file, String machineType, String versionCode,String versionName,String type);

    }
}
