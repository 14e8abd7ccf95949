/*
 * Artist subclass with no state of its own, so every inherited field starts unset.
 */
package oreo.player.music.org.oreomusicplayer.data.model.entity;

public class ArtistAdEntity extends ArtistEntity {

    public ArtistAdEntity() {
        super();
    }
}
