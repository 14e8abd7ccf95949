/*
 * A broadcast receiver whose onReceive does nothing, so every intent delivered to it is ignored.
 */
package oreo.player.music.org.oreomusicplayer.view.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MediaReceiverBroadcast extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
  }
}
