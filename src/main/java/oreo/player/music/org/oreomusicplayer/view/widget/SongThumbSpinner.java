/*
 * A circular image view that spins its content: startAnimation turns it 360 degrees around its own
 * center every 8 seconds at constant speed, repeating without end. The spin is cleared when the
 * view leaves the window or is set to any visibility other than VISIBLE. Callers must call
 * startAnimation again after showing it.
 */
package oreo.player.music.org.oreomusicplayer.view.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import de.hdodenhof.circleimageview.CircleImageView;

public class SongThumbSpinner extends CircleImageView {
  /**
   * Length of one full turn, in milliseconds.
   */
  private static final int ROTATE_ANIMATION_DURATION = 8000;//8s

  public SongThumbSpinner(Context context) {
    super(context, null);
  }

  public SongThumbSpinner(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public SongThumbSpinner(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
  }

  public void startAnimation() {
    // Drops any running rotation so the new one starts from 0 degrees.
    clearAnimation();
    RotateAnimation rotateAnimation = new RotateAnimation(
        0f, 360f,
        RotateAnimation.RELATIVE_TO_SELF, 0.5f,
        RotateAnimation.RELATIVE_TO_SELF, 0.5f);
    rotateAnimation.setDuration(ROTATE_ANIMATION_DURATION);
    // INFINITE repeat with a linear interpolator gives a steady spin with no slowdown at the end
    // of each turn.
    rotateAnimation.setRepeatCount(RotateAnimation.INFINITE);
    rotateAnimation.setInterpolator(new LinearInterpolator());
    rotateAnimation.setFillAfter(true);
    startAnimation(rotateAnimation);
  }

  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Stops the endless animation once the view is no longer attached.
    clearAnimation();
  }

  @Override public void setVisibility(int visibility) {
    super.setVisibility(visibility);
    // Any hide, whether INVISIBLE or GONE, clears the spin; VISIBLE alone does not restart it.
    if (visibility != VISIBLE) {
      clearAnimation();
    }
  }
}
