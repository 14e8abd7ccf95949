package oreo.player.music.org.oreomusicplayer.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.app.Constants;
import oreo.player.music.org.oreomusicplayer.app.MainApplication;
import oreo.player.music.org.oreomusicplayer.presenter.BasePresenter;
import oreo.player.music.org.oreomusicplayer.usecase.AdmobNativeAdvancedUseCase;
import oreo.player.music.org.oreomusicplayer.view.widget.AdmobNativeOverlayWidget;

/**
 * Thank-you screen shown when the user leaves the app with the home key: a native ad with a close
 * button, closed by itself after NATIVE_ADS_TIME_CLOSE. Pro users, or no ad loaded, close it at
 * once.
 */
public class PreThankyouActivity extends BaseActivity<BasePresenter> {

  /**
   * Started from a service, so it opens in a new task.
   */
  public static void startActivity(Context context) {
    Intent intent = new Intent(context, PreThankyouActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  @Override
  protected int getLayoutResource() {
    return R.layout.activity_pre_thankyou;
  }

  @Override
  protected BasePresenter setupPresenter(Context context) {
    // This screen runs without a presenter of its own.
    return null;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // With nothing to show, the screen finishes before any view is bound, so the user never sees
    // it.
    if (MainApplication.isPro() || !AdmobNativeAdvancedUseCase.getInstance(this).haveData()) {
      finish();
      return;
    }
    AdmobNativeOverlayWidget nativeAd = findViewById(R.id.nativeAd);
    nativeAd.applyData();
    findViewById(R.id.btn_close).setOnClickListener(v -> finish());
    // The close button and this timer both call finish, and whichever comes first closes the
    // screen.
    new Handler().postDelayed(this::finish, Constants.NATIVE_ADS_TIME_CLOSE);
  }
}
