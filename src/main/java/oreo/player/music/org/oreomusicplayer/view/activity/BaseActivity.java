package oreo.player.music.org.oreomusicplayer.view.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.app.Constants;
import oreo.player.music.org.oreomusicplayer.app.MainApplication;
import oreo.player.music.org.oreomusicplayer.app.rx_java.RxBus;
import oreo.player.music.org.oreomusicplayer.data.db.SharedPreferencesUtils;
import oreo.player.music.org.oreomusicplayer.presenter.BasePresenter;
import oreo.player.music.org.oreomusicplayer.usecase.ThemeUseCase;

/**
 * Base for the app's activities: applies the saved theme, creates the presenter with the activity
 * itself as its context, and forwards lifecycle events and activity results to it.
 */
public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity
    implements BasePresenter.View {
  private ProgressDialog pg_dialog;
  private T presenter;
  private Unbinder unbinder;

  public T getPresenter() {
    return presenter;
  }

  /**
   * The view is set before onInitView and the presenter's onCreate run, so both can use it.
   */
  private void setPresenter(T presenter) {
    this.presenter = presenter;
    if (this.presenter != null) {
      this.presenter.setView(this);
    }
  }

  protected abstract int getLayoutResource();

  /**
   * Presenters cast their context to Activity, so they are built with the activity itself.
   */
  protected abstract T setupPresenter(Context context);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The app-wide theme lives in process statics, so it is read back from the preferences before
    // any view asks ThemeUseCase for it.
    applySavedTheme();
    super.onCreate(savedInstanceState);
    // Window.setStatusBarColor exists only from API 21.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      getWindow().setStatusBarColor(getResources().getColor(ThemeUseCase.getResColorStatusBar(this)));
    }
    setContentView(getLayoutResource());
    // Bound after setContentView so the views exist, and unbound in onDestroy.
    unbinder = ButterKnife.bind(this);
    // Created after the views are bound and before onInitView, so a subclass's onInitView can use
    // the presenter.
    setPresenter(setupPresenter(this));
    // An override should call super to keep the btn_back handling below.
    onInitView();
    if (presenter != null) {
      presenter.onCreate(savedInstanceState);
    }
  }

  /**
   * The preference holds the theme's display name, as PreferencesSetting stores it; each name is
   * mapped back to its theme. Nothing stored keeps the current theme.
   */
  private void applySavedTheme() {
    String theme = SharedPreferencesUtils.getTheme(this);
    if (getString(R.string.red_dark).equals(theme)) {
      MainApplication.setCurrentTheme(Constants.THEME.RED_DARK);
    } else if (getString(R.string.blue_ocean).equals(theme)) {
      MainApplication.setCurrentTheme(Constants.THEME.BLUE_OCEAN);
    } else if (getString(R.string.pink_dark).equals(theme)) {
      MainApplication.setCurrentTheme(Constants.THEME.PINK_DARK);
    } else if (getString(R.string.violet_dark).equals(theme)) {
      MainApplication.setCurrentTheme(Constants.THEME.VIOLET_DARK);
    } else if (getString(R.string.pink).equals(theme)) {
      MainApplication.setCurrentTheme(Constants.THEME.PINK);
    }
  }

  protected void onInitView() {
    // The back button is optional: layouts without btn_back are left as they are.
    View btn_back = findViewById(R.id.btn_back);
    if (btn_back != null) {
      btn_back.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          onBackPressed();
        }
      });
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    if (presenter != null) {
      presenter.onStart();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (presenter != null) {
      presenter.onResume();
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Bus registrations end on every pause, so subscribers register again on resume.
    RxBus.unregister(this);
    if (presenter != null) {
      presenter.onPaused();
    }
  }

  @Override
  protected void onDestroy() {
    // The dialog is dismissed here. The presenter gets onDestroy before terminate.
    super.onDestroy();
    hideDialogLoading();
    if (presenter != null) {
      presenter.onDestroy();
      presenter.terminate();
    }
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  /**
   * A purchase flow is started on the activity (startIntentSenderForResult), so its result arrives
   * here and is passed on to the presenter and to the fragments, whose presenters hand it to
   * billing.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (presenter != null) {
      presenter.onActivityResult(requestCode, resultCode, data);
    }
    // Results of requests made by a fragment itself carry its index in the upper bits and have
    // already been delivered to it by the superclass.
    if ((requestCode >> 16) == 0) {
      // Every attached fragment receives the result, so each must ignore request codes it did not
      // start.
      for (Fragment fragment : getSupportFragmentManager().getFragments()) {
        fragment.onActivityResult(requestCode, resultCode, data);
      }
    }
  }

  @Override
  public Context context() {
    // The same object the presenter was built with.
    return this;
  }

  @Override
  public void showDialogLoading(String content) {
    // Null content falls back to the waiting text.
    if (content == null) {
      content = getString(R.string.waiting);
    }
    // One dialog per activity, created on the first call and shown again on later calls.
    if (pg_dialog == null) {
      pg_dialog = new ProgressDialog(this);
      pg_dialog.setMessage(content);
      pg_dialog.setCancelable(false);
    }
    pg_dialog.show();
  }

  @Override
  public void hideDialogLoading() {
    // Does nothing when no dialog was ever created.
    if (pg_dialog != null) {
      pg_dialog.dismiss();
    }
  }
}
