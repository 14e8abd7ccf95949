/*
 * Wraps the song dao of the shared OreoDatabase, turning queries and writes into lazy RxJava
 * Singles and Completables that run on the subscriber's scheduler; getAllSong alone calls the dao
 * directly. Rows are keyed by song path, so every write first looks the path up and then chooses
 * between insert and update. Each recorded play bumps the stored count and stamps the time. The
 * most played and recently played queries read these back and also feed the built-in playlists.
 */
package oreo.player.music.org.oreomusicplayer.data.model.repository;

import android.content.Context;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import oreo.player.music.org.oreomusicplayer.app.utils.AndroidUtils;
import oreo.player.music.org.oreomusicplayer.app.utils.LogUtils;
import oreo.player.music.org.oreomusicplayer.data.db.room.OreoDatabase;
import oreo.player.music.org.oreomusicplayer.data.model.dao.SongDao;
import oreo.player.music.org.oreomusicplayer.data.model.entity.PlaylistEntity;
import oreo.player.music.org.oreomusicplayer.data.model.entity.SongEntity;

public class SongRepository {
    private final String Tag = SongRepository.class.getSimpleName();
    private SongDao songDao;

    public SongRepository(Context context) {
        OreoDatabase db = OreoDatabase.getDatabase(context);
        songDao = db.songDao();
    }

    public Single<List<SongEntity>> getAllSongEntityData() {
        return Single.fromCallable(new Callable<List<SongEntity>>() {
            public List<SongEntity> call() throws Exception {
                return songDao.getAllSongs();
            }
        });
    }

    public Single<List<SongEntity>> getMostPlayed() {
        return Single.fromCallable(new Callable<List<SongEntity>>() {
            public List<SongEntity> call() throws Exception {
                return songDao.getAllSongMostPlayed();
            }
        });
    }

    public Single<List<SongEntity>> getSongRecentlyPlayed() {
        return Single.fromCallable(new Callable<List<SongEntity>>() {
            public List<SongEntity> call() throws Exception {
                return songDao.getAllSongRecentlyPlayed();
            }
        });
    }


    public Single<List<PlaylistEntity>> getPlaylist() {
        return Single.fromCallable(new Callable<List<PlaylistEntity>>() {
            public List<PlaylistEntity> call() throws Exception {
                return getAllPlaylist();
            }
        });
    }

    public Single<SongEntity> getSong(final String songPath) {
        return Single.fromCallable(new Callable<SongEntity>() {
            public SongEntity call() throws Exception {
                return songDao.getSong(songPath);
            }
        });
    }

    public Single<List<SongEntity>> getAllSongFromName(final String songName) {
        return Single.fromCallable(new Callable<List<SongEntity>>() {
            public List<SongEntity> call() throws Exception {
                return songDao.getAllSongs(songName);
            }
        });
    }

    /**
     * Changes the passed entity before saving it. A new path starts at 1 play; a known path takes
     * the stored count plus one, e.g. stored 4 becomes 5. The update writes the caller's entity,
     * so its other fields replace the stored ones, and the count the caller passed in is ignored.
     */
    public Completable addPlayTimesToSong(final SongEntity songEntity) {
        return Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                SongEntity song = songDao.getSong(songEntity.getPath());
                if (song == null) {
                    LogUtils.logE(Tag, songEntity.getSongName() + "create new one");
                    songEntity.setNumberPlayed(1);
                    songEntity.setLastPlayed(System.currentTimeMillis());
                    songDao.insert(songEntity);
                } else {
                    LogUtils.logE(Tag, songEntity.getSongName() + "existing");
                    LogUtils.logE(Tag, songEntity.getSongName() + " play " + songEntity.getNumberPlayed());
                    int numberPlayed = song.getNumberPlayed();
                    songEntity.setNumberPlayed(numberPlayed + 1);
                    songEntity.setLastPlayed(System.currentTimeMillis());
                    songDao.update(songEntity);
                }
            }
        });
    }

    /**
     * Upsert by path: inserts when no row has this path, otherwise overwrites the row with every
     * field of the given entity, including play counts and the favorite flag.
     */
    public Completable addSong(final SongEntity songEntity) {
        return Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                SongEntity song = songDao.getSong(songEntity.getPath());
                if (song == null) {
                    songDao.insert(songEntity);
                } else {
                    songDao.update(songEntity);
                }
            }
        });
    }
    public Completable addListSong(final List<SongEntity> songEntities) {
            return Completable.fromAction(new Action() {
                @Override
                public void run() throws Exception {
                    // Each song gets its own lookup and write, and an exception stops the loop and
                    // errors the Completable.
                    for (SongEntity songEntity : songEntities){
                        SongEntity song = songDao.getSong(songEntity.getPath());
                        if (song == null) {
                            songDao.insert(songEntity);
                        } else {
                            songDao.update(songEntity);
                        }
                    }

                }
            });
    }

    /**
     * Runs three dao queries and returns them as playlists in the fixed order Most Played,
     * Recently Played, Favorite; colors are picked at random on every call, so they change between
     * loads.
     */
    private List<PlaylistEntity> getAllPlaylist() {
        List<PlaylistEntity> items = new ArrayList<>();
        List<SongEntity> songRecentlyPlayed = songDao.getAllSongRecentlyPlayed();
        List<SongEntity> songMostPlayed = songDao.getAllSongMostPlayed();
        List<SongEntity> songFavorite = songDao.getAllSongFavorite();

        items.add(new PlaylistEntity("Most Played", songMostPlayed, AndroidUtils.randomColor()));
        items.add(new PlaylistEntity("Recently Played", songRecentlyPlayed, AndroidUtils.randomColor()));
        items.add(new PlaylistEntity("Favorite", songFavorite, AndroidUtils.randomColor()));

        return items;
    }
    /**
     * Queries synchronously on the caller's thread, unlike getAllSongEntityData.
     */
    public List<SongEntity> getAllSong() {
        return songDao.getAllSongs();
    }
}
