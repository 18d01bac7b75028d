/*
 * Opens DialogActivity, answers its dialog with one button, and checks that the activity ends.
 * Both answers end it; they differ only in whether the app's other screens close as well.
 */
package com.ez.door.lock.screen.pattern;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Leaving settings. */
@RunWith(RobolectricTestRunner.class)
public class DialogActivityTest {

    private static DialogActivity answer(int button) {
        DialogActivity activity = Robolectric.buildActivity(DialogActivity.class).setup().get();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        // The dialog passes a button press to its listener through a message on the main looper.
        // Idling runs finish or finishAffinity before isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void yesClosesTheAppsScreens() {
        // finishAffinity: Robolectric keeps no task, so only this screen's end shows here.
        assertTrue(answer(DialogInterface.BUTTON_POSITIVE).isFinishing());
    }

    @Test
    public void noGoesBackToSettings() {
        assertTrue(answer(DialogInterface.BUTTON_NEGATIVE).isFinishing());
    }
}
