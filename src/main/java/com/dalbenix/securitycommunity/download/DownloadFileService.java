/*
 * Downloads an update package in the background, shows its progress in a notification and opens
 * the package installer when the stream ends. onHandleIntent trims the URL to a path and queues a
 * call through a client whose network interceptor wraps every response body in
 * ProgressResponseBody. The body is copied to a timestamped file in the app's external files
 * folder on a TaskExecutor thread, and each read of that copy drives the progress listener. The
 * listener sends messages to handler, which builds the notifications on the main thread;
 * lastReadBytes and totalBytes are shared between the two threads.
 */
package com.dalbenix.securitycommunity.download;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;

import com.renvafen.util.Logger;
import com.qwkj.scsimple.R;
import com.dalbenix.securitycommunity.util.ApiConfig;
import com.dalbenix.securitycommunity.util.TaskExecutor;
import com.dalbenix.securitycommunity.util.UserPrefs;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;

public class DownloadFileService extends IntentService {
    private NotificationManager notificationManager;
    private Context context;
    private long lastReadBytes = 0, totalBytes = 0;
    /**
     * Created along with the service instance on the main thread, so its messages are handled on
     * the main looper. Message 0 carries the running byte total in obj; message 1 has no payload
     * and marks the end of the stream.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Notification notification = null;
            switch (msg.what) {
                case 0:
                    long readBytes = (long) msg.obj;
                    // Both totals are cast to int for setProgress, and notification id 0 is reused
                    // so each update replaces the previous one.
                    notification = new NotificationCompat.Builder(context).setProgress((int) totalBytes,
                            (int) readBytes, false).setSmallIcon
                            (R.drawable.ic_launcher).setContentInfo("下载中...").setContentTitle("云居宝正在下载").build();
                    notification.flags = Notification.FLAG_AUTO_CANCEL;
                    notificationManager.notify(0, notification);
                    break;

                case 1:
                    notification = new NotificationCompat.Builder(context).setProgress(100, 100, false)
                            .setSmallIcon
                                    (R.drawable.ic_launcher).setContentInfo("下载完成").setContentTitle("云居宝下载完成").build();
                    notification.flags = Notification.FLAG_AUTO_CANCEL;
                    notificationManager.notify(0, notification);
                    // The completion notification is posted and then cancelled straight away, so
                    // nothing stays in the tray once the installer is launched.
                    notificationManager.cancel(0);

                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // The file name is read back from the preference saved when the copy
                        // began; a missing name leaves just the folder path.
                        String apkName = UserPrefs.getInstance().getString("UpdateApkPath");
                        intent.setDataAndType(Uri.parse("file:///" + context
                                .getExternalFilesDir(null) + "/YunJuBao/Apk/" + (apkName == null ? "" : apkName)), "application/vnd" +
                                ".android.package-archive");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        Logger.error("下载后的文件不存在.........");
                    }
                    break;
            }
        }
    };

    public DownloadFileService() {
        super("DownloadFileService");
    }

    /**
     * Builds a new client and Retrofit instance on every call; the network interceptor replaces
     * each response body with a counting wrapper whose listener feeds handler.
     */
    private DownloadService createService() {
        return new Retrofit.Builder().baseUrl(ApiConfig.baseUrl).client(new
                OkHttpClient.Builder().addNetworkInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Response originalResponse = chain.proceed(chain.request());
                return originalResponse.newBuilder().body(new ProgressResponseBody(originalResponse.body(), new
                        ProgressListener() {
                            @Override
                            public void onProgress(long bytesRead, long contentLength, boolean done) {
                                Logger.debug("正在下载: total ---->" + contentLength + " 已下载:  ---->" + bytesRead);

                                // Throttles updates: a message is sent when the total is exactly
                                // 1024 or has grown by at least 100000 bytes since the last one,
                                // e.g. totals of 102400 and then 202400 each send one and anything
                                // in between is skipped. The done flag is checked only on a call
                                // that sends no progress message.
                                if (bytesRead == 1024 || bytesRead - lastReadBytes >= 100000) {
                                    totalBytes = contentLength;
                                    Message message = handler.obtainMessage();
                                    message.what = 0;
                                    message.obj = bytesRead;
                                    handler.sendMessage(message);
                                    lastReadBytes = bytesRead;
                                } else if (done) {
                                    Logger.info("下载完成.............");
                                    handler.sendEmptyMessage(1);
                                }

                            }
                        })).build();
            }
        }).build()).build().create(DownloadService.class);
    }

    @Override
    protected void onHandleIntent(Intent workIntent) {
        context = this;
        final String downloadUrl = workIntent.getStringExtra("downloadUrl");

        if (downloadUrl != null) {
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            String downloadPath = null;
            try {
                downloadPath = downloadUrl.substring(downloadUrl.indexOf("/", 10));
            } catch (Exception e) {
                e.printStackTrace();
                downloadPath = downloadUrl;
            }
            Logger.info("下载链接: " + downloadUrl);
            // enqueue returns at once, so onHandleIntent ends while the download carries on in
            // OkHttp's threads and then on TaskExecutor.
            createService().downloadIdentity(downloadPath).enqueue(new retrofit2.Callback<ResponseBody>() {
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Logger.error("下载失败...." + t.getLocalizedMessage());
                }

                @Override
                public void onResponse(Call<ResponseBody> call, final retrofit2.Response<ResponseBody> response) {
                    // A non-2xx response is only logged; no file or notification is created.
                    if (!response.isSuccessful()) {
                        Logger.error("下载失败...." + response.code());
                        return;
                    }
                    // Retrofit delivers this callback on the main thread on Android, and with
                    // @Streaming the body is still being read from the network, so the copy runs
                    // on TaskExecutor.
                    TaskExecutor.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                InputStream is = response.body().byteStream();
                                File file = new File(context.getExternalFilesDir(null), "YunJuBao/Apk");
                                if (!file.exists()) file.mkdirs();
                                String name = "YunJuBao_" + System.currentTimeMillis() + ".apk";
                                file = new File(file, name);
                                // Saved before any byte is read, because the end-of-stream message
                                // that makes handler build the install path is sent from inside
                                // the read loop below.
                                UserPrefs.getInstance().put("UpdateApkPath", name);
                                FileOutputStream fos = new FileOutputStream(file);
                                BufferedInputStream bis = new BufferedInputStream(is);
                                byte[] buffer = new byte[1024];
                                int len;
                                // Each read pulls bytes through ProgressResponseBody, so this loop
                                // is what produces the progress and completion messages.
                                while ((len = bis.read(buffer)) != -1) {
                                    fos.write(buffer, 0, len);
                                    fos.flush();
                                }
                                fos.close();
                                bis.close();
                                is.close();
                            } catch (IOException e) {
                                e.printStackTrace();

                            }

                        }
                    });

                }
            });

        }
    }
}
