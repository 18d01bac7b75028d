/*
 * Drives the lock screen under Robolectric through its overlay window. setUp stores the code 2413,
 * and launch fakes the battery and starts the activity. overlays collects the overlay windows that
 * are showing. enterAndMoveHandle taps buttons, then the handle, then runs the clock two seconds.
 * The right-code test enters btn12, btn24, btn31 and btn43; the wrong-code test ends on btn44
 * instead.
 */
package com.ez.door.lock.screen.pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToneGenerator;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The lock screen, its sound and vibration. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Context app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the code is stored before any lock screen in a test
        // reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(app.getString(R.string.key_password), "2413").commit();
    }

    /** Starts the lock screen with the battery at 42%, the sticky broadcast that it reads. */
    static ActivityController<MainActivity> launch() {
        // Sent before the activity is built, so a sticky battery intent exists when the lock
        // screen reads it. Level 21 on scale 50 is why the battery text expected below is 42%.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 21).putExtra(BatteryManager.EXTRA_SCALE, 50));
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** The lock screen's overlay windows that are showing. */
    static List<View> overlays() {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        // Idles first, so any work queued on the main looper has run before the window list is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        List<View> overlays = new ArrayList<>();
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            // Keeps only application-overlay windows, so other windows in the list are not
            // counted.
            if (((WindowManager.LayoutParams) view.getLayoutParams()).type
                    == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
                overlays.add(view);
            }
        }
        return overlays;
    }

    static int createdFrom(Drawable drawable) {
        // Gives the resource id the drawable was loaded from, so images can be compared as ids.
        return shadowOf(drawable).getCreatedFromResId();
    }

    /** Taps the overlay's buttons with these ids, then moves the handle and lets the animations run. */
    private static void enterAndMoveHandle(int... buttonIds) {
        View overlay = overlays().get(0);
        for (int id : buttonIds) {
            overlay.findViewById(id).performClick();
        }
        overlay.findViewById(R.id.imgHandle).performClick();
        // Two seconds of clock let the door animations and what follows them finish before the
        // test checks the result.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    @Test
    public void rightCodeOpensTheDoor() {
        MainActivity lock = launch().get();
        View overlay = overlays().get(0);
        assertEquals("42%", ((TextView) overlay.findViewById(R.id.txtBattery)).getText().toString());
        assertFalse(((TextView) overlay.findViewById(R.id.txtTime)).getText().toString().isEmpty());
        assertFalse(((TextView) overlay.findViewById(R.id.txtDate)).getText().toString().isEmpty());

        overlay.findViewById(R.id.btn12).performClick();
        // After one tap, btn12 shows cbtn_holo while btn11 still shows cbtn_filled.
        assertEquals(R.drawable.cbtn_holo, createdFrom(((ImageView) overlay.findViewById(R.id.btn12)).getDrawable()));
        assertEquals(R.drawable.cbtn_filled, createdFrom(((ImageView) overlay.findViewById(R.id.btn11)).getDrawable()));

        enterAndMoveHandle(R.id.btn24, R.id.btn31, R.id.btn43);
        // With 2413 entered, the overlay is gone and the activity is ending.
        assertTrue(overlays().isEmpty());
        assertTrue(lock.isFinishing());
    }

    @Test
    public void wrongCodeKeepsTheDoorShut() {
        MainActivity lock = launch().get();
        enterAndMoveHandle(R.id.btn12, R.id.btn24, R.id.btn31, R.id.btn44);
        assertEquals(1, overlays().size());
        assertFalse(lock.isFinishing());
    }

    @Test
    public void handleTappedAgainWhileTheDoorMovesIsIgnored() {
        MainActivity lock = launch().get();
        overlays().get(0).findViewById(R.id.imgHandle).performClick();
        // Ten milliseconds in, the first door movement is still running; with no code entered, it
        // is the wrong-code movement. A count of one afterwards shows the second tap neither
        // opened the door nor added a window.
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        lock.findViewById(R.id.imgHandle).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(1, overlays().size());
    }

    @Test
    public void destroyingTheLockScreenRemovesItsOverlay() {
        launch().destroy();
        assertTrue(overlays().isEmpty());

        // destroyed while the wrong-code door plays
        ActivityController<MainActivity> lock = launch();
        // No code is entered, so this tap starts the wrong-code door. Destroying the activity
        // mid-animation and then running the clock checks that the animation's end does not bring
        // the overlay back.
        overlays().get(0).findViewById(R.id.imgHandle).performClick();
        lock.destroy();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(overlays().isEmpty());
    }

    @Test
    public void soundAndVibrationFollowTheirCheckBoxes() {
        // commit stores both flags before launch reads them.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(app.getString(R.string.key_sound), true)
                .putBoolean(app.getString(R.string.key_virbration), true).commit();
        launch();
        ShadowVibrator vibrator = shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE));
        // One press and the wrong-code tone make two tones. The wrong-code vibration is a pattern,
        // so getPattern is set.
        enterAndMoveHandle(R.id.btn12);
        // button press, wrong code
        assertEquals(2, ShadowToneGenerator.getPlayedTones().size());
        assertTrue(vibrator.getPattern().length > 0);

        enterAndMoveHandle(R.id.btn24, R.id.btn31, R.id.btn43);
        // three presses, right code, door opening
        assertEquals(7, ShadowToneGenerator.getPlayedTones().size());
        // getMilliseconds reports the last one-shot vibration, here the 300 ms door-opening one;
        // button presses use 30 ms.
        assertEquals(300, vibrator.getMilliseconds());
    }

    @Test
    public void silentWhenTheCheckBoxesAreOff() {
        // Neither flag is stored here, so both read as off: no tones, no one-shot length and no
        // pattern.
        launch();
        enterAndMoveHandle(R.id.btn12, R.id.btn24, R.id.btn31, R.id.btn43);
        assertTrue(ShadowToneGenerator.getPlayedTones().isEmpty());
        ShadowVibrator vibrator = shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE));
        assertEquals(0, vibrator.getMilliseconds());
        assertNull(vibrator.getPattern());
    }
}
