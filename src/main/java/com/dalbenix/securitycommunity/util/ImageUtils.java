/*
 * Decodes image files into bitmaps, downsampling files of 100 KB or more, and writes bitmaps as
 * JPEG files into a temp folder on external storage.
 */
package com.dalbenix.securitycommunity.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    /**
     * 根据File路径依照一定的比例
     * 缩放图片。
     * height*width
     */
    public static Bitmap decodeScaledBitmap(String path) {
        Bitmap bm;
        // 返回源文件大小(B)
        long length = new File(path).length();
        long maxSize = 100;
        if (length >= maxSize * 1024) {
            BitmapFactory.Options newOpts = new BitmapFactory.Options();
            newOpts.inJustDecodeBounds = true;// 只读边,不读内容
            int w = newOpts.outWidth;
            int h = newOpts.outHeight;
            // 计算压缩比例
            double scale = Math.sqrt(length / (float) (maxSize * 1024));
            w /= scale;
            h /= scale;
            newOpts.outWidth = w;
            newOpts.outHeight = h;
            int ratio = (int) (scale + 0.5);
            newOpts.inSampleSize = ratio;
            // Turns bounds-only mode off again so decodeFile below returns real pixels.
            newOpts.inJustDecodeBounds = false;
            // default Bitmap.Config==Bitmap.Config.ARGB_8888,replace to RGB_565
            newOpts.inPreferredConfig = Bitmap.Config.RGB_565;

            // optional
            newOpts.inPurgeable = true;
            newOpts.inInputShareable = true;
            // 解码Options
            bm = BitmapFactory.decodeFile(path, newOpts);
        } else {
            // 直接转化为bitmap
            bm = BitmapFactory.decodeFile(path);
        }
        // Null when the file cannot be decoded, as BitmapFactory.decodeFile returns.
        return bm;
    }

    /**
     * Writes the bitmap as JPEG at quality 80 to AnZhiDun/Temp/imageName under external storage,
     * replacing any file of that name. Returns null for a null bitmap or when writing fails.
     */
    public static File saveBitmapToTemp(Bitmap bitmap, String imageName) {
        File file = null;
        if (bitmap != null) {
            File tempPath = new File(Environment.getExternalStorageDirectory(), "AnZhiDun/" + "Temp");
            if (!tempPath.exists()) {
                tempPath.mkdirs();
            }
            File imageFile = new File(tempPath, imageName);
            // 保存图片
            try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(imageFile))) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                bos.flush();
                // Set only after compress and flush return, so a failed write leaves file null.
                file = imageFile;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }
    
}
