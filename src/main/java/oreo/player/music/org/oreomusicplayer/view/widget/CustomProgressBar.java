/*
 * A ProgressBar tinted with the theme accent color from ThemeUseCase when it is constructed. On
 * Lollipop and later, the same accent ColorStateList goes on the background, indeterminate and
 * progress tints. On older versions, the accent is applied as a SRC_IN color filter to the
 * progress drawable, when one exists.
 */
package oreo.player.music.org.oreomusicplayer.view.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import oreo.player.music.org.oreomusicplayer.usecase.ThemeUseCase;

public class CustomProgressBar extends ProgressBar {

    public CustomProgressBar(Context context) {
        super(context);
        initView();
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CustomProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        int colorAccentStatus = ThemeUseCase.getColorAccent(getContext());
        // Each state set maps to the accent color, so the tint stays the same whether the bar is
        // enabled, disabled, pressed or checked.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_enabled}, // enabled
                new int[]{-android.R.attr.state_enabled}, // disabled
                new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_pressed}  // pressed
        };
        int[] colors = new int[]{
                colorAccentStatus,
                colorAccentStatus,
                colorAccentStatus,
                colorAccentStatus
        };
        // The tint-list setters are framework methods from Lollipop onward, so older versions take
        // the color-filter path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.setProgressBackgroundTintList(new ColorStateList(states, colors));
            this.setIndeterminateTintList(new ColorStateList(states, colors));
            this.setProgressTintList(new ColorStateList(states, colors));
        } else {
            // SRC_IN keeps the drawable's shape and alpha but replaces its color with the accent.
            PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
            if (getProgressDrawable() != null) {
                getProgressDrawable().setColorFilter(colorAccentStatus, mode);
            }
        }
    }
}
