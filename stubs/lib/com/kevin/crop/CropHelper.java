// Stand-in for the com.kevin.crop image-crop library, which no registry serves: builds the intent that opens
// the app's crop screen for request 69 and reads the cropped picture's Uri from its result.
package com.kevin.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

public class CropHelper {
    public static final int REQUEST_CROP = 69;

    private final Intent intent = new Intent();
    private Class<? extends Activity> cropActivity;

    private CropHelper(Uri source, Uri output) {
        intent.putExtra("com.kevin.crop.InputUri", source);
        intent.putExtra("com.kevin.crop.OutputUri", output);
    }

    public static CropHelper of(Uri source, Uri output) {
        return new CropHelper(source, output);
    }

    public CropHelper withTargetActivity(Class<? extends Activity> cropActivity) {
        this.cropActivity = cropActivity;
        return this;
    }

    public CropHelper withAspectRatio(float x, float y) {
        intent.putExtra("com.kevin.crop.AspectRatioSet", true)
                .putExtra("com.kevin.crop.AspectRatioX", x)
                .putExtra("com.kevin.crop.AspectRatioY", y);
        return this;
    }

    /** Opens the crop screen; the fragment gets the result for request 69. */
    public void start(Activity activity, Fragment fragment) {
        intent.setClass(activity, cropActivity);
        fragment.startActivityForResult(intent, REQUEST_CROP);
    }

    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra("com.kevin.crop.OutputUri");
    }
}
