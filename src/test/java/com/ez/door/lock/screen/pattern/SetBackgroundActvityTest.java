/*
 * Taps the first theme in SetBackgroundActvity's grid, answers the confirm dialog, then starts the
 * lock screen with MainActivityTest's helpers to see its overlay's background. OK stores position
 * 0 under "myTheme", marks that entry selected and gives anim1, the first of ThemeManager's
 * themes. Cancel leaves the key absent and the entry unselected, and the lock screen shows
 * theme_default.
 */
package com.ez.door.lock.screen.pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.GridView;

import com.ez.door.lock.screen.pattern.Others.MyTheme;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Choosing a theme. */
@RunWith(RobolectricTestRunner.class)
public class SetBackgroundActvityTest {

    private static GridView tapFirstTheme(int button) {
        SetBackgroundActvity activity = Robolectric.buildActivity(SetBackgroundActvity.class).setup().get();
        GridView grid = activity.findViewById(R.id.gridView);
        // No child view is passed; position 0 and id 0 pick the first theme.
        grid.performItemClick(null, 0, 0);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Set this theme ?", shadowOf(dialog).getTitle());
        dialog.getButton(button).performClick();
        // Idling lets the dialog's button listener run before the results are checked.
        shadowOf(Looper.getMainLooper()).idle();
        return grid;
    }

    /** The background of the lock screen's overlay. */
    private static int lockScreenBackground() {
        MainActivityTest.launch();
        // The overlay's background is compared by the drawable resource it was loaded from.
        return MainActivityTest.createdFrom(MainActivityTest.overlays().get(0).getBackground());
    }

    @Test
    public void okStoresTheThemeAndTheLockScreenShowsIt() {
        GridView grid = tapFirstTheme(DialogInterface.BUTTON_POSITIVE);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(grid.getContext());
        // A default of -1 tells a stored 0 apart from a missing key.
        assertEquals(0, prefs.getInt("myTheme", -1));
        assertTrue(((MyTheme) grid.getAdapter().getItem(0)).isSelected());
        assertEquals(R.drawable.anim1, lockScreenBackground());
    }

    @Test
    public void cancelChangesNothing() {
        GridView grid = tapFirstTheme(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(grid.getContext()).contains("myTheme"));
        assertFalse(((MyTheme) grid.getAdapter().getItem(0)).isSelected());
        assertEquals(R.drawable.theme_default, lockScreenBackground());
    }
}
