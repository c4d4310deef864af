/*
 * Reads the permissions the app's manifest declares, keeps those not yet granted, and asks the
 * system for them in one request with request code 1. The action for that request is held in the
 * single shared instance until the activity passes the system's answer to notifyPermissionsChange.
 * That method clears the action, then reports either the first refused permission or success. Only
 * one request waits at a time: a second request made before the answer replaces the first action,
 * which then hears nothing.
 */
package com.hyphenate.chatui.runtimepermissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks at run time for the manifest's permissions not granted yet. The activity passes the system's
 * answer to notifyPermissionsChange, which tells the waiting PermissionsResultAction.
 */
public class PermissionsManager {
    /**
     * Created lazily by getInstance, with no locking.
     */
    private static PermissionsManager instance;
    private PermissionsResultAction action;

    public static PermissionsManager getInstance() {
        if (instance == null) {
            instance = new PermissionsManager();
        }
        return instance;
    }

    /** With every permission already granted the action hears onGranted at once. */
    public void requestAllManifestPermissionsIfNecessary(Activity activity, PermissionsResultAction action) {
        String[] requested;
        try {
            // Looks up the app's own package; GET_PERMISSIONS fills requestedPermissions, and the
            // checked exception is rethrown unchecked instead of being handled.
            requested = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        List<String> missing = new ArrayList<>();
        for (String permission : requested) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            action.onGranted();
            return;
        }
        // Stored only when a request actually goes out, so notifyPermissionsChange has something
        // to answer.
        this.action = action;
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 1);
    }

    /** The answer to the last request; an answer with no request waiting is ignored. */
    public void notifyPermissionsChange(String[] permissions, int[] grantResults) {
        if (action == null) {
            return;
        }
        // Cleared before any callback runs, so an answer is delivered once and a callback may
        // start a new request.
        PermissionsResultAction waiting = action;
        action = null;
        // grantResults is indexed in step with permissions: {CAMERA, RECORD_AUDIO} with {GRANTED,
        // DENIED} gives onDenied(RECORD_AUDIO) and no onGranted.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                waiting.onDenied(permissions[i]);
                return;
            }
        }
        waiting.onGranted();
    }
}
