/*
 * Each constructor inflates the layout a subclass names and then hands the toolbar to
 * ViewDrawerUseCase.setupView.
 */
package oreo.player.music.org.oreomusicplayer.view.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import oreo.player.music.org.oreomusicplayer.usecase.ViewDrawerUseCase;

/**
 * Base for toolbars: inflates the subclass's layout and wires its menu button to the drawer.
 */
public abstract class ToolbarBaseWidget extends FrameLayout {

    public ToolbarBaseWidget(@NonNull Context context) {
        super(context);
        initView();
    }

    public ToolbarBaseWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ToolbarBaseWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Called from the constructor, before a subclass's own fields are initialized, so an
     * implementation should return a constant and not read instance fields.
     */
    protected abstract int getLayoutResource();

    protected void initView() {
        // The layout is inflated into this frame as its child.
        inflate(getContext(), getLayoutResource(), this);
        // Runs after inflation, so it receives the toolbar with its children already in place.
        ViewDrawerUseCase.setupView(this);
    }
}
