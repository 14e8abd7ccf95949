/*
 * Stands in for the ad service's com.google.android.gms.ads.AdRequest and its Builder: the request
 * an ad load is made with.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    /** The error an ad load reports when no ad is served for it. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
