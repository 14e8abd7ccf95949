/*
 * Mutable pair of an integer view id and an integer time value, created by EditSongTimePresenter
 * and published on the RxBus event bus.
 */
package com.evnelia.maker.data.entity;

public class TimeEditEntity {
    int viewId;
    int time;

    public TimeEditEntity(int viewId, int time) {
        this.viewId = viewId;
        this.time = time;
    }

    public int getViewId() {
        return viewId;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
