/*
 * Fills RingtoneItemWidget's four bound fields, including the menu icon, from a layout and clears
 * them again. Each view is looked up by id and cast to its field's type, and unbind nulls all four
 * fields. An instance can be unbound once; a second call throws.
 */
package oreo.player.music.org.oreomusicplayer.view.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oreo.player.music.org.oreomusicplayer.R;

public class RingtoneItemWidget_ViewBinding implements Unbinder {

  private RingtoneItemWidget target;

  @UiThread
  public RingtoneItemWidget_ViewBinding(RingtoneItemWidget target) {
    // Searches for the views under the widget itself.
    this(target, target);
  }

  @UiThread
  public RingtoneItemWidget_ViewBinding(RingtoneItemWidget target, View source) {
    this.target = target;

    target.ivSongThumb = Utils
        .findRequiredViewAsType(source, R.id.iv_songThumb, "field 'ivSongThumb'",
            ImageView.class);
    target.tvSongTitle = Utils
        .findRequiredViewAsType(source, R.id.tv_songTitle, "field 'tvSongTitle'",
            CustomTextView.class);
    target.tvSongDuration = Utils
        .findRequiredViewAsType(source, R.id.tv_songDuration, "field 'tvSongDuration'",
            CustomTextView.class);
    // A layout without iv_itemMenu, or with a view of another type there, makes this lookup fail
    // with an error naming ivItemMenu.
    target.ivItemMenu = Utils
        .findRequiredViewAsType(source, R.id.iv_itemMenu, "field 'ivItemMenu'",
            ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RingtoneItemWidget target = this.target;
    // A null target shows that unbind already ran.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first so the check above stops a second unbind.
    this.target = null;

    target.ivSongThumb = null;
    target.tvSongTitle = null;
    target.tvSongDuration = null;
    target.ivItemMenu = null;
  }
}
