/*
 * Song subclass for ringtones that adds no state. Each constructor forwards its arguments
 * unchanged to the matching SongEntity constructor, and the path must not be null.
 */
package oreo.player.music.org.oreomusicplayer.data.model.entity;

import android.os.Parcel;
import android.support.annotation.NonNull;

public class RingtoneEntity extends SongEntity {

    public RingtoneEntity(@NonNull final String path) {
        super(path);
    }

    public RingtoneEntity(final String songName, final String duration, final String album, final String singerName,
                          @NonNull final String path, final String durationDisplay, final String type, final long size) {

        super(songName, duration, album, singerName, path, durationDisplay, type, size);
    }

    protected RingtoneEntity(Parcel in) {
        super(in);
    }

}
