/*
 * Stands in for the ad service's com.google.android.gms.ads.AdSize: the size of a banner.
 */
package com.google.android.gms.ads;

public final class AdSize {

    /** Full width and a height set by the screen; both given as the real class's marker values. */
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
