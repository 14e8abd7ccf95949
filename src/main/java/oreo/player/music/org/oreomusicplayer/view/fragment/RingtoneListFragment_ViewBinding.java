/*
 * Binds the fields of RingtoneListFragment to views found by id inside a source view, and sends
 * clicks on the add-ringtone card to the fragment's addRingtone method through a debouncing
 * listener. The constructor does every lookup at once. A missing id, or a view of the wrong type,
 * throws before any later field is set. unbind clears each field and detaches the click listener,
 * and it may run only once.
 */
package oreo.player.music.org.oreomusicplayer.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import oreo.player.music.org.oreomusicplayer.R;

public class RingtoneListFragment_ViewBinding implements Unbinder {
  private RingtoneListFragment target;

  /**
   * Keeps the add-ringtone card view so unbind can remove its click listener after
   * target.addRingtoneCard has been nulled.
   */
  private View view2131230751;

  @UiThread
  public RingtoneListFragment_ViewBinding(final RingtoneListFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // Fetched as a plain View because it feeds both a field and a click method, and castView then
    // checks that it is a CardView.
    view = Utils.findRequiredView(source, R.id.addRingtone, "field 'addRingtoneCard' and method 'addRingtone'");
    target.addRingtoneCard = Utils.castView(view, R.id.addRingtone, "field 'addRingtoneCard'", CardView.class);
    view2131230751 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addRingtone();
      }
    });
    target.noData = Utils.findRequiredView(source, R.id.noData, "field 'noData'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RingtoneListFragment target = this.target;
    // target is cleared before the fields are, so a second unbind fails here instead of touching a
    // fragment it no longer owns.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
    target.swipeRefreshLayout = null;
    target.addRingtoneCard = null;
    target.noData = null;

    // Removing the listener drops the anonymous class, and with it the view's reference back to
    // the fragment.
    view2131230751.setOnClickListener(null);
    view2131230751 = null;
  }
}
