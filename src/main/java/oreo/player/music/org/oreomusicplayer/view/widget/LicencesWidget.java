/*
 * Inflates the licences_item layout into this FrameLayout when it is built, then lets callers set
 * the text of its lib_use CustomTextView through applyData.
 */
package oreo.player.music.org.oreomusicplayer.view.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import oreo.player.music.org.oreomusicplayer.R;

public class LicencesWidget extends FrameLayout {
    public LicencesWidget(@NonNull Context context) {
        super(context);
        initView();
    }

    public LicencesWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LicencesWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Every constructor calls this, so customTextView is found before applyData can run; inflating
     * with this as the root attaches the layout as this widget's child.
     */
    private void initView() {
        inflate(getContext(), R.layout.licences_item, this);
        customTextView = findViewById(R.id.lib_use);
    }

    private CustomTextView customTextView;

    /**
     * Replaces the whole text of lib_use each time.
     */
    public void applyData(String text) {
        customTextView.setText(text);
    }
}
