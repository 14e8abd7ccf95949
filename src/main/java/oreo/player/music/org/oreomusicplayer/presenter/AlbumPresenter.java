/*
 * Fetches album entries through ExtractMp3UserCase on an IO thread and hands non-null results to
 * the view on the main thread.
 */
package oreo.player.music.org.oreomusicplayer.presenter;

import android.content.Context;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import oreo.player.music.org.oreomusicplayer.data.model.entity.AlbumEntity;
import oreo.player.music.org.oreomusicplayer.usecase.ExtractMp3UserCase;

public class AlbumPresenter extends BasePresenter<AlbumPresenter.View> {

    public interface View extends BasePresenter.View {
        void getAllAlbumResponse(List<AlbumEntity> data);
    }

    public AlbumPresenter(Context context) {
        super(context);
    }

    /**
     * forceDbLoad is passed straight to getAlbum. subscribeOn still puts the load on the IO
     * scheduler although it follows observeOn, since subscribeOn acts on the source wherever it
     * sits in the chain.
     */
    public void GetAllAlbum(boolean forceDbLoad) {
        addDisposableObserver(ExtractMp3UserCase.getAlbum(forceDbLoad, context)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(data -> {
                    // A null list is dropped, so the view is not called for it.
                    if (data != null) {
                        getView().getAllAlbumResponse(data);
                    }
                }));
    }
}
