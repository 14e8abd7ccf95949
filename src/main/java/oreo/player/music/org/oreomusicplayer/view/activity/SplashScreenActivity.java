package oreo.player.music.org.oreomusicplayer.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.presenter.ActivitySplashScreenPresenter;

/**
 * Start screen: waits for the storage permission and the subscription status, then opens the main
 * screen. Without the permission the app does not go on.
 */
public class SplashScreenActivity extends BaseActivity<ActivitySplashScreenPresenter>
    implements ActivitySplashScreenPresenter.View {

  /**
   * The main screen opens only once both of these are true, in either order.
   */
  private boolean permissionGranted;
  private boolean subStatusChecked;
  /**
   * Keeps a repeated callback from starting the main screen a second time.
   */
  private boolean mainOpened;

  /**
   * Starts the app again from the splash in a new task, e.g. after a purchase.
   */
  public static void startActivity(Context context) {
    Intent intent = new Intent(context, SplashScreenActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    context.startActivity(intent);
  }

  @Override
  protected int getLayoutResource() {
    return R.layout.activity_splash;
  }

  @Override
  protected ActivitySplashScreenPresenter setupPresenter(Context context) {
    // The presenter gets the context; results come back through the View callbacks below.
    return new ActivitySplashScreenPresenter(context);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The presenter's onCreate, run by the base class, starts the subscription check.
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate so the presenter exists.
    getPresenter().checkPermission();
  }

  @Override
  public void isPermissionGranted(boolean isOk) {
    permissionGranted = isOk;
    if (!isOk) {
      Toast.makeText(this, getString(R.string.permission_denied), Toast.LENGTH_SHORT).show();
      // Ends the app here without opening the main screen.
      finish();
      return;
    }
    openMainWhenReady();
  }

  /**
   * Billing reports the status after its query and again on any error, so this can arrive more
   * than once.
   */
  @Override
  public void checkSubStatusFinished() {
    subStatusChecked = true;
    openMainWhenReady();
  }

  private void openMainWhenReady() {
    // Whichever callback arrives last opens the main screen. Later repeats are ignored.
    if (permissionGranted && subStatusChecked && !mainOpened) {
      mainOpened = true;
      MainActivity.startActivity(this);
      finish();
    }
  }
}
