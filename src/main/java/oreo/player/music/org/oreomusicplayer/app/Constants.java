/*
 * Collects app-wide constants: durations in milliseconds built from SECOND, database and broadcast
 * names, menu ids with their timeline positions, and enums for playback commands, repeat modes and
 * themes. It has no behaviour, but a few nested holders use plain static fields instead of finals,
 * so their values can be reassigned anywhere at runtime.
 */
package oreo.player.music.org.oreomusicplayer.app;

/**
 * Define constants variable.
 */
public class Constants {

  public static final int PREFETCH_MAX_ADMOB_DATA = 5;

  /**
   * One second in milliseconds, and every duration below is a multiple of it, so the four ad
   * delays come to 10000, 20000, 5000 and 10000 ms.
   */
  public static final int SECOND = 1000;

  public static final int NATIVE_ADS_DIALOG_DELAY = 10 * SECOND;
  public static final int NATIVE_ADS_TIME_CLOSE = 20 * SECOND;
  public static final int NATIVE_ADS_OPEN_AGAIN = 5 * SECOND;
  public static final int NATIVE_ADS_RINGTONE_MAKER_SAVE = 10 * SECOND;

  /**
   * MAX_TIMER works out as 2 * 60 * 60 * 1000 = 7,200,000 ms, well inside the int range.
   */
  public static final int MINUTE = 60 * SECOND;
  public static final int HOURS = 60 * MINUTE;
  public static final int MAX_TIMER = 2 * HOURS;

  public static final int PIN_LENGTH = 4;
  /**
   * TYPE_NORMAL and TYPE_AD are distinct int tags, 0 and 1, for telling two kinds of entries
   * apart.
   */
  public static final int TYPE_NORMAL = 0;

  public static final int TYPE_AD = 1;

  public static final int PROFILE_NUMBER_IMAGE_PER_LINE = 4;

  public static final int FIRST_PAGE = 1;

  public static final int MIN_SDK_FINGER_PRINT = 23;

  public static final int ARTIST_NAME_MAX_LENGTH = 10;
  public static final String OREO_DATABASE_NAME = "oreo_database";

  public enum TYPE_POPUP {
    IN_ALBUM, ALBUM
  }

  public enum SCREEN_CURRENT_SHOWN {
    TIMELINE, PLAYLIST, PLAY_VIEW, SONG_IN_ALBUM
  }

  /**
   * A non-static inner class can still declare these static fields because each one is a
   * compile-time constant String.
   */
  public class MEDIA_BROADCAST {
    public static final String PAUSE_MEDIA = "oreo.music.PAUSE_MEDIA";
    public static final String PLAY_MEDIA = "oreo.music.PLAY_MEDIA";
    public static final String NEXT_MEDIA = "oreo.music.NEXT_MEDIA";
    public static final String PREVIOUS_MEDIA = "oreo.music.PREVIOUS_MEDIA";
    public static final String DELETE_NOTIFY = "oreo.music.DELETE_NOTIFY";
  }

  public enum MEDIA_COMMAND_SERVICE {
    PLAY, PAUSE, END, NEXT_SONG, PREVIOUS_SONG
  }

  public static final class REQUEST_CODE {

    /**
     * Not final, so any code can change this request code at runtime.
     */
    public static int TAG_FOR_PERMISSION = 1000;
  }

  public static final class ResponseCode {
  }

  public enum ServiceDownloadTaskStatus {
    INIT, DOWNLOADING
  }

  public class DB_TABLE {
    public static final String SONG = "song_table";
    public static final String PLAYLIST = "playlist_table";
    public static final String RINGTONE = "ringtone_table";
    public static final String CONTACT_RINGTONE = "contact_ringtone_table";
    public static final String EQUALIZER = "equalizer_table";
  }

  public enum MEDIA_COMMAND {
    FORCE_PLAY, FORCE_NEXT, FORCE_PREVIOUS, REPEAT_EVENT, MIX, PLAY, PAUSE, END_QUEUE, CHANGE_STATUS_PLAY
  }

  public static final class MENU_NAME_ID {
    public static String SETTING = "setting";

    public static String SINGER = "singer"; // main menu
    public static String MUSIC_TYPE = "music_type"; // main menu
    public static String SONG = "song"; // main menu
    public static String ALBUM = "album"; // main menu
    public static String EQUALIZER = "equalizer";
    public static String FOLDER = "folder";
    public static String RINGTONE_MANAGER = "ringtone_manager"; // ringtone manager

    public static String PLAYLIST = "playlist";

    public static String CONTACT_RINGTONE_ASSIGNED_MANAGER = "contact_ringtone_assigned_manager"; // contact ringtone assigned manager
  }

  public enum REPEAT_TYPE {
    REPEAT_OFF, REPEAT_ALL, REPEAT_ONE
  }

  public enum THEME {
    RED_DARK, BLUE_OCEAN, VIOLET_DARK, PINK, PINK_DARK
  }

  /**
   * Display strings exist for only two of the five THEME values.
   */
  public static final String RED_DARK = "Red dark";
  public static final String BLUE_OCEAN = "Blue ocean";

  public enum THEME_MODE {
    DAY, NIGHT
  }

  /**
   * Each THEME_MODE has one string here, DAY with "_black" and NIGHT with "_white", and neither
   * field is final.
   */
  public static final class RES_THEME_PREFIX {
    public static String DAY = "_black";
    public static String NIGHT = "_white";
  }

  /**
   * Positions 0 to 7 each appear once, so every listed menu has its own slot, and like the name
   * ids above these are mutable statics.
   */
  public static class MENU_NAME_POSITION_IN_TIMELINE {
    public static int SINGER = 2;
    public static int SONG = 1;
    public static int ALBUM = 0;
    public static int MUSIC_TYPE = 3;
    public static int FOLDER = 6;
    public static int PLAYLIST = 4;
    public static int RINGTONE_MANAGER = 5;
    public static int CONTACT_RINGTONE_ASSIGNED = 7;
  }

  public class APP_TYPE {
    /**
     * MUSIC_PLAYER equals the APP_TYPE value in BuildConfig, so the two can be compared as
     * strings.
     */
    public static final String MUSIC_PLAYER = "music_player";
    public static final String RINGTONE = "ringtone";
  }
}
