package oreo.player.music.org.oreomusicplayer.data.model.entity;

import android.os.Parcel;
import android.support.annotation.NonNull;

/**
 * This reuses SongEntity's fields and its parcel format unchanged.
 */
public class RingtoneEntity extends SongEntity {

    public RingtoneEntity(@NonNull final String path) {
        super(path);
    }

    public RingtoneEntity(final String path, final String songName, final String album, final String artists,
                          @NonNull final String title, final String cover, final String genre, final long duration) {

        super(path, songName, album, artists, title, cover, genre, duration);
    }

    protected RingtoneEntity(Parcel in) {
        super(in);
    }

}
