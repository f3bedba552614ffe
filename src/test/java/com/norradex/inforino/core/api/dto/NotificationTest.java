/*
 * Builds push-data bundles with the keys id, act, arg and msg and checks Notification.tryParse on
 * them. With an action the notification carries the argument and a default button title from
 * resources. Without one, both are null. An id that is zero or missing makes tryParse throw
 * IllegalArgumentException. A parcel round trip keeps the fields that are compared.
 */
package com.norradex.inforino.core.api.dto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Bundle;
import android.os.Parcel;

import com.norradex.inforino.core.Core;
import com.norradex.inforino.core.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    private static Bundle data(String id, String action) {
        Bundle data = new Bundle();
        data.putString("id", id);
        data.putString("act", action);
        // Every bundle carries the same argument and message, so only the id and the action change
        // between cases.
        data.putString("arg", "42");
        data.putString("msg", "Hello");
        return data;
    }

    @Test
    public void actionBringsArgumentAndDefaultButtonTitle() {
        Notification withAction = Notification.tryParse(Core.getInstance(), data("7", "product"));
        // The id string "7" is parsed into the Long 7.
        assertEquals(Long.valueOf(7), withAction.getNotificationId());
        assertEquals("Hello", withAction.getMessage());
        assertTrue(withAction.hasLandingAction());
        assertEquals("42", withAction.getArgument());
        assertEquals(Core.getInstance().getString(R.string.notification_landing_default),
                withAction.getButtonTitle());

        Notification plain = Notification.tryParse(Core.getInstance(), data("8", null));
        assertFalse(plain.hasLandingAction());
        // With no action there is no landing, so the argument is null even though the bundle holds
        // "42".
        assertNull(plain.getArgument());
        assertNull(plain.getButtonTitle());
    }

    @Test
    public void zeroOrMissingIdIsRejected() {
        for (String id : new String[] {"0", null}) {
            try {
                Notification.tryParse(Core.getInstance(), data(id, "product"));
                // This is reached only when tryParse accepts the id, so it fails the test for that
                // id.
                fail("id " + id);
            } catch (IllegalArgumentException expected) {
            }
        }
    }

    @Test
    public void parcelRoundTripKeepsEveryField() {
        Notification notification = Notification.tryParse(Core.getInstance(), data("7", "product"));
        Parcel parcel = Parcel.obtain();
        notification.writeToParcel(parcel, 0);
        // The parcel must be rewound to its start before reading, or createFromParcel would read
        // past the written data.
        parcel.setDataPosition(0);
        Notification copy = Notification.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // toString is compared along with the two fields that it may not show.
        assertEquals(notification.toString(), copy.toString());
        assertEquals(notification.getButtonTitle(), copy.getButtonTitle());
        assertEquals(notification.getNotificationId(), copy.getNotificationId());
    }
}
