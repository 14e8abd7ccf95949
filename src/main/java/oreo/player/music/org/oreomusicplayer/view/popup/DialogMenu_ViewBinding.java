/*
 * Connects DialogMenu's annotated view fields and click methods to the views in its layout, and
 * disconnects them again. The one-argument constructor searches the dialog window's decor view.
 * The two-argument constructor looks up each required view and casts it into the target's field.
 * It keeps a private reference to each clickable view and installs a DebouncingOnClickListener
 * that calls the matching DialogMenu method. unbind reverses all of this, and a second call throws
 * IllegalStateException.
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
import oreo.player.music.org.oreomusicplayer.view.widget.SquareImageView;

public class DialogMenu_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null here to detect that bindings were
   * already cleared.
   */
  private DialogMenu target;

  /**
   * Each private View field holds one view whose listener this binding set, so that unbind can
   * remove that listener later.
   */
  private View view2131231074;

  private View view2131231073;

  private View view2131231067;

  private View view2131231066;

  private View view2131231071;

  private View view2131231070;

  private View view2131231077;

  private View view2131231075;

  private View view2131231076;

  @UiThread
  public DialogMenu_ViewBinding(DialogMenu target) {
    // Looks up views under the decor view. It therefore has to run after setContentView, which
    // DialogMenu.onCreate does before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogMenu_ViewBinding(final DialogMenu target, View source) {
    this.target = target;

    View view;
    // The four header views get a field only and no listener. The description string names the
    // field in the failure message if the view is missing or has the wrong type.
    target.squareImageView = Utils.findRequiredViewAsType(source, R.id.popup_iv_avatar, "field 'squareImageView'", SquareImageView.class);
    target.tvAlbumName = Utils.findRequiredViewAsType(source, R.id.popup_tv_album_name, "field 'tvAlbumName'", CustomTextView.class);
    target.tvSingerName = Utils.findRequiredViewAsType(source, R.id.popup_tv_singer_name, "field 'tvSingerName'", CustomTextView.class);
    target.tvSongName = Utils.findRequiredViewAsType(source, R.id.popup_tv_song_name, "field 'tvSongName'", CustomTextView.class);
    // The view is looked up once and used for both the tvPlay field and the play listener.
    view = Utils.findRequiredView(source, R.id.popup_tv_play, "field 'tvPlay' and method 'play'");
    target.tvPlay = Utils.castView(view, R.id.popup_tv_play, "field 'tvPlay'", CustomTextView.class);
    view2131231074 = view;
    // The debouncing listener ignores a repeat tap that arrives before it re-enables itself, so a
    // double tap runs play once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.play();
      }
    });
    view = Utils.findRequiredView(source, R.id.popup_tv_next_turn, "field 'tvNextTurn' and method 'nextTurn'");
    target.tvNextTurn = Utils.castView(view, R.id.popup_tv_next_turn, "field 'tvNextTurn'", CustomTextView.class);
    view2131231073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextTurn();
      }
    });
    view = Utils.findRequiredView(source, R.id.popup_tv_add_queue, "field 'tvAddQueue' and method 'addToQueue'");
    target.tvAddQueue = Utils.castView(view, R.id.popup_tv_add_queue, "field 'tvAddQueue'", CustomTextView.class);
    view2131231067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addToQueue();
      }
    });
    view = Utils.findRequiredView(source, R.id.popup_tv_add_playlist, "field 'tvAddpll' and method 'addToPll'");
    target.tvAddpll = Utils.castView(view, R.id.popup_tv_add_playlist, "field 'tvAddpll'", CustomTextView.class);
    view2131231066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addToPll();
      }
    });
    view = Utils.findRequiredView(source, R.id.popup_tv_info, "field 'tvInfo' and method 'addToInfo'");
    target.tvInfo = Utils.castView(view, R.id.popup_tv_info, "field 'tvInfo'", CustomTextView.class);
    view2131231071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addToInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.popup_tv_edit_info, "field 'tvEditInfo' and method 'addToEditInfo'");
    target.tvEditInfo = Utils.castView(view, R.id.popup_tv_edit_info, "field 'tvEditInfo'", CustomTextView.class);
    view2131231070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addToEditInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.popup_tv_share, "field 'tvShare' and method 'share'");
    target.tvShare = Utils.castView(view, R.id.popup_tv_share, "field 'tvShare'", CustomTextView.class);
    view2131231077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    // Remove's listener calls the capitalised method exactly as DialogMenu declares it.
    view = Utils.findRequiredView(source, R.id.popup_tv_remove, "field 'tvRemove' and method 'Remove'");
    target.tvRemove = Utils.castView(view, R.id.popup_tv_remove, "field 'tvRemove'", CustomTextView.class);
    view2131231075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Remove();
      }
    });
    // The ringtone view has no DialogMenu field. It is only found and kept here so its listener
    // can be attached and later removed.
    view = Utils.findRequiredView(source, R.id.popup_tv_ringtone, "method 'makeRingtone'");
    view2131231076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.makeRingtone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogMenu target = this.target;
    // Clearing target first makes any later unbind call fail fast instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the dialog no longer points at views from this layout.
    target.squareImageView = null;
    target.tvAlbumName = null;
    target.tvSingerName = null;
    target.tvSongName = null;
    target.tvPlay = null;
    target.tvNextTurn = null;
    target.tvAddQueue = null;
    target.tvAddpll = null;
    target.tvInfo = null;
    target.tvEditInfo = null;
    target.tvShare = null;
    target.tvRemove = null;

    // Removes each listener before dropping the reference, so the views stop holding closures that
    // capture the dialog.
    view2131231074.setOnClickListener(null);
    view2131231074 = null;
    view2131231073.setOnClickListener(null);
    view2131231073 = null;
    view2131231067.setOnClickListener(null);
    view2131231067 = null;
    view2131231066.setOnClickListener(null);
    view2131231066 = null;
    view2131231071.setOnClickListener(null);
    view2131231071 = null;
    view2131231070.setOnClickListener(null);
    view2131231070 = null;
    view2131231077.setOnClickListener(null);
    view2131231077 = null;
    view2131231075.setOnClickListener(null);
    view2131231075 = null;
    view2131231076.setOnClickListener(null);
    view2131231076 = null;
  }
}
