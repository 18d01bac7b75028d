/*
 * Types an entry into the code field, calls save directly, and checks the stored preference and
 * whether the screen closed. A valid entry is stored under the key_password string and ends the
 * screen; an invalid one shows the password_invalid toast and stores nothing.
 */
package com.ez.door.lock.screen.pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Setting the code. */
@RunWith(RobolectricTestRunner.class)
public class PasswordActivityTest {

    private PasswordActivity enter(String code) {
        PasswordActivity activity = Robolectric.buildActivity(PasswordActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edtPassword)).setText(code);
        // save never reads its View argument, so null is passed.
        activity.save(null);
        return activity;
    }

    private static SharedPreferences prefs(PasswordActivity activity) {
        return PreferenceManager.getDefaultSharedPreferences(activity);
    }

    @Test
    public void savesTheCodeWhereTheLockScreenReadsIt() {
        PasswordActivity activity = enter("2413");
        assertEquals("2413", prefs(activity).getString(activity.getString(R.string.key_password), null));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusesAnEntryThatIsNotACode() {
        // Each entry fails [1-4]{4}: one is empty, one has three characters, and one contains a 5,
        // which is outside 1 to 4.
        for (String entry : new String[]{"", "241", "2415"}) {
            PasswordActivity activity = enter(entry);
            assertEquals(activity.getString(R.string.password_invalid), ShadowToast.getTextOfLatestToast());
            // The preferences persist across the loop's activities, so this also shows that no
            // earlier entry stored anything.
            assertFalse(prefs(activity).contains(activity.getString(R.string.key_password)));
            assertFalse(activity.isFinishing());
        }
    }
}
