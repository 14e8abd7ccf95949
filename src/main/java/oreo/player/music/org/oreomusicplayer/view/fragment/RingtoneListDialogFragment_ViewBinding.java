/*
 * Connects the ringtone dialog's recycler, progress bar and swipe layout in the source view to the
 * fragment's fields, and clears them again on unbind. Each lookup fails if its view is missing or
 * has a different type. unbind clears target before resetting the fields, so calling it a second
 * time throws IllegalStateException. No click listeners are set here, so unbind only has fields to
 * reset.
 */
package oreo.player.music.org.oreomusicplayer.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oreo.player.music.org.oreomusicplayer.R;

public class RingtoneListDialogFragment_ViewBinding implements Unbinder {
  private RingtoneListDialogFragment target;



  @UiThread
  public RingtoneListDialogFragment_ViewBinding(final RingtoneListDialogFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RingtoneListDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
    target.swipeRefreshLayout = null;


  }
}
