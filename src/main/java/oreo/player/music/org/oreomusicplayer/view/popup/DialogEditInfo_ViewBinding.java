/*
 * Connects DialogEditInfo's fields and click handlers to its views and disconnects them. The
 * two-argument constructor finds the label and the edit field by id and sets debouncing click
 * listeners that call accept and cancel on the dialog. The one-argument form uses the dialog
 * window's decor view as the source. The clickable views are kept in fields so unbind can remove
 * their listeners.
 */
package oreo.player.music.org.oreomusicplayer.view.popup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.view.widget.CustomEditTextView;
import oreo.player.music.org.oreomusicplayer.view.widget.CustomTextView;

public class DialogEditInfo_ViewBinding implements Unbinder {
  private DialogEditInfo target;

  private View view2131231065;

  private View view2131231069;

  /**
   * The decor view must already hold the layout, so this form works only after setContentView.
   */
  @UiThread
  public DialogEditInfo_ViewBinding(DialogEditInfo target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogEditInfo_ViewBinding(final DialogEditInfo target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.popup_tv_name, "field 'tvTitle'", CustomTextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.edit_info_edt, "field 'tvContent'", CustomEditTextView.class);
    view = Utils.findRequiredView(source, R.id.popup_tv_accept, "method 'accept'");
    view2131231065 = view;
    // DebouncingOnClickListener drops a repeat tap that arrives before the first one is handled,
    // so a double tap does not call accept twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.accept();
      }
    });
    view = Utils.findRequiredView(source, R.id.popup_tv_cancel, "method 'cancel'");
    view2131231069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogEditInfo target = this.target;
    // Only one unbind is allowed; the second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;

    // Removing the listeners drops their references to the dialog, so the views no longer keep it
    // reachable.
    view2131231065.setOnClickListener(null);
    view2131231065 = null;
    view2131231069.setOnClickListener(null);
    view2131231069 = null;
  }
}
