/*
 * Finds the required RecyclerView with id rv_listPlaylist in the dialog's layout and stores it in
 * rvPlaylist, which the dialog uses as its preset list. unbind clears that field and the target,
 * and throws IllegalStateException on a repeat call.
 */
package oreo.player.music.org.oreomusicplayer.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oreo.player.music.org.oreomusicplayer.R;

public class ListPresetEQDialogFragment_ViewBinding implements Unbinder {
  private ListPresetEQDialogFragment target;

  @UiThread
  public ListPresetEQDialogFragment_ViewBinding(ListPresetEQDialogFragment target, View source) {
    this.target = target;

    // Fails with an exception naming rvPlaylist if the view is missing or is not a RecyclerView.
    target.rvPlaylist = Utils.findRequiredViewAsType(source, R.id.rv_listPlaylist, "field 'rvPlaylist'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListPresetEQDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPlaylist = null;
  }
}
