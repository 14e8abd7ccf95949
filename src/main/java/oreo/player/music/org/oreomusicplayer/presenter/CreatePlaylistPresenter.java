/*
 * Creates named playlists and saves songs into playlists through PlaylistRepository.
 * createPlaylist reports the new playlist's id to the view, and that id is the kind of value
 * saveListSongToPlaylist takes as pllId. Both repository calls run on a new thread and answer on
 * the main thread.
 */
package oreo.player.music.org.oreomusicplayer.presenter;

import android.content.Context;
import android.text.TextUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import oreo.player.music.org.oreomusicplayer.data.model.entity.PlaylistEntity;
import oreo.player.music.org.oreomusicplayer.data.model.entity.SongEntity;
import oreo.player.music.org.oreomusicplayer.data.model.repository.PlaylistRepository;

public class CreatePlaylistPresenter extends BasePresenter<CreatePlaylistPresenter.View> {

    private PlaylistRepository repository;

    public interface View extends BasePresenter.View {
        void onPlaylistCreated(int playlistId);
        void onSongSavedToPlaylist();
    }

    public CreatePlaylistPresenter(Context context) {
        super(context);
        repository = new PlaylistRepository(context);
    }

    public void createPlaylist(String plName) {
        // A null or "" name returns at once, with no playlist created and no view callback.
        if (TextUtils.isEmpty(plName)) {
            return;
        }

        PlaylistEntity entity = new PlaylistEntity();
        entity.setPllName(plName);

        addDisposableObserver(repository
                .addPlaylist(entity)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe((id, throwable) -> {
                    // On error nothing reaches the view; otherwise id is the value the repository
                    // returned for the new playlist.
                    if (throwable == null) {
                        getView().onPlaylistCreated(id);
                    }
                }));
    }

    public void saveListSongToPlaylist(int pllId, ArrayList<SongEntity> data) {
        // Only a null list is rejected; an empty list still goes to the repository.
        if (data == null) {
            return;
        }

        addDisposableObserver(repository
                .addSongToPlaylist(pllId, data)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        getView().onSongSavedToPlaylist();
                    }
                }));
    }
}
