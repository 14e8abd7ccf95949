/*
 * Fills RingtoneDialogItemWidget's three bound fields from a layout and clears them again. The
 * constructor looks up and casts each view by id, and unbind nulls the same fields. An instance
 * can be unbound once; a second call throws.
 */
package oreo.player.music.org.oreomusicplayer.view.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oreo.player.music.org.oreomusicplayer.R;

public class RingtoneDialogItemWidget_ViewBinding implements Unbinder {

  private RingtoneDialogItemWidget target;

  @UiThread
  public RingtoneDialogItemWidget_ViewBinding(RingtoneDialogItemWidget target) {
    // Uses the widget itself as the root that the lookups search.
    this(target, target);
  }

  @UiThread
  public RingtoneDialogItemWidget_ViewBinding(RingtoneDialogItemWidget target, View source) {
    this.target = target;

    // Fails with an error naming the field if the id is missing or the view is not of the given
    // type.
    target.ivSongThumb = Utils
        .findRequiredViewAsType(source, R.id.iv_songThumb, "field 'ivSongThumb'",
            ImageView.class);
    target.tvSongTitle = Utils
        .findRequiredViewAsType(source, R.id.tv_songTitle, "field 'tvSongTitle'",
            CustomTextView.class);
    target.tvSongDuration = Utils
        .findRequiredViewAsType(source, R.id.tv_songDuration, "field 'tvSongDuration'",
            CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RingtoneDialogItemWidget target = this.target;
    // A null target means this binding was already cleared.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before nulling the fields, so a repeated unbind throws.
    this.target = null;

    target.ivSongThumb = null;
    target.tvSongTitle = null;
    target.tvSongDuration = null;
  }
}
