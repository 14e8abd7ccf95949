/*
 * Declares a presenter base bound to a view contract for user-data and logout results. Of its
 * methods, getUserData writes a log entry under the class tag, and onResume defers to
 * BasePresenter.
 */
package oreo.player.music.org.oreomusicplayer.presenter;

import android.content.Context;

import oreo.player.music.org.oreomusicplayer.app.utils.LogUtils;
import oreo.player.music.org.oreomusicplayer.data.model.entity.UserDataEntity;

/**
 * T is bounded by this class's own View, so any subclass view must also accept the user-data and
 * logout callbacks.
 */
public class BaseUserPresenter<T extends BaseUserPresenter.View> extends BasePresenter<T> {
    private final String Tag = BaseUserPresenter.class.getSimpleName();

    public BaseUserPresenter(Context context) {
        super(context);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public interface View extends BasePresenter.View {
        void getUserDataSuccess(UserDataEntity userData);
        void getUserDataFailed(String mgs);
        void logoutSuccess();
        void logoutFailed(String msg);
    }

    public void getUserData() {
        LogUtils.logE(Tag, "getUserData");
    }

    private void setUserForRequest() {

    }

    public void logOut() {
    }
}
