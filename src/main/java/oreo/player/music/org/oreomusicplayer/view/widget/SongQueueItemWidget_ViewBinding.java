/*
 * ButterKnife binding for SongQueueItemWidget, assigning six views from a source view into the
 * widget's fields and clearing them in unbind. ivPlayStatus and rootView are looked up with
 * findRequiredView as plain Views, with no class check. The other four use findRequiredViewAsType
 * and throw on a wrong class. The one-argument constructor uses the widget as its own source.
 */
package oreo.player.music.org.oreomusicplayer.view.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oreo.player.music.org.oreomusicplayer.R;

public class SongQueueItemWidget_ViewBinding implements Unbinder {
  private SongQueueItemWidget target;

  @UiThread
  public SongQueueItemWidget_ViewBinding(SongQueueItemWidget target) {
    this(target, target);
  }

  @UiThread
  public SongQueueItemWidget_ViewBinding(SongQueueItemWidget target, View source) {
    this.target = target;

    target.ivSongThumb = Utils.findRequiredViewAsType(source, R.id.iv_songPosition, "field 'ivSongThumb'", ImageView.class);
    target.tvSongTitle = Utils.findRequiredViewAsType(source, R.id.tv_songTitle, "field 'tvSongTitle'", CustomTextView.class);
    target.tvSongAlbum = Utils.findRequiredViewAsType(source, R.id.tv_songAlbum, "field 'tvSongAlbum'", CustomTextView.class);
    target.ivPlayStatus = Utils.findRequiredView(source, R.id.iv_playStatus, "field 'ivPlayStatus'");
    target.ivItemMenu = Utils.findRequiredViewAsType(source, R.id.iv_itemMenu, "field 'ivItemMenu'", ImageView.class);
    target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SongQueueItemWidget target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSongThumb = null;
    target.tvSongTitle = null;
    target.tvSongAlbum = null;
    target.ivPlayStatus = null;
    target.ivItemMenu = null;
    target.rootView = null;
  }
}
