/*
 * Fills the settings list from preferences_setting and attaches a click handler to each item. The
 * theme item opens a theme dialog, which calls back themeClick. themeClick saves the choice,
 * records it in MainApplication and restarts MainActivity. The licence item adds a licences
 * fragment over the settings. Feedback opens an email chooser. The pro item appears only for a
 * user who has not paid.
 */
package oreo.player.music.org.oreomusicplayer.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.preference.Preference;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.app.Constants;
import oreo.player.music.org.oreomusicplayer.app.MainApplication;
import oreo.player.music.org.oreomusicplayer.app.utils.AndroidUtils;
import oreo.player.music.org.oreomusicplayer.data.db.SharedPreferencesUtils;
import oreo.player.music.org.oreomusicplayer.presenter.BasePresenter;
import oreo.player.music.org.oreomusicplayer.view.activity.MainActivity;
import oreo.player.music.org.oreomusicplayer.view.activity.SettingActivity;
import oreo.player.music.org.oreomusicplayer.view.popup.DialogTheme;

/**
 * Settings screen: theme choice, the licence page, a feedback email and, for an unpaid user, the
 * subscription offer. Each item opens its own screen.
 */
public class PreferencesSetting extends BasePreferenceFragment implements DialogTheme.click{

    /**
     * The theme item is kept as a field because themeClick updates its summary after the dialog
     * closes, so themeClick depends on onActivityCreated having run first.
     */
    private Preference themes;
    private Preference license;
    private Preference feedback;
    private Preference termAndCondition;

    public static PreferencesSetting getInstance() {
        return new PreferencesSetting();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The horizontal padding is 20 dp converted to pixels, for example 60 px on a 3x screen.
        int padding =  AndroidUtils.convertDpToPx(getContext(), 20.0);
        getListView().setPadding(padding, 0, padding, 0);

        themes = findPreference(getString(R.string.pref_theme));
        themes.setOnPreferenceClickListener((Preference preference) -> {
            new DialogTheme(getContext(),this).show();
            // Returning false tells the preference framework that the click was not consumed, so
            // its own default handling still runs.
            return false;
        });

        // The summary shows the theme name saved by an earlier themeClick.
        themes.setSummary(SharedPreferencesUtils.getTheme(getContext()));

        license = findPreference(getString(R.string.pref_licence));
        license.setOnPreferenceClickListener((Preference preference) -> {
            // SettingActivity is told to update its text before the licences fragment is added;
            // under any other host that step is skipped.
            if (getActivity() instanceof SettingActivity){
                ((SettingActivity) getActivity()).setText();
            }
            start();
            return false;
        });

        feedback =  findPreference(getString(R.string.pref_feedback));
        feedback.setOnPreferenceClickListener((Preference preference) -> {
            sendFeedback();
            return false;
        });

        // Going pro is offered to an unpaid user only.
        Preference pro = findPreference(getString(R.string.pref_pro));
        if (MainApplication.isPro()) {
            // A pro user has nothing to buy, so the item is removed from the screen and gets no
            // listener.
            getPreferenceScreen().removePreference(pro);
        } else {
            pro.setOnPreferenceClickListener((Preference preference) -> {
                LayoutPromotionDialogFragment.showDialog(getActivity());
                return false;
            });
        }
    }

    @Override
    protected int getLayoutPreference() {
        return R.xml.preferences_setting;
    }

    @Override
    protected BasePresenter setupPresenter(Context context) {
        return null;
    }

    @Override
    public void themeClick(Constants.THEME theme) {
        // Every branch does the same four steps with a different theme name: it updates the
        // summary, saves the name, sets the current theme and restarts MainActivity so the new
        // theme applies. A theme not listed here changes nothing.
        if (theme == Constants.THEME.BLUE_OCEAN){
            themes.setSummary(getString(R.string.blue_ocean));
            SharedPreferencesUtils.setTheme(getContext(),getString(R.string.blue_ocean));
            MainApplication.setCurrentTheme(theme);
            MainActivity.startActivity(getContext());

        }else if (theme == Constants.THEME.RED_DARK){
            themes.setSummary(getString(R.string.red_dark));
            SharedPreferencesUtils.setTheme(getContext(),getString(R.string.red_dark));
            MainApplication.setCurrentTheme(theme);
            MainActivity.startActivity(getContext());

        }else if (theme == Constants.THEME.PINK_DARK){
            themes.setSummary(getString(R.string.pink_dark));
            SharedPreferencesUtils.setTheme(getContext(),getString(R.string.pink_dark));
            MainApplication.setCurrentTheme(theme);
            MainActivity.startActivity(getContext());

        }else if (theme == Constants.THEME.VIOLET_DARK){
            themes.setSummary(getString(R.string.violet_dark));
            SharedPreferencesUtils.setTheme(getContext(),getString(R.string.violet_dark));
            MainApplication.setCurrentTheme(theme);
            MainActivity.startActivity(getContext());

        }else if (theme == Constants.THEME.PINK){
            themes.setSummary(getString(R.string.pink));
            SharedPreferencesUtils.setTheme(getContext(),getString(R.string.pink));
            MainApplication.setCurrentTheme(theme);
            MainActivity.startActivity(getContext());

        }
    }

    private void start(){
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The fragment is added, not swapped in, so the settings stay underneath it. With the
        // back-stack entry, Back removes it and shows the settings again.
        transaction.add(R.id.content_frame, LicencesFragment.getInstance());
        transaction.addToBackStack(null);
        transaction.commit();
    }

    private void sendFeedback() {
        // ACTION_SENDTO with a mailto URI limits the matching apps to email clients. The chooser
        // lets the user pick one, with the subject already filled in.
        Intent intent = new Intent(Intent.ACTION_SENDTO,
                Uri.fromParts("mailto","feedback@mail.example", null));
        intent.putExtra(Intent.EXTRA_SUBJECT,"Feedback Oreo Player" );
        startActivity(Intent.createChooser(intent, "Send email..."));
    }
}
