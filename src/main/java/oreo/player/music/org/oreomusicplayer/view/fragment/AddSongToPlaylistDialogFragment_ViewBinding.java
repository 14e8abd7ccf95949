/*
 * Binds the add-to-playlist dialog's views for ButterKnife: it fills rvPlaylist and btnNewPlaylist
 * from the inflated source view and sends debounced clicks on the button to btnNewPlaylistClicked.
 * unbind nulls those fields and removes the listener, and a second unbind throws.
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

public class AddSongToPlaylistDialogFragment_ViewBinding implements Unbinder {
  private AddSongToPlaylistDialogFragment target;

  /**
   * Keeps its own reference to the button so unbind can still remove the listener after the
   * fragment's field is nulled.
   */
  private View btnNewPlaylistView;

  @UiThread
  public AddSongToPlaylistDialogFragment_ViewBinding(
      final AddSongToPlaylistDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is of another
    // type, and its message names the field.
    target.rvPlaylist = Utils.findRequiredViewAsType(source, R.id.rv_listPlaylist, "field 'rvPlaylist'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_newPlaylist, "field 'btnNewPlaylist' and method 'btnNewPlaylistClicked'");
    target.btnNewPlaylist = view;
    btnNewPlaylistView = view;
    // The debouncing listener drops clicks that come too close together, so rapid taps do not open
    // several create dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnNewPlaylistClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddSongToPlaylistDialogFragment target = this.target;
    // Nulling target before clearing the fields makes any later unbind call hit this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPlaylist = null;
    target.btnNewPlaylist = null;

    btnNewPlaylistView.setOnClickListener(null);
    btnNewPlaylistView = null;
  }
}
