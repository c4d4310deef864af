/*
 * Blurs images for Glide by drawing the source shrunk by sampling into a pooled or new ARGB
 * bitmap, then running a box blur twice. The first pass blurs rows and writes the image
 * transposed; the second pass does the same to that transposed image, which blurs the original
 * columns and transposes back. The returned bitmap is smaller than the source by the sampling
 * factor.
 */
package com.renvafen.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide模糊效果: 先按sampling缩小, 再做横纵两次均值模糊
 */
public class BlurTransformation extends BitmapTransformation {
    private final int radius;
    private final int sampling;

    public BlurTransformation(Context context) {
        this(context, 10, 2);
    }

    /**
     * @param radius   模糊半径(像素)
     * @param sampling 缩小倍数
     */
    public BlurTransformation(Context context, int radius, int sampling) {
        super(context);
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Integer division: a 400x300 source with sampling 2 gives 200x150. Sampling must be at
        // least 1 and no larger than either side, or a side comes out 0.
        int width = toTransform.getWidth() / sampling;
        int height = toTransform.getHeight() / sampling;
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        // Scaling the canvas by 1/sampling makes the full-size source fill the small bitmap, and
        // the filter flag smooths the reduction.
        canvas.scale(1f / sampling, 1f / sampling);
        canvas.drawBitmap(toTransform, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));

        int[] pixels = new int[width * height];
        int[] transposed = new int[width * height];
        result.getPixels(pixels, 0, width, 0, 0, width, height);
        blurRows(pixels, transposed, width, height);
        // Width and height are swapped because the input is now transposed; writing it transposed
        // again puts the result back in the original layout in pixels.
        blurRows(transposed, pixels, height, width);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * 每行取半径内的均值, 转置写出, 调用两次即完成横纵两个方向
     */
    private void blurRows(int[] in, int[] out, int width, int height) {
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges: with radius 10 and x 3 it sums k 0 to 13, so
                // n is 14 rather than 21.
                for (int k = Math.max(0, x - radius); k <= Math.min(width - 1, x + radius); k++, n++) {
                    int c = in[y * width + k];
                    // The unsigned shift keeps alpha in 0 to 255 even when its top bit is set.
                    a += c >>> 24;
                    r += (c >> 16) & 0xFF;
                    g += (c >> 8) & 0xFF;
                    b += c & 0xFF;
                }
                // Writing to x*height+y transposes: with width 4 and height 2, pixel (1,0) lands
                // at index 2, which is row 1 of a 2-wide image. Each average is truncated by
                // integer division.
                out[x * height + y] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | b / n;
            }
        }
    }

    @Override
    public String getId() {
        // Glide uses this as part of the cache key; it names both settings so different settings
        // never share a cached result.
        return "BlurTransformation(radius=" + radius + ", sampling=" + sampling + ")";
    }
}
