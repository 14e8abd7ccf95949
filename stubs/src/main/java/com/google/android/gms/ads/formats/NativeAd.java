/*
 * Stands in for the ad service's com.google.android.gms.ads.formats.NativeAd: a native ad and its
 * images.
 */
package com.google.android.gms.ads.formats;

import android.net.Uri;

public abstract class NativeAd {

    public abstract static class Image {
        public abstract Uri getUri();
    }
}
