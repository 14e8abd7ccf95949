/*
 * Stands in for the ad service's com.google.android.gms.ads.VideoController: the video of a native
 * ad.
 */
package com.google.android.gms.ads;

public final class VideoController {

    private VideoLifecycleCallbacks callbacks;
    private final float aspectRatio;

    public VideoController(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    /** A controller with an aspect ratio holds a video. */
    public boolean hasVideoContent() {
        return aspectRatio > 0;
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        // Only kept: no video plays here, so onVideoEnd is never called.
        this.callbacks = callbacks;
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
