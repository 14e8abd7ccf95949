/*
 * An AppCompat text view whose typeface comes from the first attribute of the CustomTextView
 * styleable, loaded through TypefaceProvider. When that attribute is missing, the view uses
 * Roboto-Regular.
 */
package oreo.player.music.org.oreomusicplayer.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.app.utils.TypefaceProvider;

public class CustomTextView extends AppCompatTextView {


    public CustomTextView(Context context) {
        super(context);
        initView(null);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    /**
     * Views built without attributes skip the lookup and keep the platform default typeface. XML
     * views that lack the attribute get Roboto-Regular instead.
     */
    protected void initView(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.CustomTextView);
            // first attribute of the CustomTextView styleable holds the typeface name
            String typeface = ta.getString(0);
            if (typeface != null) {
                setTypeface(TypefaceProvider.getTypeFace(this.getContext(), typeface));
            } else {
                setTypeface(TypefaceProvider.getTypeFace(this.getContext(), "Roboto-Regular"));
            }
            // Recycled after the name has been read, because a TypedArray's values cannot be used
            // after recycle.
            ta.recycle();
        }
    }

    @Override
    public boolean isInEditMode() {
        return super.isInEditMode();
    }


}
