package phone;

import android.media.audiofx.PresetReverb;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Optional;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioEffect;

/**
 * Stands in for the phone's preset reverb engine: PRESET_NONE until the app picks a preset
 * (Robolectric's audio effect keeps what is set).
 */
@Implements(PresetReverb.class)
public class ShadowPhonePresetReverb extends ShadowAudioEffect {

    @Override
    protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
        if (parameter.duplicate().order(ByteOrder.nativeOrder()).getInt(0) == PresetReverb.PARAM_PRESET) {
            return Optional.of(ShadowPhoneVirtualizer.value(
                    ByteBuffer.allocate(2).order(ByteOrder.nativeOrder()).putShort(PresetReverb.PRESET_NONE)));
        }
        return super.getDefaultParameter(parameter);
    }
}
