/*
 * Forwards the promotion screen's lifecycle and activity results to a BillingUseCase and lets the
 * view start a purchase. The presenter is also the billing callback, and of those callbacks only a
 * successful purchase is passed on to the view.
 */
package oreo.player.music.org.oreomusicplayer.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import oreo.player.music.org.oreomusicplayer.app.billing.BillingUseCase;

public class LayoutPromotionPresenter extends BasePresenter<LayoutPromotionPresenter.View> implements BillingUseCase.BillingCallback {
    private BillingUseCase billingUseCase;

    public LayoutPromotionPresenter(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // billingUseCase exists only after onCreate has run, so launchPurchase and
        // onActivityResult must not be called before it. onDestroy checks for null instead.
        billingUseCase = new BillingUseCase(context, this);
        billingUseCase.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (billingUseCase != null)
            billingUseCase.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        billingUseCase.onActivityResult(requestCode, resultCode, data);
    }

    public void launchPurchase() {
        billingUseCase.launchPurchase();
    }

    @Override
    public void finishedPurchase() {

    }

    @Override
    public void waitingPurchase() {

    }

    @Override
    public void purchaseSuccessful() {
        getView().purchaseSuccessful();
    }

    @Override
    public void purchaseFailed() {

    }

    @Override
    public void monthlyProVersion(boolean purchasedProVersion) {

    }

    public interface View extends BasePresenter.View {

        void purchaseSuccessful();
    }
}
