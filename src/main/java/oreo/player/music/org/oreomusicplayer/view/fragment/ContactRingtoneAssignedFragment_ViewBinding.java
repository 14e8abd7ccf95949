/*
 * Binds the three views of ContactRingtoneAssignedFragment from its layout and clears them on
 * unbind. The constructor looks up each view by id with Utils.findRequiredViewAsType, which throws
 * if the view is missing or of another type. unbind nulls the fragment's fields and may run only
 * once.
 */
package oreo.player.music.org.oreomusicplayer.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.view.widget.CustomProgressBar;

public class ContactRingtoneAssignedFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null means the bindings were already released.
   */
  private ContactRingtoneAssignedFragment target;

  @UiThread
  public ContactRingtoneAssignedFragment_ViewBinding(ContactRingtoneAssignedFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", CustomProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactRingtoneAssignedFragment target = this.target;
    // A second unbind call fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeLayout = null;
    target.progressBar = null;
  }
}
