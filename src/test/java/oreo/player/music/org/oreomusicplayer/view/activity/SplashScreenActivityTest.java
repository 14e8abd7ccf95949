/*
 * Starts the app's launcher activity and answers its storage permission request both ways.
 * Granting leads on to the main screen, where the title of a written MP3 must appear. Denying
 * leaves the splash finishing with a toast and starts nothing beyond the permission request. The
 * shared helper reads the splash's last permission request and feeds the answer back through
 * onRequestPermissionsResult, because Robolectric shows no real permission dialog.
 */
package oreo.player.music.org.oreomusicplayer.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import oreo.player.music.org.oreomusicplayer.Mp3Fixture;
import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.view.fragment.MainFragment;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {
    /**
     * The test application, whose shadow records the activity starts and permission grants read
     * below.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the manifest's launcher activity and answers its storage permission request. */
    private SplashScreenActivity startAndAnswer(int answer) {
        // The launch intent is taken from the package manager, as the system would send it.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // Only the first permission in the request is checked.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        if (answer == PackageManager.PERMISSION_GRANTED) {
            // The grant is also made in the shadow application, so later permission checks see it;
            // a denial leaves the permission absent.
            shadowOf(app).grantPermissions(request.requestedPermissions);
        }
        // The answer array holds one result, so only the first requested permission is answered.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{answer});
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    @Test
    public void startWithStorageGrantedReachesTheMainScreenWithTheSongs() throws Exception {
        Mp3Fixture.write(new File(Environment.getExternalStorageDirectory(), "Music"), "a.mp3",
                "Morning Light", "Ann", "First", "Pop", 170);

        SplashScreenActivity splash = startAndAnswer(PackageManager.PERMISSION_GRANTED);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        View screen = main.getWindow().getDecorView();
        ArrayList<View> found = new ArrayList<>();
        long end = System.currentTimeMillis() + 20000;
        // Polls for up to 20 s of wall-clock time; findViewsWithText appends to the list, so the
        // loop ends on the first match.
        while (found.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            screen.findViewsWithText(found, "Morning Light", View.FIND_VIEWS_WITH_TEXT);
        }
        // The first match must actually be visible on screen, not merely exist in the view tree.
        assertTrue(found.get(0).isShown());
        MainFragment tabs = (MainFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        // The main screen's pager has seven tabs.
        assertEquals(7, tabs.getViewPager().getAdapter().getCount());
    }

    @Test
    public void withoutStoragePermissionTheSplashDoesNotGoOn() {
        SplashScreenActivity splash = startAndAnswer(PackageManager.PERMISSION_DENIED);

        // Only the permission dialog was started.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(app).getNextStartedActivity().getAction());
        // The permission-request start was consumed above, so null here means the splash did not
        // go on to the main screen.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(splash.isFinishing());
        // Denial ends with both the splash finishing and a permission toast.
        assertEquals(splash.getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast());
    }
}
