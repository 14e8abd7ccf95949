/*
 * A vertical seek bar from the verticalseekbar library, tinted the same way as CustomSeekBar. The
 * accent color from ThemeUseCase goes on the progress and thumb, and white_54_percent goes on the
 * progress background. Tinting runs once, from the constructors, and only on Lollipop and later.
 */
package oreo.player.music.org.oreomusicplayer.view.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.util.AttributeSet;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.usecase.ThemeUseCase;

public class CustomVerticalSeekBar extends com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar {

    public CustomVerticalSeekBar(Context context) {
        super(context);
        initView();
    }

    public CustomVerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    public CustomVerticalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        int colorAccentStatus = ThemeUseCase.getColorAccent(getContext());

        // ColorStateList uses the first state set that matches the view's state and takes the
        // color at the same index in colors or bg.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_enabled}, // enabled
                new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_pressed}  // pressed
        };

        int[] colors = new int[]{
                colorAccentStatus,
                colorAccentStatus,
                colorAccentStatus,
                colorAccentStatus
        };
        // The background list shares the state sets with the accent list, so the track color is
        // white_54_percent in every matched state.
        int[] bg = new int[]{
                getResources().getColor(R.color.white_54_percent),
                getResources().getColor(R.color.white_54_percent),
                getResources().getColor(R.color.white_54_percent),
                getResources().getColor(R.color.white_54_percent)
        };
        ColorStateList csl = new ColorStateList(states, colors);
        ColorStateList bgl = new ColorStateList(states, bg);
        // On versions before Lollipop no tint is set, and the bar keeps the library's default
        // colors.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.setProgressTintList(csl);
            this.setThumbTintList(csl);
            this.setProgressBackgroundTintList(bgl);
        }
    }

}
