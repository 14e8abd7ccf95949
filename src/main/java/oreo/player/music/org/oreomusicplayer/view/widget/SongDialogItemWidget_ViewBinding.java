/*
 * ButterKnife binding for SongDialogItemWidget. The constructor looks up each annotated view
 * inside a source view and writes it into the widget's package-private fields, and unbind sets
 * them back to null. The one-argument constructor uses the widget itself as the source, which is
 * the form ButterKnife.bind(this) in initView reaches. findRequiredViewAsType throws if an id is
 * missing or its view is not of the expected class.
 */
package oreo.player.music.org.oreomusicplayer.view.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oreo.player.music.org.oreomusicplayer.R;

public class SongDialogItemWidget_ViewBinding implements Unbinder {
  private SongDialogItemWidget target;

  @UiThread
  public SongDialogItemWidget_ViewBinding(SongDialogItemWidget target) {
    this(target, target);
  }

  @UiThread
  public SongDialogItemWidget_ViewBinding(SongDialogItemWidget target, View source) {
    this.target = target;

    target.ivSongThumb = Utils.findRequiredViewAsType(source, R.id.iv_songThumb, "field 'ivSongThumb'", ImageView.class);
    target.ivRingtoneThumb = Utils.findRequiredViewAsType(source, R.id.iv_ringtoneThumb, "field 'ivRingtoneThumb'", ImageView.class);
    target.tvSongTitle = Utils.findRequiredViewAsType(source, R.id.tv_songTitle, "field 'tvSongTitle'", CustomTextView.class);
    target.tvSongAlbum = Utils.findRequiredViewAsType(source, R.id.tv_songAlbum, "field 'tvSongAlbum'", CustomTextView.class);
    target.tvSongDuration = Utils.findRequiredViewAsType(source, R.id.tv_songDuration, "field 'tvSongDuration'", CustomTextView.class);
    target.ivItemMenu = Utils.findRequiredViewAsType(source, R.id.iv_itemMenu, "field 'ivItemMenu'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SongDialogItemWidget target = this.target;
    // unbind works only once: the first call sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSongThumb = null;
    target.ivRingtoneThumb = null;
    target.tvSongTitle = null;
    target.tvSongAlbum = null;
    target.tvSongDuration = null;
    target.ivItemMenu = null;
  }
}
