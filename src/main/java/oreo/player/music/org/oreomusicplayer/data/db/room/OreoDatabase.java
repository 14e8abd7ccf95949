/*
 * Declares the Room database over five entity tables at schema version 1, with one DAO accessor
 * for each, and builds the shared instance lazily with double-checked locking.
 */
package oreo.player.music.org.oreomusicplayer.data.db.room;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import oreo.player.music.org.oreomusicplayer.app.Constants;
import oreo.player.music.org.oreomusicplayer.data.model.dao.ContactRingtoneDao;
import oreo.player.music.org.oreomusicplayer.data.model.dao.EqualizerDao;
import oreo.player.music.org.oreomusicplayer.data.model.dao.PlaylistDao;
import oreo.player.music.org.oreomusicplayer.data.model.dao.RingtoneDao;
import oreo.player.music.org.oreomusicplayer.data.model.dao.SongDao;
import oreo.player.music.org.oreomusicplayer.data.model.entity.ContactSetRingtoneEntity;
import oreo.player.music.org.oreomusicplayer.data.model.entity.EqualizerEntity;
import oreo.player.music.org.oreomusicplayer.data.model.entity.PlaylistEntity;
import oreo.player.music.org.oreomusicplayer.data.model.entity.RingtoneDbEntity;
import oreo.player.music.org.oreomusicplayer.data.model.entity.SongEntity;

/**
 * The app's one Room database. It is opened once, on the application context, and every
 * repository shares that instance.
 */
@Database(entities = {SongEntity.class, PlaylistEntity.class, RingtoneDbEntity.class, ContactSetRingtoneEntity.class, EqualizerEntity.class}, version = 1, exportSchema = false)
public abstract class OreoDatabase extends RoomDatabase {
    // Volatile, so a thread that finds it non-null without taking the lock also sees a fully built
    // database.
    private static volatile OreoDatabase INSTANCE;

    public abstract SongDao songDao();

    public abstract PlaylistDao playlistDao();

    public abstract RingtoneDao ringtoneDao();

    public abstract ContactRingtoneDao contactRingtoneDao();

    public abstract EqualizerDao equalizerDao();

    public static OreoDatabase getDatabase(final Context context) {
        // The first check skips the lock once the database is built; the second, under the lock,
        // keeps two threads that both saw null from building two instances.
        if (INSTANCE == null) {
            synchronized (OreoDatabase.class) {
                if (INSTANCE == null) {
                    // The application context keeps the instance from holding on to the Activity
                    // or Service that called first; Room opens the file later, on first use.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(), OreoDatabase.class, Constants.OREO_DATABASE_NAME).build();
                }
            }
        }
        return INSTANCE;
    }
}
