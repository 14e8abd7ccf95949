/*
 * Binds PlayingListFragment's blur background image, media control widget and ViewPager from the
 * inflated layout. Each lookup fails at once if its id is missing or has the wrong type. unbind
 * sets all three fields back to null once, and a second call throws.
 */
package oreo.player.music.org.oreomusicplayer.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.view.widget.MediaControlWidget;

public class PlayingListFragment_ViewBinding implements Unbinder {
  private PlayingListFragment target;

  @UiThread
  public PlayingListFragment_ViewBinding(PlayingListFragment target, View source) {
    this.target = target;

    target.layoutBlur = Utils.findRequiredViewAsType(source, R.id.layout_blur, "field 'layoutBlur'", ImageView.class);
    target.mediaControl = Utils.findRequiredViewAsType(source, R.id.media_control, "field 'mediaControl'", MediaControlWidget.class);
    target.vpLayout = Utils.findRequiredViewAsType(source, R.id.vp_layout, "field 'vpLayout'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayingListFragment target = this.target;
    // A null target means these bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutBlur = null;
    target.mediaControl = null;
    target.vpLayout = null;
  }
}
