/*
 * Stands in for the ad service's com.google.android.gms.ads.AdListener: the callbacks an ad
 * reports its loading and closing through.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
