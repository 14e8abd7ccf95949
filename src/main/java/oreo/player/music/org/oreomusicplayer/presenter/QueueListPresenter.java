/*
 * Gives the view the current play queue and saves a list of songs as a new playlist. The queue is
 * read synchronously from the SongQueueUseCase singleton. Saving is two chained PlaylistRepository
 * calls: insert the playlist, then add the songs under the id the insert returned.
 */
package oreo.player.music.org.oreomusicplayer.presenter;

import android.content.Context;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import oreo.player.music.org.oreomusicplayer.data.model.entity.PlaylistEntity;
import oreo.player.music.org.oreomusicplayer.data.model.entity.SongEntity;
import oreo.player.music.org.oreomusicplayer.data.model.repository.PlaylistRepository;
import oreo.player.music.org.oreomusicplayer.usecase.SongQueueUseCase;

public class QueueListPresenter extends BasePresenter<QueueListPresenter.View> {


    public interface View extends BasePresenter.View {
        void returnCurrentQueueList(ArrayList<SongEntity> songEntityList);

    }

    private PlaylistRepository repository;

    public QueueListPresenter(Context context) {
        super(context);
        repository = new PlaylistRepository(context);
    }

    public void getCurrentQueueList() {
        // Runs on the calling thread and passes the queue list to the view as returned, without
        // copying it.
        ArrayList<SongEntity> listSong = SongQueueUseCase.getInstance().getTotalSong();
        getView().returnCurrentQueueList(listSong);
    }


    public void savePlaylist(ArrayList<SongEntity> songEntityList) {
        // Only the name is set on the new entity before the insert; the repository supplies the id
        // through the callback.
        PlaylistEntity playlistEntity = new PlaylistEntity();
        playlistEntity.setPllName("Test" + System.currentTimeMillis());

        addDisposableObserver(repository.addPlaylist(playlistEntity).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe
                ((playlistId, throwable) -> {
                    if (throwable == null) {
                        // Songs are added only after the playlist insert succeeds.
                        addListSongToPlaylist(playlistId, songEntityList);
                    }
                }));
    }

    private void addListSongToPlaylist(int playlistId, ArrayList<SongEntity> songEntityList) {
        // Neither the completion nor the errors of the song insert are observed, so the view hears
        // nothing about the save.
        addDisposableObserver(repository.addSongToPlaylist(playlistId, songEntityList).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe());

    }
}
