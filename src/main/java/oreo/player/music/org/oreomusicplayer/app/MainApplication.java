/*
 * Keeps process-wide app state in static fields: the pro flag, the play-view flag, the current
 * theme and theme mode, a finish time, and the last native-ad open time, which onCreate stamps at
 * launch. The instance also holds the bound MusicPlayService and derives a running flag from it,
 * and MultiDex is installed when the base context attaches.
 */
package oreo.player.music.org.oreomusicplayer.app;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import oreo.player.music.org.oreomusicplayer.view.service.MusicPlayService;

/**
 * Main application application.
 */
public class MainApplication extends MultiDexApplication {

  /**
   * Starts at -1 and keeps that value until setTime_To_Finish_App replaces it.
   */
  private static long Time_To_Finish_App = -1;

  /**
   * Epoch milliseconds from System.currentTimeMillis, and zero until onCreate first sets it.
   */
  private static long Latest_Time_Open_NativeAd;

  public static void updateLatestTimeOpenNativeAd() {
    Latest_Time_Open_NativeAd = System.currentTimeMillis();
  }

  public static long getLatestTimeOpenNativeAd() {
    return Latest_Time_Open_NativeAd;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // Stamping here makes the first native-ad interval count from app launch rather than from
    // epoch zero.
    updateLatestTimeOpenNativeAd();
  }

  private boolean mIsServiceRunning = false;

  private static boolean PRO_VERSION = false;

  private static boolean VIEW_PLAY_ACTIVE = false;

  /**
   * These defaults hold until a setter runs, and since they are statics they return to these
   * values only when the process starts again.
   */
  private static Constants.THEME_MODE CURRENT_THEME_MODE = Constants.THEME_MODE.NIGHT;

  private static Constants.THEME CURRENT_THEME = Constants.THEME.VIOLET_DARK;

  public static void setPro(boolean ispro) {
    PRO_VERSION = ispro;
  }

  public static boolean isPro() {
    return PRO_VERSION;
  }

  public static long getTime_To_Finish_App() {
    return Time_To_Finish_App;
  }

  public static void setTime_To_Finish_App(long time_To_Finish_App) {
    Time_To_Finish_App = time_To_Finish_App;
  }

  public static void setViewPlayActive(boolean viewPlayActive) {
    VIEW_PLAY_ACTIVE = viewPlayActive;
  }

  public static boolean getViewPlayActive() {
    return VIEW_PLAY_ACTIVE;
  }

  public static void setThemeMode(Constants.THEME_MODE theme_mode) {
    CURRENT_THEME_MODE = theme_mode;
  }

  public static Constants.THEME_MODE getThemeMode() {
    return CURRENT_THEME_MODE;
  }

  public static Constants.THEME getCurrentTheme() {
    return CURRENT_THEME;
  }

  public static void setCurrentTheme(Constants.THEME current_theme) {
    CURRENT_THEME = current_theme;
  }

  private MusicPlayService mService;

  public MusicPlayService getService() {
    return mService;
  }

  public void setService(MusicPlayService service) {
    mService = service;
    // The running flag always follows whether a service is held, so setService(null) marks it
    // stopped.
    mIsServiceRunning = service != null;
  }

  public boolean isServiceRunning() {
    return mIsServiceRunning;
  }

  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    // MultiDex.install has to run here, before classes from secondary dex files are loaded.
    MultiDex.install(this);
  }
}
