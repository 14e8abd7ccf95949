/*
 * Connects a CurrentSongPlayWidget to its inflated layout. The constructor looks up five required
 * child views by resource id, casts them to the target's field types and stores them in the
 * target, then wires two of them to the target's click methods through debouncing listeners.
 * unbind reverses this by clearing the target's view fields and removing both click listeners. It
 * may run only once, because a second call finds the target already null and throws
 * IllegalStateException.
 */
package oreo.player.music.org.oreomusicplayer.view.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import oreo.player.music.org.oreomusicplayer.R;

public class CurrentSongPlayWidget_ViewBinding implements Unbinder {
  private CurrentSongPlayWidget target;

  /**
   * Holds the next-play view so unbind can remove its click listener; the constructor sets it.
   */
  private View view2131230941;

  /**
   * Holds the play-status view so unbind can remove its click listener; the constructor sets it.
   */
  private View view2131230942;

  @UiThread
  public CurrentSongPlayWidget_ViewBinding(CurrentSongPlayWidget target) {
    // Uses the widget itself as the view to search, so every id must be inside the widget's own
    // hierarchy.
    this(target, target);
  }

  @UiThread
  public CurrentSongPlayWidget_ViewBinding(final CurrentSongPlayWidget target, View source) {
    this.target = target;

    View view;
    target.ivSongThumb = Utils.findRequiredViewAsType(source, R.id.iv_songThumb, "field 'ivSongThumb'", SongThumbSpinner.class);
    target.tvSongTitle = Utils.findRequiredViewAsType(source, R.id.tv_songTitle, "field 'tvSongTitle'", CustomTextView.class);
    target.tvSongAlbum = Utils.findRequiredViewAsType(source, R.id.tv_songAlbum, "field 'tvSongAlbum'", CustomTextView.class);
    // The single lookup serves both as the field value and as the click source, so the field and
    // the listener always refer to the same view.
    view = Utils.findRequiredView(source, R.id.iv_nextPlay, "field 'ivNextPlay' and method 'nextPlay'");
    target.ivNextPlay = Utils.castView(view, R.id.iv_nextPlay, "field 'ivNextPlay'", ImageView.class);
    view2131230941 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextPlay();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_playStatus, "field 'ivPlayStatus' and method 'playClicked'");
    target.ivPlayStatus = Utils.castView(view, R.id.iv_playStatus, "field 'ivPlayStatus'", ImageView.class);
    view2131230942 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CurrentSongPlayWidget target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSongThumb = null;
    target.tvSongTitle = null;
    target.tvSongAlbum = null;
    target.ivNextPlay = null;
    target.ivPlayStatus = null;

    // The anonymous listeners capture the target, so removing them stops the views from keeping
    // the widget reachable after unbind.
    view2131230941.setOnClickListener(null);
    view2131230941 = null;
    view2131230942.setOnClickListener(null);
    view2131230942 = null;
  }
}
