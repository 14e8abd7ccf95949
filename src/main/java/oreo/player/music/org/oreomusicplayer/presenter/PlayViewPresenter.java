/*
 * Holds only the base presenter setup; its View interface declares no methods of its own.
 */
package oreo.player.music.org.oreomusicplayer.presenter;

import android.content.Context;

public class PlayViewPresenter extends BasePresenter<PlayViewPresenter.View> {

    public interface View extends BasePresenter.View {

    }

    public PlayViewPresenter(Context context) {
        super(context);
    }
}
