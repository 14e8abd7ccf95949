package oreo.player.music.org.oreomusicplayer.app.billing.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the store's broadcast that the user's purchases changed, so the owner can query the
 * inventory again.
 */
public class IabBroadcastReceiver extends BroadcastReceiver {

    public interface IabBroadcastListener {
        void receivedBroadcast();
    }

    /** The action the store broadcasts when purchases change. */
    public static final String ACTION = "com.android.vending.billing.PURCHASES_UPDATED";

    /**
     * May be null; broadcasts are then ignored.
     */
    private final IabBroadcastListener mListener;

    public IabBroadcastReceiver(IabBroadcastListener listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent is not read, so any broadcast this receiver is registered for triggers the
        // listener.
        if (mListener != null) {
            mListener.receivedBroadcast();
        }
    }
}
