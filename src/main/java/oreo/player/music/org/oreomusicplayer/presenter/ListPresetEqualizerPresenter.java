/*
 * Loads all saved equalizer presets from an EqualizerRepository on a new thread and hands them to
 * the view on the main thread. The subscription is registered with addDisposableObserver.
 */
package oreo.player.music.org.oreomusicplayer.presenter;

import android.content.Context;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import oreo.player.music.org.oreomusicplayer.data.model.entity.EqualizerEntity;
import oreo.player.music.org.oreomusicplayer.data.model.repository.EqualizerRepository;

public class ListPresetEqualizerPresenter extends BasePresenter<ListPresetEqualizerPresenter.View> {

    private EqualizerRepository equalizerRepository;

    public ListPresetEqualizerPresenter(Context context) {
        super(context);
        // The repository is created once with the presenter's context and reused by each
        // getListPreset call.
        equalizerRepository = new EqualizerRepository(context);
    }

    public interface View extends BasePresenter.View {

        void returnListPreset(ArrayList<EqualizerEntity> equalizerEntities);

    }


    public void getListPreset() {
        // The view receives an ArrayList copy of the presets on the main thread; a failed load
        // reports nothing.
        addDisposableObserver(equalizerRepository.getAllEqualizerData().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe((equalizerEntities, throwable) -> {
            if (throwable == null) {
                getView().returnListPreset(new ArrayList<>(equalizerEntities));
            }
        }));
    }
}
