/*
 * Binds the two buttons and the name field of CreatePlaylistDialogFragment and sends button clicks
 * to its positiveBtnClicked and negativeBtnClicked. The button views are held in fields so unbind
 * can detach their listeners. unbind nulls the fragment's view fields and fails on a second call.
 */
package oreo.player.music.org.oreomusicplayer.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import oreo.player.music.org.oreomusicplayer.R;

public class CreatePlaylistDialogFragment_ViewBinding implements Unbinder {
  private CreatePlaylistDialogFragment target;

  /**
   * Positive button view, held so unbind can remove its listener.
   */
  private View view2131230779;

  /**
   * Negative button view, held for the same reason.
   */
  private View view2131230778;

  @UiThread
  public CreatePlaylistDialogFragment_ViewBinding(final CreatePlaylistDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Looked up as a plain View, so one reference serves both the cast field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btnPositive, "field 'btnPositive' and method 'positiveBtnClicked'");
    target.btnPositive = Utils.castView(view, R.id.btnPositive, "field 'btnPositive'", TextView.class);
    view2131230779 = view;
    // The debouncing listener drops a repeat click that arrives before the first is handled, so a
    // double tap does not create two playlists.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.positiveBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNegative, "field 'btnNegative' and method 'negativeBtnClicked'");
    target.btnNegative = Utils.castView(view, R.id.btnNegative, "field 'btnNegative'", TextView.class);
    view2131230778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.negativeBtnClicked();
      }
    });
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreatePlaylistDialogFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnPositive = null;
    target.btnNegative = null;
    target.editText = null;

    // Detaching the listeners stops the buttons from calling the fragment after unbind.
    view2131230779.setOnClickListener(null);
    view2131230779 = null;
    view2131230778.setOnClickListener(null);
    view2131230778 = null;
  }
}
