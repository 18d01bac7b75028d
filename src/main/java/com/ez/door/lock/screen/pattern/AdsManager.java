/*
 * Wraps one interstitial ad. setInterstitialAd builds it from the context and the ad_unit_id
 * string, attaches the caller's listener and starts the first load. requestNewInterstitial loads
 * another ad into the same object, so setInterstitialAd must run first.
 */
package com.ez.door.lock.screen.pattern;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdsManager {
    public InterstitialAd mInterstitialAd;
    Context context;

    public AdsManager(Context context) {
        this.context=context;
    }

    public void setInterstitialAd(AdListener listener) {
        mInterstitialAd =  new InterstitialAd(context);
        String adId=context.getString(R.string.ad_unit_id);
        mInterstitialAd.setAdUnitId(adId);
        mInterstitialAd.setAdListener(listener);
        requestNewInterstitial();
    }
    public void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }


}
