/*
 * Binds the single image view of PlayListItemImageViewFragment from its inflated layout, and sets
 * it back to null in unbind, which throws if it is called a second time.
 */
package oreo.player.music.org.oreomusicplayer.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oreo.player.music.org.oreomusicplayer.R;

public class PlayListItemImageViewFragment_ViewBinding implements Unbinder {
  private PlayListItemImageViewFragment target;

  @UiThread
  public PlayListItemImageViewFragment_ViewBinding(PlayListItemImageViewFragment target,
      View source) {
    this.target = target;

    // This fails at binding time if the layout lacks iv_mediaPreview or it is not an ImageView.
    target.ivMediaPreview = Utils.findRequiredViewAsType(source, R.id.iv_mediaPreview, "field 'ivMediaPreview'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayListItemImageViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMediaPreview = null;
  }
}
