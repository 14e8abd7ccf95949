/*
 * Declares an empty public class that holds no state or behavior.
 */
package oreo.player.music.org.oreomusicplayer.data.db.room;

public class OreoDbHelper {
}
