/*
 * Sends messages to the Android log at error or debug level; String.valueOf turns a null message
 * into the text "null".
 */
package oreo.player.music.org.oreomusicplayer.app.utils;

import android.util.Log;

/**
 * Writes to the Android log.
 */
public class LogUtils {

    public static void logE(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void logD(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
