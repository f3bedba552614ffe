/*
 * Checks that the manifest makes Core the application, that Core.getInstance returns that same
 * object, and that the launcher intent points at BaseActivity, which then starts with an attached
 * window.
 */
package com.norradex.inforino.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CoreStartTest {

    @Test
    public void manifestStartsCoreAndTheLauncherActivity() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof Core);
        assertSame(RuntimeEnvironment.getApplication(), Core.getInstance());

        Intent launch = Core.getInstance().getPackageManager()
                .getLaunchIntentForPackage(Core.getInstance().getPackageName());
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class, launch).setup().get();
        assertEquals(BaseActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue(activity.getWindow().getDecorView().isAttachedToWindow());
    }
}
