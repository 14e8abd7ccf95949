/*
 * Fills the progress bar, song list and name field of SearchSongFragment from the source view by
 * id, throwing if an id is missing or the view has another type. No click handlers are bound, so
 * unbind only nulls the three fields.
 */
package oreo.player.music.org.oreomusicplayer.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oreo.player.music.org.oreomusicplayer.R;

public class SearchSongFragment_ViewBinding implements Unbinder {
  private SearchSongFragment target;

  @UiThread
  public SearchSongFragment_ViewBinding(SearchSongFragment target, View source) {
    this.target = target;

    target.progressBarEditText = Utils.findRequiredViewAsType(source, R.id.progressBarEditText, "field 'progressBarEditText'", ProgressBar.class);
    target.rvListSong = Utils.findRequiredViewAsType(source, R.id.rv_listSong, "field 'rvListSong'", RecyclerView.class);
    target.etSongName = Utils.findRequiredViewAsType(source, R.id.et_songName, "field 'etSongName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchSongFragment target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBarEditText = null;
    target.rvListSong = null;
    target.etSongName = null;
  }
}
