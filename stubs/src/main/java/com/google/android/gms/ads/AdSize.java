/*
 * Stands in for the ad service's com.google.android.gms.ads.AdSize: the size of a banner.
 */
package com.google.android.gms.ads;

public final class AdSize {

    /** Full width and a height set by the screen. */
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
