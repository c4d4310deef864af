/*
 * Replaces the process-wide uncaught exception handler so that a crash produces a log file and an
 * upload request before the app exits. init must run first: it stores the Context used for the
 * toast, the device info and the upload service, and it saves the previous default handler. On a
 * crash, uncaughtException calls handleException, which shows a toast on a new looper thread,
 * fills deviceInfo from package info and Build fields, and writes the report. saveCrashInfo then
 * starts CrashUploadLogService with the file path. Finally the handler sleeps three seconds and
 * kills its own process.
 */
package com.dalbenix.securitycommunity.crash;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;

import com.renvafen.util.Logger;
import com.dalbenix.securitycommunity.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * UncaughtExceptionHandler
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {


    /**
     * Handler installed before init. handleException returns false only for a null throwable, so
     * this fallback is reached only in that case.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;

    /**
     * Eager singleton created at class load, so getInstance never returns null; the instance does
     * nothing useful until init supplies a Context.
     */
    private static CrashHandler instance = new CrashHandler();

    private Context context;

    // 保存手机信息
    private Map<String, String> deviceInfo = new HashMap<>();

    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");  // 用于格式化日期,作为日志文件名的一部分

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    // 用来处理异常
    private boolean handleException(Throwable ex) {
        if (ex == null) return false;

        // 使用Toast来显示异常信息
        new Thread() {
            @Override
            public void run() {
                // Looper.prepare and loop give this new thread a message queue so the toast can be
                // shown. loop blocks, so the thread lives until the process ends.
                Looper.prepare();
                ToastUtil.showToast(context, "很抱歉, 程序出现异常, 即将退出!");
                Looper.loop();
            }
        }.start();

        // 收集设备信息
        collectDeviceInfo(context);

        // 保存错误报告文件
        saveCrashInfo(ex);
        return true;
    }

    // 保存错误信息到文件中
    private String saveCrashInfo(Throwable ex) {
        // Device entries come first, each written as key=value followed by a plus sign, for
        // example versionCode 12 becomes versionCode=12+. The stack traces follow.
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            sb.append(key + "=" + value + "+");
        }

        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        // Each cause is printed again as its own full trace after the main trace, which already
        // includes its Caused by sections.
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String result = writer.toString();
        sb.append(result);
        String fileName =null;
        try {
            long timestamp = System.currentTimeMillis();
            // The name joins the formatted local time with the millisecond timestamp, so two
            // crashes in the same second still get different names when their milliseconds differ.
            fileName = "crash - " + dateFormat.format(new Date()) + " - " + timestamp
                    + ".log";
            // Nothing is written or uploaded unless external storage is mounted. Even then the
            // method returns the generated name, though no file was created.
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                String path = Environment.getExternalStorageDirectory().getPath() + "/YunJuBao/crash/";
                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                FileOutputStream fos = new FileOutputStream(path + fileName);
                // getBytes uses the platform default charset to encode the report.
                fos.write(sb.toString().getBytes());
                fos.close();
                // The service receives only the path under the crashLogPath extra, so the file
                // must be fully written and closed before this call.
                context.startService(new Intent(context, CrashUploadLogService.class)
                        .putExtra("crashLogPath", path + fileName));
            }
        } catch (Exception e) {
            Logger.error("an error occured while writing file..." + e);
            fileName = null;
        }
        return fileName;
    }

    public void init(Context context) {
        this.context = context;
        // The previous handler is read before this one is installed; swapping the two lines would
        // store this handler as its own fallback.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    // 收集设备参数信息
    public void collectDeviceInfo(Context ctx) {
        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                String versionName = pi.versionName;
                String versionCode = pi.versionCode + "";
                // Version name and code go into deviceInfo first; the Build loop below adds more
                // keys to the same map.
                deviceInfo.put("versionName", versionName);
                deviceInfo.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error("an error occured when collectpackage info " + e);
        }
        // Every declared field of Build is read by reflection and stored as text under its field
        // name. A field whose value is null throws in toString; the exception is only logged, so
        // that key is left out.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                deviceInfo.put(field.getName(), field.get(null).toString());
                Logger.debug(field.getName() + ": " + field.get(null));
            } catch (Exception e) {
                Logger.error("an error occured when collect crash info " + e);
            }
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // handleException returns true for any non-null throwable, so the usual path is the else
        // branch. There the three-second pause gives the toast thread time to show its message
        // before the process is killed.
        if (!handleException(ex) && defaultHandler != null) {
            // 如果用户没有处理则让系统默认的异常处理器来处理
            defaultHandler.uncaughtException(thread, ex);
        } else {
            // Sleep一下后结束程序
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                Logger.error(e.getLocalizedMessage());
            }
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }
}
