/*
 * Connects the queue dialog's views to its fields and routes clicks on the save button to
 * savePlaylist. unbind undoes both. The constructor looks up the recycler and the button in the
 * source view and fails if either is missing. It keeps the button in view2131230791 so unbind can
 * remove its listener later. unbind clears target before anything else, so a second call throws
 * IllegalStateException.
 */
package oreo.player.music.org.oreomusicplayer.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import oreo.player.music.org.oreomusicplayer.R;

public class QueueListDialogFragment_ViewBinding implements Unbinder {
  private QueueListDialogFragment target;

  private View view2131230791;

  @UiThread
  public QueueListDialogFragment_ViewBinding(final QueueListDialogFragment target, View source) {
    this.target = target;

    View view;
    target.rvListQueue = Utils.findRequiredViewAsType(source, R.id.rv_listqueue, "field 'rvListQueue'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_savePlaylist, "field 'btnSavePlaylist' and method 'savePlaylist'");
    target.btnSavePlaylist = view;
    view2131230791 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // opens the playlist dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.savePlaylist();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QueueListDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvListQueue = null;
    target.btnSavePlaylist = null;

    view2131230791.setOnClickListener(null);
    view2131230791 = null;
  }
}
