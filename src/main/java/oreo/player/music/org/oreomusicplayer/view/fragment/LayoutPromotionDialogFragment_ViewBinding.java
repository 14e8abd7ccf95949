/*
 * Attaches debounced click listeners that call the dialog's sub and close methods when the
 * subscribe and close buttons are tapped; no view fields are set on the dialog. unbind detaches
 * both listeners and forgets the target, and throws IllegalStateException if called a second time.
 */
package oreo.player.music.org.oreomusicplayer.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import oreo.player.music.org.oreomusicplayer.R;

public class LayoutPromotionDialogFragment_ViewBinding implements Unbinder {
  private LayoutPromotionDialogFragment target;

  private View view2131230794;

  private View view2131230784;

  @UiThread
  public LayoutPromotionDialogFragment_ViewBinding(final LayoutPromotionDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // The buttons are looked up only to receive listeners, so no cast to a specific view type is
    // needed.
    view = Utils.findRequiredView(source, R.id.btn_subscribe, "method 'sub'");
    view2131230794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sub();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'close'");
    view2131230784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // No view fields were set on the dialog, so only this reference is dropped before the
    // listeners are removed.
    target = null;

    // Clearing each listener removes the anonymous class that references the dialog.
    view2131230794.setOnClickListener(null);
    view2131230794 = null;
    view2131230784.setOnClickListener(null);
    view2131230784 = null;
  }
}
