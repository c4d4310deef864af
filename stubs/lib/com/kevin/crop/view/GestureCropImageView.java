// Stand-in for the com.kevin.crop image-crop library, which no registry serves: the picture under a crop
// frame of the asked aspect ratio, moved with one finger, pinch-zoomed with two, and cut out at the frame
// as a new Bitmap. Turning is not supported.
package com.kevin.crop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class GestureCropImageView extends TransformImageView {
    /** Share of the view's smaller side left free around the crop frame. */
    private static final float FRAME_MARGIN = 0.05f;

    OverlayView overlayView;
    private final RectF cropRect = new RectF();
    private float targetAspectRatio;
    private int maxResultImageSizeX;
    private int maxResultImageSizeY;
    private boolean scaleEnabled = true;

    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector dragDetector;

    public GestureCropImageView(Context context) {
        super(context);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                postScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        dragDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                postTranslate(-distanceX, -distanceY);
                return true;
            }
        });
    }

    public void setScaleEnabled(boolean scaleEnabled) {
        this.scaleEnabled = scaleEnabled;
    }

    /** Kept for callers; this stand-in never turns the picture. */
    public void setRotateEnabled(boolean rotateEnabled) {
    }

    /** Width / height of the crop frame; 0 takes the picture's own. */
    public void setTargetAspectRatio(float targetAspectRatio) {
        this.targetAspectRatio = targetAspectRatio;
        layoutCrop();
    }

    public float getTargetAspectRatio() {
        return targetAspectRatio;
    }

    public void setMaxResultImageSizeX(int maxResultImageSizeX) {
        this.maxResultImageSizeX = maxResultImageSizeX;
    }

    public void setMaxResultImageSizeY(int maxResultImageSizeY) {
        this.maxResultImageSizeY = maxResultImageSizeY;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        layoutCrop();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutCrop();
    }

    /** Centres the crop frame in the view and the picture, just covering it, in the frame. */
    private void layoutCrop() {
        float ratio = targetAspectRatio > 0 ? targetAspectRatio
                : bitmap != null ? (float) bitmap.getWidth() / bitmap.getHeight() : 1;
        float margin = Math.min(getWidth(), getHeight()) * FRAME_MARGIN;
        float w = getWidth() - 2 * margin;
        float h = getHeight() - 2 * margin;
        if (w / h > ratio) {
            w = h * ratio;
        } else {
            h = w / ratio;
        }
        cropRect.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        overlayView.setCropRect(cropRect);
        if (bitmap != null && !cropRect.isEmpty()) {
            float scale = Math.max(cropRect.width() / bitmap.getWidth(), cropRect.height() / bitmap.getHeight());
            imageMatrix.setScale(scale, scale);
            imageMatrix.postTranslate(cropRect.centerX() - bitmap.getWidth() * scale / 2,
                    cropRect.centerY() - bitmap.getHeight() * scale / 2);
            setImageMatrix(imageMatrix);
        }
    }

    /** Zooms and moves the picture, where needed, until it covers the crop frame. */
    public void wrapCropBounds() {
        RectF image = imageBounds();
        float scale = Math.max(cropRect.width() / image.width(), cropRect.height() / image.height());
        if (scale > 1) {
            postScale(scale, image.centerX(), image.centerY());
            image = imageBounds();
        }
        float dx = image.left > cropRect.left ? cropRect.left - image.left
                : image.right < cropRect.right ? cropRect.right - image.right : 0;
        float dy = image.top > cropRect.top ? cropRect.top - image.top
                : image.bottom < cropRect.bottom ? cropRect.bottom - image.bottom : 0;
        postTranslate(dx, dy);
    }

    private RectF imageBounds() {
        RectF bounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        imageMatrix.mapRect(bounds);
        return bounds;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        if (scaleEnabled) {
            scaleDetector.onTouchEvent(event);
        }
        dragDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            wrapCropBounds();
        }
        return true;
    }

    /** The part of the picture inside the crop frame, at the picture's resolution or the max result size. */
    public Bitmap cropImage() {
        if (bitmap == null) {
            return null;
        }
        float outScale = 1 / getCurrentScale();
        if (maxResultImageSizeX > 0 && maxResultImageSizeY > 0) {
            outScale = Math.min(outScale, Math.min(maxResultImageSizeX / cropRect.width(),
                    maxResultImageSizeY / cropRect.height()));
        }
        Bitmap cropped = Bitmap.createBitmap(Math.round(cropRect.width() * outScale),
                Math.round(cropRect.height() * outScale), Bitmap.Config.ARGB_8888);
        Matrix matrix = new Matrix(imageMatrix);
        matrix.postTranslate(-cropRect.left, -cropRect.top);
        matrix.postScale(outScale, outScale);
        new Canvas(cropped).drawBitmap(bitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return cropped;
    }
}
