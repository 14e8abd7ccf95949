/*
 * ButterKnife binding for SongItemWidget. The constructor finds each annotated view in a source
 * view, checks its class and assigns it to the widget's fields. unbind nulls those fields. When
 * given only the widget, the constructor uses the widget itself as the source, which is how
 * ButterKnife.bind(this) in initView is satisfied. A missing id or wrong view class makes
 * findRequiredViewAsType throw.
 */
package oreo.player.music.org.oreomusicplayer.view.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oreo.player.music.org.oreomusicplayer.R;

public class SongItemWidget_ViewBinding implements Unbinder {
  private SongItemWidget target;

  @UiThread
  public SongItemWidget_ViewBinding(SongItemWidget target) {
    this(target, target);
  }

  @UiThread
  public SongItemWidget_ViewBinding(SongItemWidget target, View source) {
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
    SongItemWidget target = this.target;
    // The first unbind sets target to null, so any later call fails here instead of clearing
    // fields twice.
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
