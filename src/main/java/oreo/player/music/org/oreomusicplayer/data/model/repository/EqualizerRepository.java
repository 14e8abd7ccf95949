/*
 * Reads and stores equalizer entries in the shared OreoDatabase through its equalizer dao, with
 * each operation wrapped in a lazy RxJava Single or Completable. The database work happens only on
 * subscription and on the subscriber's scheduler.
 */
package oreo.player.music.org.oreomusicplayer.data.model.repository;

import android.content.Context;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import oreo.player.music.org.oreomusicplayer.data.db.room.OreoDatabase;
import oreo.player.music.org.oreomusicplayer.data.model.dao.EqualizerDao;
import oreo.player.music.org.oreomusicplayer.data.model.entity.EqualizerEntity;

public class EqualizerRepository {
    private final String Tag = EqualizerRepository.class.getSimpleName();

    private EqualizerDao equalizerDao;

    public EqualizerRepository(Context context) {
        OreoDatabase db = OreoDatabase.getDatabase(context);
        equalizerDao = db.equalizerDao();
    }

    /**
     * Emits the dao's whole list as one value; a null result would surface as an error rather than
     * as an empty list.
     */
    public Single<List<EqualizerEntity>> getAllEqualizerData() {
        return Single.fromCallable(new Callable<List<EqualizerEntity>>() {
            public List<EqualizerEntity> call() throws Exception {
                return equalizerDao.getAllEqualizer();
            }
        });
    }

    public Completable addEqualizer(final EqualizerEntity newEntity) {
        return Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                equalizerDao.insert(newEntity);
            }
        });
    }

    /**
     * Hands the whole list to the dao's batch insert in one call instead of inserting items one by
     * one.
     */
    public Completable addListEqualizer(final ArrayList<EqualizerEntity> listEntity) {
        return Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                equalizerDao.inserts(listEntity);
            }
        });
    }
}
