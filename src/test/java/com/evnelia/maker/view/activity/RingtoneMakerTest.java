/*
 * Drives the ringtone maker end to end under Robolectric. A generated 151 s song is put in the
 * library, the maker is opened from the song menu or the ringtone tab, start and end times are
 * typed into its dialogs, and the span is saved. The tests check the file length, the ringtone
 * table row and the MediaStore entry; they also check that a zero-length span is refused and that
 * a WAV file is written when the AAC encoder throws. The save's delay runs on a TestScheduler that
 * waitFor advances 10 s per round, together with the main looper, so asynchronous steps finish
 * without real waiting.
 */
package com.evnelia.maker.view.activity;

import static oreo.player.music.org.oreomusicplayer.view.fragment.BrowseTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import io.reactivex.Completable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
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
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowToast;

import oreo.player.music.org.oreomusicplayer.Mp3Fixture;
import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.app.Constants;
import oreo.player.music.org.oreomusicplayer.data.db.room.OreoDatabase;
import oreo.player.music.org.oreomusicplayer.data.model.entity.RingtoneDbEntity;
import oreo.player.music.org.oreomusicplayer.data.model.repository.RingtoneRepository;
import oreo.player.music.org.oreomusicplayer.usecase.ExtractMp3UserCase;
import oreo.player.music.org.oreomusicplayer.view.activity.MainActivity;
import oreo.player.music.org.oreomusicplayer.view.fragment.MainFragment;
import oreo.player.music.org.oreomusicplayer.view.fragment.RingtoneListFragment;
import oreo.player.music.org.oreomusicplayer.view.fragment.SongsFragment;
import phone.MediaStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class RingtoneMakerTest {
    /**
     * Replaces the computation scheduler from setUp on; only waitFor moves its clock.
     */
    private final TestScheduler saveDelay = new TestScheduler();
    private ActivityController<MainActivity> mainController;
    private MainActivity main;
    /**
     * Set by openEditor; the first test destroys it at the end.
     */
    private ActivityController<RingtoneEditorActivity> editorController;
    /**
     * Folder the maker saves ringtones into.
     */
    private File ringtones;

    /**
     * A 151 s song (48 kHz mono, frames of 1152 samples = 24 ms) in the library.
     */
    @Before
    public void setUp() throws Exception {
        // Storage permission is granted up front, so no permission request interrupts the flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registers a MediaStore provider so inserts and queries under the MediaStore authority
        // work on the host.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // The save waits 10 s (time for an ad) on the computation scheduler: run that on a clock
        // the test moves.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> saveDelay);
        // Tables are cleared off the main thread and waited on, so each test starts with no saved
        // ringtones.
        Completable.fromAction(() -> OreoDatabase.getDatabase(RuntimeEnvironment.getApplication()).clearAllTables())
                .subscribeOn(Schedulers.io()).blockingAwait();
        File storage = Environment.getExternalStorageDirectory();
        ringtones = new File(storage, "media/audio/ringtones");
        // Written under Music so that reading the library finds it.
        Mp3Fixture.write(new File(storage, "Music"), "tone.mp3", "Tone", "Ann", "First", "Rock", 151);
        // The library is read before the activity starts, so the song list has the tone when
        // shown.
        ExtractMp3UserCase.extractData(true, RuntimeEnvironment.getApplication()).subscribeOn(Schedulers.io()).blockingGet();
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainController.get();
    }

    @After
    public void tearDown() {
        // Restores the real computation scheduler for later tests.
        RxJavaPlugins.reset();
    }

    @Test
    public void songMenuOpensTheMakerWhichSavesTheTypedSpanAsARingtone() throws Exception {
        RingtoneEditorActivity editor = openFromSongMenu();

        // A full bar means the whole song was loaded.
        assertEquals(100, ((ProgressBar) editor.findViewById(R.id.pb_loadSound)).getProgress());
        assertEquals("Length: 151 s", text(editor, R.id.tv_songLength));
        assertEquals("Start: 0 s", text(editor, R.id.tv_startTime));
        assertEquals("End: 151 s", text(editor, R.id.tv_endTime));

        // Non-numeric text keeps the dialog open and leaves the start time unchanged.
        Dialog start = typeTime(editor, R.id.tv_startTime, "ten");
        assertTrue(start.isShowing());
        assertEquals("Start: 0 s", text(editor, R.id.tv_startTime));
        // Cancels that dialog before typing a valid time.
        start.findViewById(R.id.btnNegative).performClick();
        typeTime(editor, R.id.tv_startTime, "10");
        typeTime(editor, R.id.tv_endTime, "15");
        assertEquals("Start: 10 s", text(editor, R.id.tv_startTime));
        assertEquals("End: 15 s", text(editor, R.id.tv_endTime));

        ((TextView) editor.findViewById(R.id.edt_ringtoneTitle)).setText("My tone #1");
        editor.findViewById(R.id.btn_saveRingtone).performClick();
        assertTrue(editor.findViewById(R.id.layout_savingRingtone).isShown());
        // waitFor moves the save clock, so the 10 s wait passes.
        waitFor(() -> editor.isFinishing());

        // 10 s is frame 417 and 15 s frame 625: 208 frames of 1152 16-bit samples. On the host
        // the platform's AAC encoder passes the PCM through unchanged.
        File file = new File(ringtones, "Mytone1.m4a");
        // 208 × 1152 × 2 = 479232 bytes, saved as "Mytone1": the space and # from the title are
        // left out of the file name.
        assertEquals(208 * 1152 * 2, file.length());
        List<RingtoneDbEntity> saved = ringtoneTable();
        assertEquals("My tone #1", saved.get(0).getName());
        // Duration in whole seconds: 15 − 10 = 5.
        assertEquals(5, saved.get(0).getDuration());
        assertEquals(file.getPath(), saved.get(0).getOutPath());
        // The table's uri points at a MediaStore row for the same file, marked as a ringtone.
        try (Cursor media = main.getContentResolver().query(Uri.parse(saved.get(0).getUriPath()), null, null, null, null)) {
            assertTrue(media.moveToFirst());
            assertEquals(file.getPath(), media.getString(media.getColumnIndex(MediaStore.Audio.Media.DATA)));
            assertEquals(1, media.getInt(media.getColumnIndex(MediaStore.Audio.Media.IS_RINGTONE)));
        }

        // Back on the main screen, it shows the ringtone list with the new ringtone.
        mainController.resume();
        editorController.pause().stop().destroy();
        MainFragment mainFragment = (MainFragment) main.getSupportFragmentManager().findFragmentByTag("main");
        // The main pager has moved to the ringtone manager tab.
        assertEquals(Constants.MENU_NAME_POSITION_IN_TIMELINE.RINGTONE_MANAGER, mainFragment.getViewPager().getCurrentItem());
        // row throws unless the tab's list shows the new title.
        row(showTab(RingtoneListFragment.class, Constants.MENU_NAME_POSITION_IN_TIMELINE.RINGTONE_MANAGER), "My tone #1");
    }

    @Test
    public void aSpanTooSmallForAFileIsRefused() throws Exception {
        View ringtoneTab = showTab(RingtoneListFragment.class, Constants.MENU_NAME_POSITION_IN_TIMELINE.RINGTONE_MANAGER);
        // The second way in: the add button on the ringtone tab opens the song chooser dialog.
        ringtoneTab.findViewById(R.id.addRingtone).performClick();
        idle();
        DialogFragment songsDialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("SongChooseDialog");
        // Waits until the chooser's list has rows before tapping the Tone row.
        waitFor(() -> list(songsDialog.getDialog().getWindow().getDecorView()) != null
                && list(songsDialog.getDialog().getWindow().getDecorView()).getChildCount() > 0);
        row(songsDialog.getDialog().getWindow().getDecorView(), "Tone").performClick();
        RingtoneEditorActivity editor = openEditor();

        // Start and end both at 20 s make a span of zero frames.
        typeTime(editor, R.id.tv_startTime, "20");
        typeTime(editor, R.id.tv_endTime, "20");
        editor.findViewById(R.id.btn_saveRingtone).performClick();
        // The saving overlay hides again once the save is refused.
        waitFor(() -> !editor.findViewById(R.id.layout_savingRingtone).isShown());

        assertEquals(editor.getString(R.string.ringtone_too_small_error), ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        // No file and no table row are left behind.
        assertEquals(0, ringtones.list().length);
        assertTrue(ringtoneTable().isEmpty());
    }

    @Test
    public void whereTheEncoderFailsTheSpanIsSavedAsWav() throws Exception {
        // Registers an AAC encoder whose processing throws, so the save falls back to WAV.
        ShadowMediaCodec.addEncoder("audio/mp4a-latm", new ShadowMediaCodec.CodecConfig(4096, 4096, (in, out) -> {
            throw new IllegalStateException("no AAC encoder");
        }));
        RingtoneEditorActivity editor = openFromSongMenu();
        // The start stays at 0, so the span is 0 to 1 s.
        typeTime(editor, R.id.tv_endTime, "1");
        ((TextView) editor.findViewById(R.id.edt_ringtoneTitle)).setText("Beep");
        editor.findViewById(R.id.btn_saveRingtone).performClick();
        waitFor(() -> editor.isFinishing());

        // 1 s is frame 42: 42 * 1152 samples, 16-bit mono at 48 kHz.
        byte[] wav = Files.readAllBytes(new File(ringtones, "Beep.wav").toPath());
        ByteBuffer header = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals("RIFF", new String(wav, 0, 4, "US-ASCII"));
        assertEquals(48000, header.getInt(24));
        // Data chunk size: 42 × 1152 × 2 = 96768 bytes.
        assertEquals(42 * 1152 * 2, header.getInt(40));
        // 44 + 96768 = 96812 bytes in all.
        assertEquals(44 + 42 * 1152 * 2, wav.length);
        // The table row points at the WAV file.
        assertEquals(new File(ringtones, "Beep.wav").getPath(), ringtoneTable().get(0).getOutPath());
    }

    /**
     * Reaches the maker from the Songs tab through the Tone row's menu icon, then the ringtone
     * item in the popup.
     */
    private RingtoneEditorActivity openFromSongMenu() {
        View songs = showTab(SongsFragment.class, Constants.MENU_NAME_POSITION_IN_TIMELINE.SONG);
        waitFor(() -> list(songs).getChildCount() > 0);
        row(songs, "Tone").findViewById(R.id.iv_itemMenu).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.popup_tv_ringtone).performClick();
        return openEditor();
    }

    /**
     * Builds the maker the app started and waits until its sound is loaded.
     */
    private RingtoneEditorActivity openEditor() {
        idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RingtoneEditorActivity.class.getName(), intent.getComponent().getClassName());
        // Main is paused as it would be behind the new activity.
        mainController.pause();
        // The editor is built from the intent the app fired, so it gets the extras the app sent.
        editorController = Robolectric.buildActivity(RingtoneEditorActivity.class, intent).setup();
        RingtoneEditorActivity editor = editorController.get();
        // The editor layout appears once loading finishes.
        waitFor(() -> editor.findViewById(R.id.layout_ringtoneEditor).isShown());
        return editor;
    }

    /**
     * Opens the time editor from the start or end time and confirms the text typed.
     */
    private static Dialog typeTime(RingtoneEditorActivity editor, int timeViewId, String typed) {
        editor.findViewById(timeViewId).performClick();
        idle();
        // The time dialog is the latest one shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.editText)).setText(typed);
        dialog.findViewById(R.id.btnPositive).performClick();
        idle();
        // Returned so a caller can check whether it stayed open.
        return dialog;
    }

    /**
     * Switches the main pager to a tab and returns the view of the child fragment of the given
     * class, once its list has an adapter.
     */
    private View showTab(Class<? extends Fragment> tab, int position) {
        MainFragment mainFragment = (MainFragment) main.getSupportFragmentManager().findFragmentByTag("main");
        mainFragment.getViewPager().setCurrentItem(position);
        // 600 ms of main-looper time lets the page change settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        View view = null;
        // If several fragments match, the last one listed wins.
        for (Fragment fragment : mainFragment.getChildFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) view = fragment.getView();
        }
        View tabView = view;
        waitFor(() -> list(tabView) != null && list(tabView).getAdapter() != null);
        return tabView;
    }

    /**
     * Reads all saved ringtones on the io scheduler and blocks for the result.
     */
    private static List<RingtoneDbEntity> ringtoneTable() {
        return new RingtoneRepository(RuntimeEnvironment.getApplication()).getAllSongEntityData()
                .subscribeOn(Schedulers.io()).blockingGet();
    }

    private static String text(RingtoneEditorActivity editor, int id) {
        return ((TextView) editor.findViewById(id)).getText().toString();
    }

    /**
     * Runs the main looper and the save clock until the condition holds.
     */
    private void waitFor(BooleanSupplier condition) {
        // At most 500 rounds of a 20 ms sleep, about 10 s of real time; each round also moves the
        // save clock 10 s and runs the main looper.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            saveDelay.advanceTimeBy(10, TimeUnit.SECONDS);
            idle();
        }
        // The failure message includes the latest toast text.
        assertTrue("timed out " + ShadowToast.getTextOfLatestToast(), condition.getAsBoolean());
    }

    /**
     * Depth-first search that returns the first RecyclerView at or below root, or null.
     */
    private static RecyclerView list(View root) {
        if (root instanceof RecyclerView) return (RecyclerView) root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = list(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Finds views whose text contains the given text, ignoring case, and climbs from each to the
     * ancestor directly inside a RecyclerView, which is the list row.
     */
    private static View row(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            View row = view;
            while (row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView)) {
                row = (View) row.getParent();
            }
            // Matches outside any list are skipped.
            if (row.getParent() instanceof RecyclerView) return row;
        }
        // No list row shows the text.
        throw new AssertionError("no row shows " + text);
    }
}
