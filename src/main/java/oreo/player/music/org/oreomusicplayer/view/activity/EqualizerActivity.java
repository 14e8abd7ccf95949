/*
 * Takes the effects object from the running player service, maps each band's millibel range onto a
 * zero-based seek bar, and writes every slider move straight back to the effects. A preset is
 * saved as an EqualizerEntity built from the sliders; when one arrives on the bus, both the
 * sliders and the effects are set from it. The bus subscription is made in onResume because
 * BaseActivity drops it on every pause.
 */
package oreo.player.music.org.oreomusicplayer.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.SeekBar;
import android.widget.Toast;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.app.MainApplication;
import oreo.player.music.org.oreomusicplayer.app.rx_java.RxBus;
import oreo.player.music.org.oreomusicplayer.data.model.entity.EqualizerEntity;
import oreo.player.music.org.oreomusicplayer.presenter.EqualizerPresenter;
import oreo.player.music.org.oreomusicplayer.usecase.EqualizerUseCase;
import oreo.player.music.org.oreomusicplayer.usecase.ThemeUseCase;
import oreo.player.music.org.oreomusicplayer.view.fragment.CreateEqualizerDialogFragment;
import oreo.player.music.org.oreomusicplayer.view.fragment.ListPresetEQDialogFragment;
import oreo.player.music.org.oreomusicplayer.view.service.MusicPlayService;
import oreo.player.music.org.oreomusicplayer.view.widget.CustomSeekBar;
import oreo.player.music.org.oreomusicplayer.view.widget.CustomVerticalSeekBar;

/**
 * Equalizer screen: seven band sliders plus virtualizer, bass boost and reverb, acting at once on
 * the effects of the playing session. The current values can be saved as a preset, and a preset
 * picked from the list (bus channel 9) is applied.
 */
public class EqualizerActivity extends BaseActivity<EqualizerPresenter> implements EqualizerPresenter.View {

    // In the order of EqualizerUseCase.BAND_HERTZ
    private static final int[] BAND_SEEK_BAR_IDS = {R.id.sb_band50Hz, R.id.sb_band130Hz,
            R.id.sb_band320Hz, R.id.sb_band800Hz, R.id.sb_band2kHz, R.id.sb_band5kHz,
            R.id.sb_band12_5kHz};

    private EqualizerUseCase equalizerUseCase;
    /**
     * One bar per entry of BAND_SEEK_BAR_IDS, filled in onCreate at the same index.
     */
    private CustomVerticalSeekBar[] bandSeekBars = new CustomVerticalSeekBar[BAND_SEEK_BAR_IDS.length];
    private CustomSeekBar sbVirtualizer;
    private CustomSeekBar sbBassBoost;
    private CustomSeekBar sbReverb;
    // Band level (millibels) shown at progress 0
    private int lowestLevel;

    /**
     * The new-task flag is added only for a non-activity context, such as a service or the
     * application, because starting an activity from one requires it.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, EqualizerActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_equalizer;
    }

    @Override
    protected EqualizerPresenter setupPresenter(Context context) {
        return new EqualizerPresenter(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUseCase.setTheme(this, findViewById(R.id.equalizer_root));
        // There are no effects while the player service is not running or could not create them
        MusicPlayService service = ((MainApplication) getApplication()).getService();
        equalizerUseCase = service == null ? null : service.getEqualizerHelper();
        // Leaving here keeps every later line, the listeners included, from using a null use case;
        // the return stops onCreate right after finish.
        if (equalizerUseCase == null) {
            Toast.makeText(this, R.string.equalizer_unavailable, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        short[] levelRange = equalizerUseCase.getBandLevelRange();
        // Device levels can be negative, so the bars count up from the lowest level: with a range
        // of -1500 to 1500 millibels a bar has max 3000, and level 0 shows at progress 1500.
        lowestLevel = levelRange[0];
        for (int i = 0; i < BAND_SEEK_BAR_IDS.length; i++) {
            final int hertz = EqualizerUseCase.BAND_HERTZ[i];
            bandSeekBars[i] = findViewById(BAND_SEEK_BAR_IDS[i]);
            bandSeekBars[i].setMax(levelRange[1] - levelRange[0]);
            // The progress is set before the listener is attached, so showing the current level
            // does not write it back to the effect.
            bandSeekBars[i].setProgress(equalizerUseCase.getBandLevel(hertz) - lowestLevel);
            bandSeekBars[i].setOnSeekBarChangeListener(new ProgressListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // This fires for programmatic setProgress as well as for drags, since fromUser
                    // is not checked; in the example range, progress 1500 writes 1500 - 1500 = 0
                    // millibels.
                    equalizerUseCase.setBandLevel(hertz, progress + lowestLevel);
                }
            });
        }
        sbVirtualizer = findViewById(R.id.sb_virtualizer);
        // The strength is shown as raw progress, with no offset as for the bands.
        sbVirtualizer.setProgress(equalizerUseCase.getVirtualizerStrength());
        sbVirtualizer.setOnSeekBarChangeListener(new ProgressListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                equalizerUseCase.setVirtualizerStrength((short) progress);
            }
        });
        sbBassBoost = findViewById(R.id.sb_bassBoost);
        sbBassBoost.setProgress(equalizerUseCase.getBassBoostStrength());
        sbBassBoost.setOnSeekBarChangeListener(new ProgressListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                equalizerUseCase.setBassBoostStrength((short) progress);
            }
        });
        sbReverb = findViewById(R.id.sb_reverb);
        // The reverb preset number is the progress itself, so bar position n selects preset n.
        sbReverb.setProgress(equalizerUseCase.getReverbPreset());
        sbReverb.setOnSeekBarChangeListener(new ProgressListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                equalizerUseCase.setReverbPreset((short) progress);
            }
        });
        findViewById(R.id.btn_presets).setOnClickListener(v -> ListPresetEQDialogFragment.showDialog(this));
        // The slider values are captured when the button is pressed, not when the screen opens.
        findViewById(R.id.btn_savePreset).setOnClickListener(v -> CreateEqualizerDialogFragment
                .getInstance(currentEqualizer()).show(getSupportFragmentManager(), "CreateEqualizer"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        RxBus.subscribe(9, this, object -> {
            // Other objects on channel 9 are ignored.
            if (object instanceof EqualizerEntity) {
                applyEqualizer((EqualizerEntity) object);
            }
        });
    }

    private EqualizerEntity currentEqualizer() {
        // Band levels are turned back from progress into millibels; the first argument is left
        // null.
        return new EqualizerEntity(null, bandLevel(0), bandLevel(1), bandLevel(2), bandLevel(3),
                bandLevel(4), bandLevel(5), bandLevel(6), (short) sbVirtualizer.getProgress(),
                (short) sbBassBoost.getProgress(), (short) sbReverb.getProgress());
    }

    private int bandLevel(int column) {
        return bandSeekBars[column].getProgress() + lowestLevel;
    }

    /**
     * The columns are applied in order, so where several share a device band the last one sets
     * it, as when they are moved by hand.
     */
    private void applyEqualizer(EqualizerEntity entity) {
        int[] levels = {entity.getFiftyHertz(), entity.getOneThirtyHertz(), entity.getThreeTwentyHertz(),
                entity.getEightHundredHertz(), entity.getTwoKilohertz(), entity.getFiveKilohertz(),
                entity.getTwelvePointFiveKilohertz()};
        for (int i = 0; i < levels.length; i++) {
            // setProgress notifies the listener only when the value changes, so the band is also
            // set directly; the effect gets the stored level even where the bar clamps it to its
            // range.
            bandSeekBars[i].setProgress(levels[i] - lowestLevel);
            equalizerUseCase.setBandLevel(EqualizerUseCase.BAND_HERTZ[i], levels[i]);
        }
        sbVirtualizer.setProgress(entity.getVirtualizer());
        sbBassBoost.setProgress(entity.getBassBoost());
        sbReverb.setProgress(entity.getReverb());
        // As with the bands, a bar already at the stored value would not notify its listener, so
        // these effects are set directly too.
        equalizerUseCase.setVirtualizerStrength(entity.getVirtualizer());
        equalizerUseCase.setBassBoostStrength(entity.getBassBoost());
        equalizerUseCase.setReverbPreset(entity.getReverb());
    }

    /**
     * Empty touch callbacks let each listener implement only onProgressChanged.
     */
    private abstract static class ProgressListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
