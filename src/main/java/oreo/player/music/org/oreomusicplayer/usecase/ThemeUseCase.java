/*
 * Maps the app-wide current theme and day/night mode, read from MainApplication on every call, to
 * drawables, colors and images, and applies them to views. Each method reads that global state
 * when it runs, so calling it again after the theme changes applies the new look. getDrawableId
 * finds drawables by name at runtime, and getTextColor builds black or white text with a chosen
 * opacity. Button backgrounds are built in code as rounded shapes filled with the colour from
 * getColorAccent. When no case matches, the colour getters fall back to the violet defaults, while
 * the view setters leave the view as it was.
 */
package oreo.player.music.org.oreomusicplayer.usecase;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

import jp.wasabeef.glide.transformations.BlurTransformation;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.app.Constants;
import oreo.player.music.org.oreomusicplayer.app.MainApplication;
import oreo.player.music.org.oreomusicplayer.app.utils.AndroidUtils;

public class ThemeUseCase {

    /**
     * Builds the resource name by appending the day or night prefix as a suffix to drawableName,
     * then looks it up by name in this package. getIdentifier returns 0 when no drawable has that
     * name, so callers must handle 0.
     */
    public static int getDrawableId(Context context, String drawableName) {
        // The DAY value here is only an initial value, because both branches below assign the
        // prefix again.
        String prefix = Constants.RES_THEME_PREFIX.DAY;
        if (MainApplication.getThemeMode() == Constants.THEME_MODE.DAY) {
            prefix = Constants.RES_THEME_PREFIX.DAY;
        } else {
            prefix = Constants.RES_THEME_PREFIX.NIGHT;
        }

        return context.getResources().getIdentifier(
                drawableName + prefix,
                "drawable",
                context.getPackageName());
    }

    /**
     * Turns a percent into an alpha value from 0 to 255, truncated toward zero, so 54 gives 255 *
     * 54 / 100 = 137.7, which becomes 137. Day mode gives black text and any other mode gives
     * white text.
     */
    public static int getTextColor(Context context, int percent) {
        int alpha = (int) (255f * percent / 100);
        if (MainApplication.getThemeMode() == Constants.THEME_MODE.DAY) {
            return  Color.argb(alpha, 0, 0, 0);
        } else {
            return  Color.argb(alpha, 255, 255, 255);
        }
    }

    /**
     * Does nothing for a null view, and leaves the background unchanged for a theme not listed in
     * the switch.
     */
    public static void setTheme(Context mContext, View view) {
        if (view == null) {
            return;
        }

        switch (MainApplication.getCurrentTheme()) {
            case RED_DARK:
                view.setBackgroundResource(R.drawable.red_theme);
                break;
            case BLUE_OCEAN:
                view.setBackgroundResource(R.drawable.blue_ocean);
                break;
            case VIOLET_DARK:
                view.setBackgroundResource(R.drawable.violet_dark);
                break;
            case PINK:
                view.setBackgroundResource(R.drawable.pink_theme);
                break;
            case PINK_DARK:
                view.setBackgroundResource(R.drawable.pink_dark_theme);
                break;
        }
    }


    /**
     * Gives the view a rounded button background with a 24dp corner radius, filled with the
     * theme's accent colour.
     */
    public static void setThemeBtnStyle1(Context mContext, View view) {
        if (view == null) {
            return;
        }
        view.setBackgroundDrawable(getDrawableBtn(mContext, 24));
    }

    /**
     * The view is used without a null check, so callers must pass a non-null ImageView.
     */
    public static void setTitle2Image(Context mContext, ImageView view) {
        switch (MainApplication.getCurrentTheme()) {
            case RED_DARK:
                view.setImageResource(R.drawable.red_theme_title_2);
                break;
            case BLUE_OCEAN:
                view.setImageResource(R.drawable.blue_ocean_title_2);
                break;
            case VIOLET_DARK:
                view.setImageResource(R.drawable.violet_dark_title_2);
                break;
            case PINK:
                view.setImageResource(R.drawable.pink_theme_title_2);
                break;
            case PINK_DARK:
                view.setImageResource(R.drawable.pink_dark_theme_title_1);
                break;
        }
    }

    /**
     * The view is used without a null check, and a theme not listed in the switch leaves the
     * current image in place.
     */
    public static void setTitle1Image(Context mContext, ImageView view) {
        switch (MainApplication.getCurrentTheme()) {
            case RED_DARK:
                view.setImageResource(R.drawable.red_theme_title_1);
                break;
            case BLUE_OCEAN:
                view.setImageResource(R.drawable.blue_ocean_title_1);
                break;
            case VIOLET_DARK:
                view.setImageResource(R.drawable.violet_dark_title_1);
                break;
            case PINK:
                view.setImageResource(R.drawable.pink_theme_title_1);
                break;
            case PINK_DARK:
                view.setImageResource(R.drawable.pink_dark_theme_title_1);
                break;
        }
    }

    /**
     * The plain theme drawable is the placeholder, and Glide later replaces it with a blurred copy
     * of the theme's larger background image.
     */
    public static void setThemeImage(Context mContext, ImageView view) {
        if (view == null) {
            return;
        }

        int mResId = 0;
        int mLoad = 0;
        switch (MainApplication.getCurrentTheme()) {
            case RED_DARK:
                mResId = R.drawable.red_theme;
                mLoad = R.drawable.red_theme_background;
                break;
            case BLUE_OCEAN:
                mResId = R.drawable.blue_ocean;
                mLoad = R.drawable.blue_theme_background;
                break;
            case VIOLET_DARK:
                mResId = R.drawable.violet_dark;
                mLoad = R.drawable.violet_dark_background;
                break;
            case PINK:
                mResId = R.drawable.pink_theme;
                mLoad = R.drawable.pink_theme_background;
                break;
            case PINK_DARK:
                mResId = R.drawable.pink_dark_theme;
                mLoad = R.drawable.pink_dark_background;
                break;

        }

        // BlurTransformation takes a blur radius of 5 and a sampling factor of 2; the bitmap is
        // scaled down by 2 before blurring, which lowers the cost.
        GlideApp.with(mContext)
                .load(mLoad)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(5, 2)))
                .placeholder(mResId)
                .into(view);
    }

    /**
     * Returns a colour resource id, not a resolved colour, so callers must resolve it;
     * getColorAccent, by contrast, returns the colour itself.
     */
    public static int getResColorStatusBar(Context mContext) {
        switch (MainApplication.getCurrentTheme()) {
            case RED_DARK:
                return R.color.theme_red_title;
            case BLUE_OCEAN:
                return R.color.md_blue_900;
            case VIOLET_DARK:
                return R.color.theme_violet_title;
            case PINK:
                return R.color.theme_pink_title;
            case PINK_DARK:
                return R.color.theme_pink_dark_title;

        }

        return getColorStatusDefault();
    }

    /**
     * Starts from the violet accent default so that a theme not in the switch still resolves to a
     * real colour resource.
     */
    public static int getColorAccent(Context mContext) {
        Resources resources = mContext.getResources();
        int res = getColorAccentDefault();
        switch (MainApplication.getCurrentTheme()) {
            case RED_DARK:
                res = R.color.theme_red_accent;
                break;
            case BLUE_OCEAN:
                res = R.color.md_blue_500;
                break;
            case VIOLET_DARK:
                res = R.color.theme_violet_accent;
                break;
            case PINK:
                res = R.color.theme_pink_accent;
                break;
            case PINK_DARK:
                res = R.color.theme_pink_dark_accent;
                break;

        }

        return resources.getColor(res);
    }

    /**
     * The radius is given in dp and converted to pixels, so corners look the same across screen
     * densities.
     */
    private static Drawable getDrawableBtn(Context mContext, int radius) {
        GradientDrawable btn_corner = new GradientDrawable();
        btn_corner.setCornerRadius(AndroidUtils.convertDpToPx(mContext, radius));
        btn_corner.setColor(getColorAccent(mContext));
        return btn_corner;
    }

    private static int getColorAccentDefault() {
        return R.color.theme_violet_accent;
    }

    private static int getColorStatusDefault() {
        return R.color.theme_violet_title;
    }

    /**
     * Returns the name of the default theme from the violet_dark string resource, which matches
     * the violet fallbacks used above.
     */
    public static String getThemeDefault(Context mContext) {
        return mContext.getString(R.string.violet_dark);
    }
}
