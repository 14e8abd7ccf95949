/*
 * Manages user playlists stored in the shared OreoDatabase, where each playlist keeps its song
 * paths as a JSON array of strings. Operations return lazy RxJava types whose database work runs
 * on the subscriber's scheduler. Loading playlists hands each one to ExtractMp3UserCase to fill in
 * its songs using the given context. Adding songs reads the stored JSON, merges in the new paths
 * and writes the playlist back.
 */
package oreo.player.music.org.oreomusicplayer.data.model.repository;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Action;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import oreo.player.music.org.oreomusicplayer.app.utils.LogUtils;
import oreo.player.music.org.oreomusicplayer.data.db.room.OreoDatabase;
import oreo.player.music.org.oreomusicplayer.data.model.dao.PlaylistDao;
import oreo.player.music.org.oreomusicplayer.data.model.entity.PlaylistEntity;
import oreo.player.music.org.oreomusicplayer.data.model.entity.SongEntity;
import oreo.player.music.org.oreomusicplayer.usecase.ExtractMp3UserCase;

public class PlaylistRepository {
    private static final String Tag = "PlaylistRepository";

    private PlaylistDao playlistDao;

    public PlaylistRepository(Context context) {
        OreoDatabase oreoDatabase = OreoDatabase.getDatabase(context);
        playlistDao = oreoDatabase.playlistDao();
    }

    public Single<Integer> addPlaylist(final PlaylistEntity entity) {
        return Single.fromCallable(new Callable<Integer>() {
            public Integer call() throws Exception {
                // The dao returns the new row id as a long; the cast to int keeps only its low 32
                // bits.
                return (int) playlistDao.insert(entity);
            }
        });
    }

    public Single<List<PlaylistEntity>> getAllPlaylist(final Context context) {
        return Single.fromCallable(new Callable<List<PlaylistEntity>>() {
            @Override
            public List<PlaylistEntity> call() throws Exception {
                // Copies the dao result into a new list, then fills each playlist in place before
                // the list is emitted.
                ArrayList<PlaylistEntity> playlists = new ArrayList<>(playlistDao.getAllPlaylist());
                final int size = playlists.size();
                for (int i = 0; i < size; i++) {
                    PlaylistEntity playlist = playlists.get(i);
                    ExtractMp3UserCase.fillListSongEntityToPlaylist(playlist, context);
                }
                return playlists;
            }
        });
    }

    public Completable addSongToPlaylist(final int playlistId, final ArrayList<SongEntity> listSongs) {
        return Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                final PlaylistEntity playlistItem = playlistDao.getPlaylistItem(playlistId);
                LogUtils.logE(Tag, "playlistId: " + playlistId);
                // A missing playlist or a null song list completes normally without writing
                // anything.
                if (playlistItem != null && listSongs != null) {
                    final String songInPlaylist = playlistItem.getSongInPlaylist();
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<String>>() {
                    }.getType();
                    ArrayList<String> listSongPath = gson.fromJson(songInPlaylist, type);
                    // Gson yields null for a null or empty stored string, so a playlist with no
                    // songs yet starts from an empty list.
                    if (listSongPath == null) {
                        listSongPath = new ArrayList<>();
                    }
                    // Keeps the existing order and appends only unseen paths, e.g. stored [a, b]
                    // plus songs a and c gives [a, b, c]; contains scans the list once per song.
                    for (SongEntity song : listSongs) {
                        if (listSongPath.contains(song.getPath()) == false) {
                            listSongPath.add(song.getPath());
                        }
                    }

                    final String json = gson.toJson(listSongPath);
                    playlistItem.setSongInPlaylist(json);
                    LogUtils.logE(Tag, json);
                    // The merged JSON replaces the stored column through an update of the same
                    // playlist row.
                    playlistDao.update(playlistItem);
                }
            }
        });
    }
}
