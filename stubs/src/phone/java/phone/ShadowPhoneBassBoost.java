package phone;

import android.media.audiofx.BassBoost;

import org.robolectric.annotation.Implements;

/**
 * Stands in for the phone's bass boost engine: like the virtualizer, a supported strength that is
 * 0 until the app sets one.
 */
@Implements(BassBoost.class)
public class ShadowPhoneBassBoost extends ShadowPhoneVirtualizer {
}
