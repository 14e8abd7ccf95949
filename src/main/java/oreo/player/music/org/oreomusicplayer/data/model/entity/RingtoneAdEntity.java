/*
 * Ringtone row subclass with no members, so it has only the inherited no-argument constructor.
 */
package oreo.player.music.org.oreomusicplayer.data.model.entity;

public class RingtoneAdEntity extends RingtoneDbEntity {
}
