/*
 * Parses a typed time as an integer and publishes it with its view id on RxBus under event code
 * 11, then tells the view to finish editing.
 */
package com.evnelia.maker.presenter;

import android.content.Context;

import com.evnelia.maker.data.entity.TimeEditEntity;

import oreo.player.music.org.oreomusicplayer.app.rx_java.RxBus;
import oreo.player.music.org.oreomusicplayer.presenter.BasePresenter;

public class EditSongTimePresenter extends BasePresenter<EditSongTimePresenter.View> {
    public EditSongTimePresenter(Context context) {
        super(context);
    }

    public void chooseTime(int viewId, String time) {
        try {
            // Text that Integer.parseInt rejects, such as "1.5" or "abc", drops into the empty
            // catch, so nothing is published and the view is not told to finish.
            int value = Integer.parseInt(time);
            RxBus.publish(11, new TimeEditEntity(viewId, value));
            getView().finishEditTime();
        } catch (Exception e) {

        }
    }

    public interface View extends BasePresenter.View {
        void finishEditTime();
    }
}
