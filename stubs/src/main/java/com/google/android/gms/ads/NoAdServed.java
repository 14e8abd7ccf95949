/*
 * Part of the stand-in for the ad service (com.google.android.gms.ads): no ad network is reached
 * here, so every load ends, as a real load does, later on the main thread, with no ad served.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

final class NoAdServed {

    private NoAdServed() {
    }

    static void report(Runnable whenFailed) {
        new Handler(Looper.getMainLooper()).post(whenFailed);
    }
}
