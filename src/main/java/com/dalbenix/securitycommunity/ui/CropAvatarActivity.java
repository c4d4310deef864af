/*
 * Shows an image for cropping and returns the cropped result to the caller. The input and output
 * URIs, plus an optional aspect ratio and maximum size, come from intent extras; the crop view
 * allows scaling but not rotation and fades in once the image has loaded. OK crops the image,
 * writes a JPEG to the output URI and returns RESULT_OK with that URI and the aspect ratio, while
 * cancel and every failure return result code 96, with failures adding the throwable as an extra.
 */
package com.dalbenix.securitycommunity.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.kevin.crop.util.IoUtils;
import com.kevin.crop.view.GestureCropImageView;
import com.kevin.crop.view.OverlayView;
import com.kevin.crop.view.TransformImageView;
import com.kevin.crop.view.UCropView;
import com.renvafen.fragmentation.BaseActivity;
import com.renvafen.util.ScreenScaler;
import com.renvafen.util.Logger;
import com.qwkj.scsimple.R;

import java.io.OutputStream;

public class CropAvatarActivity extends BaseActivity {

    /**
     * These fields are package-private because the view binder assigns them directly;
     * cropImageView and overlayView are taken from mUCropView in initCropViews.
     */
    @Bind(R.id.uv_user_avatar)
    UCropView mUCropView;
    GestureCropImageView cropImageView;
    @Bind(R.id.fl_crop_frame)
    FrameLayout flCropFrame;
    OverlayView overlayView;
    /**
     * 剪切后的图片文件
     */
    private Uri outputUri;

    private void setResultWithUri(Uri uri, float cropAspectRatio) {
        setResult(Activity.RESULT_OK,
                new Intent().putExtra("com.kevin.crop.OutputUri", uri).putExtra(
                        "com.kevin.crop.CropAspectRatio", cropAspectRatio));
    }

    private void setErrorResult(Throwable throwable) {
        // Cancel also returns code 96 but without the error extra, so the caller can tell the two
        // apart only by that extra.
        setResult(96, new Intent().putExtra("com.kevin.crop.Error", throwable));
    }

    private TransformImageView.TransformImageListener transformListener = new TransformImageView
            .TransformImageListener() {

        @Override
        public void onLoadComplete() {
            Animation fadeIn = AnimationUtils.loadAnimation(context, R.anim.ucrop_fade_in);
            fadeIn.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // mUCropView is made visible and wrapCropBounds is called only when the fade
                    // starts, which comes after the image has loaded.
                    mUCropView.setVisibility(View.VISIBLE);
                    cropImageView.wrapCropBounds();
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

            });
            mUCropView.startAnimation(fadeIn);
        }

        @Override
        public void onRotate(float currentAngle) {

        }

        @Override
        public void onScale(float currentScale) {

        }

        @Override
        public void onLoadFailure(Exception e) {
            e.printStackTrace();
            setErrorResult(e);
            finish();
        }
    };

    private void handleIntentExtras(Intent intent) {
        Uri inputUri = intent.getParcelableExtra("com.kevin.crop.InputUri");
        outputUri = intent.getParcelableExtra("com.kevin.crop.OutputUri");
        // Both URIs are required. If either is missing, or loading throws, the error result is set
        // and finish is called, but the method still goes on to apply the remaining extras.
        if (inputUri != null && outputUri != null) {
            try {
                cropImageView.setImageUri(inputUri);
            } catch (Exception e) {
                e.printStackTrace();
                setErrorResult(e);
                finish();
            }
        } else {
            setErrorResult(new NullPointerException("Both input and output Uri must be specified"));
            finish();
        }

        if (intent.getBooleanExtra("com.kevin.crop.AspectRatioSet", false)) {
            float x = intent.getFloatExtra("com.kevin.crop.AspectRatioX", 0);
            float y = intent.getFloatExtra("com.kevin.crop.AspectRatioY", 0);
            // The ratio is width over height, e.g. 4 and 3 give 1.333; if either value is not
            // positive, 0 is passed instead.
            if (x > 0 && y > 0) {
                cropImageView.setTargetAspectRatio(x / y);
            } else {
                cropImageView.setTargetAspectRatio(0);
            }
        }

        if (intent.getBooleanExtra("com.kevin.crop.MaxSizeSet", false)) {
            int maxSizeX = intent.getIntExtra("com.kevin.crop.MaxSizeX", 0);
            int maxSizeY = intent.getIntExtra("com.kevin.crop.MaxSizeY", 0);
            // The limits are applied only when both are positive; otherwise the error is logged
            // and the view's limits are left as they were.
            if (maxSizeX > 0 && maxSizeY > 0) {
                cropImageView.setMaxResultImageSizeX(maxSizeX);
                cropImageView.setMaxResultImageSizeY(maxSizeY);
            } else {
                Logger.error("EXTRA_MAX_SIZE_X and EXTRA_MAX_SIZE_Y must be greater than 0");
            }
        }
    }

    /**
     * Attaches transform listener to crop image view
     */
    private void attachTransformListener() {
        cropImageView.setTransformImageListener(transformListener);
    }

    private void initCropViews() {
        cropImageView = mUCropView.getCropImageView();
        overlayView = mUCropView.getOverlayView();
        cropImageView.setScaleEnabled(true);
        cropImageView.setRotateEnabled(false);
        overlayView.setDimmedColor(Color.parseColor("#AA000000"));
        overlayView.setOvalDimmedLayer(false);
        overlayView.setShowCropFrame(true);
        overlayView.setShowCropGrid(false);
    }

    private void cropAndSave() {
        OutputStream outputStream = null;
        try {
            // On a null crop only the error result is set; the activity is not finished and stays
            // open.
            Bitmap cropped = cropImageView.cropImage();
            if (cropped != null) {
                outputStream = getContentResolver().openOutputStream(outputUri);
                // Writes JPEG at quality 85 and then recycles the bitmap, so it must not be used
                // after this point.
                cropped.compress(Bitmap.CompressFormat.JPEG, 85, outputStream);
                cropped.recycle();

                // setResult comes before finish so that the caller receives the URI and the ratio.
                setResultWithUri(outputUri, cropImageView.getTargetAspectRatio());
                finish();
            } else {
                setErrorResult(new NullPointerException("CropImageView.cropImage() returned null."));
            }
        } catch (Exception e) {
            e.printStackTrace();
            setErrorResult(e);
            finish();
        } finally {
            // Runs on every path, closing the stream whether the write succeeded or failed.
            IoUtils.closeQuietly(outputStream);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ScreenScaler.scale(this);
        // initCropViews must come first, because handleIntentExtras and attachTransformListener
        // use cropImageView, which is null until it has run.
        initCropViews();
        handleIntentExtras(getIntent());
        attachTransformListener();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_crop_avatar;
    }

    /**
     * Cancel returns code 96 with an empty intent; OK crops and saves, and whether the activity
     * finishes depends on how cropAndSave ends.
     */
    @OnClick({R.id.tv_crop_cancel, R.id.tv_crop_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_crop_cancel:
                setResult(96, new Intent());
                finish();
                break;
            case R.id.tv_crop_ok:
                cropAndSave();
                break;
        }
    }
}
