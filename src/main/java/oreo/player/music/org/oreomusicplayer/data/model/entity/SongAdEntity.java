/*
 * Song subclass with no state of its own, built only from a non-null path.
 */
package oreo.player.music.org.oreomusicplayer.data.model.entity;

import android.support.annotation.NonNull;

public class SongAdEntity extends SongEntity {
    public SongAdEntity(@NonNull final String path) {
        super(path);
    }
}
