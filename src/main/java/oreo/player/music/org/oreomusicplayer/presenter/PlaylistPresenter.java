/*
 * Loads the user's playlists from PlaylistRepository and logs each one. It then loads the default
 * playlists from SongRepository and gives the view one combined list with the defaults first. The
 * two loads are chained, so the second starts only after the first succeeds. Both run on a new
 * thread with callbacks on the main thread. getAllPll reads playlists from SharedPreferencesUtils
 * on an io thread.
 */
package oreo.player.music.org.oreomusicplayer.presenter;

import android.content.Context;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import oreo.player.music.org.oreomusicplayer.app.utils.LogUtils;
import oreo.player.music.org.oreomusicplayer.data.db.SharedPreferencesUtils;
import oreo.player.music.org.oreomusicplayer.data.model.entity.PlaylistEntity;
import oreo.player.music.org.oreomusicplayer.data.model.repository.PlaylistRepository;
import oreo.player.music.org.oreomusicplayer.data.model.repository.SongRepository;

public class PlaylistPresenter extends BasePresenter<PlaylistPresenter.View> {

    /**
     * The log tag is the simple name of PlaylistEntity, not of this presenter.
     */
    private final String Tag = PlaylistEntity.class.getSimpleName();
    private SongRepository repository;
    private PlaylistRepository playlistRepository;

    public interface View extends BasePresenter.View {
        void getAllPlayList(List<PlaylistEntity> playlistEntities);
    }

    public PlaylistPresenter(Context context) {
        super(context);
        repository = new SongRepository(context);
        playlistRepository = new PlaylistRepository(context);
    }

    public void getAllPll() {
        addDisposableObserver(SharedPreferencesUtils.getPlaylist(context).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(playlistEntityList -> {
        }));
    }

    public void getPlaylist() {
        // A failed load stops the chain here, so the defaults are not loaded and the view gets
        // nothing.
        addDisposableObserver(playlistRepository.getAllPlaylist(context).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((playlistEntityList, throwable) -> {
                    if (throwable == null) {
                        LogUtils.logE(Tag, " sizePlaylist: " + playlistEntityList.size());
                        for (PlaylistEntity entity : playlistEntityList) {
                            LogUtils.logE(Tag, " playList: " + entity.getSongInPlaylist());
                            // getSongEntities() is dereferenced here, so each playlist from the
                            // repository needs a non-null song list.
                            LogUtils.logE(Tag, " songSize: " + entity.getSongEntities().size());
                            LogUtils.logE(Tag, " name: " + entity.getPllName());
                            LogUtils.logE(Tag, " id: " + entity.getPlaylistId());
                        }
                        //default playlist
                        getPlaylistDefault(new ArrayList<>(playlistEntityList));
                    }
                }));
    }

    /**
     * The default playlists come first, and the user playlists are appended after them, so the
     * defaults head the list shown. A failed load reports nothing.
     */
    private void getPlaylistDefault(ArrayList<PlaylistEntity> playlistEntityList) {
        addDisposableObserver(repository.getPlaylist().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread())
                .subscribe((playlistEntities, throwable) -> {
                    if (throwable == null) {
                        // Appends into the list the default query returned. With 2 defaults and 3
                        // user playlists, the view gets 5 entries, with the defaults at positions
                        // 0 and 1.
                        playlistEntities.addAll(playlistEntityList);
                        getView().getAllPlayList(playlistEntities);
                    }
                }));

    }
}
