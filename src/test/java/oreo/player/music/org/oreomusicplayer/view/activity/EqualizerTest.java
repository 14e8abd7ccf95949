/*
 * Drives the equalizer screen under Robolectric against a real player service. The setup clears
 * the database, writes and scans one tagged MP3, and taps its row on the song tab. It then builds
 * the player service from the start request that tap recorded and opens the equalizer from the
 * expanded player. The tests move seek bars and read the resulting levels back through that same
 * service's equalizer helper, so the activity and the service share one set of effects. Preset
 * saving and loading go through dialog fragments found by tag, with the preset table read straight
 * from the repository.
 */
package oreo.player.music.org.oreomusicplayer.view.activity;

import static oreo.player.music.org.oreomusicplayer.view.fragment.BrowseTest.idle;
import static oreo.player.music.org.oreomusicplayer.view.fragment.BrowseTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.audiofx.PresetReverb;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import oreo.player.music.org.oreomusicplayer.Mp3Fixture;
import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.app.Constants;
import oreo.player.music.org.oreomusicplayer.data.db.room.OreoDatabase;
import oreo.player.music.org.oreomusicplayer.data.model.repository.EqualizerRepository;
import oreo.player.music.org.oreomusicplayer.usecase.EqualizerUseCase;
import oreo.player.music.org.oreomusicplayer.usecase.ExtractMp3UserCase;
import oreo.player.music.org.oreomusicplayer.view.fragment.MainFragment;
import oreo.player.music.org.oreomusicplayer.view.service.MusicPlayService;

@RunWith(RobolectricTestRunner.class)
public class EqualizerTest {
    // The phone's bands go from -1500 to +1500 millibels: progress 1500 is flat.
    private static final int FLAT = 1500;
    /**
     * Built in setUp from the intent the song tap started; the tests read the applied effect
     * levels through its equalizer helper.
     */
    private MusicPlayService service;
    private EqualizerActivity equalizer;

    /**
     * A song is playing; the equalizer is opened from the player.
     */
    @Before
    public void setUp() throws Exception {
        // Empties every Room table on an IO thread and blocks until done, so the preset list
        // starts empty and presets from earlier tests cannot appear.
        Completable.fromAction(() -> OreoDatabase.getDatabase(RuntimeEnvironment.getApplication()).clearAllTables())
                .subscribeOn(Schedulers.io()).blockingAwait();
        Mp3Fixture.write(new File(Environment.getExternalStorageDirectory(), "Music"), "tone.mp3", "Tone", "Ann", "First", "Rock", 151);
        // The true flag makes a fresh scan, so the file just written is found despite the
        // process-wide scan cache that BrowseTest.library describes.
        ExtractMp3UserCase.extractData(true, RuntimeEnvironment.getApplication()).subscribeOn(Schedulers.io()).blockingGet();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainFragment mainFragment = (MainFragment) main.getSupportFragmentManager().findFragmentByTag("main");
        // The song tab must be the current page before its list builds the Tone row.
        mainFragment.getViewPager().setCurrentItem(Constants.MENU_NAME_POSITION_IN_TIMELINE.SONG);
        // The list fills from background work, so the looper is pumped until the row exists.
        waitFor(() -> hasRow(main.getWindow().getDecorView(), "Tone"));
        row(main.getWindow().getDecorView(), "Tone").performClick();
        idle();
        // Other services, such as the home-key watcher the main screen starts, can be queued
        // first, so the loop drains started-service intents until it reaches the player's.
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (!MusicPlayService.class.getName().equals(play.getComponent().getClassName())) {
            play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        // Delivers the recorded play intent to the service as a start command with flags 0 and
        // start id 1.
        service = Robolectric.buildService(MusicPlayService.class, play).create().startCommand(0, 1).get();
        idle();

        // The full player's equalizer button
        main.findViewById(R.id.currentPlay).performClick();
        idle();
        // Tapping the button only records the activity start; it does not build the screen.
        main.findViewById(R.id.ic_settingAudio).performClick();
        idle();
        // The recorded intent is built into a real EqualizerActivity below, so the screen gets the
        // same extras the button gave it.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(EqualizerActivity.class.getName(), open.getComponent().getClassName());
        equalizer = Robolectric.buildActivity(EqualizerActivity.class, open).setup().get();
    }

    @Test
    public void movingASliderSetsTheEffectOnThePlayersSession() {
        // Band bars are offset by FLAT: FLAT + 600 is progress 2100, which the helper reports as
        // +600 millibels on the 130 Hz band.
        seekBar(R.id.sb_band130Hz).setProgress(FLAT + 600);
        // The virtualizer bar has no offset, so progress 700 is strength 700.
        seekBar(R.id.sb_virtualizer).setProgress(700);

        // The effects the player service made on its player's session
        EqualizerUseCase effects = service.getEqualizerHelper();
        // The helper is looked up by the band's frequency in Hz, matching the bar's 130Hz id.
        assertEquals(600, effects.getBandLevel(130));
        assertEquals(700, effects.getVirtualizerStrength());
    }

    @Test
    public void aSavedPresetIsListedAndPickingItSetsTheSlidersAndEffects() {
        // FLAT - 300 is progress 1200, a 300 millibel cut on the 50 Hz band; the reverb bar's
        // progress is a PresetReverb preset number used as is.
        seekBar(R.id.sb_band50Hz).setProgress(FLAT - 300);
        seekBar(R.id.sb_reverb).setProgress(PresetReverb.PRESET_LARGEHALL);
        equalizer.findViewById(R.id.btn_savePreset).performClick();
        idle();
        // No name: the dialog closes without saving.
        DialogFragment create = dialog("CreateEqualizer");
        create.getDialog().findViewById(R.id.btnPositive).performClick();
        idle();
        // Read from the database rather than from the list dialog, so this shows that nothing was
        // written at all.
        assertTrue(presets().isEmpty());

        equalizer.findViewById(R.id.btn_savePreset).performClick();
        idle();
        create = dialog("CreateEqualizer");
        ((TextView) create.getDialog().findViewById(R.id.editText)).setText("Deep");
        // Saving with the name typed above stores the current slider values under that name.
        create.getDialog().findViewById(R.id.btnPositive).performClick();
        // The dialog is removed only after the save finishes in the background, so its absence
        // marks the save as done before the toast is read.
        waitFor(() -> equalizer.getSupportFragmentManager().findFragmentByTag("CreateEqualizer") == null);
        assertEquals(equalizer.getString(R.string.eq_created), ShadowToast.getTextOfLatestToast());

        // Both values are moved away from the saved ones, so loading the preset must restore them
        // visibly.
        seekBar(R.id.sb_band50Hz).setProgress(FLAT + 900);
        seekBar(R.id.sb_reverb).setProgress(PresetReverb.PRESET_NONE);
        equalizer.findViewById(R.id.btn_presets).performClick();
        idle();
        // The list dialog's rows load asynchronously and are polled for below.
        View list = dialog("ListPresetEQ").getDialog().getWindow().getDecorView();
        waitFor(() -> hasRow(list, "Deep"));
        row(list, "Deep").performClick();
        idle();

        // Picking a row also closes the list dialog.
        assertTrue(equalizer.getSupportFragmentManager().findFragmentByTag("ListPresetEQ") == null);
        // Progress 1200 maps back to FLAT - 300, which is the -300 millibels the service reports
        // for the 50 Hz band below.
        assertEquals(FLAT - 300, seekBar(R.id.sb_band50Hz).getProgress());
        assertEquals(PresetReverb.PRESET_LARGEHALL, seekBar(R.id.sb_reverb).getProgress());
        assertEquals(-300, service.getEqualizerHelper().getBandLevel(50));
        assertEquals(PresetReverb.PRESET_LARGEHALL, service.getEqualizerHelper().getReverbPreset());
    }

    private SeekBar seekBar(int id) {
        return equalizer.findViewById(id);
    }

    /**
     * Returns null when no fragment carries the tag.
     */
    private DialogFragment dialog(String tag) {
        return (DialogFragment) equalizer.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Blocks on an IO thread for every saved preset row.
     */
    private static java.util.List<?> presets() {
        return new EqualizerRepository(RuntimeEnvironment.getApplication()).getAllEqualizerData()
                .subscribeOn(Schedulers.io()).blockingGet();
    }

    /**
     * Up to 300 rounds of 50 ms looper time, about 15 s simulated, each with 10 ms of real sleep
     * so IO threads can post their results. The condition is checked before each round and
     * asserted once more at the end.
     */
    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * row throws AssertionError when no shown list row has the text; the error is turned into
     * false so the lookup can be polled.
     */
    private static boolean hasRow(View root, String text) {
        try {
            row(root, text);
            return true;
        } catch (AssertionError e) {
            return false;
        }
    }
}
