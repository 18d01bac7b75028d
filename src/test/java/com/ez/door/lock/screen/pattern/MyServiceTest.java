/*
 * Checks that MyService, while it exists, disables the keyguard and answers each screen-off
 * broadcast by starting MainActivity in a new task. It also checks that destroying the service
 * undoes both. A second test checks that StartLockScreen starts the service and finishes.
 */
package com.ez.door.lock.screen.pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

/** The lock service and StartLockScreen. */
@RunWith(RobolectricTestRunner.class)
public class MyServiceTest {

    private static boolean keyguardEnabled(Context context) {
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // Reads the enabled flag from the shadow of a newly made keyguard lock.
        return shadowOf(km.newKeyguardLock("test")).isEnabled();
    }

    @Test
    public void screenOffBringsUpTheLockScreenWhileTheServiceRuns() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadowApp = shadowOf(app);
        // create runs onCreate, which disables the keyguard and registers the receiver;
        // startCommand follows with flags 0 and start id 1.
        ServiceController<MyService> service = Robolectric.buildService(MyService.class).create().startCommand(0, 1);

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Idling delivers the broadcast to the registered receiver.
        shadowOf(Looper.getMainLooper()).idle();
        Intent lock = shadowApp.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), lock.getComponent().getClassName());
        // A start from a service context, not an activity, needs FLAG_ACTIVITY_NEW_TASK.
        assertTrue((lock.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertFalse(keyguardEnabled(app));

        service.destroy();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity already removed the first start, so null here means the
        // unregistered receiver started nothing.
        assertNull(shadowApp.getNextStartedActivity());
        assertTrue(keyguardEnabled(app));
    }

    @Test
    public void startLockScreenStartsTheServiceAndFinishes() {
        StartLockScreen start = Robolectric.buildActivity(StartLockScreen.class).create().get();
        assertEquals(MyService.class.getName(),
                shadowOf(start).getNextStartedService().getComponent().getClassName());
        assertTrue(start.isFinishing());
    }
}
