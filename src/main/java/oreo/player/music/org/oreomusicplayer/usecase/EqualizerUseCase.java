package oreo.player.music.org.oreomusicplayer.usecase;

import android.content.Context;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.PresetReverb;
import android.media.audiofx.Virtualizer;

/**
 * Holds the audio effects of one audio session: equalizer, virtualizer, bass boost and preset
 * reverb. The seven band columns of a preset are addressed by their frequency in hertz; each
 * one acts on the device band whose range holds that frequency, so on a device with fewer bands
 * several columns share one band and the last one set wins.
 */
public class EqualizerUseCase {

    /**
     * The frequencies of the seven preset columns, in column order.
     */
    public static final int[] BAND_HERTZ = {50, 130, 320, 800, 2000, 5000, 12500};

    private Equalizer equalizer;
    private Virtualizer virtualizer;
    private BassBoost bassBoost;
    private PresetReverb presetReverb;

    public EqualizerUseCase(Context context, int audioSessionId, boolean enabled) {
        // Each effect is created with priority 0 and attached to the given session.
        equalizer = new Equalizer(0, audioSessionId);
        virtualizer = new Virtualizer(0, audioSessionId);
        bassBoost = new BassBoost(0, audioSessionId);
        presetReverb = new PresetReverb(0, audioSessionId);
        equalizer.setEnabled(enabled);
        virtualizer.setEnabled(enabled);
        bassBoost.setEnabled(enabled);
        presetReverb.setEnabled(enabled);
    }

    /**
     * Lowest and highest band level in millibels.
     */
    public short[] getBandLevelRange() {
        return equalizer.getBandLevelRange();
    }

    public int getBandLevel(int hertz) {
        // Equalizer.getBand takes milliHertz, hence the factor of 1000: 50 Hz becomes 50000.
        return equalizer.getBandLevel(equalizer.getBand(hertz * 1000));
    }

    public void setBandLevel(int hertz, int level) {
        // The level is in millibels, narrowed to short, and is expected within getBandLevelRange.
        equalizer.setBandLevel(equalizer.getBand(hertz * 1000), (short) level);
    }

    public short getVirtualizerStrength() {
        // The effect may round the strength to the steps it supports, so this can differ from the
        // last value set.
        return virtualizer.getRoundedStrength();
    }

    /**
     * Strength from 0 to 1000.
     */
    public void setVirtualizerStrength(short strength) {
        virtualizer.setStrength(strength);
    }

    public short getBassBoostStrength() {
        return bassBoost.getRoundedStrength();
    }

    /**
     * Strength from 0 to 1000.
     */
    public void setBassBoostStrength(short strength) {
        bassBoost.setStrength(strength);
    }

    public short getReverbPreset() {
        return presetReverb.getPreset();
    }

    /**
     * One of the PresetReverb presets, PRESET_NONE (0) to PRESET_PLATE (6).
     */
    public void setReverbPreset(short preset) {
        presetReverb.setPreset(preset);
    }

    public void releaseEQObjects() {
        // Once released, the effects cannot be used, so this object is done after this call.
        equalizer.release();
        virtualizer.release();
        bassBoost.release();
        presetReverb.release();
    }
}
