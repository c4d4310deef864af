/*
 * Downloads a theme archive in the background and announces it over EventBus. onHandleIntent
 * queues a call through DownloadServiceFactory with the URL unchanged, and the response is copied
 * on a TaskExecutor thread to a timestamped .zip in a Theme folder under the external storage
 * root. Only after the streams are closed is an EventBusMessage posted, with the text updateTheme
 * and the file's absolute path.
 */
package com.dalbenix.securitycommunity.download;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.renvafen.util.Logger;
import com.dalbenix.securitycommunity.bean.EventBusMessage;
import com.dalbenix.securitycommunity.util.TaskExecutor;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DownloadThemeService extends IntentService {
    private Context context;

    public DownloadThemeService() {
        super("DownloadThemeService");
    }

    @Override
    protected void onHandleIntent(Intent workIntent) {
        context = this;
        final String downloadUrl = workIntent.getStringExtra("downloadUrl");

        if (downloadUrl != null) {
            Logger.info("下载链接: " + downloadUrl);
            // The whole URL is passed here; Retrofit uses an absolute @Url as it is instead of
            // resolving it against the base URL.
            DownloadServiceFactory.createService().download(downloadUrl).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Logger.error("下载失败...." + t.getLocalizedMessage());
                }

                @Override
                public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                    // The copy runs off the callback thread because the streamed body is read from
                    // the network during the loop.
                    TaskExecutor.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                InputStream is = response.body().byteStream();
                                File file = new File(Environment.getExternalStorageDirectory(), "YunJuBao/Theme");
                                if (!file.exists()) file.mkdirs();
                                String name = "YunJuBao_theme_" + System.currentTimeMillis() + ".zip";
                                file = new File(file, name);
                                FileOutputStream fos = new FileOutputStream(file);
                                BufferedInputStream bis = new BufferedInputStream(is);
                                byte[] buffer = new byte[1024];
                                int len;
                                while ((len = bis.read(buffer)) != -1) {
                                    fos.write(buffer, 0, len);
                                    fos.flush();
                                }
                                fos.close();
                                bis.close();
                                is.close();
                                // Posted only after the loop has ended and the streams are closed;
                                // any exception thrown by a step above skips the post, so
                                // subscribers never get the path of a partial file.
                                EventBusMessage bm = new EventBusMessage();
                                bm.setMessage("updateTheme");
                                bm.setBody(file.getAbsolutePath());
                                EventBus.getDefault().post(bm);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            });
        }
    }
}
