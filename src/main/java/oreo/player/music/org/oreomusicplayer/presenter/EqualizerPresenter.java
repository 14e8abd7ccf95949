/*
 * Creates an EqualizerRepository from the given context at construction; its view contract
 * declares no callbacks beyond BasePresenter.View.
 */
package oreo.player.music.org.oreomusicplayer.presenter;

import android.content.Context;

import oreo.player.music.org.oreomusicplayer.data.model.repository.EqualizerRepository;

public class EqualizerPresenter extends BasePresenter<EqualizerPresenter.View> {
    public interface View extends BasePresenter.View {}

    private EqualizerRepository equalizerRepository;

    public EqualizerPresenter(Context context) {
        super(context);
        equalizerRepository = new EqualizerRepository(context);
    }
}
