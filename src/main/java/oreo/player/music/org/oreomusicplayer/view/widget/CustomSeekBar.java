/*
 * An AppCompat seek bar tinted from the theme when it is created. The progress and thumb take the
 * accent color from ThemeUseCase, and the track behind the progress takes the white_54_percent
 * color resource. The tints are applied only on Lollipop and later; on earlier versions the bar
 * keeps its default look.
 */
package oreo.player.music.org.oreomusicplayer.view.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.usecase.ThemeUseCase;

public class CustomSeekBar extends AppCompatSeekBar {
    private final String Tag = CustomSeekBar.class.getSimpleName();

    public CustomSeekBar(Context context) {
        super(context);
        initView();
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    public CustomSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        int colorAccentStatus = ThemeUseCase.getColorAccent(getContext());

        // ColorStateList uses the first state set that matches the view's current state, and takes
        // the color at the same index. The state set at index 0 therefore gets colors[0].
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
        // The background list reuses the same state sets, so the track shows white_54_percent in
        // every matched state.
        int[] bg = new int[]{
                getResources().getColor(R.color.white_54_percent),
                getResources().getColor(R.color.white_54_percent),
                getResources().getColor(R.color.white_54_percent),
                getResources().getColor(R.color.white_54_percent)
        };
        ColorStateList csl = new ColorStateList(states, colors);
        ColorStateList bgl = new ColorStateList(states, bg);
        // The framework tint-list setters exist only from Lollipop, so this check guards all three
        // calls.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.setProgressTintList(csl);
            this.setThumbTintList(csl);
            this.setProgressBackgroundTintList(bgl);
        }
    }

}
