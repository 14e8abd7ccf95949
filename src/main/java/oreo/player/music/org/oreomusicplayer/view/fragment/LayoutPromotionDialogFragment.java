/*
 * Shows a promotion dialog with a subscribe button that starts a purchase through
 * LayoutPromotionPresenter and a close button that dismisses the dialog. The fragment forwards its
 * onCreate and onActivityResult calls to the presenter, so results that reach this fragment also
 * reach the presenter. purchaseSuccessful sets the app's pro flag, shows a toast and starts the
 * splash screen.
 */
package oreo.player.music.org.oreomusicplayer.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import butterknife.OnClick;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.app.MainApplication;
import oreo.player.music.org.oreomusicplayer.presenter.LayoutPromotionPresenter;
import oreo.player.music.org.oreomusicplayer.view.activity.BaseActivity;
import oreo.player.music.org.oreomusicplayer.view.activity.SplashScreenActivity;

public class LayoutPromotionDialogFragment extends BaseDialogFragment<LayoutPromotionPresenter> implements LayoutPromotionPresenter.View {
    /**
     * The dialog is created either way but shown only when the activity is a BaseActivity, because
     * the support fragment manager is reached through a cast to that type.
     */
    public static void showDialog(Activity activity) {
        LayoutPromotionDialogFragment dialogFragment = LayoutPromotionDialogFragment.getInstance();
        if (activity instanceof BaseActivity) {
            dialogFragment.show(((BaseActivity) activity).getSupportFragmentManager(), "PromotionDialog");
        }
    }

    public static LayoutPromotionDialogFragment getInstance() {
        return new LayoutPromotionDialogFragment();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.promotion_layout;
    }

    @Override
    protected void initParameterFromBundle() {

    }

    @Override
    protected LayoutPromotionPresenter setupPresenter(Context context) {
        return new LayoutPromotionPresenter(context);
    }

    @OnClick(R.id.btn_subscribe)
    public void sub() {
        getPresenter().launchPurchase();
    }

    @OnClick(R.id.btn_close)
    public void close() {
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forwards the saved state bundle, which is null on a first creation.
        getPresenter().onCreate(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result for this fragment is passed on unfiltered, so the presenter must check
        // requestCode itself.
        getPresenter().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void purchaseSuccessful() {
        // The pro flag is set before the splash screen is started.
        MainApplication.setPro(true);
        Toast.makeText(getContext(), getString(R.string.subscribe_success), Toast.LENGTH_SHORT).show();
        SplashScreenActivity.startActivity(getActivity());
    }
}
