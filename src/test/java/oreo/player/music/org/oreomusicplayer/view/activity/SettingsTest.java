/*
 * Checks the settings flow under Robolectric. It covers reaching settings from the drawer, picking
 * a theme that is saved to shared preferences and applied both on the restarted main screen and on
 * a freshly built one, the licences list and back to the preferences, and the feedback row's mail
 * chooser. Rows are found by their visible text and clicked through clickRow, which climbs to the
 * enclosing RecyclerView item. The theme lives in static application state, so an @After step puts
 * it back to the default after each test.
 */
package oreo.player.music.org.oreomusicplayer.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.app.Constants;
import oreo.player.music.org.oreomusicplayer.app.MainApplication;
import oreo.player.music.org.oreomusicplayer.data.db.SharedPreferencesUtils;
import oreo.player.music.org.oreomusicplayer.view.fragment.BrowseTest;
import oreo.player.music.org.oreomusicplayer.view.fragment.LicencesFragment;
import oreo.player.music.org.oreomusicplayer.view.fragment.PreferencesSetting;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @After
    public void resetTheme() {
        // The current theme is static in MainApplication, so without this reset a theme picked in
        // one test would carry into the next.
        MainApplication.setCurrentTheme(Constants.THEME.VIOLET_DARK);
    }

    // A phone tall enough for the whole drawer list.
    @Config(qualifiers = "h720dp")
    @Test
    public void settingsOpensFromTheDrawer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Opened at once: the drawer's slide animation runs while drawing, which the test does not do.
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        clickRow(main, main.getString(R.string.setting));
        // Advances the main looper by 600 ms so that work posted, with or without a delay, by the
        // drawer entry runs before the started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        assertEquals(SettingActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void blueOceanIsSavedShownAndKeptOnANewStart() {
        SettingActivity setting = startSettings();
        clickRow(setting, setting.getString(R.string.themes));
        Dialog themes = ShadowDialog.getLatestDialog();
        // All five theme choices must be visible in the dialog.
        int[] ids = {R.id.red_dark, R.id.blue_ocean, R.id.pink_dark, R.id.pink, R.id.violet_dark};
        for (int id : ids) {
            assertTrue(themes.findViewById(id).isShown());
        }

        themes.findViewById(R.id.blue_ocean).performClick();

        // The preference stores the theme's display string, not the Constants.THEME value.
        assertEquals(setting.getString(R.string.blue_ocean), SharedPreferencesUtils.getTheme(setting));
        // Picking a theme restarts the main screen; building it from this intent checks the theme
        // within the same process.
        Intent restart = shadowOf(setting).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertBlueOcean(Robolectric.buildActivity(MainActivity.class, restart).setup().get());

        // A new process starts with the default theme until the saved one is read back.
        MainApplication.setCurrentTheme(Constants.THEME.VIOLET_DARK);
        // Built without the restart intent, so the saved preference alone must bring the theme
        // back.
        assertBlueOcean(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    @Test
    public void licencesListTheLibrariesAndBackReturnsToSettings() {
        SettingActivity setting = startSettings();
        TextView title = setting.findViewById(R.id.title);

        clickRow(setting, setting.getString(R.string.licences));

        assertEquals(setting.getString(R.string.licences), title.getText().toString());
        LicencesFragment licences = (LicencesFragment) setting.getSupportFragmentManager()
                .findFragmentById(R.id.content_frame);
        // The licences list has nine entries.
        assertEquals(9, licences.getRecyclerView().getAdapter().getItemCount());
        // A known library entry is looked for by its text anywhere in the window.
        assertTrue(hasText(setting, "com.jakewharton:butterknife:8.8.1"));

        // Back pops the licences fragment and restores both the title and the preference list.
        setting.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(setting.getString(R.string.setting), title.getText().toString());
        assertTrue(setting.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof PreferencesSetting);
    }

    @Test
    public void feedbackStartsAnEmail() {
        SettingActivity setting = startSettings();

        clickRow(setting, setting.getString(R.string.feedback));

        // Feedback wraps a SENDTO intent with a mailto URI in a chooser, so the mail intent is
        // unwrapped from EXTRA_INTENT.
        Intent chooser = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
    }

    /**
     * Checks every place the theme shows: the static theme value, the fragment root's background,
     * the second title image, the status bar colour, and the background picture.
     */
    private static void assertBlueOcean(MainActivity main) {
        // Runs pending main-looper work so the theme is applied before the views are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The parent of root_background is the fragment's root view, and that view carries the
        // theme's background drawable.
        View fragmentRoot = (View) main.findViewById(R.id.root_background).getParent();
        assertEquals(Constants.THEME.BLUE_OCEAN, MainApplication.getCurrentTheme());
        assertEquals(R.drawable.blue_ocean, shadowOf(fragmentRoot.getBackground()).getCreatedFromResId());
        ImageView title2 = main.findViewById(R.id.iv_title2);
        assertEquals(R.drawable.blue_ocean_title_2, shadowOf(title2.getDrawable()).getCreatedFromResId());
        assertEquals(main.getColor(R.color.md_blue_900), main.getWindow().getStatusBarColor());
        // The theme's background picture (solid 0B3D6B), loaded blurred over the plain theme placeholder.
        ImageView background = main.findViewById(R.id.root_background);
        // The picture loads in the background, so the check waits until the placeholder is
        // replaced by a bitmap.
        BrowseTest.waitFor(() -> background.getDrawable() instanceof BitmapDrawable);
        Bitmap picture = ((BitmapDrawable) background.getDrawable()).getBitmap();
        // The source picture is a single solid colour, so blurring it leaves the top-left pixel at
        // that colour.
        assertEquals(0xFF0B3D6B, picture.getPixel(0, 0));
    }

    public static SettingActivity startSettings() {
        // Builds settings and runs pending looper work so the preference list is laid out before
        // any row is looked up.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return setting;
    }

    public static boolean hasText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Matches any view whose text contains the given text, ignoring case.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    /**
     * Clicks the list row (preference or drawer entry) that shows the text.
     */
    public static void clickRow(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Each match is tried in order, and the first one that sits inside a RecyclerView is
        // clicked.
        for (View view : found) {
            View row = view;
            // Climbs to the direct child of the RecyclerView, which is the row that takes the
            // click. A view with the same text outside any list, such as a title, never reaches a
            // RecyclerView and is skipped.
            while (row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView)) {
                row = (View) row.getParent();
            }
            // Unlike BrowseTest.row, this does not require the row to be shown.
            if (row.getParent() instanceof RecyclerView) {
                row.performClick();
                // Pending looper work from the click runs before the caller checks its effects.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }
}
