/*
 * Uploads a crash log as an IntentService. CrashHandler starts it with the log path in an intent.
 * onHandleIntent builds a CrashUploader with this service as its view and passes the file, the
 * device model, the app version and the type "1". The result callbacks log the outcome and call
 * stopSelf.
 */
package com.dalbenix.securitycommunity.crash;

import android.app.IntentService;
import android.content.Intent;
import android.os.Build;

import com.renvafen.util.AppUtil;
import com.renvafen.util.Logger;

import java.io.File;

/**
 * 上传崩溃日志文件
 */
public class CrashUploadLogService extends IntentService implements CrashContract.CrashUploadView {

    private CrashContract.UploadCallback uploader;

    public CrashUploadLogService() {
        super("CrashUploadLogService");
    }

    @Override
    public void onUploadSuccess() {
        Logger.info("上传log文件成功...............");
        stopSelf();
    }


    @Override
    public void onUploadFailure() {
        Logger.error("上传log文件失败..........");
        stopSelf();
    }

    @Override
    public void onNetworkFailure() {
    }

    @Override
    public void onServerFailure() {
        Logger.error("上传log文件失败,调接口失败..........");
        stopSelf();
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        String crashLogPath = intent.getStringExtra("crashLogPath");
        // Without a crashLogPath extra the intent is consumed with no upload and no log line.
        if (crashLogPath != null) {
            Logger.info("开启上传日志服务...............");
            int versionCode = AppUtil.getVersionCode(this);
            String versionName = AppUtil.getVersionName(this);
            File file = new File(crashLogPath);
            // The service passes itself as the view, so the uploader's result callbacks land on
            // the methods above.
            uploader = new CrashUploader(this);
            uploader.upload(file, Build.MODEL, String.valueOf(versionCode),versionName,"1");
        }
    }

}
