/*
 * Text view drawn over a filled circle. draw paints a circle centered in the view with the stroke
 * paint before the normal text drawing, and onMeasure forces a square size. setAllColor parses one
 * color string into both paints.
 */
package oreo.player.music.org.oreomusicplayer.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class CircularTextView extends AppCompatTextView {

    private final String Tag = CircularTextView.class.getSimpleName();
    Paint circlePaint = new Paint();
    Paint strokePaint = new Paint();
    int strokeColor;
    int solidColor;
    private float strokeWidth;

    public CircularTextView(Context context) {
        super(context);
        initView();
    }

    public CircularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CircularTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        circlePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void draw(Canvas canvas) {
        // Integer division: a 41 px square gives a center at 20,20 and a radius of 20. On the
        // square size from onMeasure the circle touches all four edges.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, getHeight() / 2, strokePaint);
        // The circle is drawn first so the text stays on top of it.
        super.draw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Square view sized to the smaller side.
        int diameter = Math.min(widthSize, heightSize);
        // A width of 120 and a height of 80 give an 80 by 80 view; only the spec sizes are used,
        // not their modes.
        setMeasuredDimension(diameter, diameter);
    }

    public void setStrokeWidth(float dp) {
        // Converts dp to pixels with the screen density; 2 dp at density 3 gives 6 px.
        this.strokeWidth = dp * getContext().getResources().getDisplayMetrics().density;
    }

    public void setAllColor(String color) {
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
        strokeColor = Color.parseColor(color);
        solidColor = Color.parseColor(color);
        strokePaint.setColor(strokeColor);
        circlePaint.setColor(solidColor);
    }
}
