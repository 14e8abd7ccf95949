/*
 * Holds only the base presenter setup; its View interface declares no methods of its own.
 */
package oreo.player.music.org.oreomusicplayer.presenter;

import android.content.Context;

public class PlayingListPresenter extends BasePresenter<PlayingListPresenter.View> {
    public interface View extends BasePresenter.View {

    }
    public PlayingListPresenter(Context context) {
        super(context);
    }
}
