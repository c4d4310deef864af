/*
 * For each request that is answered, or that finds nothing missing, exactly one of the two methods
 * runs, and the manager drops the instance right after.
 */
package com.hyphenate.chatui.runtimepermissions;

/**
 * The answer to a PermissionsManager request: onGranted when every permission asked for is granted,
 * onDenied with the first one refused.
 */
public abstract class PermissionsResultAction {
    public abstract void onGranted();

    public abstract void onDenied(String permission);
}
