/*
 * Exercises the main screen's library tabs, search, song menus and row widgets under Robolectric
 * against five written MP3 files, and supplies the static helpers that the other UI tests import.
 * Each test rebuilds the database and the scan through library(), then builds the main activity;
 * tearDown runs it down through pause, stop and destroy. The helpers reach a tab's fragment
 * through the pager, find list rows by their visible text, and poll the main looper while
 * background scans and queries post their results. assertPlays checks both the shared song queue
 * and the started player service.
 */
package oreo.player.music.org.oreomusicplayer.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evnelia.maker.view.activity.RingtoneEditorActivity;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import oreo.player.music.org.oreomusicplayer.Mp3Fixture;
import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.data.db.room.OreoDatabase;
import oreo.player.music.org.oreomusicplayer.data.model.entity.SongEntity;
import oreo.player.music.org.oreomusicplayer.data.model.repository.SongRepository;
import oreo.player.music.org.oreomusicplayer.usecase.ExtractMp3UserCase;
import oreo.player.music.org.oreomusicplayer.usecase.SongQueueUseCase;
import oreo.player.music.org.oreomusicplayer.view.activity.MainActivity;
import oreo.player.music.org.oreomusicplayer.view.service.MusicPlayService;
import oreo.player.music.org.oreomusicplayer.view.widget.SongDialogItemWidget;
import oreo.player.music.org.oreomusicplayer.view.widget.SongItemWidget;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    /**
     * Pager positions of the tabs these tests open.
     */
    static final int ALBUMS = 0, SONGS = 1, SINGERS = 2, TYPES = 3, FOLDERS = 6;
    /**
     * Kept so that tearDown can run the activity through the end of its life.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    /**
     * The library: two albums, two artists (one with a one-letter name), two genres and two
     * folders; the app starts on it with empty tables.
     */
    @Before
    public void setUp() throws Exception {
        library();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    @After
    public void tearDown() {
        // The null check covers a setUp that failed before the controller was built.
        if (controller != null) controller.pause().stop().destroy();
    }

    /**
     * Clears every table and writes five files. Music holds a.mp3 and b.mp3, Podcasts holds c.mp3
     * and d.mp3, and Podcasts/old holds e.mp3. Ann sings Alpha and Bravo; X sings Charlie, Delta
     * and Echo.
     */
    static void library() throws Exception {
        Completable.fromAction(() -> OreoDatabase.getDatabase(RuntimeEnvironment.getApplication()).clearAllTables())
                .subscribeOn(Schedulers.io()).blockingAwait();
        File storage = Environment.getExternalStorageDirectory();
        Mp3Fixture.write(new File(storage, "Music"), "a.mp3", "Alpha", "Ann", "First", "Rock", 200);
        Mp3Fixture.write(new File(storage, "Music"), "b.mp3", "Bravo", "Ann", "Second", "Jazz", 190);
        Mp3Fixture.write(new File(storage, "Podcasts"), "c.mp3", "Charlie", "X", "First", "Jazz", 180);
        Mp3Fixture.write(new File(storage, "Podcasts"), "d.mp3", "Delta", "X", "First", "Rock", 170);
        // Neither genre nor a folder of its own: it is in no genre and no folder row.
        Mp3Fixture.write(new File(storage, "Podcasts/old"), "e.mp3", "Echo", "X", "First", null, 160);
        // The scan cache is process-wide: each test starts from its own files.
        ExtractMp3UserCase.extractData(true, RuntimeEnvironment.getApplication()).subscribeOn(Schedulers.io()).blockingGet();
    }

    @Test
    public void albumTabOpensTheAlbumAndATapPlaysIt() {
        View tab = showTab(main, ALBUMS);
        // The two album rows are First and Second.
        assertEquals(2, list(tab).getAdapter().getItemCount());

        click(row(tab, "First"));
        View album = waitForTop(main).getView();
        // The album First holds Alpha, Charlie, Delta and Echo, which gives four rows.
        assertEquals(4, list(album).getAdapter().getItemCount());
        click(row(album, "Charlie"));

        // Tapping a song inside the album makes it current and starts the player.
        assertPlays("Charlie");
    }

    @Test
    public void artistTabCountsTracksAndAlbumsAndOpensTheArtist() {
        View tab = showTab(main, SINGERS);
        // Two artist rows: Ann and X.
        assertEquals(2, list(tab).getAdapter().getItemCount());
        // Ann has Alpha on First and Bravo on Second, so 2 tracks and 2 albums; X's three songs
        // are all on First, so 3 tracks and 1 albums.
        assertTrue(shows(row(tab, "Ann"), "2 tracks") && shows(row(tab, "Ann"), "2 albums"));
        // A one-letter name makes a one-letter badge.
        assertTrue(shows(row(tab, "X"), "3 tracks") && shows(row(tab, "X"), "1 albums"));

        click(row(tab, "Ann"));

        // The artist's screen lists only Ann's songs, in this order.
        assertEquals("Alpha Bravo", names(waitForTop(main).getView()));
    }

    @Test
    public void genreTabListsTaggedGenresAndOpensOne() {
        View tab = showTab(main, TYPES);
        // The two genres are Rock and Jazz, because Echo has no genre tag.
        assertEquals(2, list(tab).getAdapter().getItemCount());

        click(row(tab, "Jazz"));

        // Jazz holds Bravo from Music and Charlie from Podcasts.
        assertEquals("Bravo Charlie", names(waitForTop(main).getView()));
    }

    @Test
    public void folderTabListsTopFoldersAndATapPlaysTheFolder() {
        View tab = showTab(main, FOLDERS);
        // The two top folders are Music and Podcasts; Podcasts/old gets no row of its own.
        assertEquals(2, list(tab).getAdapter().getItemCount());

        click(row(tab, "Podcasts"));
        // Tapping a folder swaps the same tab's list to that folder's songs. Either order is
        // accepted, and Echo, in Podcasts/old, is not among them.
        waitFor(() -> names(tab).equals("Charlie Delta") || names(tab).equals("Delta Charlie"));
        click(row(tab, "Delta"));

        assertPlays("Delta");
        // The queue holds only the two songs of the tapped folder.
        assertEquals(2, SongQueueUseCase.getInstance().getTotalSongCurrently());
    }

    @Test
    public void searchListsTitlesHoldingTheTextAndATapPlays() {
        showTab(main, SONGS);
        click(main.findViewById(R.id.btn_search));
        Fragment search = main.getSupportFragmentManager().findFragmentById(R.id.container);
        EditText text = search.getView().findViewById(R.id.et_songName);

        // "RL" matches Charlie, whose title has these letters only in lower case, so the search
        // ignores case.
        text.setText("RL");
        waitFor(() -> list(search.getView()).getAdapter() != null && list(search.getView()).getChildCount() > 0);
        assertEquals("Charlie", names(search.getView()));
        click(row(search.getView(), "Charlie"));
        assertPlays("Charlie");

        text.setText("zz");
        // "zz" matches no title, so the list empties.
        waitFor(() -> list(search.getView()).getAdapter().getItemCount() == 0);
    }

    @Test
    public void songMenuPlaysQueuesMakesARingtoneAndRemoves() {
        View songs = showTab(main, SONGS);
        // The menu's play entry makes Bravo the current song.
        click(menu(songs, "Bravo").findViewById(R.id.popup_tv_play));
        assertPlays("Bravo");
        SongQueueUseCase queue = SongQueueUseCase.getInstance();

        // "Next turn" puts Delta right after the current song; "add queue" puts Alpha at the end.
        click(menu(songs, "Delta").findViewById(R.id.popup_tv_next_turn));
        click(menu(songs, "Alpha").findViewById(R.id.popup_tv_add_queue));
        // Bravo is current, so the item at current index + 1 is Delta, and the item at total - 1
        // is Alpha.
        assertEquals("Delta", queue.getItem(queue.getCurrentIndex() + 1).getSongName());
        assertEquals("Alpha", queue.getItem(queue.getTotalSongCurrently() - 1).getSongName());

        click(menu(songs, "Charlie").findViewById(R.id.popup_tv_ringtone));
        // The ringtone entry starts the ringtone editor with the song in its "song" extra.
        assertEquals("Charlie", ringtoneEditorSong());
        // An artist's menu makes the ringtone of the song it shows, whatever the artist's row.
        View singers = showTab(main, SINGERS);
        // The artist row's own menu button opens the artist menu dialog.
        click(row(singers, "X").findViewById(R.id.rlMenu));
        Dialog artistMenu = ShadowDialog.getLatestDialog();
        // The song name the artist menu shows is read first, so the editor's song can be compared
        // with it.
        String shown = ((TextView) artistMenu.findViewById(R.id.popup_tv_song_name)).getText().toString();
        click(artistMenu.findViewById(R.id.popup_tv_ringtone));
        assertEquals(shown, ringtoneEditorSong());

        View shownSongs = showTab(main, SONGS);
        // Remove takes Charlie out of the shown list.
        click(menu(shownSongs, "Charlie").findViewById(R.id.popup_tv_remove));
        waitFor(() -> names(shownSongs).equals("Alpha Bravo Delta Echo"));
        // The song table keeps Charlie's file as a row marked unavailable, and the loop polls
        // until it reads so.
        waitFor(() -> !new SongRepository(main).getSong(storagePath("Podcasts/c.mp3"))
                .subscribeOn(Schedulers.io()).blockingGet().isAvailable());
    }

    @Test
    public void songInfoShowsTheSongsDetails() {
        click(menu(showTab(main, SONGS), "Alpha").findViewById(R.id.popup_tv_info));
        Dialog info = ShadowDialog.getLatestDialog();

        // Alpha's length of 200 seconds shows as 3:20; the fields are joined with single spaces,
        // and the file size shows as 0MB.
        assertEquals("Alpha Ann First 3:20 " + storagePath("Music/a.mp3") + " 0MB", texts(info, R.id.info_tv_song_name,
                R.id.info_tv_artist, R.id.info_tv_album_name, R.id.info_tv_druation, R.id.info_tv_file_path, R.id.info_tv_file_size));
    }

    @Test
    public void editInfoSavesToSongTableAndRefusesEmptyFields() {
        click(menu(showTab(main, SONGS), "Alpha").findViewById(R.id.popup_tv_edit_info));
        // The edit screen replaces the tabs in the container and fills its fields from the song in
        // the background.
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof EditInformationFragment);
        View edit = main.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        EditText title = edit.findViewById(R.id.edit_info_edt_title), artist = edit.findViewById(R.id.edit_info_edt_artist),
                album = edit.findViewById(R.id.edit_info_edt_album);
        waitFor(() -> title.getText().toString().equals("Alpha"));

        album.setText("");
        // Clicking edit_info_tv_album submits the form; an empty album is refused with the album
        // error.
        click(edit.findViewById(R.id.edit_info_tv_album));
        assertEquals(main.getString(R.string.album_error), String.valueOf(album.getError()));
        album.setText("Best of");
        artist.setText("");
        // With the album filled, an empty artist is the next field refused.
        click(edit.findViewById(R.id.edit_info_tv_album));
        assertEquals(main.getString(R.string.artist_error), String.valueOf(artist.getError()));
        title.setText("Alpha Live");
        artist.setText("Ann B");
        // All fields are filled now, so this click saves.
        click(edit.findViewById(R.id.edit_info_tv_album));

        SongRepository songs = new SongRepository(main);
        // The song table was emptied in setup, so after the save it holds exactly the one edited
        // song.
        waitFor(() -> songs.getAllSongEntityData().subscribeOn(Schedulers.io()).blockingGet().size() == 1);
        SongEntity saved = songs.getSong(storagePath("Music/a.mp3")).subscribeOn(Schedulers.io()).blockingGet();
        assertEquals("Alpha Live|Ann B|Best of", saved.getSongName() + "|" + saved.getSingerName() + "|" + saved.getAlbum());
    }

    @Test
    public void aReusedSongRowShowsTheSingerAndAlbumOfItsNextSong() {
        // A song with no singer, album or genre; binding it first is meant to change how the row
        // looks before it is reused.
        SongEntity bare = new SongEntity("Bare", "200000", null, null, storagePath("Music/a.mp3"), "3:20", null, 0);
        SongEntity bravo = songs("Bravo").get(0);
        SongItemWidget row = new SongItemWidget(main);
        SongDialogItemWidget dialogRow = new SongDialogItemWidget(main);
        // The title's gravity before any binding, which each row must have again after the reuse.
        int gravity = ((TextView) row.findViewById(R.id.tv_songTitle)).getGravity();
        row.applyData(bare, null, 0);
        // The same widget is rebound to Bravo, as a recycled list row would be.
        row.applyData(bravo, null, 1);
        dialogRow.applyData(bare, null, 0);
        dialogRow.applyData(bravo, null, 1);

        for (View shown : new View[]{row, dialogRow}) {
            TextView subtitle = shown.findViewById(R.id.tv_songAlbum);
            assertEquals(View.VISIBLE, subtitle.getVisibility());
            // Bravo's subtitle is its singer and album joined by " | ".
            assertEquals("Ann | Second", subtitle.getText().toString());
            assertEquals(gravity, ((TextView) shown.findViewById(R.id.tv_songTitle)).getGravity());
        }
    }

    // ---- helpers shared by the tests of the lists ----

    /**
     * The scanned songs of these names.
     */
    static ArrayList<SongEntity> songs(String... names) {
        ArrayList<SongEntity> songs = new ArrayList<>();
        for (SongEntity song : ExtractMp3UserCase.extractData(false, RuntimeEnvironment.getApplication())
                .subscribeOn(Schedulers.io()).blockingGet()) {
            // Keeps the scanned songs whose title exactly matches one of the names, in scan order.
            if (java.util.Arrays.asList(names).contains(song.getSongName())) songs.add(song);
        }
        return songs;
    }

    static String storagePath(String path) {
        return new File(Environment.getExternalStorageDirectory(), path).getPath();
    }

    /**
     * Opens the menu of the song row and returns it.
     */
    static Dialog menu(View root, String song) {
        // Opens the row's menu button and returns the dialog it shows.
        click(row(root, song).findViewById(R.id.iv_itemMenu));
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The next started activity must be the ringtone editor; the song's name is read from its
     * "song" extra.
     */
    private String ringtoneEditorSong() {
        Intent editor = shadowOf(main).getNextStartedActivity();
        assertEquals(RingtoneEditorActivity.class.getName(), editor.getComponent().getClassName());
        return ((SongEntity) editor.getParcelableExtra("song")).getSongName();
    }

    static boolean shows(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Matches text that contains the given text, ignoring case, anywhere under root.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    static String texts(Dialog dialog, int... ids) {
        StringBuilder texts = new StringBuilder();
        // Each text is followed by one space, and the trailing one is trimmed.
        for (int id : ids) texts.append(((TextView) dialog.findViewById(id)).getText()).append(' ');
        return texts.toString().trim();
    }

    /**
     * The song names of the shown list's rows, in order.
     */
    static String names(View root) {
        RecyclerView list = list(root);
        StringBuilder names = new StringBuilder();
        // Only the rows laid out as the list's children are read, not every adapter item.
        for (int i = 0; i < list.getChildCount(); i++) {
            ArrayList<View> texts = new ArrayList<>();
            collect(list.getChildAt(i), TextView.class, texts);
            for (View text : texts) {
                String value = ((TextView) text).getText().toString();
                // Only song titles count, so singer and album labels in the same row are skipped;
                // "Alpha.*" also takes a changed title such as "Alpha Live".
                if (value.matches("Alpha.*|Bravo|Charlie|Delta|Echo")) names.append(value).append(' ');
            }
        }
        return names.toString().trim();
    }

    /**
     * Clicks and lets the click's work run (the bound views take one click per looper turn).
     */
    public static void click(View view) {
        view.performClick();
        // Runs the click's queued looper work before the caller checks its result.
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds (background work posts its results there).
     */
    public static void waitFor(BooleanSupplier condition) {
        // Up to 400 rounds of 50 ms looper time, 20 s simulated, each followed by 10 ms of real
        // sleep so IO threads can finish. Unlike the copy in EqualizerTest, it advances the looper
        // before the first check.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    /**
     * Pages to a tab of the main screen and returns its view once its list has rows.
     */
    static View showTab(MainActivity main, int position) {
        MainFragment mainFragment = (MainFragment) main.getSupportFragmentManager().findFragmentByTag("main");
        mainFragment.getViewPager().setCurrentItem(position);
        // 600 ms of looper time lets the page change settle before its fragment is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The pager's use case returns the fragment registered at this position.
        View view = mainFragment.viewPagerUseCase.getRegisteredFragment(position).getView();
        // The tab's list is filled in the background, so the wait lasts until it has laid-out
        // rows.
        waitFor(() -> list(view) != null && list(view).getAdapter() != null && list(view).getChildCount() > 0);
        return view;
    }

    /**
     * The shown list in a view.
     */
    static RecyclerView list(View root) {
        ArrayList<View> lists = new ArrayList<>();
        collect(root, RecyclerView.class, lists);
        // Returns the first shown RecyclerView in depth-first order, skipping hidden lists, or
        // null when none is shown.
        for (View view : lists) if (view.isShown()) return (RecyclerView) view;
        return null;
    }

    private static void collect(View view, Class<?> type, ArrayList<View> out) {
        // Pre-order: a view is added before its children, so an outer list comes before the lists
        // nested in it.
        if (type.isInstance(view)) out.add(view);
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), type, out);
        }
    }

    /**
     * The list row in root that shows the text.
     */
    public static View row(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            View row = view;
            // Climbs from the matching text to the direct child of the RecyclerView, which is the
            // list row.
            while (row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView)) {
                row = (View) row.getParent();
            }
            // The row must also be shown, so a matching row on a hidden page or in a hidden list
            // is passed over.
            if (row.getParent() instanceof RecyclerView && row.isShown()) return row;
        }
        throw new AssertionError("no row shows " + text);
    }

    /**
     * The screen stacked over the tabs, once its list has rows.
     */
    static Fragment waitForTop(MainActivity main) {
        waitFor(() -> {
            Fragment top = main.getSupportFragmentManager().findFragmentById(R.id.container);
            // The container must hold something other than the tabs, and that screen's shown list
            // must have rows.
            return !(top instanceof MainFragment) && top.getView() != null && list(top.getView()) != null
                    && list(top.getView()).getChildCount() > 0;
        });
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * The queue holds the song as current and the player service was asked to play.
     */
    static void assertPlays(String songName) {
        // The queue's current song must be this one.
        assertEquals(songName, SongQueueUseCase.getInstance().currentSong().getSongName());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Started-service intents are consumed until the player's is found, skipping others such
        // as the home-key watcher, so a later call needs a new start.
        while (started != null && !MusicPlayService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        assertTrue(started != null);
    }
}
