/*
 * Lets each screen ask for the camera, location, storage or calendar permission through
 * BaseActivityPermissionsDispatcher. A public request method passes the callback to the
 * dispatcher's WithCheck method. That method calls the matching package-private Result method at
 * once when the permission is already held, and otherwise asks the system. The system's answer
 * comes back through onRequestPermissionsResult, and the dispatcher uses it to decide whether to
 * call that Result method.
 */
package com.norradex.inforino.core;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

/**
 * The app's base screen. Its screens ask for a runtime permission through one of the public
 * request methods, and the callback runs once the permission is held.
 */
public class BaseActivity extends FragmentActivity {

    public void requestCameraPermission(PermissionRequestCallback callback) {
        BaseActivityPermissionsDispatcher.requestCameraPermissionResultWithCheck(this, callback);
    }

    public void requestLocationPermission(PermissionRequestCallback callback) {
        BaseActivityPermissionsDispatcher.requestLocationPermissionResultWithCheck(this, callback);
    }

    public void requestStoragePermission(PermissionRequestCallback callback) {
        BaseActivityPermissionsDispatcher.requestStoragePermissionResultWithCheck(this, callback);
    }

    public void requestCalendarPermission(PermissionRequestCallback callback) {
        BaseActivityPermissionsDispatcher.requestCalendarPermissionResultWithCheck(this, callback);
    }

    /**
     * The dispatcher calls these Result methods from another class, so they can't be private; each
     * one does nothing but run the callback.
     */
    void requestCameraPermissionResult(PermissionRequestCallback callback) {
        callback.onPermissionGranted();
    }

    void requestLocationPermissionResult(PermissionRequestCallback callback) {
        callback.onPermissionGranted();
    }

    void requestStoragePermissionResult(PermissionRequestCallback callback) {
        callback.onPermissionGranted();
    }

    void requestCalendarPermissionResult(PermissionRequestCallback callback) {
        callback.onPermissionGranted();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this hand-off, a permission granted from the system dialog would never reach the
        // callback that is waiting for it.
        BaseActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
