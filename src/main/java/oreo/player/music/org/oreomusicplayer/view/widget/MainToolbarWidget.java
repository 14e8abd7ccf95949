/*
 * Toolbar widget whose only behaviour of its own is to give ToolbarBaseWidget the toolbar_widget
 * layout; its three constructors just forward to the base.
 */
package oreo.player.music.org.oreomusicplayer.view.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import oreo.player.music.org.oreomusicplayer.R;

public class MainToolbarWidget extends ToolbarBaseWidget {
    public MainToolbarWidget(@NonNull Context context) {
        super(context);
    }

    public MainToolbarWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MainToolbarWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The layout resource handed to ToolbarBaseWidget through this override.
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.toolbar_widget;
    }
}
