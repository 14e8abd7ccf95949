/*
 * Loads one song by id and saves one song or a list of songs through a single SongRepository. Each
 * call runs on a new thread, delivers its result on the main thread and is tracked by
 * addDisposableObserver. Only getSong reports back to the view.
 */
package oreo.player.music.org.oreomusicplayer.presenter;

import android.content.Context;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import oreo.player.music.org.oreomusicplayer.data.model.entity.SongEntity;
import oreo.player.music.org.oreomusicplayer.data.model.repository.SongRepository;

public class InformationPresenter extends BasePresenter<InformationPresenter.View> {

    private SongRepository songRepository;

    public InformationPresenter(Context context) {
        super(context);
        songRepository = new SongRepository(context);
    }

    public void getSong(String id) {
        // Unlike the save methods, this callback reaches the view on both outcomes; when the load
        // fails, songEntity is null.
        addDisposableObserver(songRepository.getSong(id).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe((songEntity, throwable) -> {
            getView().getSong(songEntity);
        }));

    }

    public void addSong(SongEntity songEntity) {
        // Fire-and-forget save. No result, completion or failure reaches the view.
        addDisposableObserver(songRepository.addSong(songEntity).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(() -> { }, throwable -> { }));
    }

    public void addListSong(List<SongEntity> songEntityList) {
        // Saves the whole list in one repository call, with no callback to the view, also on failure.
        addDisposableObserver(songRepository.addListSong(songEntityList).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(() -> { }, throwable -> { }));

    }

    public interface View extends BasePresenter.View {
        void getSong(SongEntity songEntity);
    }

}
