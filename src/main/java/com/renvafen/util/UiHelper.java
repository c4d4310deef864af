package com.renvafen.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.renvafen.library.R;
import com.renvafen.widget.CommonDialogBuilder;

/**
 * Ui辅助类
 * The type Ui helper.
 */
public class UiHelper {
    /**
     * One Toast is shared for the whole process, so a new message replaces the visible text
     * instead of queueing another toast.
     */
    private static Toast toast;
    private static TextView toastText = null;

    /**
     * 获取内部String资源
     *
     * @param context 上下文
     * @param resId   资源ID
     */
    public static String getString(Context context, int resId) {
        return context.getResources().getString(resId);
    }

    /**
     * 网络无法使用弹出框
     *
     * @param context 上下文
     */
    public static void showNetworkUnavailableDialog(final Context context) {
        // The intent carries no new-task flag, so the context should be an Activity for
        // startActivity to succeed.
        new CommonDialogBuilder(context).builder().setTitle("提示").setMessage(context.getString(R.string.message_network_unavailable)).setPositiveButton("去设置", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到系统设置界面
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                context.startActivity(intent);
            }
        }).show();
    }

    /**
     * 加载图片
     *
     * @param context     上下文
     * @param view        ImageView view
     * @param uriStr      String uri string
     * @param placeholder int placeholder
     */
    public static void loadImage(Context context, ImageView view, String uriStr, int placeholder) {
        // DiskCacheStrategy.ALL keeps both the source and the cropped result on disk, so repeat
        // loads skip download and transform.
        Glide.with(context).load(uriStr).asBitmap().centerCrop().placeholder(placeholder).diskCacheStrategy(DiskCacheStrategy.ALL).into(view);
    }

    /**
     * 加载图片，带圆角
     *
     * @param context     上下文
     * @param view        ImageView view
     * @param uriStr      URI String
     * @param placeholder 加载的place holder
     * @param radius      圆角的半径
     */
    public static void loadImageWithCorners(Context context, ImageView view, String uriStr, int placeholder, int radius) {
        Glide.with(context).load(uriStr).transform(new RoundedCornersTransformation(context, radius)).placeholder(placeholder).diskCacheStrategy(DiskCacheStrategy.ALL).into(view);
    }

    /**
     * 加载带模糊的特效的图片
     *
     * @param context      上下文
     * @param view         ImageView View
     * @param uriStr       URI String
     * @param placeholder  加载的place holder
     * @param blurVal      模糊范围
     * @param downSampling 图片缩放比例
     */
    public static void loadImageWithBlur(Context context, ImageView view, String uriStr, int placeholder, int blurVal, int downSampling) {
        Glide.with(context).load(uriStr).transform(new BlurTransformation(context, blurVal, downSampling)).placeholder(placeholder).diskCacheStrategy(DiskCacheStrategy.ALL).into(view);
    }

    /**
     * 显示一个短时间Toast提示
     *
     * @param context 上下文
     * @param msg     消息
     */
    public static void showToast(Context context, String msg) {
        // A null message is ignored and shows nothing.
        if (msg != null) {
            if (toast == null) {
                // The application context is used because the Toast and its view live in static
                // fields; an Activity context there would be held past its lifetime.
                View toastView = inflateView(context.getApplicationContext(), R.layout.layout_custom_toast_view);
                ScreenScaler.scale(toastView);
                toast = new Toast(context.getApplicationContext());
                toast.setView(toastView);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                // toastText is set only together with toast, so it is non-null whenever toast is.
                toastText = toastView.findViewById(R.id.tv_toast);
            }

            toastText.setText(msg);
            toast.show();
        }

    }

    public static View inflateView(Context context, int layoutId) {
        return View.inflate(context, layoutId, null);
    }

    /**
     * 加载图片为圆形
     *
     * @param context     上下文
     * @param view        ImageView
     * @param uriStr      String uri string
     * @param placeholder int placeholder
     */
    public static void loadCircleImage(final Context context, final ImageView view, String uriStr, int placeholder) {
        Glide.with(context).load(uriStr).asBitmap().centerCrop().placeholder(placeholder).diskCacheStrategy(DiskCacheStrategy.ALL).into(new BitmapImageViewTarget(view) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circle = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                circle.setCircular(true);
                view.setImageDrawable(circle);
            }
        });
    }

    /**
     * 显示消息提示对话框
     *
     * @param context 上下文
     * @param message 提示内容
     */
    public static void showMessageDialog(Context context, String message) {
        new CommonDialogBuilder(context).builder().setTitle("提示").setMessage(message).setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }

    /**
     * 调用拨号功能
     *
     * @param context     上下文
     * @param phoneNumber 拨打的电话号码
     */
    public static void callPhone(Context context, String phoneNumber) {
        Intent phoneIntent = new Intent();
        phoneIntent.setAction(Intent.ACTION_CALL);
        // Any phone number is appended unchanged after the tel: scheme.
        phoneIntent.setData(Uri.parse("tel:" + phoneNumber));
        // The CALL action places the call directly instead of opening the dialer, so the app must
        // hold the call-phone permission or startActivity throws a SecurityException.
        context.startActivity(phoneIntent);
    }
}
