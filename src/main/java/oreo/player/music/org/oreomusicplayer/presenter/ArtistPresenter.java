/*
 * Fetches artist entries through ExtractMp3UserCase on a new thread and hands non-null results to
 * the view on the main thread.
 */
package oreo.player.music.org.oreomusicplayer.presenter;

import android.content.Context;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import oreo.player.music.org.oreomusicplayer.data.model.entity.ArtistEntity;
import oreo.player.music.org.oreomusicplayer.usecase.ExtractMp3UserCase;

public class ArtistPresenter extends BasePresenter<ArtistPresenter.View> {

    public interface View extends BasePresenter.View {
        void getAllArtist(List<ArtistEntity> entities);
    }

    public ArtistPresenter(Context context) {
        super(context);
    }

    /**
     * forceDbLoad is passed straight to getArtists. The load runs on a new thread and the result
     * arrives on the main thread, whatever the order of the two scheduler calls.
     */
    public void getAllArtist(boolean forceDbLoad) {
        addDisposableObserver(ExtractMp3UserCase.getArtists(forceDbLoad, context)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(data -> {
                    // A null list is dropped, so the view is not called for it.
                    if (data != null) {
                        getView().getAllArtist(data);
                    }
                }));
    }
}
