/*
 * Fills PlayViewWidget's bound view fields from a layout and clears them again. The constructor
 * looks up each id under the source view and casts it to the field's type, and unbind nulls the
 * same seven fields. An instance can be unbound only once; a second call throws.
 */
package oreo.player.music.org.oreomusicplayer.view.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oreo.player.music.org.oreomusicplayer.R;

public class PlayViewWidget_ViewBinding implements Unbinder {

  private PlayViewWidget target;

  @UiThread
  public PlayViewWidget_ViewBinding(PlayViewWidget target) {
    // With no separate root given, the lookups search the widget's own children.
    this(target, target);
  }

  @UiThread
  public PlayViewWidget_ViewBinding(PlayViewWidget target, View source) {
    this.target = target;

    // A required lookup fails if the id is missing or the view has another type; the quoted text
    // names the field in that error.
    target.layoutBlur = Utils
        .findRequiredViewAsType(source, R.id.layout_blur, "field 'layoutBlur'",
            ImageView.class);
    target.currentPlay = Utils
        .findRequiredViewAsType(source, R.id.currentPlay, "field 'currentPlay'",
            CurrentSongPlayWidget.class);
    target.toolbar = Utils
        .findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'",
            RelativeLayout.class);
    target.mediaControl = Utils
        .findRequiredViewAsType(source, R.id.media_control, "field 'mediaControl'",
            MediaControlWidget.class);
    target.vpLayout = Utils
        .findRequiredViewAsType(source, R.id.vp_layout, "field 'vpLayout'", ViewPager.class);
    target.ivMusicThumb = Utils
        .findRequiredViewAsType(source, R.id.iv_musicThumb, "field 'ivMusicThumb'",
            ImageView.class);
    target.nativeAd = Utils.findRequiredViewAsType(source, R.id.nativeAd, "field 'nativeAd'",
        AdmobNativePlayViewWidget.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayViewWidget target = this.target;
    // A null target means unbind has already run on this instance.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before the fields are nulled, so any later unbind call reaches the
    // throw above.
    this.target = null;

    target.layoutBlur = null;
    target.currentPlay = null;
    target.toolbar = null;
    target.mediaControl = null;
    target.vpLayout = null;
    target.ivMusicThumb = null;
    target.nativeAd = null;
  }
}
