/*
 * Connects EditInformationFragment to its inflated layout. The constructor looks up each required
 * view by id, stores it in the fragment's fields and attaches debounced click listeners that call
 * titleClick, artistClick, albumClick and save. The three edit fields and the edit_info_tv_album
 * view are also kept here so unbind can detach their listeners before clearing the fragment's view
 * fields. unbind may run only once.
 */
package oreo.player.music.org.oreomusicplayer.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.view.widget.CustomEditTextView;

public class EditInformationFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  private EditInformationFragment target;

  private View view2131230851;

  private View view2131230850;

  private View view2131230849;

  private View view2131230852;

  @UiThread
  public EditInformationFragment_ViewBinding(final EditInformationFragment target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the exception thrown when the id is missing from the
    // layout or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.edit_info_edt_title, "field 'edtTitle' and method 'titleClick'");
    target.edtTitle = Utils.castView(view, R.id.edit_info_edt_title, "field 'edtTitle'", CustomEditTextView.class);
    view2131230851 = view;
    // The debouncing listener ignores clicks that follow too quickly on an earlier one, so a fast
    // double tap does not run titleClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.titleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_info_edt_artist, "field 'edtArtist' and method 'artistClick'");
    target.edtArtist = Utils.castView(view, R.id.edit_info_edt_artist, "field 'edtArtist'", CustomEditTextView.class);
    view2131230850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.artistClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_info_edt_album, "field 'edtAlbum' and method 'albumClick'");
    target.edtAlbum = Utils.castView(view, R.id.edit_info_edt_album, "field 'edtAlbum'", CustomEditTextView.class);
    view2131230849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.albumClick();
      }
    });
    target.ivAlbumBackground = Utils.findRequiredViewAsType(source, R.id.iv_albumBackground, "field 'ivAlbumBackground'", ImageView.class);
    target.ivAlbumThumb = Utils.findRequiredViewAsType(source, R.id.iv_albumThumb, "field 'ivAlbumThumb'", ImageView.class);
    // This view has only a click binding, so it is looked up without a cast and no field on the
    // fragment is set.
    view = Utils.findRequiredView(source, R.id.edit_info_tv_album, "method 'save'");
    view2131230852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditInformationFragment target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on the
    // already-null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtTitle = null;
    target.edtArtist = null;
    target.edtAlbum = null;
    target.ivAlbumBackground = null;
    target.ivAlbumThumb = null;

    // Removing each listener drops the anonymous class that holds the fragment, so the views stop
    // referencing it.
    view2131230851.setOnClickListener(null);
    view2131230851 = null;
    view2131230850.setOnClickListener(null);
    view2131230850 = null;
    view2131230849.setOnClickListener(null);
    view2131230849 = null;
    view2131230852.setOnClickListener(null);
    view2131230852 = null;
  }
}
