package oreo.player.music.org.oreomusicplayer.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.presenter.BasePresenter;
import oreo.player.music.org.oreomusicplayer.usecase.ThemeUseCase;
import oreo.player.music.org.oreomusicplayer.view.fragment.PreferencesSetting;

/**
 * Settings screen: a header with back and title over PreferencesSetting in content_frame, where
 * the licence page is stacked on top when opened.
 */
public class SettingActivity extends BaseActivity<BasePresenter> {

    private TextView title;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_setting;
    }

    @Override
    protected BasePresenter setupPresenter(Context context) {
        // This screen runs without a presenter of its own.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so that setting_root can be found.
        ThemeUseCase.setTheme(this, findViewById(R.id.setting_root));
        title = findViewById(R.id.title);
        // Only a fresh start adds the preferences. After recreation the restored fragment is
        // already in content_frame.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content_frame, PreferencesSetting.getInstance())
                    .commit();
        }
    }

    /**
     * Called as the licence page opens over the settings.
     */
    public void setText() {
        title.setText(R.string.licences);
    }

    /**
     * Back leaves the licence page first, then the screen.
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            // Undoes the title change that setText made for the licence page.
            title.setText(R.string.setting);
        } else {
            super.onBackPressed();
        }
    }
}
