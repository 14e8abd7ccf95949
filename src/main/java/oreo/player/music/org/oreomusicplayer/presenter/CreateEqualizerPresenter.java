/*
 * Saves one equalizer entity through EqualizerRepository on a new thread and tells the view on the
 * main thread once the save completes.
 */
package oreo.player.music.org.oreomusicplayer.presenter;

import android.content.Context;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import oreo.player.music.org.oreomusicplayer.data.model.entity.EqualizerEntity;
import oreo.player.music.org.oreomusicplayer.data.model.repository.EqualizerRepository;

public class CreateEqualizerPresenter extends BasePresenter<CreateEqualizerPresenter.View> {

    private EqualizerRepository equalizerRepository;

    public interface View extends BasePresenter.View {
        void finishSaveEqualizer();
    }

    public CreateEqualizerPresenter(Context context) {
        super(context);
        equalizerRepository = new EqualizerRepository(context);
    }

    /**
     * The entity is passed to the repository as given. Only completion reaches the view; no value
     * such as a new id comes back.
     */
    public void createEqualizer(EqualizerEntity   equalizer) {
        addDisposableObserver(equalizerRepository
                .addEqualizer(equalizer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        getView().finishSaveEqualizer();
                    }
                }));
    }
}
