package oreo.player.music.org.oreomusicplayer.view.activity;

import android.content.Context;
import android.content.Intent;

/**
 * Thank-you screen shown when the user leaves the main screen with back; the main screen finishes
 * behind it.
 */
public class PreBackThankyouActivity extends PreThankyouActivity {

  public static void startActivity(Context context) {
    // There is no new-task flag, because this is started from an activity and joins that task.
    context.startActivity(new Intent(context, PreBackThankyouActivity.class));
  }
}
