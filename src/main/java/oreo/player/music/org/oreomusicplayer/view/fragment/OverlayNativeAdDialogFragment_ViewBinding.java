/*
 * Wires an OverlayNativeAdDialogFragment to views in an inflated layout. The constructor looks up
 * the native ad widget and the close icon, stores the widget in the fragment, and sends clicks on
 * the icon to onClose. unbind undoes both steps once, and calling it again throws.
 */
package oreo.player.music.org.oreomusicplayer.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.view.widget.AdmobNativeOverlayWidget;

public class OverlayNativeAdDialogFragment_ViewBinding implements Unbinder {
  private OverlayNativeAdDialogFragment target;

  /**
   * Kept so that unbind can remove the click listener from the close icon.
   */
  private View btnClose;

  @UiThread
  public OverlayNativeAdDialogFragment_ViewBinding(final OverlayNativeAdDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.nativeAdWidget = Utils.findRequiredViewAsType(source, R.id.nativeAd, "field 'nativeAdWidget'", AdmobNativeOverlayWidget.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClose'");
    btnClose = view;
    // The debouncing listener drops a click that arrives while the previous one is still settling,
    // so a fast double tap calls onClose once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OverlayNativeAdDialogFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nativeAdWidget = null;

    btnClose.setOnClickListener(null);
    btnClose = null;
  }
}
