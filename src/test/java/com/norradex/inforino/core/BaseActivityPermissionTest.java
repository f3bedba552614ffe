/*
 * Runs BaseActivity's permission requests under Robolectric and counts how often the callback
 * fires. For a held permission the callback runs at once and no system request is made. For any
 * other permission a request stays pending until answer feeds back a result, and the callback runs
 * only on a grant.
 */
package com.norradex.inforino.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityPermissionTest {

    private int mRuns;
    /**
     * Each run bumps the counter, so every assertion reads how many grants have reached the
     * callback so far.
     */
    private final PermissionRequestCallback mCallback = () -> mRuns++;

    @Test
    public void callbackRunsOnlyWhilePermissionsAreHeld() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.requestCameraPermission(mCallback);
        assertEquals(1, mRuns);
        // The camera is already granted, so the dispatcher never starts the system request.
        assertEquals(null, shadow.getNextStartedActivityForResult());

        activity.requestLocationPermission(mCallback);
        assertEquals(1, mRuns);
        // Location was not granted up front, so the count stays at 1 until the pending request is
        // answered with a grant.
        answer(shadow, PackageManager.PERMISSION_GRANTED);
        assertEquals(2, mRuns);

        activity.requestCalendarPermission(mCallback);
        answer(shadow, PackageManager.PERMISSION_DENIED);
        // A denial leaves the count at 2: no callback runs.
        assertEquals(2, mRuns);
    }

    /** Answers the pending system request for two permissions, as the system does. */
    private static void answer(ShadowActivity shadow, int result) {
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        assertNotNull(request);
        // The requested names are copied back so the results line up with what was asked, and
        // receiveResult routes them into onRequestPermissionsResult.
        String[] names = request.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        Intent data = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[] {result, result});
        shadow.receiveResult(request.intent, Activity.RESULT_OK, data);
    }
}
