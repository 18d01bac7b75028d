// Stand-in for the ad service's listener (no ad server here); see README. No event is ever sent.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
