/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package oreo.player.music.org.oreomusicplayer;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.freemusic.mp3player.oreoplayer.permission.C2D_MESSAGE";
  }
}
