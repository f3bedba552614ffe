package com.norradex.inforino.core;

/**
 * The work that needs a runtime permission. BaseActivity runs it once the permission is held; a
 * denial never reaches it.
 */
public interface PermissionRequestCallback {
    void onPermissionGranted();
}
