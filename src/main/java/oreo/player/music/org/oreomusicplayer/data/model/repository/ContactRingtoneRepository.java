/*
 * Gives access to saved contact ringtone assignments through the contact ringtone dao of the
 * shared OreoDatabase, wrapping each dao call in an RxJava Completable or Single. Nothing touches
 * the database until a caller subscribes. The work runs on whatever scheduler the subscriber
 * chooses, so callers are the ones who move it off the main thread.
 */
package oreo.player.music.org.oreomusicplayer.data.model.repository;

import android.content.Context;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Action;

import java.util.List;
import java.util.concurrent.Callable;

import oreo.player.music.org.oreomusicplayer.data.db.room.OreoDatabase;
import oreo.player.music.org.oreomusicplayer.data.model.dao.ContactRingtoneDao;
import oreo.player.music.org.oreomusicplayer.data.model.entity.ContactSetRingtoneEntity;

public class ContactRingtoneRepository {
    private final String Tag = ContactRingtoneRepository.class.getSimpleName();

    private ContactRingtoneDao contactRingtoneDao;

    public ContactRingtoneRepository(Context context) {
        OreoDatabase oreoDatabase = OreoDatabase.getDatabase(context);
        contactRingtoneDao = oreoDatabase.contactRingtoneDao();
    }

    /**
     * The insert runs only on subscription, and an exception from it reaches the subscriber
     * through onError.
     */
    public Completable addContact(final ContactSetRingtoneEntity contactSetRingtoneEntity) {
        return Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                contactRingtoneDao.insert(contactSetRingtoneEntity);
            }
        });
    }

    /**
     * If the dao returns null for an unknown id, RxJava 2 signals a NullPointerException through
     * onError instead of emitting a value.
     */
    public Single<ContactSetRingtoneEntity> getContactItem(final String contactRingtoneId) {
        return Single.fromCallable(new Callable<ContactSetRingtoneEntity>() {
            @Override
            public ContactSetRingtoneEntity call() throws Exception {
                return contactRingtoneDao.getItem(contactRingtoneId);
            }
        });
    }

    public Single<List<ContactSetRingtoneEntity>> getAllContactAssigned() {
        return Single.fromCallable(new Callable<List<ContactSetRingtoneEntity>>() {
            @Override
            public List<ContactSetRingtoneEntity> call() throws Exception {
                return contactRingtoneDao.getAllContact();
            }
        });
    }
}
