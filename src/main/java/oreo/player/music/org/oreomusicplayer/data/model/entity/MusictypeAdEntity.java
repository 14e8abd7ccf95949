/*
 * Music type subclass with no state, so its getters return an empty name, white colour and null
 * songs.
 */
package oreo.player.music.org.oreomusicplayer.data.model.entity;

public class MusictypeAdEntity extends MusicTypeEntity {
    public MusictypeAdEntity() {
        super();
    }
}
