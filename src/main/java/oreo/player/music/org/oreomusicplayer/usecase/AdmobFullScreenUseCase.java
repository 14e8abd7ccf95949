package oreo.player.music.org.oreomusicplayer.usecase;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import oreo.player.music.org.oreomusicplayer.app.MainApplication;

/**
 * Full-screen ad pacing: each hook counts one user action, and every EVENTS_PER_AD actions a loaded
 * full-screen ad is shown. A pro user is never counted nor shown one.
 */
public class AdmobFullScreenUseCase {

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private static final int EVENTS_PER_AD = 5;

    /**
     * Shared by every activity and built from the application context, so it holds no activity.
     */
    private static InterstitialAd interstitialAd;

    private static int eventCount = 0;

    public static void menuToolbarButtonClicked(Activity activity) {
        countEvent(activity);
    }

    public static void swipeTab(Context context) {
        countEvent(context);
    }

    public static void menuListMenuItemClicked(Context context) {
        countEvent(context);
    }

    public static void albumShown(Context context) {
        countEvent(context);
    }

    public static void musicType(Context context) {
        countEvent(context);
    }

    public static void playList(Context context) {
        countEvent(context);
    }

    public static void showQueue(Context context) {
        countEvent(context);
    }

    /**
     * The context may be null (no activity found for the clicked view); the action is not counted
     * then.
     */
    private static void countEvent(Context context) {
        if (MainApplication.isPro() || context == null) {
            return;
        }
        if (interstitialAd == null) {
            interstitialAd = new InterstitialAd(context.getApplicationContext());
            interstitialAd.setAdUnitId(AD_UNIT_ID);
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // The next ad starts loading as soon as one is closed, so one is usually ready
                    // when the count next reaches EVENTS_PER_AD.
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }
        eventCount++;
        // The count is not reset while no ad is loaded, so an ad that loads late shows on the next
        // action. For example, an ad loaded after the 8th action shows on the 9th.
        if (interstitialAd.isLoaded()) {
            if (eventCount >= EVENTS_PER_AD) {
                eventCount = 0;
                interstitialAd.show();
            }
        } else if (!interstitialAd.isLoading()) {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }
}
