package oreo.player.music.org.oreomusicplayer.app.billing;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import oreo.player.music.org.oreomusicplayer.app.billing.util.IabBroadcastReceiver;
import oreo.player.music.org.oreomusicplayer.app.billing.util.IabHelper;
import oreo.player.music.org.oreomusicplayer.app.billing.util.IabResult;
import oreo.player.music.org.oreomusicplayer.app.billing.util.Inventory;
import oreo.player.music.org.oreomusicplayer.app.billing.util.Purchase;
import oreo.player.music.org.oreomusicplayer.app.utils.AndroidUtils;
import oreo.player.music.org.oreomusicplayer.app.utils.LogUtils;

/**
 * This class wraps IabHelper for a single subscription SKU and reports every outcome through
 * BillingCallback.
 */
public class BillingUseCase implements IabBroadcastReceiver.IabBroadcastListener {

    private BillingCallback billingCallback;

    // The helper object
    private IabHelper mHelper;

    private Context context;

    private final String TAG = BillingUseCase.class.getSimpleName();

    /**
     * The context must be an Activity, because launchPurchase casts it and alert builds a dialog
     * on it.
     */
    public BillingUseCase(Context context, BillingCallback billingCallback) {
        this.context = context;
        this.billingCallback = billingCallback;
    }

    /**
     * This method has to be called before launchPurchase or onActivityResult, since mHelper is
     * null until it runs.
     */
    public void onCreate(Bundle savedInstanceState) {
        mHelper = new IabHelper(context, "YOUR_BASE64_PUBLIC_KEY");
        LogUtils.logE(TAG, "Starting setup.");
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                Log.d(TAG, "Setup finished.");

                // On setup failure no receiver is registered, so onDestroy then skips
                // unregistering.
                if (!result.isSuccess()) {
                    // Oh noes, there was a problem.
                    complain("Problem setting up in-app billing: " + result);
                    return;
                }

                // Have we been disposed of in the meantime? If so, quit.
                if (mHelper == null) return;

                // Dynamically register for broadcast messages about updated purchases.
                // The receiver must be registered after IabHelper is setup,
                // but before the first inventory query.
                mBroadcastReceiver = new IabBroadcastReceiver(BillingUseCase.this);
                // Registering here, before the first query, means no purchase update is missed
                // between setup and the inventory result.
                IntentFilter broadcastFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                context.registerReceiver(mBroadcastReceiver, broadcastFilter);

                // IAB is fully set up. Now, let's get an inventory of stuff we own.
                Log.d(TAG, "Setup successful. Querying inventory.");
                try {
                    // Only one async helper operation can run at a time, and a second one throws
                    // IabAsyncInProgressException.
                    mHelper.queryInventoryAsync(mGotInventoryListener);
                }
                catch (IabHelper.IabAsyncInProgressException e) {
                    complain("Error querying inventory. Another async operation in progress.");
                }
            }
        });
    }

    /**
     * The app signature is sent as the developer payload so verifyDeveloperPayload can compare it
     * with the payload on the returned purchase.
     */
    public void launchPurchase() {
        // The app signature is used as developer payload, see verifyDeveloperPayload().
        try {
            List additionalSkuList = new ArrayList();
            // The result comes back through onActivityResult using RC_REQUEST, and then goes to
            // mPurchaseFinishedListener.
            mHelper.launchSubscriptionPurchaseFlow((android.app.Activity) context, SKU_INFINITE_MONTHLY,
                    RC_REQUEST,
                    mPurchaseFinishedListener, AndroidUtils.checkAppSignature(context));

        }
        catch (IabHelper.IabAsyncInProgressException e) {
            complain("Error launching purchase flow. Another async operation in progress.");
            setWaitScreen(false);
        }
        catch (Exception ex) {
            complain(ex.getMessage());
            setWaitScreen(false);
        }
    }

    // We're being destroyed. It's important to dispose of the helper here!
    public void onDestroy() {

        // The receiver is only non-null when setup succeeded, and unregistering one that was never
        // registered would throw.
        if (mBroadcastReceiver != null) {
            context.unregisterReceiver(mBroadcastReceiver);
        }

        Log.d(TAG, "Destroying helper.");
        if (mHelper != null) {
            // The helper disposes itself after any pending async call finishes, and setting it to
            // null makes the late callbacks return early.
            mHelper.disposeWhenFinished();
            mHelper = null;
        }
    }

    // Listener that's called when we finish querying the items and subscription we own
    private IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            Log.d(TAG, "Query inventory finished.");

            // Have we been disposed of in the meantime? If so, quit.
            if (mHelper == null) return;

            // Is it a failure?
            if (result.isFailure()) {
                complain("Failed to query inventory: " + result);
                return;
            }

            Log.d(TAG, "Query inventory was successful.");

      /*
       * Check for items we own. Notice that for each purchase, we check
       * the developer payload to see if it's correct! See
       * verifyDeveloperPayload().
       */

            // Do we have the infinite gas plan?
            Purchase infiniteGasPurchase = inventory.getPurchase(SKU_INFINITE_MONTHLY);
            // The auto-renew state only controls the SKU fields, while pro status depends on the
            // payload check below.
            if (infiniteGasPurchase != null && infiniteGasPurchase.isAutoRenewing()) {
                mInfiniteGasSku = SKU_INFINITE_MONTHLY;
                mAutoRenewEnabled = true;
            }
            else {
                mInfiniteGasSku = "";
                mAutoRenewEnabled = false;
            }

            // A cancelled but still valid subscription counts as pro here, as long as its payload
            // matches.
            mSubscribedToMonthlyPro = infiniteGasPurchase != null &&
                    verifyDeveloperPayload(infiniteGasPurchase);
            Log.d(TAG, "User " + (mSubscribedToMonthlyPro ? "HAS" : "DOES NOT HAVE")
                    + " infinite subscription.");

            // This callback runs on every inventory query, including the ones triggered by
            // purchase broadcasts.
            billingCallback.monthlyProVersion(mSubscribedToMonthlyPro);

            Log.d(TAG, "Initial inventory query finished; enabling main UI.");
        }
    };

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        // Returning false lets the caller handle the result itself when billing was never set up
        // or has been destroyed.
        if (mHelper == null) return false;

        // Pass on the activity result to the helper for handling
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled, so the caller has to handle it
            return false;
        }
        else {
            Log.d(TAG, "onActivityResult handled by IABUtil.");
            return true;
        }
    }

    // Callback for when a purchase is finished
    private IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);

            // if we were disposed of in the meantime, quit.
            if (mHelper == null) return;

            if (result.isFailure()) {
                complain("Error purchasing: " + result);
                billingCallback.purchaseFailed();
                setWaitScreen(false);
                return;
            }
            // A purchase whose payload differs from the current app signature is rejected even if
            // the store reports success.
            if (!verifyDeveloperPayload(purchase)) {
                complain("Error purchasing. Authenticity verification failed.");
                billingCallback.purchaseFailed();
                setWaitScreen(false);
                return;
            }

            Log.d(TAG, "Purchase successful.");

            // A successful purchase of any other SKU leaves the wait screen up and fires no
            // callback.
            if (purchase.getSku().equals(SKU_INFINITE_MONTHLY)) {
                // bought the infinite gas subscription
                Log.d(TAG, "Infinite gas subscription purchased.");
                alert("Thank you for subscribing to infinite gas!");
                mSubscribedToMonthlyPro = true;
                mAutoRenewEnabled = purchase.isAutoRenewing();
                mInfiniteGasSku = purchase.getSku();
                updateUi();
                setWaitScreen(false);
                billingCallback.purchaseSuccessful();
            }
        }
    };

    void updateUi() {

    }

    // Listens to the broadcast message about our subscription status getting updated
    private IabBroadcastReceiver mBroadcastReceiver;

    @Override
    public void receivedBroadcast() {
        // Received a broadcast notification that the inventory of items has changed
        Log.d(TAG, "Received broadcast notification. Querying inventory.");
        try {
            // This throws a NullPointerException if a broadcast arrives after onDestroy has set
            // mHelper to null.
            mHelper.queryInventoryAsync(mGotInventoryListener);
        }
        catch (IabHelper.IabAsyncInProgressException e) {
            complain("Error querying inventory. Another async operation in progress.");
        }
    }

    // Enables or disables the "please wait" screen.
    private void setWaitScreen(boolean set) {
        if (set) {
            billingCallback.waitingPurchase();
        }
        else {
            billingCallback.finishedPurchase();
        }
    }

    /**
     * Every error also reports non-pro and a failed purchase, so a failed query downgrades the
     * user for the rest of the session.
     */
    private void complain(String message) {
        Log.e(TAG, "**** Error: " + message);
        billingCallback.monthlyProVersion(false);
        billingCallback.purchaseFailed();
    }

    private void alert(String message) {
        AlertDialog.Builder bld = new AlertDialog.Builder(context);
        bld.setMessage(message);
        bld.setNeutralButton("OK", null);
        Log.d(TAG, "Showing alert dialog: " + message);
        bld.create().show();
    }

    private boolean verifyDeveloperPayload(Purchase p) {
        // This throws a NullPointerException if the purchase has no developer payload.
        if (p.getDeveloperPayload().equals(AndroidUtils.checkAppSignature(context))) {
            return true;
        }
        return false;
    }

    private static final String SKU_INFINITE_MONTHLY = "weekly_vip_1";
    /**
     * This code must differ from any other request code the host Activity uses, so that
     * handleActivityResult only claims its own results.
     */
    private static final int RC_REQUEST = 10001; // arbitrary number

    boolean mSubscribedToMonthlyPro = false;
    boolean mAutoRenewEnabled = false;
    String mInfiniteGasSku = "";

    public interface BillingCallback {
        public void monthlyProVersion(boolean isMonthlyPro);

        public void purchaseSuccessful();

        public void purchaseFailed();

        public void waitingPurchase();

        public void finishedPurchase();
    }
}
