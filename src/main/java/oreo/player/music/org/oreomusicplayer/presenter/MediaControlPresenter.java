/*
 * Reads and toggles a song's favorite flag, saving each change through SongRepository and
 * reporting the new state to the view.
 */
package oreo.player.music.org.oreomusicplayer.presenter;

import android.content.Context;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import oreo.player.music.org.oreomusicplayer.data.model.entity.SongEntity;
import oreo.player.music.org.oreomusicplayer.data.model.repository.SongRepository;

public class MediaControlPresenter extends BasePresenter<MediaControlPresenter.View> {
    private SongRepository songRepository;
    public MediaControlPresenter(Context context) {
        super(context);
        songRepository = new SongRepository(context);
    }

    public void checkFavorite(SongEntity songEntity) {
        // Reports the flag held in memory without any repository lookup, so songEntity must not be
        // null.
        getView().isSongFavorite(songEntity.isFavorite());
    }

    public void toggleFavorite(SongEntity songEntity) {
        // A null song is ignored, so nothing is saved and the view is not called.
        if(songEntity == null)return;
        // The flag is flipped in memory before saving. The view is updated only after the save
        // completes; a failed save flips it back.
        songEntity.setFavorite(!songEntity.isFavorite());
        addDisposableObserver(songRepository.addSong(songEntity).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Reads the flag after the save, which is the value already flipped. For
                        // example, false becomes true and the view gets true.
                        getView().isSongFavorite(songEntity.isFavorite());
                    }
                }, throwable -> songEntity.setFavorite(!songEntity.isFavorite()))
        );
    }
    public interface View extends BasePresenter.View {
        void isSongFavorite(boolean isFavorite);
    }
}
