/*
 * Connects AlbumHeaderWidget's annotated fields to its child views by id, and clears them again.
 * The constructor looks each id up under a source view and checks its type. unbind nulls the
 * stored target and then every field, so a second unbind throws.
 */
package oreo.player.music.org.oreomusicplayer.view.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oreo.player.music.org.oreomusicplayer.R;

public class AlbumHeaderWidget_ViewBinding implements Unbinder {
  private AlbumHeaderWidget target;

  @UiThread
  public AlbumHeaderWidget_ViewBinding(AlbumHeaderWidget target) {
    // Uses the widget itself as the view that the child ids are searched under.
    this(target, target);
  }

  @UiThread
  public AlbumHeaderWidget_ViewBinding(AlbumHeaderWidget target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view is not of the given class. The
    // quoted field name is used in that failure message.
    target.ivAlbumBackground = Utils.findRequiredViewAsType(source, R.id.iv_albumBackground, "field 'ivAlbumBackground'", ImageView.class);
    target.ivAlbumThumb = Utils.findRequiredViewAsType(source, R.id.iv_albumThumb, "field 'ivAlbumThumb'", SquareImageView.class);
    target.tvAlbumName = Utils.findRequiredViewAsType(source, R.id.tv_albumName, "field 'tvAlbumName'", CustomTextView.class);
    target.tvAlbumDes = Utils.findRequiredViewAsType(source, R.id.tv_albumDes, "field 'tvAlbumDes'", CustomTextView.class);
    target.nativePlayViewWidget = Utils.findRequiredViewAsType(source, R.id.nativeAd, "field 'nativePlayViewWidget'", AdmobNativePlayViewWidget.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumHeaderWidget target = this.target;
    // A null target marks an unbind that has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAlbumBackground = null;
    target.ivAlbumThumb = null;
    target.tvAlbumName = null;
    target.tvAlbumDes = null;
    target.nativePlayViewWidget = null;
  }
}
