package phone;

import android.media.audiofx.Virtualizer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Optional;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioEffect;

/**
 * Stands in for the phone's virtualizer engine: it supports a strength, which is 0 until the app
 * sets one (Robolectric's audio effect keeps what is set).
 */
@Implements(Virtualizer.class)
public class ShadowPhoneVirtualizer extends ShadowAudioEffect {

    @Override
    protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
        int key = parameter.duplicate().order(ByteOrder.nativeOrder()).getInt(0);
        // BassBoost uses the same two parameter numbers
        if (key == Virtualizer.PARAM_STRENGTH_SUPPORTED) {
            // Always reports strength as supported; a phone's engine may report 0.
            return Optional.of(value(ByteBuffer.allocate(4).order(ByteOrder.nativeOrder()).putInt(1)));
        }
        if (key == Virtualizer.PARAM_STRENGTH) {
            return Optional.of(value(ByteBuffer.allocate(2).order(ByteOrder.nativeOrder()).putShort((short) 0)));
        }
        return super.getDefaultParameter(parameter);
    }

    static ByteBuffer value(ByteBuffer buffer) {
        buffer.flip();
        return buffer;
    }
}
