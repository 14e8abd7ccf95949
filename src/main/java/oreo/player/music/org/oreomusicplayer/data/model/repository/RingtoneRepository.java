/*
 * Stores and removes generated ringtone records in the shared OreoDatabase through its ringtone
 * dao. Most operations are lazy RxJava Singles or Completables run on the subscriber's scheduler,
 * while addSongSameThread inserts directly on the caller's thread. Deleting a ringtone also
 * removes its output file from disk.
 */
package oreo.player.music.org.oreomusicplayer.data.model.repository;

import android.content.Context;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Action;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

import oreo.player.music.org.oreomusicplayer.data.db.room.OreoDatabase;
import oreo.player.music.org.oreomusicplayer.data.model.dao.RingtoneDao;
import oreo.player.music.org.oreomusicplayer.data.model.entity.RingtoneDbEntity;

public class RingtoneRepository {
    private final String Tag = RingtoneRepository.class.getSimpleName();
    private RingtoneDao ringtoneDao;

    public RingtoneRepository(Context context) {
        OreoDatabase oreoDatabase = OreoDatabase.getDatabase(context);
        ringtoneDao = oreoDatabase.ringtoneDao();
    }

    public Single<List<RingtoneDbEntity>> getAllSongEntityData() {
        return Single.fromCallable(new Callable<List<RingtoneDbEntity>>() {
            public List<RingtoneDbEntity> call() throws Exception {
                return ringtoneDao.getAllSongs();
            }
        });
    }

    public Completable addSong(final RingtoneDbEntity ringtoneDbEntity){
        return Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                ringtoneDao.insert(ringtoneDbEntity);
            }
        });
    }

    /**
     * Inserts immediately on the calling thread, for callers that are already running in the
     * background.
     */
    public void addSongSameThread(RingtoneDbEntity entity) {
        ringtoneDao.insert(entity);
    }

    public Completable deleteRingtone(final Context context, final RingtoneDbEntity entity) {
        return Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                // The row is removed first, keyed by the id as text; the file deletion that
                // follows does not undo it.
                ringtoneDao.deleteItem(String.valueOf(entity.getId()));
                String outPath = entity.getOutPath();
                File file = new File(outPath);
                // The boolean result is ignored, so a file that is already gone does not fail the
                // Completable.
                file.delete();
            }
        });
    }
}
