package oreo.player.music.org.oreomusicplayer.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.Random;

/**
 * Static helpers for units, random values, contexts, the keyboard and drawables.
 */
public final class AndroidUtils {

    /**
     * One shared generator for randomInt and randomColor.
     */
    private static final Random random = new Random();

    private AndroidUtils() {
    }

    public static int convertDpToPx(Context context, double dp) {
        // Rounded to the nearest pixel: 16 dp at density 2.0 gives 32 px, and 1.3 dp at 1.0 gives
        // 1 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * A value from min (inclusive) to max (exclusive).
     */
    public static int randomInt(int min, int max) {
        // max must be greater than min, or nextInt throws. randomInt(1, 4) gives 1, 2 or 3.
        return min + random.nextInt(max - min);
    }

    /**
     * A colour as "#RRGGBB".
     */
    public static String randomColor() {
        // 0x1000000 is 2^24, so every 24-bit colour can come out; %06X pads with zeros, so 0xFF
        // gives "#0000FF".
        return String.format(Locale.US, "#%06X", random.nextInt(0x1000000));
    }

    /**
     * Turns a duration in milliseconds, as text, into "m:ss" (or "h:mm:ss" from one hour on).
     */
    public static String formatDuration(String durationMs) {
        if (durationMs == null) {
            return null;
        }
        // Milliseconds are truncated, not rounded. Text that is not a whole number throws
        // NumberFormatException.
        long totalSeconds = Long.parseLong(durationMs.trim()) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        // "3725000" gives 3725 s, so "1:02:05"; "65000" gives "1:05".
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%d:%02d", minutes, seconds);
    }

    /**
     * The Activity a context stands for, unwrapping ContextWrappers; null when there is none.
     */
    public static Activity scanForActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            // Each step moves one wrapper inward; a null base context ends the loop with null.
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With nothing focused, the decor view still supplies a window token to hide the
            // keyboard from.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The service may be unavailable; then nothing is hidden.
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Tints the drawable; it is mutated first so drawables from the same resource keep their
     * colours.
     */
    public static void setColorOfDrawable(Drawable drawable, int color) {
        drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    /**
     * A digest of the app's signing certificates (Base64 of SHA-256); the same for every call.
     */
    public static String checkAppSignature(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // With no signatures reported, nothing is fed in. Otherwise the certificates go in the
            // order the package manager lists them, so the digest covers them all.
            if (packageInfo.signatures != null) {
                for (Signature signature : packageInfo.signatures) {
                    digest.update(signature.toByteArray());
                }
            }
            // NO_WRAP keeps the result on one line.
            return Base64.encodeToString(digest.digest(), Base64.NO_WRAP);
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            // Failure gives an empty string rather than an exception; callers cannot tell it from
            // a digest except by that value.
            return "";
        }
    }
}
