/*
 * Drawer menu header that, at construction, inflates menu_header_widget, picks a background
 * drawable from the current app theme and loads it with Glide into iv_header. It then colours the
 * title and description text through ThemeUseCase. The theme is read only in initView, so an
 * existing header keeps its look after a theme change until a new one is built.
 */
package oreo.player.music.org.oreomusicplayer.view.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.app.MainApplication;
import oreo.player.music.org.oreomusicplayer.usecase.GlideApp;
import oreo.player.music.org.oreomusicplayer.usecase.ThemeUseCase;

public class MenuHeaderWidget extends FrameLayout {
    public MenuHeaderWidget(@NonNull Context context) {
        super(context);
        initView();
    }

    public MenuHeaderWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MenuHeaderWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * All three constructors call this, so the header is fully set up as soon as it is created.
     */
    private void initView() {
        inflate(getContext(), R.layout.menu_header_widget, this);
        ImageView imageView = findViewById(R.id.iv_header);
        // res stays 0 for any theme not listed below, and that 0 is passed to Glide unchanged.
        int res = 0;
        switch (MainApplication.getCurrentTheme()) {
            case RED_DARK:
                res = R.drawable.red_theme_background;
                break;
            case BLUE_OCEAN:
                res = R.drawable.blue_theme_background;
                break;
            case VIOLET_DARK:
                res = R.drawable.violet_dark_background;
                break;
            case PINK:
                res = R.drawable.pink_theme_background;
                break;
            case PINK_DARK:
                res = R.drawable.pink_dark_background;
                break;
        }
        GlideApp.with(getContext()).load(res).into(imageView);
        TextView textView = findViewById(R.id.tv_title);
        // The same ThemeUseCase call is made with 87 for the title and 54 for the description, so
        // the two texts differ only through that argument.
        textView.setTextColor(ThemeUseCase.getTextColor(getContext(), 87));
        textView = findViewById(R.id.tv_des);
        textView.setTextColor(ThemeUseCase.getTextColor(getContext(), 54));
    }
}
