/*
 * Builds SettingsActivity fresh for each test and inspects what it starts through its shadow.
 * click finds a preference by key, taps the matching list row and returns the activity intent that
 * tap fired. The tests check the item count, the service start and permission request made on
 * creation, the screens and links the items open, and that Back opens DialogActivity.
 */
package com.ez.door.lock.screen.pattern;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.preference.PreferenceScreen;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The settings screen: its items (rate, share, more apps, privacy among them) and Back. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private SettingsActivity settings;
    private ShadowActivity shadow;

    @Before
    public void setUp() {
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadow = shadowOf(settings);
    }

    /** Clicks the item with this key in the settings list, as a user's tap does. */
    private Intent click(int keyResId) {
        PreferenceScreen screen = settings.getPreferenceScreen();
        ListView list = settings.getListView();
        String key = settings.getString(keyResId);
        // The same index serves as the preference's place in the screen and as the row's list
        // position, so this expects the rows in the screen's order.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (key.equals(screen.getPreference(i).getKey())) {
                list.performItemClick(null, i, i);
                // getNextStartedActivity removes the intent it returns, so a later click does not
                // see this one's intent.
                return shadow.getNextStartedActivity();
            }
        }
        // A missing key fails the test with the key in the message instead of returning null.
        throw new AssertionError("no item " + key);
    }

    @Test
    public void showsEveryItemStartsServiceAndAsksPermissions() {
        assertNotNull(settings.findViewById(R.id.adView));
        assertEquals(9, settings.getListView().getAdapter().getCount());
        assertEquals(MyService.class.getName(),
                shadow.getNextStartedService().getComponent().getClassName());
        // Both permissions must arrive in one request, in this order.
        assertArrayEquals(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE},
                shadow.getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void itemsOpenTheirScreens() {
        assertEquals(PasswordActivity.class.getName(), click(R.string.key_password).getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), click(R.string.key_preview).getComponent().getClassName());
        assertEquals(SetBackgroundActvity.class.getName(), click(R.string.key_theme).getComponent().getClassName());
    }

    @Test
    public void rateShareMoreAppsAndPrivacySendTheirIntents() {
        // The expected rate and share text is the store address followed by the application id,
        // the form Utils.storeLink builds from its store_url string.
        String storeLink = "https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID;
        Intent rate = click(R.string.key_rate_app);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(storeLink, rate.getDataString());

        Intent chooser = click(R.string.key_share_app);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share With Your Friends", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The share intent travels inside the chooser as EXTRA_INTENT, and its title as
        // EXTRA_TITLE.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(storeLink, share.getStringExtra(Intent.EXTRA_TEXT));

        assertEquals(settings.getString(R.string.more_apps_url), click(R.string.key_more_apps).getDataString());
        assertEquals(settings.getString(R.string.privacy_url), click(R.string.key_privacy).getDataString());
    }

    @Test
    public void backOpensTheLeaveDialog() {
        settings.onBackPressed();
        assertEquals(DialogActivity.class.getName(),
                shadow.getNextStartedActivity().getComponent().getClassName());
    }
}
