/*
 * Checks that ThemeUseCase follows the static theme and mode on MainApplication. Day and night
 * pick the black or white drawable and text colour, scaled by a percentage alpha. Each theme
 * resolves its own background, two title images, accent colour and status bar colour. After each
 * test the theme is reset to violet dark and night mode.
 */
package oreo.player.music.org.oreomusicplayer.usecase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.app.Constants.THEME;
import oreo.player.music.org.oreomusicplayer.app.Constants.THEME_MODE;
import oreo.player.music.org.oreomusicplayer.app.MainApplication;

@RunWith(RobolectricTestRunner.class)
public class ThemeUseCaseTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void resetTheme() {
        // The theme and mode are static, so they are reset here for tests that assume these
        // values.
        MainApplication.setCurrentTheme(THEME.VIOLET_DARK);
        MainApplication.setThemeMode(THEME_MODE.NIGHT);
    }

    @Test
    public void dayUsesBlackDrawablesAndTextNightWhite() {
        MainApplication.setThemeMode(THEME_MODE.DAY);
        // Day mode resolves "ic_song_menu" to its _black variant; night mode, below, resolves it
        // to _white.
        assertEquals(R.drawable.ic_song_menu_black, ThemeUseCase.getDrawableId(context, "ic_song_menu"));
        // The second argument is a percentage of 255: 50% gives 127.5, kept as 127; 87% gives
        // 221.85, kept as 221.
        assertEquals(Color.argb(127, 0, 0, 0), ThemeUseCase.getTextColor(context, 50));

        MainApplication.setThemeMode(THEME_MODE.NIGHT);
        assertEquals(R.drawable.ic_song_menu_white, ThemeUseCase.getDrawableId(context, "ic_song_menu"));
        assertEquals(Color.argb(221, 255, 255, 255), ThemeUseCase.getTextColor(context, 87));
    }

    @Test
    public void eachThemeHasItsBackgroundTitlesAndColours() {
        // theme, background, title 1, title 2, accent colour, status bar colour
        Object[][] rows = {
                {THEME.RED_DARK, R.drawable.red_theme, R.drawable.red_theme_title_1, R.drawable.red_theme_title_2,
                        R.color.theme_red_accent, R.color.theme_red_title},
                {THEME.BLUE_OCEAN, R.drawable.blue_ocean, R.drawable.blue_ocean_title_1, R.drawable.blue_ocean_title_2,
                        R.color.md_blue_500, R.color.md_blue_900},
                {THEME.VIOLET_DARK, R.drawable.violet_dark, R.drawable.violet_dark_title_1, R.drawable.violet_dark_title_2,
                        R.color.theme_violet_accent, R.color.theme_violet_title},
                {THEME.PINK, R.drawable.pink_theme, R.drawable.pink_theme_title_1, R.drawable.pink_theme_title_2,
                        R.color.theme_pink_accent, R.color.theme_pink_title},
                {THEME.PINK_DARK, R.drawable.pink_dark_theme, R.drawable.pink_dark_theme_title_1,
                        R.drawable.pink_dark_theme_title_1, R.color.theme_pink_dark_accent, R.color.theme_pink_dark_title},
        };
        for (Object[] row : rows) {
            MainApplication.setCurrentTheme((THEME) row[0]);
            View view = new View(context);
            ImageView title1 = new ImageView(context);
            ImageView title2 = new ImageView(context);

            // New views on every pass, so a drawable left over from the previous theme cannot
            // satisfy the checks.
            ThemeUseCase.setTheme(context, view);
            ThemeUseCase.setTitle1Image(context, title1);
            ThemeUseCase.setTitle2Image(context, title2);

            String theme = row[0].toString();
            // Robolectric's shadow reports the resource id a drawable was loaded from, so resource
            // ids are compared, not pixels; the theme name is the failure message.
            assertEquals(theme, row[1], shadowOf(view.getBackground()).getCreatedFromResId());
            assertEquals(theme, row[2], shadowOf(title1.getDrawable()).getCreatedFromResId());
            assertEquals(theme, row[3], shadowOf(title2.getDrawable()).getCreatedFromResId());
            // The accent is compared as a resolved colour value, while the status bar colour is
            // compared as a resource id.
            assertEquals(theme, context.getColor((Integer) row[4]), ThemeUseCase.getColorAccent(context));
            assertEquals(theme, row[5], ThemeUseCase.getResColorStatusBar(context));
        }
    }
}
