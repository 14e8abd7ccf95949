/*
 * Loads all playlists and adds songs to a chosen playlist through PlaylistRepository. Each
 * repository call runs on a new thread, and its result reaches the view on the main thread.
 */
package oreo.player.music.org.oreomusicplayer.presenter;

import android.content.Context;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import oreo.player.music.org.oreomusicplayer.data.model.entity.PlaylistEntity;
import oreo.player.music.org.oreomusicplayer.data.model.entity.SongEntity;
import oreo.player.music.org.oreomusicplayer.data.model.repository.PlaylistRepository;

public class AddSongToPlaylistPresenter extends BasePresenter<AddSongToPlaylistPresenter.View> {

    private PlaylistRepository playlistRepository;

    public interface View extends BasePresenter.View {
        void returnAllPlaylistItem(ArrayList<PlaylistEntity> data);
        void songAddedToPlaylist();
    }

    public AddSongToPlaylistPresenter(Context context) {
        super(context);
        playlistRepository = new PlaylistRepository(context);
    }

    /**
     * The songs go to the repository as given, keyed by pllId. The view hears only that the
     * operation completed.
     */
    public void addSongToPlaylist(int pllId, ArrayList<SongEntity> data) {
        addDisposableObserver(playlistRepository
                .addSongToPlaylist(pllId, data)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        getView().songAddedToPlaylist();
                    }
                }));
    }

    public void getAllPlaylist() {
        addDisposableObserver(playlistRepository
                .getAllPlaylist(context)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((data, throwable) -> {
                    if (throwable == null) {
                        // The data is copied into an ArrayList because the view contract takes
                        // that type.
                        getView().returnAllPlaylistItem(new ArrayList<>(data));
                    }
                }));
    }
}
