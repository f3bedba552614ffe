/*
 * Routes four kinds of runtime permission request (camera with external storage, location, storage
 * and calendar) for a BaseActivity. Each WithCheck method either calls the matching BaseActivity
 * method at once, when every permission in its array is already held, or stores a pending request
 * in a static field and asks the system for the permissions under a fixed request code. The
 * activity must forward its permission result to onRequestPermissionsResult. That method uses the
 * code to pick the pending request, calls grant only when all results were granted, then clears
 * the field.
 */
package com.norradex.inforino.core;

import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class BaseActivityPermissionsDispatcher {
  /**
   * Request codes 0 to 3 are the switch labels in onRequestPermissionsResult, so each must stay
   * distinct from the others and from any other code the activity forwards there.
   */
  private static final int REQUEST_REQUESTCAMERAPERMISSIONRESULT = 0;

  /**
   * Camera requests also ask for external storage writes, and hasSelfPermissions needs every entry
   * held, so holding only CAMERA still triggers a system request.
   */
  private static final String[] PERMISSION_REQUESTCAMERAPERMISSIONRESULT = new String[] {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

  /**
   * Holds the request waiting for a camera result. It is static, so it is shared by every
   * BaseActivity instance. A second camera request made before the result arrives replaces the
   * first, and only the later callback can then be granted.
   */
  private static GrantableRequest PENDING_REQUESTCAMERAPERMISSIONRESULT;

  private static final int REQUEST_REQUESTLOCATIONPERMISSIONRESULT = 1;

  private static final String[] PERMISSION_REQUESTLOCATIONPERMISSIONRESULT = new String[] {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};

  private static GrantableRequest PENDING_REQUESTLOCATIONPERMISSIONRESULT;

  private static final int REQUEST_REQUESTSTORAGEPERMISSIONRESULT = 2;

  private static final String[] PERMISSION_REQUESTSTORAGEPERMISSIONRESULT = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private static GrantableRequest PENDING_REQUESTSTORAGEPERMISSIONRESULT;

  private static final int REQUEST_REQUESTCALENDARPERMISSIONRESULT = 3;

  private static final String[] PERMISSION_REQUESTCALENDARPERMISSIONRESULT = new String[] {"android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR"};

  private static GrantableRequest PENDING_REQUESTCALENDARPERMISSIONRESULT;

  private BaseActivityPermissionsDispatcher() {
  }

  /**
   * Runs the camera action through target.requestCameraPermissionResult, either directly or after
   * the user answers. The callback travels inside the pending request so that grant can hand it
   * back.
   */
  static void requestCameraPermissionResultWithCheck(@NonNull BaseActivity target,
      @NonNull PermissionRequestCallback callback) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTCAMERAPERMISSIONRESULT)) {
      target.requestCameraPermissionResult(callback);
    } else {
      // The pending request must be stored before requestPermissions, because the answer arrives
      // later through onRequestPermissionsResult, which reads this field.
      PENDING_REQUESTCAMERAPERMISSIONRESULT = new RequestCameraPermissionResultPermissionRequest(target, callback);
      ActivityCompat.requestPermissions(target, PERMISSION_REQUESTCAMERAPERMISSIONRESULT, REQUEST_REQUESTCAMERAPERMISSIONRESULT);
    }
  }

  /**
   * Same flow as the camera variant, with the two location permissions under code 1.
   */
  static void requestLocationPermissionResultWithCheck(@NonNull BaseActivity target,
      @NonNull PermissionRequestCallback callback) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTLOCATIONPERMISSIONRESULT)) {
      target.requestLocationPermissionResult(callback);
    } else {
      PENDING_REQUESTLOCATIONPERMISSIONRESULT = new RequestLocationPermissionResultPermissionRequest(target, callback);
      ActivityCompat.requestPermissions(target, PERMISSION_REQUESTLOCATIONPERMISSIONRESULT, REQUEST_REQUESTLOCATIONPERMISSIONRESULT);
    }
  }

  /**
   * Same flow as the camera variant, with external storage alone under code 2.
   */
  static void requestStoragePermissionResultWithCheck(@NonNull BaseActivity target,
      @NonNull PermissionRequestCallback callback) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTSTORAGEPERMISSIONRESULT)) {
      target.requestStoragePermissionResult(callback);
    } else {
      PENDING_REQUESTSTORAGEPERMISSIONRESULT = new RequestStoragePermissionResultPermissionRequest(target, callback);
      ActivityCompat.requestPermissions(target, PERMISSION_REQUESTSTORAGEPERMISSIONRESULT, REQUEST_REQUESTSTORAGEPERMISSIONRESULT);
    }
  }

  /**
   * Same flow as the camera variant, with calendar read and write under code 3.
   */
  static void requestCalendarPermissionResultWithCheck(@NonNull BaseActivity target,
      @NonNull PermissionRequestCallback callback) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTCALENDARPERMISSIONRESULT)) {
      target.requestCalendarPermissionResult(callback);
    } else {
      PENDING_REQUESTCALENDARPERMISSIONRESULT = new RequestCalendarPermissionResultPermissionRequest(target, callback);
      ActivityCompat.requestPermissions(target, PERMISSION_REQUESTCALENDARPERMISSIONRESULT, REQUEST_REQUESTCALENDARPERMISSIONRESULT);
    }
  }

  /**
   * Must be called from the activity's permission-result callback with the code it received. Codes
   * other than 0 to 3 fall to the default branch and are ignored.
   */
  static void onRequestPermissionsResult(@NonNull BaseActivity target, int requestCode,
      @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_REQUESTCAMERAPERMISSIONRESULT:
        // For apps targeting below Android M (API 23), the grant results are not a reliable
        // answer, so the real permission state is checked instead. If any permission is missing,
        // the method returns without granting or clearing the pending request.
        if (PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTCAMERAPERMISSIONRESULT)) {
          return;
        }
        // verifyPermissions is true only when every result is PERMISSION_GRANTED, so a denial
        // skips grant. The null check covers a result arriving with no pending request, for
        // example when the process was restarted and the static field lost its value.
        if (PermissionUtils.verifyPermissions(grantResults) && PENDING_REQUESTCAMERAPERMISSIONRESULT != null) {
          PENDING_REQUESTCAMERAPERMISSIONRESULT.grant();
        }
        // Cleared after a denial as well as a grant, so a later result with the same code cannot
        // re-run an old callback.
        PENDING_REQUESTCAMERAPERMISSIONRESULT = null;
        break;
      case REQUEST_REQUESTLOCATIONPERMISSIONRESULT:
        if (PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTLOCATIONPERMISSIONRESULT)) {
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults) && PENDING_REQUESTLOCATIONPERMISSIONRESULT != null) {
          PENDING_REQUESTLOCATIONPERMISSIONRESULT.grant();
        }
        PENDING_REQUESTLOCATIONPERMISSIONRESULT = null;
        break;
      case REQUEST_REQUESTSTORAGEPERMISSIONRESULT:
        if (PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTSTORAGEPERMISSIONRESULT)) {
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults) && PENDING_REQUESTSTORAGEPERMISSIONRESULT != null) {
          PENDING_REQUESTSTORAGEPERMISSIONRESULT.grant();
        }
        PENDING_REQUESTSTORAGEPERMISSIONRESULT = null;
        break;
      case REQUEST_REQUESTCALENDARPERMISSIONRESULT:
        if (PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTCALENDARPERMISSIONRESULT)) {
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults) && PENDING_REQUESTCALENDARPERMISSIONRESULT != null) {
          PENDING_REQUESTCALENDARPERMISSIONRESULT.grant();
        }
        PENDING_REQUESTCALENDARPERMISSIONRESULT = null;
        break;
      default:
        break;
    }
  }

  /**
   * Remembers which activity and callback to resume once the camera result is granted. The
   * activity is held weakly so the static pending field does not keep a destroyed activity in
   * memory. Both grant and proceed return silently once the activity has been collected.
   */
  private static final class RequestCameraPermissionResultPermissionRequest implements GrantableRequest {
    private final WeakReference<BaseActivity> weakTarget;

    private final PermissionRequestCallback callback;

    private RequestCameraPermissionResultPermissionRequest(@NonNull BaseActivity target,
        @NonNull PermissionRequestCallback callback) {
      this.weakTarget = new WeakReference<>(target);
      this.callback = callback;
    }

    @Override
    public void proceed() {
      BaseActivity target = weakTarget.get();
      if (target == null) { return; }
      // Asks the system again with the same array and code, so the answer still routes to the
      // camera case.
      ActivityCompat.requestPermissions(target, PERMISSION_REQUESTCAMERAPERMISSIONRESULT, REQUEST_REQUESTCAMERAPERMISSIONRESULT);
    }

    @Override
    public void grant() {
      BaseActivity target = weakTarget.get();
      if (target == null) { return; }
      // Runs the camera action with the callback captured when the request was queued.
      target.requestCameraPermissionResult(callback);
    }

    @Override
    public void cancel() {
    }
  }

  /**
   * Same shape as the camera request, resuming requestLocationPermissionResult and re-asking under
   * code 1.
   */
  private static final class RequestLocationPermissionResultPermissionRequest implements GrantableRequest {
    private final WeakReference<BaseActivity> weakTarget;

    private final PermissionRequestCallback callback;

    private RequestLocationPermissionResultPermissionRequest(@NonNull BaseActivity target,
        @NonNull PermissionRequestCallback callback) {
      this.weakTarget = new WeakReference<>(target);
      this.callback = callback;
    }

    @Override
    public void proceed() {
      BaseActivity target = weakTarget.get();
      if (target == null) { return; }
      ActivityCompat.requestPermissions(target, PERMISSION_REQUESTLOCATIONPERMISSIONRESULT, REQUEST_REQUESTLOCATIONPERMISSIONRESULT);
    }

    @Override
    public void grant() {
      BaseActivity target = weakTarget.get();
      if (target == null) { return; }
      target.requestLocationPermissionResult(callback);
    }

    @Override
    public void cancel() {
    }
  }

  /**
   * Same shape as the camera request, resuming requestStoragePermissionResult and re-asking under
   * code 2.
   */
  private static final class RequestStoragePermissionResultPermissionRequest implements GrantableRequest {
    private final WeakReference<BaseActivity> weakTarget;

    private final PermissionRequestCallback callback;

    private RequestStoragePermissionResultPermissionRequest(@NonNull BaseActivity target,
        @NonNull PermissionRequestCallback callback) {
      this.weakTarget = new WeakReference<>(target);
      this.callback = callback;
    }

    @Override
    public void proceed() {
      BaseActivity target = weakTarget.get();
      if (target == null) { return; }
      ActivityCompat.requestPermissions(target, PERMISSION_REQUESTSTORAGEPERMISSIONRESULT, REQUEST_REQUESTSTORAGEPERMISSIONRESULT);
    }

    @Override
    public void grant() {
      BaseActivity target = weakTarget.get();
      if (target == null) { return; }
      target.requestStoragePermissionResult(callback);
    }

    @Override
    public void cancel() {
    }
  }

  /**
   * Same shape as the camera request, resuming requestCalendarPermissionResult and re-asking under
   * code 3.
   */
  private static final class RequestCalendarPermissionResultPermissionRequest implements GrantableRequest {
    private final WeakReference<BaseActivity> weakTarget;

    private final PermissionRequestCallback callback;

    private RequestCalendarPermissionResultPermissionRequest(@NonNull BaseActivity target,
        @NonNull PermissionRequestCallback callback) {
      this.weakTarget = new WeakReference<>(target);
      this.callback = callback;
    }

    @Override
    public void proceed() {
      BaseActivity target = weakTarget.get();
      if (target == null) { return; }
      ActivityCompat.requestPermissions(target, PERMISSION_REQUESTCALENDARPERMISSIONRESULT, REQUEST_REQUESTCALENDARPERMISSIONRESULT);
    }

    @Override
    public void grant() {
      BaseActivity target = weakTarget.get();
      if (target == null) { return; }
      target.requestCalendarPermissionResult(callback);
    }

    @Override
    public void cancel() {
    }
  }
}
