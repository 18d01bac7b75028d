/*
 * Static helpers for the lock screen and settings. Tones go through one ToneGenerator shared by
 * every call, each vibration looks up the Vibrator service again, and page links open as
 * ACTION_VIEW intents. The rate and share actions both use the store_url string with the
 * application id appended.
 */
package com.ez.door.lock.screen.pattern;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Vibrator;

/**
 * Sounds, vibration, the battery level and the store links used by the lock screen and settings.
 */
public class Utils {

    /**
     * Built once when the class loads, on the system stream at full volume. Every play method
     * passes through playTone with its own tone and a length in milliseconds.
     */
    private static final ToneGenerator toneGenerator =
            new ToneGenerator(AudioManager.STREAM_SYSTEM, ToneGenerator.MAX_VOLUME);

    private static void playTone(int tone, int durationMs) {
        toneGenerator.startTone(tone, durationMs);
    }

    public static void playSoundButtonPressed(Context context) {
        playTone(ToneGenerator.TONE_PROP_BEEP, 50);
    }

    public static void playPasswordCorrectSound(Context context) {
        playTone(ToneGenerator.TONE_PROP_ACK, 200);
    }

    public static void playSoundWrongPassword(Context context) {
        playTone(ToneGenerator.TONE_PROP_NACK, 300);
    }

    public static void playSoundOpenDoor(Context context) {
        playTone(ToneGenerator.TONE_PROP_PROMPT, 400);
    }

    private static Vibrator vibrator(Context context) {
        return (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public static void virbrateButtonPressed(Context context) {
        vibrator(context).vibrate(30);
    }

    public static void virbrateOpenDoor(Context context) {
        vibrator(context).vibrate(300);
    }

    public static void virbrateWrongPassword(Context context) {
        // Pattern timings are in milliseconds: start at once, buzz 100, pause 100, buzz 100. The
        // repeat index of -1 plays the pattern once.
        vibrator(context).vibrate(new long[]{0, 100, 100, 100}, -1);
    }

    /**
     * The battery level in percent, from the sticky battery-changed broadcast.
     */
    public static int getBatteryLevel(Context context) {
        // Registering a null receiver for a sticky action only returns the last sticky intent.
        // Multiplying before dividing keeps the integer percentage: level 21 on scale 50 gives
        // 2100 / 50 = 42.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        return battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100
                / battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
    }

    private static String storeLink(Activity activity) {
        return activity.getString(R.string.store_url) + BuildConfig.APPLICATION_ID;
    }

    private static void openPage(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void rateApp(Activity activity) {
        openPage(activity, storeLink(activity));
    }

    public static void shareApp(Activity activity, String title) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, storeLink(activity));
        // createChooser wraps the send intent in an ACTION_CHOOSER intent that carries the given
        // title.
        activity.startActivity(Intent.createChooser(share, title));
    }

    public static void moreApps(Activity activity) {
        openPage(activity, activity.getString(R.string.more_apps_url));
    }

    public static void Privacy(Activity activity) {
        openPage(activity, activity.getString(R.string.privacy_url));
    }
}
