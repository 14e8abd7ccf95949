package oreo.player.music.org.oreomusicplayer.presenter;

import android.content.Context;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import oreo.player.music.org.oreomusicplayer.data.model.entity.MusicTypeEntity;
import oreo.player.music.org.oreomusicplayer.usecase.ExtractMp3UserCase;

/**
 * Presenter that lists music types from the extracted tracks.
 */
public class MusicTypePresenter extends BasePresenter<MusicTypePresenter.View> {

    public MusicTypePresenter(Context context) {
        super(context);
    }


    public void getAllTypeMusic(boolean getHiddenTrack) {
        // Only a success consumer is given, so only successful results reach the view.
        addDisposableObserver(ExtractMp3UserCase.getTypeMusics(getHiddenTrack,context).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(musicTypeEntities -> {
            getView().getAllType(musicTypeEntities);
        }));
    }

    public interface View extends BasePresenter.View {

        void getAllType(List<MusicTypeEntity> musicTypeEntities);

    }
}
