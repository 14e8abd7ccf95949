/*
 * Robolectric tests that drive MainActivity through its playlist tab, add-to-playlist dialogs,
 * favorite button and sleep timer, then check the outcome in the repositories as well as on
 * screen. Each test starts from BrowseTest.library() and a fully set-up activity, taps views
 * through BrowseTest's helpers, and reads back stored playlists, favorite flags or the service's
 * MediaPlayer. Repository calls are made blocking with subscribeOn(Schedulers.io()) plus
 * blockingGet or blockingAwait, so each write or read finishes before the next step. tearDown
 * resets the app-wide sleep deadline and destroys the activity and any service controller it
 * built.
 */
package oreo.player.music.org.oreomusicplayer.view.fragment;

import static oreo.player.music.org.oreomusicplayer.view.fragment.BrowseTest.SONGS;
import static oreo.player.music.org.oreomusicplayer.view.fragment.BrowseTest.assertPlays;
import static oreo.player.music.org.oreomusicplayer.view.fragment.BrowseTest.click;
import static oreo.player.music.org.oreomusicplayer.view.fragment.BrowseTest.list;
import static oreo.player.music.org.oreomusicplayer.view.fragment.BrowseTest.menu;
import static oreo.player.music.org.oreomusicplayer.view.fragment.BrowseTest.names;
import static oreo.player.music.org.oreomusicplayer.view.fragment.BrowseTest.row;
import static oreo.player.music.org.oreomusicplayer.view.fragment.BrowseTest.showTab;
import static oreo.player.music.org.oreomusicplayer.view.fragment.BrowseTest.storagePath;
import static oreo.player.music.org.oreomusicplayer.view.fragment.BrowseTest.waitFor;
import static oreo.player.music.org.oreomusicplayer.view.fragment.BrowseTest.waitForTop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import io.reactivex.schedulers.Schedulers;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.app.Constants;
import oreo.player.music.org.oreomusicplayer.app.MainApplication;
import oreo.player.music.org.oreomusicplayer.data.model.entity.PlaylistEntity;
import oreo.player.music.org.oreomusicplayer.data.model.entity.SongEntity;
import oreo.player.music.org.oreomusicplayer.data.model.repository.PlaylistRepository;
import oreo.player.music.org.oreomusicplayer.data.model.repository.SongRepository;
import oreo.player.music.org.oreomusicplayer.usecase.SongQueueUseCase;
import oreo.player.music.org.oreomusicplayer.view.activity.MainActivity;
import oreo.player.music.org.oreomusicplayer.view.service.MusicPlayService;

@RunWith(RobolectricTestRunner.class)
public class PlaylistTest {
    /**
     * Tab index handed to showTab for the playlist tab; SONGS, the song tab's index, comes from
     * BrowseTest.
     */
    private static final int PLAYLISTS = 4;
    private ActivityController<MainActivity> controller;
    /**
     * Stays null unless startedService ran, so tearDown checks it before destroying.
     */
    private ServiceController<MusicPlayService> serviceController;
    private MainActivity main;
    private PlaylistRepository playlists;

    @Before
    public void setUp() throws Exception {
        // Runs before the activity is built, so whatever it prepares is in place when MainActivity
        // starts.
        BrowseTest.library();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Built on the activity as context and used both to seed playlists and to read them back
        // in stored().
        playlists = new PlaylistRepository(main);
    }

    @After
    public void tearDown() {
        // The deadline is set through a static setter, so -1 is restored here or a timer from one
        // test would carry into the next.
        MainApplication.setTime_To_Finish_App(-1);
        if (controller != null) controller.pause().stop().destroy();
        if (serviceController != null) serviceController.destroy();
    }

    @Test
    public void playlistTabListsTheSmartListsAndTheUsersAndATapPlays() {
        // Records a play of Alpha before the tab is shown; blockingAwait makes the write land
        // first.
        new SongRepository(main).addPlayTimesToSong(BrowseTest.songs("Alpha").get(0))
                .subscribeOn(Schedulers.io()).blockingAwait();
        int road = addPlaylist("Road");
        playlists.addSongToPlaylist(road, BrowseTest.songs("Bravo")).subscribeOn(Schedulers.io()).blockingAwait();

        View tab = showTab(main, PLAYLISTS);
        // Three smart lists plus the one user playlist, Road, make four rows.
        assertEquals(4, list(tab).getAdapter().getItemCount());
        row(tab, "Most Played");
        row(tab, "Recently Played");
        row(tab, "Favorite");
        click(row(tab, "Road"));
        View songs = waitForTop(main).getView();
        assertEquals("Bravo", names(songs));
        click(row(songs, "Bravo"));

        assertPlays("Bravo");
    }

    @Test
    public void aPlaylistIsCreatedFromThePlayerAndFromTheSongMenuButNotWithoutAName() {
        // Playing Bravo makes it the song the player's add-playlist button acts on, which is why
        // Drive ends up holding Music/b.mp3.
        click(row(showTab(main, SONGS), "Bravo"));
        click(main.findViewById(R.id.btn_addPlaylist));
        createPlaylist("");
        // An empty name must create no playlist: stored() gives "" only when the table has no
        // rows.
        assertEquals("", stored());

        click(main.findViewById(R.id.btn_addPlaylist));
        createPlaylist("Drive");
        click(menu(showTab(main, SONGS), "Alpha").findViewById(R.id.popup_tv_add_playlist));
        createPlaylist("Mix");

        // Both playlists in table order, each followed by the JSON array of its song paths.
        assertEquals("Drive " + json("Music/b.mp3") + " Mix " + json("Music/a.mp3"), stored());
    }

    @Test
    public void aSongAddedToAPlaylistIsListedThereAndTheQueueSavesAsAPlaylist() {
        addPlaylist("Road");
        View songs = showTab(main, SONGS);
        click(menu(songs, "Charlie").findViewById(R.id.popup_tv_add_playlist));
        View add = shown(AddSongToPlaylistDialogFragment.class).getView();
        // Road is the only user playlist, so the dialog shows exactly one row once loaded.
        waitFor(() -> list(add).getChildCount() == 1);
        click(row(add, "Road"));
        // The toast marks the insert as done before the playlist tab is opened.
        waitFor(() -> main.getString(R.string.song_added_playlist).equals(ShadowToast.getTextOfLatestToast()));
        click(row(showTab(main, PLAYLISTS), "Road"));
        assertEquals("Charlie", names(waitForTop(main).getView()));
        // Pops the playlist's song view so the song tab can be shown again.
        main.onBackPressed();

        click(row(showTab(main, SONGS), "Delta"));
        click(main.findViewById(R.id.btn_queueList));
        click(shown(QueueListDialogFragment.class).getView().findViewById(R.id.btn_savePlaylist));
        createName("Queue");

        // The saved queue holds all five library songs in path order, not only Delta, so tapping
        // one row queues the whole song list.
        assertEquals("Road " + json("Podcasts/c.mp3") + " Queue " + json("Music/a.mp3", "Music/b.mp3",
                "Podcasts/c.mp3", "Podcasts/d.mp3", "Podcasts/old/e.mp3"), stored());
    }

    @Test
    public void theHeartMarksTheSongForFavoriteAndASecondTapUnmarksIt() {
        click(row(showTab(main, SONGS), "Alpha"));
        click(main.findViewById(R.id.btn_favoriteSong));
        // The favorite flag is written asynchronously, so the test polls the repository instead of
        // asserting at once.
        waitFor(() -> favorite("Music/a.mp3"));

        click(row(showTab(main, PLAYLISTS), "Favorite"));
        assertEquals("Alpha", names(waitForTop(main).getView()));
        main.onBackPressed();

        click(main.findViewById(R.id.btn_favoriteSong));
        waitFor(() -> !favorite("Music/a.mp3"));
    }

    @Test
    public void theSleepTimerStoresItsDeadlineAndTheServiceStopsAfterIt() {
        click(row(showTab(main, SONGS), "Alpha"));
        MusicPlayService service = startedService();
        // Reads the service's private mediaPlayer field so playback can be checked directly.
        MediaPlayer player = ReflectionHelpers.getField(service, "mediaPlayer");
        waitFor(player::isPlaying);

        click(main.findViewById(R.id.btn_timer));
        View timers = shown(ListTimerDialogFragment.class).getView();
        waitFor(() -> list(timers).getChildCount() > 0);
        // A choice every 15 minutes, up to the longest timer.
        assertEquals(Constants.MAX_TIMER / (15 * Constants.MINUTE), list(timers).getAdapter().getItemCount());
        click(row(timers, "15 minutes"));

        // Deadline is now plus 15 minutes in milliseconds, allowing 1000 ms for time spent between
        // the tap and this line.
        assertEquals(System.currentTimeMillis() + 15 * Constants.MINUTE, MainApplication.getTime_To_Finish_App(), 1000);
        assertEquals(main.getString(R.string.app_will_sleep_after) + " 15 minutes", ShadowToast.getTextOfLatestToast());
        // Before the deadline the next song follows; a song that ends after it stops the service.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(201));
        waitFor(() -> player.isPlaying() && "Bravo".equals(SongQueueUseCase.getInstance().currentSong().getSongName()));
        // Moves the deadline into the past, so the end of the current song counts as after it.
        MainApplication.setTime_To_Finish_App(System.currentTimeMillis() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(191));
        waitFor(() -> shadowOf(service).isStoppedBySelf());
        assertFalse(player.isPlaying());
    }

    /**
     * Returns the id the repository gives the new playlist; the first test passes it to
     * addSongToPlaylist.
     */
    private int addPlaylist(String name) {
        PlaylistEntity playlist = new PlaylistEntity();
        playlist.setPllName(name);
        return playlists.addPlaylist(playlist).subscribeOn(Schedulers.io()).blockingGet();
    }

    /**
     * The shown add-to-playlist dialog's "new playlist", then the name and create.
     */
    private void createPlaylist(String name) {
        click(shown(AddSongToPlaylistDialogFragment.class).getView().findViewById(R.id.btn_newPlaylist));
        createName(name);
    }

    /**
     * Shared by the add-to-playlist dialog and the queue's save button, which both open
     * CreatePlaylistDialogFragment.
     */
    private void createName(String name) {
        View create = shown(CreatePlaylistDialogFragment.class).getView();
        ((EditText) create.findViewById(R.id.editText)).setText(name);
        click(create.findViewById(R.id.btnPositive));
        // Waiting until no CreatePlaylistDialogFragment has a view keeps the next step from
        // finding the closing dialog.
        waitFor(() -> shown(CreatePlaylistDialogFragment.class) == null);
    }

    /**
     * Returns the first fragment of that type whose view exists; null when none is shown, which
     * createName's wait relies on.
     */
    private <T extends Fragment> T shown(Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) return type.cast(fragment);
        }
        return null;
    }

    /**
     * Each playlist of playlist_table: its name and its stored JSON.
     */
    private String stored() {
        StringBuilder stored = new StringBuilder();
        List<PlaylistEntity> all = playlists.getAllPlaylist(main).subscribeOn(Schedulers.io()).blockingGet();
        // Builds "name json name json …" and trims the trailing space; an empty table yields "".
        for (PlaylistEntity playlist : all) stored.append(playlist.getPllName()).append(' ').append(playlist.getSongInPlaylist()).append(' ');
        return stored.toString().trim();
    }

    /**
     * Joins paths, each passed through storagePath, into a JSON string array; a comma goes before
     * every entry but the first, since the builder is longer than "[" only after one is added,
     * e.g. two paths give ["p1","p2"] and none gives [].
     */
    private static String json(String... paths) {
        StringBuilder json = new StringBuilder("[");
        for (String path : paths) json.append(json.length() > 1 ? "," : "").append('"').append(storagePath(path)).append('"');
        return json.append(']').toString();
    }

    /**
     * Scans every stored song for the matching path and returns false if no song has it.
     */
    private boolean favorite(String path) {
        for (SongEntity song : new SongRepository(main).getAllSongEntityData().subscribeOn(Schedulers.io()).blockingGet()) {
            if (song.getPath().equals(storagePath(path))) return song.isFavorite();
        }
        return false;
    }

    /**
     * Requires that the activity has already asked for MusicPlayService; intents for other
     * services queued before it are skipped.
     */
    private MusicPlayService startedService() {
        Intent intent = shadowOf(main.getApplication()).getNextStartedService();
        while (!MusicPlayService.class.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(main.getApplication()).getNextStartedService();
        }
        serviceController = Robolectric.buildService(MusicPlayService.class, intent);
        // create() then startCommand with flags 0 and start id 1 runs onCreate and onStartCommand
        // with the intent the app sent.
        return serviceController.create().startCommand(0, 1).get();
    }
}
