package oreo.player.music.org.oreomusicplayer;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.freemusic.mp3player.oreoplayer";
  public static final String APP_TYPE = "music_player";
  public static final String BUILD_TYPE = "release";
  public static final String DEVELOPER_PAYLOAD = "YOUR_BASE64_PUBLIC_KEY";
  public static final String FACEBOOK_ID = "YOUR_FACEBOOK_APP_ID";
  public static final String FLAVOR = "mp3player";
  public static final int VERSION_CODE = 20;
  public static final String VERSION_NAME = "1.2.0";
}
