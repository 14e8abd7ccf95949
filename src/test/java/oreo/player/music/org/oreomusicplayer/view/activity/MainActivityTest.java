/*
 * Exercises navigation on the main screen under Robolectric. The drawer's entries switch the tab
 * pager, and the back key unwinds the expanded player sheet, then a pushed detail screen, then
 * leaves to a thank-you screen. The home key is routed through a watcher service to another
 * thank-you screen. The shared waitFor pumps the main looper and draws the whole window on each
 * round, because the drawer and bottom-sheet animations advance while the view is drawn.
 */
package oreo.player.music.org.oreomusicplayer.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.app.Constants;
import oreo.player.music.org.oreomusicplayer.app.rx_java.RxBus;
import oreo.player.music.org.oreomusicplayer.data.model.entity.ContentEntity;
import oreo.player.music.org.oreomusicplayer.data.model.entity.SongEntity;
import oreo.player.music.org.oreomusicplayer.usecase.SongQueueUseCase;
import oreo.player.music.org.oreomusicplayer.view.fragment.MainFragment;
import oreo.player.music.org.oreomusicplayer.view.service.HomeDetectService;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Runs the main looper, drawing the screen as the phone does each frame, until the condition holds. */
    static void waitFor(Activity activity, BooleanSupplier condition) throws InterruptedException {
        View screen = activity.getWindow().getDecorView();
        // The bound is 20 seconds of wall-clock time, not looper time.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            // The timeout is checked before each round, and a condition that already holds returns
            // at once without drawing.
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Each round draws into a fresh bitmap the size of the window, which lets views run
            // their per-frame animation steps.
            screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
            Thread.sleep(10);
        }
    }

    @Test
    public void theDrawerOpensFromTheToolbarAndAnEntrySwitchesTheTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainFragment tabs = (MainFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        // The pager's adapter is set after setup returns, so the first test steps wait for it.
        waitFor(main, () -> tabs.getViewPager().getAdapter() != null);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);

        main.findViewById(R.id.btn_menu).performClick();
        waitFor(main, () -> drawer.isDrawerOpen(GravityCompat.START));

        RecyclerView menu = main.findViewById(R.id.rv_menu);
        // The drawer list's position 3 is taken as the singer entry; the next assertion confirms
        // this by its text prefix.
        RecyclerView.ViewHolder singer = menu.findViewHolderForAdapterPosition(3);
        TextView name = singer.itemView.findViewById(R.id.tvMenu);
        assertTrue(name.getText().toString().startsWith(main.getString(R.string.singer)));
        singer.itemView.performClick();
        // One tap both switches the pager to the singer tab and closes the drawer, as the next
        // assertion shows.
        waitFor(main, () -> tabs.getViewPager().getCurrentItem() == Constants.MENU_NAME_POSITION_IN_TIMELINE.SINGER);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void backClosesThePlayerThenTheScreenOnTopThenLeaves() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainFragment tabs = (MainFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        waitFor(main, () -> tabs.getViewPager().getAdapter() != null);
        // The song is built directly rather than scanned; its fields only need to fill the player
        // bar and the detail screen.
        SongEntity song = new SongEntity("Alpha", "200000", "First", "Ann", "/sdcard/a.mp3", "3:20", "Rock", 0);
        // Pushes a detail screen, which is the single back-stack entry counted after the first
        // back press.
        main.moveToProfileDetail(new ContentEntity("First", null, Collections.singletonList(song), new ArrayList<>()));
        shadowOf(Looper.getMainLooper()).idle();
        // The shared queue is emptied and then given only this song, so the player bar has one
        // current song to show.
        SongQueueUseCase.getInstance().refreshSongs();
        SongQueueUseCase.getInstance().initSongs(Collections.singletonList(song));
        // This bus event makes the player bar appear; the wait below confirms the sheet reaches
        // collapsed.
        RxBus.publish(1, 0);
        BottomSheetBehavior<?> player = BottomSheetBehavior.from(main.findViewById(R.id.playView));
        waitFor(main, () -> player.getState() == BottomSheetBehavior.STATE_COLLAPSED);
        main.findViewById(R.id.currentPlay).performClick();
        waitFor(main, () -> player.getState() == BottomSheetBehavior.STATE_EXPANDED);

        // The first back press only collapses the expanded sheet and leaves the detail screen on
        // the back stack.
        main.onBackPressed();
        waitFor(main, () -> player.getState() == BottomSheetBehavior.STATE_COLLAPSED);
        assertEquals(1, main.getSupportFragmentManager().getBackStackEntryCount());
        // The second back press pops the detail screen.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, main.getSupportFragmentManager().getBackStackEntryCount());
        // With nothing stacked, the third back press starts the pre-back thank-you screen and
        // finishes the main screen.
        main.onBackPressed();
        assertEquals(PreBackThankyouActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void theHomeKeyOpensTheThankYouScreenWhichClosesWithoutAnAd() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main screen starts the home-key watcher when it is set up, so it is the next started
        // service.
        Intent watcher = shadowOf(main).getNextStartedService();
        assertEquals(HomeDetectService.class.getName(), watcher.getComponent().getClassName());
        // The watcher is only created, with no start command, and that is enough for it to react
        // to the broadcast below.
        Robolectric.buildService(HomeDetectService.class, watcher).create();

        // This is the system broadcast a home press sends, with "homekey" as its reason.
        main.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();

        Intent thanks = shadowOf(main).getNextStartedActivity();
        assertEquals(PreThankyouActivity.class.getName(), thanks.getComponent().getClassName());
        // The test requires the new-task flag, which Android needs when an activity is started
        // from a context that is not an activity.
        assertTrue((thanks.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Once set up, the thank-you screen is already finishing, which is what the test name
        // means by closing without an ad.
        assertTrue(Robolectric.buildActivity(PreThankyouActivity.class, thanks).setup().get().isFinishing());
    }
}
