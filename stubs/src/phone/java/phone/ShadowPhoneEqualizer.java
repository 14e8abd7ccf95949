package phone;

import android.media.audiofx.Equalizer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Optional;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEqualizer;

/**
 * Stands in for the phone's equalizer engine, which Robolectric's equalizer lacks beyond the
 * band count: five bands with the frequency layout and the level range (-15 dB to +15 dB) a
 * common phone reports, every band flat until the app sets it. Levels set by the app are kept by
 * Robolectric's audio effect.
 */
@Implements(Equalizer.class)
public class ShadowPhoneEqualizer extends ShadowEqualizer {

    private static final int[] CENTER_MILLIHERTZ = {60000, 230000, 910000, 3600000, 14000000};
    private static final int[] LOWEST_MILLIHERTZ = {30000, 120001, 460001, 1800001, 7000001};
    private static final int[] HIGHEST_MILLIHERTZ = {120000, 460000, 1800000, 7000000, 20000000};

    @Override
    protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
        ByteBuffer key = parameter.duplicate().order(ByteOrder.nativeOrder());
        ByteBuffer value = ByteBuffer.allocate(8).order(ByteOrder.nativeOrder());
        switch (key.getInt(0)) {
            case Equalizer.PARAM_LEVEL_RANGE:
                // Fixed at -1500 to 1500 millibels; a real phone reports its own engine's range.
                value.putShort((short) -1500).putShort((short) 1500);
                break;
            case Equalizer.PARAM_CENTER_FREQ:
                value.putInt(CENTER_MILLIHERTZ[key.getInt(4)]);
                break;
            case Equalizer.PARAM_BAND_FREQ_RANGE:
                value.putInt(LOWEST_MILLIHERTZ[key.getInt(4)]).putInt(HIGHEST_MILLIHERTZ[key.getInt(4)]);
                break;
            case Equalizer.PARAM_BAND_LEVEL:
                value.putShort((short) 0);
                break;
            case Equalizer.PARAM_GET_BAND:
                value.putShort(bandOf(key.getInt(4)));
                break;
            default:
                return super.getDefaultParameter(parameter);
        }
        value.flip();
        return Optional.of(value);
    }

    private static short bandOf(int milliHertz) {
        short band = 0;
        while (band < HIGHEST_MILLIHERTZ.length - 1 && milliHertz > HIGHEST_MILLIHERTZ[band]) {
            band++;
        }
        return band;
    }
}
