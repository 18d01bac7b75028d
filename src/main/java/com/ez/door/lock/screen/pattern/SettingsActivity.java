/*
 * Settings screen that starts MyService, shows the general preferences with a banner ad and routes
 * each top-level preference click to onPreferenceClick. That method opens a screen or runs a
 * helper action chosen by the preference key. On creation it also asks for camera and phone-state
 * permissions from API 23 on. An interstitial ad is created here but is loaded only when the
 * password preference is clicked, and back opens DialogActivity.
 */
package com.ez.door.lock.screen.pattern;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

@SuppressWarnings("deprecation")
public class SettingsActivity extends PreferenceActivity implements Preference.OnPreferenceClickListener {

    private static final int REQUEST_PERMISSIONS = 2;
    /**
     * Created in onCreate without a load, so the first show_ad call finds nothing loaded.
     */
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startService(new Intent(SettingsActivity.this, MyService.class));
        setContentView(R.layout.adslayout);
        addPreferencesFromResource(R.xml.pref_general);
        checkAndRequestPermissions();

        final AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_id));

        // Get count of Preference Pane
        int preferenceCount = getPreferenceScreen().getPreferenceCount();

        // Attach OnPreferenceClickListener to all the Preference Pane
        for (int i = 0; i < preferenceCount; i++) {
            getPreferenceScreen().getPreference(i).setOnPreferenceClickListener(this);
        }
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Keys are checked one after another without else, so a key equal to several of these
        // strings would run each matching action. The method always returns true, which marks the
        // click as handled.
        if (preference.getKey().equals(getString(R.string.key_password))) {
            // show_ad shows an ad preloaded by an earlier click, if one is ready. showInterstitial
            // then starts a load that shows on arrival, and the password screen opens right away.
            show_ad();
            showInterstitial();
            Intent intent1=new Intent(SettingsActivity.this, PasswordActivity.class);
            startActivity(intent1);
        }
        if (preference.getKey().equals(getString(R.string.key_preview))) {
            startActivity(new Intent(SettingsActivity.this, MainActivity.class));
        }
        if (preference.getKey().equals(getString(R.string.key_theme))) {
            startActivity(new Intent(SettingsActivity.this, SetBackgroundActvity.class));
        }
        if (preference.getKey().equals(getString(R.string.key_rate_app))) {
            Utils.rateApp(this);
        }

        if (preference.getKey().equals(getString(R.string.key_share_app))) {
            Utils.shareApp(this, "Share With Your Friends");
        }

        if (preference.getKey().equals(getString(R.string.key_more_apps))) {
            Utils.moreApps(this);
        }
        if (preference.getKey().equals(getString(R.string.key_privacy)))
        {
            Utils.Privacy(this);
        }

        return true;
    }

    /**
     * Shows the ad only when one is already loaded and otherwise does nothing.
     */
    private void show_ad()
    {
        if (mInterstitialAd.isLoaded())
        {
            mInterstitialAd.show();
        }
    }

    /**
     * Each call replaces the listener and starts a load. That load shows its ad and preloads the
     * next one, which only show_ad shows.
     */
    private void showInterstitial()
    {
        AdRequest.Builder builder = new AdRequest.Builder();
        mInterstitialAd.setAdListener(new AdListener()
        {
            @Override
            public void onAdLoaded()
            {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                // The empty listener stops the preload from showing itself when it arrives.
                mInterstitialAd.setAdListener(new AdListener() {
                });
                AdRequest adRequest = new AdRequest.Builder().build();
                mInterstitialAd.loadAd(adRequest);
            }

            @Override
            public void onAdClosed() {

            }
        });
        mInterstitialAd.loadAd(builder.build());
    }

    @Override
    public void onBackPressed() {
        // Back does not close this screen directly; it opens DialogActivity.
        Intent in = new Intent(this, DialogActivity.class);
        startActivity(in);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // The permission results are not acted upon.
        if (requestCode != REQUEST_PERMISSIONS || grantResults.length < 2
                || grantResults[0] != PackageManager.PERMISSION_GRANTED
                || grantResults[1] == PackageManager.PERMISSION_GRANTED) {
        }
    }


    public void checkAndRequestPermissions() {
        // Runtime permissions apply above LOLLIPOP_MR1, that is, from API 23.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            String permissions[] = {android.Manifest.permission.CAMERA, android.Manifest.permission.READ_PHONE_STATE};
            int result = ContextCompat.checkSelfPermission(this, permissions[0]);
            int result1 = ContextCompat.checkSelfPermission(this, permissions[1]);
            // Asks for both permissions again if either one is missing. The results come back to
            // onRequestPermissionsResult with REQUEST_PERMISSIONS.
            if (result != PackageManager.PERMISSION_GRANTED ||
                    result1 != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS);
            }
        }
    }
}
