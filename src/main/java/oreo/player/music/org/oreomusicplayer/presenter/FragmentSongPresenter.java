package oreo.player.music.org.oreomusicplayer.presenter;

import android.content.Context;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import oreo.player.music.org.oreomusicplayer.data.model.entity.SongEntity;
import oreo.player.music.org.oreomusicplayer.usecase.ExtractMp3UserCase;

/**
 * Presenter that lists songs extracted from the device for the song screen.
 */
public class FragmentSongPresenter extends BasePresenter<FragmentSongPresenter.View> {

    public interface View extends BasePresenter.View {

        void returnListSongs(ArrayList<SongEntity> songs);

    }

    public FragmentSongPresenter(Context context) {
        super(context);
    }


    /**
     * forceLoad is passed straight to the extraction. The view receives a copy of the list on
     * the main thread; a failed extraction reports nothing.
     */
    public void getSongs(boolean forceLoad) {
        addDisposableObserver(ExtractMp3UserCase.extractData(forceLoad,context).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((songEntityList, throwable) -> {
                    if (throwable == null) {
                        getView().returnListSongs(new ArrayList<>(songEntityList));
                    }
                }));
    }
}
