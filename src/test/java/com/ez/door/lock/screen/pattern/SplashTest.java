/*
 * Runs Splash with and without overlay permission, using ShadowSettings to set what
 * canDrawOverlays reports. Without the permission, Splash first starts the overlay-permission
 * screen for its own package and waits. Once a result comes back, or at once when the permission
 * is held, it opens SettingsActivity after a delay and finishes.
 */
package com.ez.door.lock.screen.pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.util.concurrent.TimeUnit;

/** Launch. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private static void assertOpensSettingsAfterDelay(Splash splash) {
        ShadowActivity shadow = shadowOf(splash);
        // Nothing is started within 2 seconds but settings is started by 3, so the delay is over 2
        // and at most 3 seconds.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // peek leaves any intent queued, so the get below still sees it.
        assertNull(shadow.peekNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(SettingsActivity.class.getName(),
                shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void asksForOverlayPermissionThenOpensSettings() {
        ShadowSettings.setCanDrawOverlays(false);
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        Intent request = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.getAction());
        assertEquals("package:" + splash.getPackageName(), request.getDataString());
        // Even 5 seconds without a result leave Splash open, so the delay starts only after the
        // permission screen returns.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertFalse("waits for the permission screen", splash.isFinishing());

        // Hands the request's result back to the activity as if the permission screen had closed
        // with RESULT_OK.
        shadowOf(splash).receiveResult(request, Activity.RESULT_OK, null);
        assertOpensSettingsAfterDelay(splash);
    }

    @Test
    public void withOverlayPermissionGoesOnWithoutAsking() {
        ShadowSettings.setCanDrawOverlays(true);
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertOpensSettingsAfterDelay(splash);
    }
}
