/*
 * Drives BaseDialog.show against a fragment inside a started BaseActivity and lets the main looper
 * run before reading the dialog's views. The first test checks the texts of a two-button dialog
 * and that a second show returns null while one is open. It also checks that a click on the second
 * button records "2", removes the dialog and fires the dismiss listener once. A one-button dialog
 * gets the title "OK" and hides the second button. The second test checks that a cancelled dialog
 * is not brought back by a pause and resume cycle.
 */
package com.norradex.inforino.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseDialogTest {

    private int mDismissed;

    @Test
    public void showsOneDialogAtATimeAndReportsTheClickedButton() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        Fragment owner = new Fragment();
        // commitNow attaches the owner before show, so the dialog has a child fragment manager to
        // go into.
        activity.getSupportFragmentManager().beginTransaction().add(owner, "owner").commitNow();

        BaseDialog dialog = BaseDialog.show(owner, "Title", "Message", new String[] {"Yes", "No"});
        dialog.setOnDismissListener(d -> mDismissed++);
        // The dialog's transaction runs on the main looper, so getView is null until the looper
        // has idled.
        idle();
        View root = dialog.getView();
        assertEquals("Title", text(root, android.R.id.title));
        assertEquals("Message", text(root, android.R.id.content));
        assertEquals("Yes", text(root, R.id.dialog_ok));
        assertEquals("No", text(root, R.id.dialog_btn_2));
        // No button has been pressed yet, so the selection reads "0".
        assertEquals("0", dialog.getSelectedButton());

        // While one dialog is showing, a second show returns null instead of stacking another
        // dialog.
        assertNull(BaseDialog.show(owner, "Other", "Message"));

        root.findViewById(R.id.dialog_btn_2).performClick();
        idle();
        assertEquals("2", dialog.getSelectedButton());
        assertFalse(dialog.isAdded());
        // The counter is 1, not more, so a click dismisses the dialog exactly once.
        assertEquals(1, mDismissed);

        BaseDialog single = BaseDialog.show(owner, "Title", "Message");
        assertNotNull(single);
        idle();
        // Without button titles, the single button falls back to "OK".
        assertEquals("OK", text(single.getView(), R.id.dialog_ok));
        assertEquals(View.GONE, single.getView().findViewById(R.id.dialog_btn_2).getVisibility());
    }

    @Test
    public void cancelledDialogStaysGoneAfterPauseAndResume() {
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class).setup();
        Fragment owner = new Fragment();
        controller.get().getSupportFragmentManager().beginTransaction().add(owner, "owner").commitNow();

        BaseDialog dialog = BaseDialog.show(owner, "Title", "Message");
        idle();
        dialog.getDialog().cancel();
        idle();
        // Runs the activity through a full pause, stop, restart and resume cycle, which is where a
        // dismissed dialog could be restored.
        controller.pause().stop().restart().start().resume();
        idle();
        assertFalse(dialog.isAdded());
        // No fragment under the tag "BaseDialog" is left behind in the owner's child manager.
        assertNull(owner.getChildFragmentManager().findFragmentByTag("BaseDialog"));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
