// Stand-in for the com.kevin.crop image-crop library, which no registry serves: an ImageView that loads a
// picture from a Uri off the UI thread, moves it with a matrix and reports loading and scaling.
package com.kevin.crop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class TransformImageView extends ImageView {
    /** Largest side, in pixels, of the picture as loaded. */
    private static final int MAX_BITMAP_SIDE = 2048;

    public interface TransformImageListener {
        void onLoadComplete();

        /**
         * This stub never calls it, because it does not turn the picture; uCrop reports the new
         * angle here after each rotation.
         */
        void onRotate(float currentAngle);

        void onScale(float currentScale);

        void onLoadFailure(Exception e);
    }

    protected final Matrix imageMatrix = new Matrix();
    protected Bitmap bitmap;
    protected TransformImageListener listener;

    public TransformImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    /**
     * This stub calls the listener without checking for null, so one must be set before a picture
     * is loaded or scaled; uCrop skips the callback when none is set.
     */
    public void setTransformImageListener(TransformImageListener listener) {
        this.listener = listener;
    }

    /** Decodes the picture on a worker thread; the listener hears of it on the UI thread. */
    public void setImageUri(final Uri uri) {
        new Thread(() -> {
            try {
                final Bitmap loaded = decode(uri);
                post(() -> {
                    setImageBitmap(loaded);
                    listener.onLoadComplete();
                });
            } catch (IOException e) {
                post(() -> listener.onLoadFailure(e));
            }
        }).start();
    }

    private Bitmap decode(Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_BITMAP_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            Bitmap decoded = BitmapFactory.decodeStream(in, null, options);
            if (decoded == null) {
                throw new IOException("Not a picture: " + uri);
            }
            return decoded;
        }
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        super.setImageBitmap(bitmap);
    }

    protected void postScale(float factor, float px, float py) {
        imageMatrix.postScale(factor, factor, px, py);
        setImageMatrix(imageMatrix);
        listener.onScale(getCurrentScale());
    }

    protected void postTranslate(float dx, float dy) {
        imageMatrix.postTranslate(dx, dy);
        setImageMatrix(imageMatrix);
    }

    protected float getCurrentScale() {
        float[] values = new float[9];
        imageMatrix.getValues(values);
        return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
    }
}
