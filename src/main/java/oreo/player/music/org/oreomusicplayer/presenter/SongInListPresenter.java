package oreo.player.music.org.oreomusicplayer.presenter;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Presenter of the album songs screen; its view takes the album's bitmap.
 */
public class SongInListPresenter extends BasePresenter<SongInListPresenter.View> {

    public interface View extends BasePresenter.View {
        /**
         * Named like a getter, but it is the callback that hands the bitmap to the view.
         */
        void getBitmap(Bitmap bitmap);
    }

    public SongInListPresenter(Context context) {
        super(context);
    }
}
