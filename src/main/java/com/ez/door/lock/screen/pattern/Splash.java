/*
 * Splash screen that offers the overlay permission if needed and waits 2.5 seconds. It then shows
 * an interstitial if one has loaded, or goes straight to SettingsActivity. The listener set here
 * opens SettingsActivity when the ad is closed, so both paths end there and finish the splash.
 */
package com.ez.door.lock.screen.pattern;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;

import com.google.android.gms.ads.AdListener;

public class Splash extends Activity {

    AdsManager adsManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);


        adsManager=new AdsManager(this);
        // Loading starts right away, which gives the ad up to 2500 ms to arrive before the check.
        adsManager.setInterstitialAd(new AdListener() {
            @Override
            public void onAdClosed() {
                adsManager.requestNewInterstitial();
                Intent intent=new Intent(Splash.this, SettingsActivity.class);
                startActivity(intent);
                Splash.this.finish();
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            // Without the permission, the system overlay-settings page for this package opens and
            // the delay moves to onActivityResult. That delay runs whether or not the permission
            // was granted.
            if (!Settings.canDrawOverlays(this))
            {
                Intent i=new Intent(
                        android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName()));
                startActivityForResult(i, 0);
                return;
            }
        }
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (adsManager.mInterstitialAd.isLoaded())
                {
                    adsManager.mInterstitialAd.show();
                }
                else
                {
                    Intent intent=new Intent(Splash.this, SettingsActivity.class);
                    startActivity(intent);
                    Splash.this.finish();
                }
            }
        }, 2500);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (adsManager.mInterstitialAd.isLoaded())
                {
                    adsManager.mInterstitialAd.show();
                }
                else
                {
                    Intent intent=new Intent(Splash.this, SettingsActivity.class);
                    startActivity(intent);
                    Splash.this.finish();
                }
            }
        }, 2500);

    }
}
