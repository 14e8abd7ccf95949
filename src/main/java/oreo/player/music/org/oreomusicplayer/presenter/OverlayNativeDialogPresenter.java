/*
 * A presenter with no behavior beyond the base presenter; its View interface adds no callbacks.
 */
package oreo.player.music.org.oreomusicplayer.presenter;

import android.content.Context;

public class OverlayNativeDialogPresenter extends BasePresenter<OverlayNativeDialogPresenter.View> {

    public interface View extends BasePresenter.View {

    }

    public OverlayNativeDialogPresenter(Context context) {
        super(context);
    }
}
