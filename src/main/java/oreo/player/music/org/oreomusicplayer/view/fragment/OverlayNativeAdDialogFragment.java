/*
 * Shows a dialog holding a native ad widget and a close button, at most once per delay window.
 * showDialog compares the time since the last recorded showing with
 * Constants.NATIVE_ADS_DIALOG_DELAY. When the window has passed and the host is a BaseActivity, it
 * records the new time and shows the dialog, and once the activity is created the widget is filled
 * through applyData.
 */
package oreo.player.music.org.oreomusicplayer.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.app.Constants;
import oreo.player.music.org.oreomusicplayer.app.MainApplication;
import oreo.player.music.org.oreomusicplayer.presenter.OverlayNativeDialogPresenter;
import oreo.player.music.org.oreomusicplayer.view.activity.BaseActivity;
import oreo.player.music.org.oreomusicplayer.view.widget.AdmobNativeOverlayWidget;

public class OverlayNativeAdDialogFragment extends BaseDialogFragment<OverlayNativeDialogPresenter> implements OverlayNativeDialogPresenter.View {
    @BindView(R.id.nativeAd)
    AdmobNativeOverlayWidget nativeAdWidget;

    @Override
    protected OverlayNativeDialogPresenter setupPresenter(Context context) {
        return new OverlayNativeDialogPresenter(context);
    }

    public static void showDialog(Activity activity){
        long lastestTime = MainApplication.getLatestTimeOpenNativeAd();
        // The difference is in milliseconds and must be strictly greater than the delay. If the
        // host is not a BaseActivity, nothing is shown and the timestamp stays unchanged, so the
        // next call can try again.
        if (System.currentTimeMillis()-lastestTime> Constants.NATIVE_ADS_DIALOG_DELAY){
            OverlayNativeAdDialogFragment dialogFragment = getInstance();
            if (activity instanceof BaseActivity){
                MainApplication.updateLatestTimeOpenNativeAd();
                dialogFragment.show(((BaseActivity) activity).getSupportFragmentManager(), "NativeAdOverlay");
            }
        }
    }

    public static OverlayNativeAdDialogFragment getInstance(){
        return new OverlayNativeAdDialogFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        nativeAdWidget.applyData();
    }

    @OnClick(R.id.iv_close)
    public void onClose(){
        dismiss();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.overlay_native_dialogfragment;
    }

    @Override
    protected void initParameterFromBundle() {

    }
}
