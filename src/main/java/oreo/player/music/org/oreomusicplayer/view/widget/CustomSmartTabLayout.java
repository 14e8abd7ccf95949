/*
 * A SmartTabLayout whose default tab views use the Roboto-Medium typeface from TypefaceProvider.
 */
package oreo.player.music.org.oreomusicplayer.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import oreo.player.music.org.oreomusicplayer.app.utils.TypefaceProvider;

public class CustomSmartTabLayout extends SmartTabLayout {


    public CustomSmartTabLayout(Context context) {
        super(context);
    }

    public CustomSmartTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomSmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Keeps everything the parent sets on the tab's TextView and replaces only its typeface.
     */
    @Override
    protected TextView createDefaultTabView(CharSequence title) {
        TextView textView = super.createDefaultTabView(title);
        textView.setTypeface(TypefaceProvider.getTypeFace(getContext(),"Roboto-Medium"));
        return textView;
    }
}
