/*
 * Binds DialogInfo's six text fields and its OK view, and clears them on unbind. The OK view is
 * found once and used twice. It is cast into tvOk and given a debouncing listener that calls
 * okClick. It is then remembered in view2131230915 so unbind can detach that listener.
 */
package oreo.player.music.org.oreomusicplayer.view.popup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.view.widget.CustomTextView;

public class DialogInfo_ViewBinding implements Unbinder {
  private DialogInfo target;

  private View view2131230915;

  /**
   * Uses the dialog window's decor view as the search root, so the content view must already be
   * set.
   */
  @UiThread
  public DialogInfo_ViewBinding(DialogInfo target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogInfo_ViewBinding(final DialogInfo target, View source) {
    this.target = target;

    View view;
    target.tvSongName = Utils.findRequiredViewAsType(source, R.id.info_tv_song_name, "field 'tvSongName'", CustomTextView.class);
    target.tvArtist = Utils.findRequiredViewAsType(source, R.id.info_tv_artist, "field 'tvArtist'", CustomTextView.class);
    target.tvAlbumName = Utils.findRequiredViewAsType(source, R.id.info_tv_album_name, "field 'tvAlbumName'", CustomTextView.class);
    target.tvDurationName = Utils.findRequiredViewAsType(source, R.id.info_tv_druation, "field 'tvDurationName'", CustomTextView.class);
    target.tvFilePath = Utils.findRequiredViewAsType(source, R.id.info_tv_file_path, "field 'tvFilePath'", CustomTextView.class);
    target.tvFileSize = Utils.findRequiredViewAsType(source, R.id.info_tv_file_size, "field 'tvFileSize'", CustomTextView.class);
    // Found as a plain View first because it serves both the field and the click method; castView
    // then checks its type for tvOk.
    view = Utils.findRequiredView(source, R.id.info_tv_ok, "field 'tvOk' and method 'okClick'");
    target.tvOk = Utils.castView(view, R.id.info_tv_ok, "field 'tvOk'", CustomTextView.class);
    view2131230915 = view;
    // The debouncing listener ignores a quick second tap, so okClick runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.okClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogInfo target = this.target;
    // target doubles as the bound flag: null means unbind already ran, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSongName = null;
    target.tvArtist = null;
    target.tvAlbumName = null;
    target.tvDurationName = null;
    target.tvFilePath = null;
    target.tvFileSize = null;
    target.tvOk = null;

    // Clearing the listener releases the anonymous class's reference back to the dialog.
    view2131230915.setOnClickListener(null);
    view2131230915 = null;
  }
}
