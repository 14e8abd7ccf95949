/*
 * Declares an empty class in the entity package, with no fields or methods.
 */
package oreo.player.music.org.oreomusicplayer.data.model.entity;

public class UserDataEntity {
}
