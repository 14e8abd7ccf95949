/*
 * Drives the music service under Robolectric in three ways: a song tapped in the Songs tab of the
 * main activity, the on-screen player controls, and broadcasts such as the ones the foreground
 * notification's buttons send. setUp writes three MP3 files into external storage, and only alpha
 * carries an embedded 8x6 cover. Each test either lets the activity start the service, or starts
 * it directly with a FORCE_PLAY command over a queue filled by hand. The queue is a singleton
 * shared by every test, so setUp and tearDown both put its shuffle and repeat state back.
 * Background work is awaited through waitFor, which keeps the main looper running while it polls.
 */
package oreo.player.music.org.oreomusicplayer.view.service;

import static oreo.player.music.org.oreomusicplayer.view.fragment.BrowseTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.DrawableImageViewTarget;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import oreo.player.music.org.oreomusicplayer.Mp3Fixture;
import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.app.Constants;
import oreo.player.music.org.oreomusicplayer.app.MainApplication;
import oreo.player.music.org.oreomusicplayer.data.model.entity.SongEntity;
import oreo.player.music.org.oreomusicplayer.usecase.ExtractMp3UserCase;
import oreo.player.music.org.oreomusicplayer.usecase.SongQueueUseCase;
import oreo.player.music.org.oreomusicplayer.view.activity.MainActivity;
import oreo.player.music.org.oreomusicplayer.view.fragment.BrowseTest;
import oreo.player.music.org.oreomusicplayer.view.fragment.MainFragment;
import oreo.player.music.org.oreomusicplayer.view.fragment.SongsFragment;

@RunWith(RobolectricTestRunner.class)
public class MusicPlayServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SongQueueUseCase queue = SongQueueUseCase.getInstance();
    private ServiceController<MusicPlayService> serviceController;
    private ActivityController<MainActivity> activityController;
    private File alpha;
    private File beta;
    private File gamma;

    @Before
    public void setUp() throws Exception {
        // Sets the static field to null so a value left by an earlier test in the same JVM does
        // not carry into this one.
        ReflectionHelpers.setStaticField(ExtractMp3UserCase.class, "listSongAlreadyLoaded", null);
        queue.setShuffleEnable(false);
        queue.setRepeatType(Constants.REPEAT_TYPE.REPEAT_ALL);
        File music = new File(Environment.getExternalStorageDirectory(), "Music");
        // The 200 here lines up with the 200000 ms duration the first test asserts, and the
        // 8-pixel width of this cover is what the notification test looks for.
        alpha = Mp3Fixture.write(music, "alpha.mp3", "Alpha", "Ann", "First", "Pop", 200, png(8, 6));
        beta = Mp3Fixture.write(music, "beta.mp3", "Beta", "Ben", "Second", "Rock", 180);
        gamma = Mp3Fixture.write(music, "gamma.mp3", "Gamma", "Gil", "Third", "Jazz", 160);
    }

    @After
    public void tearDown() {
        // Each controller stays null in tests that never built it.
        if (activityController != null) {
            activityController.pause().stop().destroy();
        }
        if (serviceController != null) {
            serviceController.destroy();
        }
        // Glide and the queue singleton outlive a single test, so they are reset here before the
        // next test starts.
        Glide.tearDown();
        queue.refreshSongs();
        queue.setShuffleEnable(false);
        queue.setRepeatType(Constants.REPEAT_TYPE.REPEAT_ALL);
    }

    @Test
    public void tappingASongInTheSongsTabPlaysItInTheService() {
        MainActivity activity = tapSongInSongsTab("Alpha");

        // The activity only asks for the service; the shadow application records the start intent,
        // and startedService runs the service from it.
        MusicPlayService service = startedService();
        waitFor(() -> player(service).isPlaying());
        assertSame(service, ((MainApplication) app).getService());
        assertEquals(DataSource.toDataSource(alpha.getPath()), shadowOf(player(service)).getDataSource());
        // Allows 100 ms either way around the 200 s length the fixture was written with.
        assertEquals(200000, player(service).getDuration(), 100);

        View playView = activity.findViewById(R.id.playView);
        assertEquals("Alpha", text(playView.findViewById(R.id.media_control), R.id.tvSongTitle));
        assertEquals("Alpha", text(playView.findViewById(R.id.currentPlay), R.id.tv_songTitle));
        // The cover is the picture embedded in the file.
        Request cover = new DrawableImageViewTarget(playView.findViewById(R.id.iv_musicThumb)).getRequest();
        // isComplete turns true only after a successful load, so this waits until Glide has put
        // the decoded cover into the thumbnail view.
        waitFor(cover::isComplete);
    }

    @Test
    public void playerControlsActOnTheQueue() {
        MainActivity activity = tapSongInSongsTab("Alpha");
        MusicPlayService service = startedService();
        waitFor(() -> player(service).isPlaying());
        View controls = activity.findViewById(R.id.media_control);

        // The same button toggles: the first click pauses and the second resumes.
        click(controls, R.id.layout_musicPlay);
        assertFalse(player(service).isPlaying());
        click(controls, R.id.layout_musicPlay);
        assertTrue(player(service).isPlaying());

        click(controls, R.id.layout_musicNext);
        assertPlaying(service, beta, "Beta", activity);
        click(controls, R.id.layout_musicPrevious);
        assertPlaying(service, alpha, "Alpha", activity);

        // Repeat all (the start value) wraps from the last song to the first.
        queue.setCurrentIndex(2);
        // With the index set to 2 (gamma, the last of three), next goes to index 0, which is
        // alpha.
        click(controls, R.id.layout_musicNext);
        assertPlaying(service, alpha, "Alpha", activity);

        // All -> one: the song loops, also after moving on to another song.
        click(controls, R.id.layout_musicReplay);
        assertSame(Constants.REPEAT_TYPE.REPEAT_ONE, queue.getRepeatType());
        assertTrue(player(service).isLooping());
        click(controls, R.id.layout_musicNext);
        assertPlaying(service, beta, "Beta", activity);
        assertTrue(player(service).isLooping());

        // One -> off: no looping, and next on the last song stays there.
        click(controls, R.id.layout_musicReplay);
        assertSame(Constants.REPEAT_TYPE.REPEAT_OFF, queue.getRepeatType());
        assertFalse(player(service).isLooping());
        // From beta, next still moves on to gamma; repeat off only stops advancing at the last
        // index.
        click(controls, R.id.layout_musicNext);
        assertPlaying(service, gamma, "Gamma", activity);
        // A second next at index 2 leaves the index at 2 rather than wrapping it to 0.
        click(controls, R.id.layout_musicNext);
        assertEquals(2, queue.getCurrentIndex());

        click(controls, R.id.layout_musicShuffle);
        assertTrue(queue.isShuffleEnable());
        // With shuffle on, the next song cannot be known beforehand, so the check compares the
        // player's source with whatever song the queue now reports as current.
        click(controls, R.id.layout_musicNext);
        waitFor(() -> player(service).isPlaying());
        assertEquals(DataSource.toDataSource(queue.currentSong().getPath()), shadowOf(player(service)).getDataSource());
    }

    @Test
    public void theNotificationShowsTheSongAndItsButtonsReachTheService() {
        // Two songs are given directly, so no activity and no library scan take part; the
        // notification is then expected to show the first song, Alpha.
        queue.initSongs(Arrays.asList(song(alpha, "Alpha"), song(beta, "Beta")));
        serviceController = Robolectric.buildService(MusicPlayService.class,
                new Intent(app, MusicPlayService.class).putExtra("command", Constants.MEDIA_COMMAND.FORCE_PLAY));
        // startCommand(0, 1) passes no flags and start id 1.
        MusicPlayService service = serviceController.create().startCommand(0, 1).get();

        waitFor(() -> shadowOf(service).getLastForegroundNotification() != null);
        // The notification's RemoteViews are inflated so their views can be read like ordinary
        // ones.
        View shown = notificationView(shadowOf(service).getLastForegroundNotification());
        assertEquals("Alpha", text(shown, R.id.notify_song_title));
        // 8 is the width of the PNG embedded in alpha, so the thumbnail must come from the file's
        // own cover.
        assertEquals(8, thumb(shown).getWidth());

        // A song without a cover gets the default album picture.
        app.sendBroadcast(new Intent("oreo.music.NEXT_MEDIA"));
        // The broadcast goes through the app, as a notification button would send it; polling the
        // title covers the time the service needs to switch songs and rebuild the notification.
        waitFor(() -> "Beta".equals(text(notificationView(shadowOf(service).getLastForegroundNotification()), R.id.notify_song_title)));
        Bitmap thumb = thumb(notificationView(shadowOf(service).getLastForegroundNotification()));
        // A width other than alpha's 8 shows that the default picture replaced the missing cover.
        assertEquals(96, thumb.getWidth());

        app.sendBroadcast(new Intent("oreo.music.PAUSE_MEDIA"));
        // Lets the broadcast be delivered on the main looper before the check.
        idle();
        assertFalse(player(service).isPlaying());
    }

    @Test
    public void aServiceStoppedWhileTheCoverLoadsPostsNoNotification() {
        queue.initSongs(Arrays.asList(song(beta, "Beta")));
        serviceController = Robolectric.buildService(MusicPlayService.class,
                new Intent(app, MusicPlayService.class).putExtra("command", Constants.MEDIA_COMMAND.FORCE_PLAY));
        MusicPlayService service = serviceController.create().startCommand(0, 1).get();
        // Playing starts the cover load; it is held until the service has stopped.
        Glide.with(app).pauseRequests();
        waitFor(() -> player(service).isPlaying());
        // The service is destroyed while Glide requests are paused, so the cover load can only
        // finish after the service is gone.
        serviceController.destroy();
        serviceController = null;
        // Resuming lets the held load complete now; any notification it posted would show up in
        // the count below.
        Glide.with(app).resumeRequests();

        // waitFor serves here as a 1.5 s pause that keeps the main looper running, so a late cover
        // callback gets the chance to run before the assertion.
        long end = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > end);
        // An empty shadow notification manager means the late callback posted nothing.
        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }

    /**
     * Builds and fully starts MainActivity, waits until the Songs tab lists the three fixture
     * files, and clicks the row whose title matches; if no shown row has that title, it throws
     * AssertionError.
     */
    private MainActivity tapSongInSongsTab(String title) {
        activityController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = activityController.get();
        MainFragment main = (MainFragment) activity.getSupportFragmentManager().findFragmentByTag("main");
        // Moves the main looper's clock forward 600 ms so work posted with a delay during start-up
        // runs.
        idleFor(600);
        SongsFragment songs = (SongsFragment) main.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SongsFragment).findFirst().get();
        RecyclerView list = songs.getRecyclerView();
        // Waits for the adapter's item count and the laid-out children both to reach 3, since
        // getChildAt only reaches rows that have been laid out.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3 && list.getChildCount() == 3);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (title.equals(text(row, R.id.tv_songTitle))) {
                row.performClick();
                idle();
                return activity;
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** Clicks are taken one at a time: the next one is heard once the looper has run. */
    private static void click(View parent, int id) {
        BrowseTest.click(parent.findViewById(id));
    }

    /**
     * Takes intents off the shadow application's list of started services until one names
     * MusicPlayService, skipping any others. If the list runs out (null), the test fails. The
     * service is then created and started with that same intent.
     */
    private MusicPlayService startedService() {
        Intent intent;
        do {
            intent = shadowOf(app).getNextStartedService();
            assertNotNull("MusicPlayService was not started", intent);
        } while (!MusicPlayService.class.getName().equals(intent.getComponent().getClassName()));
        serviceController = Robolectric.buildService(MusicPlayService.class, intent);
        return serviceController.create().startCommand(0, 1).get();
    }

    /**
     * Waits until the player is playing and its data source is this file, then checks that the
     * queue and both title views agree on the title.
     */
    private void assertPlaying(MusicPlayService service, File file, String title, MainActivity activity) {
        waitFor(() -> player(service).isPlaying()
                && DataSource.toDataSource(file.getPath()).equals(shadowOf(player(service)).getDataSource()));
        assertEquals(title, queue.currentSong().getSongName());
        assertEquals(title, text(activity.findViewById(R.id.currentPlay), R.id.tv_songTitle));
        assertEquals(title, text(activity.findViewById(R.id.media_control), R.id.tvSongTitle));
    }

    private static MediaPlayer player(MusicPlayService service) {
        // Reads the service's private mediaPlayer field by reflection, so renaming that field
        // breaks these tests at run time rather than at compile time.
        return ReflectionHelpers.getField(service, "mediaPlayer");
    }

    private View notificationView(Notification notification) {
        // A new view tree is built on each call, so callers read a fresh copy of the latest
        // notification.
        return notification.contentView.apply(app, new FrameLayout(app));
    }

    private static Bitmap thumb(View notification) {
        // Assumes the thumbnail holds a BitmapDrawable; any other drawable fails with
        // ClassCastException.
        return ((BitmapDrawable) ((ImageView) notification.findViewById(R.id.notify_iv_thumb)).getDrawable()).getBitmap();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static SongEntity song(File file, String title) {
        // Only the title and path differ between songs made here; every other constructor value is
        // the same for all of them.
        return new SongEntity(title, "200000", "Album", "Singer", file.getPath(), "3:20", "Pop", 3);
    }

    private static byte[] png(int width, int height) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A new BufferedImage has every pixel zero, so this writes a plain black PNG of the given
        // size; only its dimensions matter to the tests.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    private static void idleFor(long ms) {
        // Runs the main-looper tasks that fall due within the next ms of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper while background work (the scan, Glide) finishes. */
    private static void waitFor(BooleanSupplier condition) {
        // Polls for up to 10 s of real time. Each round runs 50 ms of looper time, then sleeps 20
        // ms so background threads get real time to progress. A condition still false after 10 s
        // fails with "timed out".
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            idleFor(50);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
