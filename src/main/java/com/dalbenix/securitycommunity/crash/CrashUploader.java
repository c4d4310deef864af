/*
 * Turns a crash log file and its metadata into multipart form parts and posts them through the
 * Retrofit API service. Results go to the view given at construction. Text fields are added first
 * and the file last under the name "file". The built body is then split back into a list of parts
 * for the API call. Success calls onUploadSuccess, an error answer from the server calls
 * onUploadFailure, and any thrown error calls onServerFailure.
 */
package com.dalbenix.securitycommunity.crash;

import com.renvafen.util.Logger;
import com.dalbenix.securitycommunity.base.HttpResultObserver;
import com.dalbenix.securitycommunity.base.RetrofitClient;
import com.dalbenix.securitycommunity.base.SchedulerTransformer;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CrashUploader implements CrashContract.UploadCallback {
    CrashContract.CrashUploadView view;

    public CrashUploader(CrashContract.CrashUploadView view) {
        this.view = view;
    }

    @Override
    public void upload(File file, String machineType, String versionCode, String versionName,String type) {
        Logger.info("文件大小: " + file.length());
        // The form keys are sent exactly as written, including the mechineType spelling, so
        // renaming a key changes what the server receives.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("mechineType", machineType)
                .addFormDataPart("versionCode", versionCode)
                .addFormDataPart("versionName", versionName)
                .addFormDataPart("type", type);

        // The file part is labelled multipart/form-data rather than a text type, and file.getName
        // becomes the uploaded file name.
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("file", file.getName(), fileBody);
        // Building the body and then taking parts() gives uploadAppLog a list of parts, which is
        // what that call accepts.
        List<MultipartBody.Part> parts = builder.build().parts();

        RetrofitClient.getApiService()
                .uploadAppLog(parts)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribeWith(new HttpResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        view.onUploadSuccess();
                    }

                    @Override
                    public void onFailure(String message, String errorCode) {
                        // The server answered with a message and an error code; both are dropped and
                        // only upload failure is reported.
                        view.onUploadFailure();
                    }

                    @Override
                    public void handleError(Throwable e) {
                        view.onServerFailure();
                    }
                });
    }
}
