/*
 * Shows a no-title dialog of theme swatches whose minimum width is 85% of the visible window
 * frame. Tapping any of the five swatches passes the matching Constants.THEME to the click
 * callback and then closes the dialog.
 */
package oreo.player.music.org.oreomusicplayer.view.popup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.app.Constants;

public class DialogTheme extends Dialog {
  /**
   * Called on every swatch tap without a null check, so the constructor needs a non-null callback.
   */
  private click click;

  public DialogTheme(@NonNull Context context, click callback) {
    super(context);
    this.click = callback;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);

    // Measures the visible window frame so the layout can be given a minimum width of 85% of it.
    Rect displayRectangle = new Rect();
    Window window = getWindow();
    window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);

    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View layout = inflater.inflate(R.layout.dialog_themes, null);

    layout.setMinimumWidth((int) (displayRectangle.width() *
        0.85f));
    layout.setMinimumHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    setContentView(layout);

    // Binding has to follow setContentView, because ButterKnife finds the swatches under the
    // window's decor view.
    ButterKnife.bind(this);
  }

  @OnClick(R.id.red_dark)
  public void redDarkClick() {
    // The callback runs before dismiss, so the host handles the chosen theme while the dialog is
    // still open.
    click.themeClick(Constants.THEME.RED_DARK);
    dismiss();
  }

  @OnClick(R.id.blue_ocean)
  public void bluOceanClick() {
    click.themeClick(Constants.THEME.BLUE_OCEAN);
    dismiss();
  }

  @OnClick(R.id.pink_dark)
  public void pinkDarkClick() {
    click.themeClick(Constants.THEME.PINK_DARK);
    dismiss();
  }

  @OnClick(R.id.pink)
  public void pinkClick() {
    click.themeClick(Constants.THEME.PINK);
    dismiss();
  }

  @OnClick(R.id.violet_dark)
  public void violetDarkClick() {
    click.themeClick(Constants.THEME.VIOLET_DARK);
    dismiss();
  }

  /**
   * Host hook that receives the chosen theme.
   */
  public interface click {
    void themeClick(Constants.THEME theme);
  }
}
