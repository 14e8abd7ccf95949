/*
 * Binds FolderFragment's CustomFolder and CustomFileSong fields to their views in the inflated
 * layout and clears them in unbind. There are no click bindings, so unbind only nulls the two
 * fields, and a second call throws IllegalStateException.
 */
package oreo.player.music.org.oreomusicplayer.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.view.widget.CustomFileSong;
import oreo.player.music.org.oreomusicplayer.view.widget.CustomFolder;

public class FolderFragment_ViewBinding implements Unbinder {
  private FolderFragment target;

  @UiThread
  public FolderFragment_ViewBinding(FolderFragment target, View source) {
    this.target = target;

    // Both views are required: a missing id or a view of another type fails here, with the quoted
    // field name in the message.
    target.customFolder = Utils.findRequiredViewAsType(source, R.id.cus_folder, "field 'customFolder'", CustomFolder.class);
    target.customSongFile = Utils.findRequiredViewAsType(source, R.id.cus_song_file, "field 'customSongFile'", CustomFileSong.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FolderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customFolder = null;
    target.customSongFile = null;
  }
}
