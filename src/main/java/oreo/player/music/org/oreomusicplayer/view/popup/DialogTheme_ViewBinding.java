/*
 * Attaches a debounced click listener to each of the five theme swatches in DialogTheme's layout,
 * each calling its matching click method. No views are stored in DialogTheme fields, so the
 * private View references exist only so unbind can detach the listeners. unbind throws
 * IllegalStateException if the bindings were already cleared.
 */
package oreo.player.music.org.oreomusicplayer.view.popup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import oreo.player.music.org.oreomusicplayer.R;

public class DialogTheme_ViewBinding implements Unbinder {
  private DialogTheme target;

  /**
   * Holds the red_dark swatch so its listener can be removed in unbind.
   */
  private View view2131231088;

  private View view2131230774;

  private View view2131231061;

  private View view2131231060;

  private View view2131231242;

  @UiThread
  public DialogTheme_ViewBinding(DialogTheme target) {
    // Searches the decor view, so it must run after DialogTheme.onCreate has set the content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogTheme_ViewBinding(final DialogTheme target, View source) {
    this.target = target;

    View view;
    // Lookup fails with the "method 'redDarkClick'" description if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.red_dark, "method 'redDarkClick'");
    view2131231088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.redDarkClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.blue_ocean, "method 'bluOceanClick'");
    view2131230774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bluOceanClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pink_dark, "method 'pinkDarkClick'");
    view2131231061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pinkDarkClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pink, "method 'pinkClick'");
    view2131231060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pinkClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.violet_dark, "method 'violetDarkClick'");
    view2131231242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.violetDarkClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogTheme target = this.target;
    // A second unbind throws instead of dereferencing the already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removes each swatch listener and drops the reference so the views no longer hold the dialog.
    view2131231088.setOnClickListener(null);
    view2131231088 = null;
    view2131230774.setOnClickListener(null);
    view2131230774 = null;
    view2131231061.setOnClickListener(null);
    view2131231061 = null;
    view2131231060.setOnClickListener(null);
    view2131231060 = null;
    view2131231242.setOnClickListener(null);
    view2131231242 = null;
  }
}
