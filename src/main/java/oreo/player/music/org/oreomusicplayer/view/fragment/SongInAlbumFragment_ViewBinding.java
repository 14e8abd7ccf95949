/*
 * Binds the eight view fields of SongInAlbumFragment from the source view by id, and sends clicks
 * on the play card to btnFabClick through ButterKnife's debouncing listener. Each lookup throws if
 * the id is missing or the view has another type. unbind nulls every field and detaches the play
 * card's listener. Calling unbind twice throws IllegalStateException, because target is already
 * null.
 */
package oreo.player.music.org.oreomusicplayer.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.view.widget.AlbumHeaderWidget;

public class SongInAlbumFragment_ViewBinding implements Unbinder {
  private SongInAlbumFragment target;

  /**
   * Keeps the play card view so unbind can clear its click listener even after target.btnPlay is
   * nulled.
   */
  private View view2131230788;

  @UiThread
  public SongInAlbumFragment_ViewBinding(final SongInAlbumFragment target, View source) {
    this.target = target;

    View view;
    target.rcListSong = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rcListSong'", RecyclerView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBarLayout'", AppBarLayout.class);
    // Fetched as a plain View because the same id feeds both the btnPlay field and the btnFabClick
    // method. The description string names both for error messages.
    view = Utils.findRequiredView(source, R.id.btn_play, "field 'btnPlay' and method 'btnFabClick'");
    target.btnPlay = Utils.castView(view, R.id.btn_play, "field 'btnPlay'", CardView.class);
    view2131230788 = view;
    // The debouncing listener lets only one click through at a time, so a quick double tap does
    // not fill the queue twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnFabClick();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.albumHeaderWidget = Utils.findRequiredViewAsType(source, R.id.albumHeader, "field 'albumHeaderWidget'", AlbumHeaderWidget.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SongInAlbumFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind is caught by the check above.
    this.target = null;

    target.rcListSong = null;
    target.coordinatorLayout = null;
    target.appBarLayout = null;
    target.btnPlay = null;
    target.tvTitle = null;
    target.tvDes = null;
    target.albumHeaderWidget = null;
    target.collapsingToolbarLayout = null;

    // Detaching the listener drops the anonymous class, which holds the fragment, before the view
    // reference is released.
    view2131230788.setOnClickListener(null);
    view2131230788 = null;
  }
}
