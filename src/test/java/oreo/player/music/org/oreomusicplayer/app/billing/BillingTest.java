/*
 * Robolectric tests of the paid ("pro") state when no store is available. Billing setup on the
 * splash must turn the flag off and still move on to MainActivity. Buying from the promotion
 * dialog must fail, keep the dialog open and log an error. The ad banner and the go-pro settings
 * row must disappear only when paid. The pro flag is static on MainApplication, so it outlives
 * each test and is reset after every one.
 */
package oreo.player.music.org.oreomusicplayer.app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.app.MainApplication;
import oreo.player.music.org.oreomusicplayer.view.activity.MainActivity;
import oreo.player.music.org.oreomusicplayer.view.activity.SettingActivity;
import oreo.player.music.org.oreomusicplayer.view.activity.SettingsTest;
import oreo.player.music.org.oreomusicplayer.view.activity.SplashScreenActivity;
import oreo.player.music.org.oreomusicplayer.view.widget.AdmobBannerWidget;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    /**
     * Tests set the static pro flag to true, and it would otherwise carry into later tests run in
     * the same process.
     */
    @After
    public void unpaid() {
        MainApplication.setPro(false);
    }

    @Test
    public void setupWithoutAStoreReportsUnpaidAndTheSplashGoesOn() {
        // The read-storage permission is granted before the splash is built, so this test covers
        // the splash running with that permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Starting as paid means the assertFalse below can only pass if the failed store setup
        // cleared the flag, not because it was never set.
        MainApplication.setPro(true);

        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Runs the tasks queued on the main looper, so billing setup and the splash's next step
        // finish before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(MainApplication.isPro());
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void buyWithoutAStoreFailsAndStaysUnpaid() {
        SettingActivity setting = SettingsTest.startSettings();
        SettingsTest.clickRow(setting, setting.getString(R.string.go_pro));
        DialogFragment promotion = (DialogFragment) setting.getSupportFragmentManager()
                .findFragmentByTag("PromotionDialog");

        // The subscribe button sits inside the dialog's own view, so it is found through
        // getDialog(); idling the looper then delivers the purchase failure.
        promotion.getDialog().findViewById(R.id.btn_subscribe).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(MainApplication.isPro());
        assertTrue(promotion.getDialog().isShowing());
        assertNull(shadowOf(setting).getNextStartedActivity());
        // Nothing else on screen changes on failure, so the error is confirmed through the message
        // logged under the BillingUseCase tag.
        assertTrue(ShadowLog.getLogsForTag("BillingUseCase").stream()
                .anyMatch(log -> log.msg.contains("Error: IAB helper is not set up")));
    }

    @Test
    public void onlyPaidHidesTheAdsAndTheOffer() {
        SettingActivity unpaid = SettingsTest.startSettings();
        // Built while unpaid, the banner must stay visible yet hold no child views once the looper
        // has idled.
        AdmobBannerWidget unpaidBanner = new AdmobBannerWidget(unpaid);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, unpaidBanner.getVisibility());
        assertEquals(0, unpaidBanner.getChildCount());

        // The unpaid screen was already built before this line, so the two screens compare the
        // go-pro row under each state side by side.
        MainApplication.setPro(true);
        SettingActivity paid = SettingsTest.startSettings();

        assertEquals(View.GONE, new AdmobBannerWidget(paid).getVisibility());
        assertTrue(SettingsTest.hasText(unpaid, unpaid.getString(R.string.go_pro)));
        assertFalse(SettingsTest.hasText(paid, paid.getString(R.string.go_pro)));
    }
}
