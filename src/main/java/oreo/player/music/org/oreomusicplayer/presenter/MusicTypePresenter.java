/*
 * Fetches the music types extracted by ExtractMp3UserCase and hands them to the view, doing the
 * work on an io thread and making the callback on the main thread.
 */
package oreo.player.music.org.oreomusicplayer.presenter;

import android.content.Context;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import oreo.player.music.org.oreomusicplayer.data.model.entity.MusicTypeEntity;
import oreo.player.music.org.oreomusicplayer.usecase.ExtractMp3UserCase;

public class MusicTypePresenter extends BasePresenter<MusicTypePresenter.View> {

    public MusicTypePresenter(Context context) {
        super(context);
    }


    /**
     * forceLoad goes unchanged to the extraction use case, and the list reaches the view as
     * returned, without a copy.
     */
    public void getAllTypeMusic(boolean forceLoad) {
        // Only successful results reach the view; a failed extraction reports nothing.
        addDisposableObserver(ExtractMp3UserCase.getTypeMusics(forceLoad,context).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe((musicTypeEntities, throwable) -> {
            if (throwable == null) {
                getView().getAllType(musicTypeEntities);
            }
        }));
    }

    public interface View extends BasePresenter.View {

        void getAllType(List<MusicTypeEntity> musicTypeEntities);

    }
}
