/*
 * Call startSetup first. It binds the service and sets mSetupDone only once the service confirms
 * subscription support; the purchase, result and inventory calls throw IllegalStateException when
 * the helper is disposed or not set up. launchSubscriptionPurchaseFlow and queryInventoryAsync
 * each claim the single async slot through flagStartAsync. flagEndAsync frees it on a failure
 * path, in handleActivityResult, or when the inventory result reaches the main thread. All
 * purchase data, from a buy result or from paged getPurchases calls, goes through verifyPurchase
 * before a Purchase is built.
 */
package oreo.player.music.org.oreomusicplayer.app.billing.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Talks to the store's in-app billing service (API version 3) for subscriptions: binds the service,
 * queries the owned purchases, starts a purchase and reads its result. Every purchase must carry a
 * signature that verifies against the app's public key, or it is not accepted. Only one async
 * operation runs at a time.
 */
public class IabHelper {

    /**
     * Store response codes; any other store code is passed through unchanged inside an IabResult.
     */
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    /**
     * Negative codes mark failures found by the helper itself rather than reported by the store.
     */
    public static final int IABHELPER_REMOTE_EXCEPTION = -1001;
    public static final int IABHELPER_BAD_RESPONSE = -1002;
    public static final int IABHELPER_VERIFICATION_FAILED = -1003;
    public static final int IABHELPER_SEND_INTENT_FAILED = -1004;
    public static final int IABHELPER_USER_CANCELLED = -1005;
    public static final int IABHELPER_UNKNOWN_PURCHASE_RESPONSE = -1006;

    private static final String TAG = "IabHelper";
    /**
     * Every service call names this API version.
     */
    private static final int API_VERSION = 3;
    private static final String ITEM_TYPE_SUBS = "subs";
    /**
     * Bundle and intent extra keys of the billing service's replies.
     */
    private static final String RESPONSE_CODE = "RESPONSE_CODE";
    private static final String RESPONSE_BUY_INTENT = "BUY_INTENT";
    private static final String RESPONSE_INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
    private static final String RESPONSE_INAPP_SIGNATURE = "INAPP_DATA_SIGNATURE";
    private static final String RESPONSE_INAPP_PURCHASE_DATA_LIST = "INAPP_PURCHASE_DATA_LIST";
    private static final String RESPONSE_INAPP_SIGNATURE_LIST = "INAPP_DATA_SIGNATURE_LIST";
    private static final String INAPP_CONTINUATION_TOKEN = "INAPP_CONTINUATION_TOKEN";

    /**
     * Cleared by dispose, which is why unbinding checks it for null.
     */
    private Context mContext;
    private final String mPackageName;
    private final String mSignatureBase64;
    private IInAppBillingService mService;
    private ServiceConnection mServiceConn;

    private boolean mSetupDone = false;
    private boolean mDisposed = false;
    private boolean mDisposeAfterAsync = false;
    /**
     * Guards the single async slot; mAsyncOperation names the holder for the error message.
     */
    private boolean mAsyncInProgress = false;
    private String mAsyncOperation = "";

    /**
     * mRequestCode and mPurchaseListener are set when the buy intent starts and matched in
     * handleActivityResult.
     */
    private int mRequestCode;
    private OnIabPurchaseFinishedListener mPurchaseListener;

    public IabHelper(Context ctx, String base64PublicKey) {
        mContext = ctx;
        mPackageName = ctx.getPackageName();
        mSignatureBase64 = base64PublicKey;
    }

    /**
     * Binds the store's billing service. The listener always hears back: with a failure when no
     * service answers the bind intent (no store installed) or when it does not support
     * subscriptions.
     */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        checkNotDisposed();
        if (mSetupDone) throw new IllegalStateException("IAB helper is already set up.");

        mServiceConn = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // A connection that arrives after disposal is ignored, and the listener is not
                // called then.
                if (mDisposed) return;
                mService = IInAppBillingService.Stub.asInterface(service);
                try {
                    int response = mService.isBillingSupported(API_VERSION, mPackageName, ITEM_TYPE_SUBS);
                    // A non-OK answer leaves mSetupDone false, so later operations throw instead
                    // of calling the service.
                    if (response != BILLING_RESPONSE_RESULT_OK) {
                        listener.onIabSetupFinished(new IabResult(response,
                                "Error checking for billing v3 subscription support."));
                        return;
                    }
                } catch (RemoteException e) {
                    listener.onIabSetupFinished(new IabResult(IABHELPER_REMOTE_EXCEPTION,
                            "RemoteException while setting up in-app billing."));
                    return;
                }
                mSetupDone = true;
                listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Only the interface is dropped; the setup flag and the connection object stay as
                // they are.
                mService = null;
            }
        };

        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        // Naming the package makes the intent explicit, which bindService requires from Android
        // 5.0 on.
        serviceIntent.setPackage("com.android.vending");
        // Binding is tried only when some service matches the intent; otherwise the listener hears
        // at once that billing is unavailable.
        List<ResolveInfo> intentServices = mContext.getPackageManager().queryIntentServices(serviceIntent, 0);
        if (intentServices != null && !intentServices.isEmpty()) {
            mContext.bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
        } else {
            mServiceConn = null;
            listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                    "Billing service unavailable on device."));
        }
    }

    /** Unbinds the service now, or once the running async operation ends. */
    public void disposeWhenFinished() {
        if (mAsyncInProgress) {
            // flagEndAsync checks this flag and disposes once the running operation releases its
            // slot.
            mDisposeAfterAsync = true;
        } else {
            dispose();
        }
    }

    private void dispose() {
        mSetupDone = false;
        // mServiceConn is null when the bind was never attempted, so unbinding is skipped then.
        if (mServiceConn != null && mContext != null) {
            mContext.unbindService(mServiceConn);
        }
        // Disposal is final: checkNotDisposed throws on later calls, so a new helper is needed.
        mDisposed = true;
        mContext = null;
        mServiceConn = null;
        mService = null;
        mPurchaseListener = null;
    }

    /**
     * Asks the store for the buy intent of the subscription and starts it; the result comes back
     * to the Activity's onActivityResult with requestCode and must be passed to
     * handleActivityResult.
     */
    public void launchSubscriptionPurchaseFlow(Activity act, String sku, int requestCode,
            OnIabPurchaseFinishedListener listener, String extraData)
            throws IabAsyncInProgressException {
        checkNotDisposed();
        checkSetupDone("launchPurchaseFlow");
        // The slot is taken before the remote call. Each failure path below frees it, while
        // success keeps it until handleActivityResult.
        flagStartAsync("launchPurchaseFlow");
        try {
            Bundle buyIntentBundle = mService.getBuyIntent(API_VERSION, mPackageName, sku,
                    ITEM_TYPE_SUBS, extraData);
            // A reply with no RESPONSE_CODE counts as OK.
            int response = getResponseCode(buyIntentBundle);
            if (response != BILLING_RESPONSE_RESULT_OK) {
                flagEndAsync();
                listener.onIabPurchaseFinished(new IabResult(response, "Unable to buy item"), null);
                return;
            }
            PendingIntent pendingIntent = buyIntentBundle.getParcelable(RESPONSE_BUY_INTENT);
            // Stored before the intent starts so the returning result can be matched to this flow.
            mRequestCode = requestCode;
            mPurchaseListener = listener;
            act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode,
                    new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            flagEndAsync();
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_SEND_INTENT_FAILED,
                    "Failed to send intent."), null);
        } catch (RemoteException e) {
            flagEndAsync();
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_REMOTE_EXCEPTION,
                    "Remote exception while starting purchase flow"), null);
        }
    }

    /**
     * Returns false for a result this helper did not ask for; otherwise it reports the purchase
     * (verified against the public key) or the failure to the purchase listener.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Checked before the state checks: once disposed, mPurchaseListener is null, so this
        // returns false instead of throwing.
        if (requestCode != mRequestCode || mPurchaseListener == null) return false;
        checkNotDisposed();
        checkSetupDone("handleActivityResult");
        OnIabPurchaseFinishedListener listener = mPurchaseListener;
        // The listener is cleared and the slot freed before reporting, so the listener may start
        // another operation from its callback.
        mPurchaseListener = null;
        flagEndAsync();

        if (data == null) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE,
                    "Null data in IAB result"), null);
            return true;
        }
        // Missing extras give a null bundle, which getResponseCode treats as OK.
        int responseCode = getResponseCode(data.getExtras());
        String purchaseData = data.getStringExtra(RESPONSE_INAPP_PURCHASE_DATA);
        String dataSignature = data.getStringExtra(RESPONSE_INAPP_SIGNATURE);

        // Success needs both the activity result and the store's code to be OK.
        if (resultCode == Activity.RESULT_OK && responseCode == BILLING_RESPONSE_RESULT_OK) {
            if (purchaseData == null || dataSignature == null) {
                listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE,
                        "IAB returned null purchaseData or dataSignature"), null);
            } else if (!verifyPurchase(mSignatureBase64, purchaseData, dataSignature)) {
                listener.onIabPurchaseFinished(new IabResult(IABHELPER_VERIFICATION_FAILED,
                        "Signature verification failed."), null);
            } else {
                Purchase purchase;
                try {
                    purchase = new Purchase(ITEM_TYPE_SUBS, purchaseData);
                } catch (JSONException e) {
                    listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE,
                            "Failed to parse purchase data."), null);
                    return true;
                }
                listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
            }
        } else if (resultCode == Activity.RESULT_OK) {
            // The activity finished but the store reported an error; the store's code is passed
            // on.
            listener.onIabPurchaseFinished(new IabResult(responseCode, "Problem purchasing item."), null);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_USER_CANCELLED, "User canceled."), null);
        } else {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_UNKNOWN_PURCHASE_RESPONSE,
                    "Unknown purchase response."), null);
        }
        return true;
    }

    /**
     * Reads the owned subscriptions off the main thread and reports them on it. Purchases whose
     * signature does not verify are left out.
     */
    public void queryInventoryAsync(final QueryInventoryFinishedListener listener)
            throws IabAsyncInProgressException {
        checkNotDisposed();
        checkSetupDone("queryInventory");
        flagStartAsync("refresh inventory");
        // The service is captured now, so the background work keeps using this instance even if
        // dispose clears the field.
        final IInAppBillingService service = mService;
        // Filled on the io thread and handed to the listener only after the result reaches the
        // main thread.
        final Inventory inventory = new Inventory();
        // The checked exceptions become IabResults inside the callable, so the listener gets them
        // as results.
        Single.fromCallable(() -> {
            try {
                int response = queryPurchases(service, inventory);
                return new IabResult(response, response == BILLING_RESPONSE_RESULT_OK
                        ? "Inventory refresh successful." : "Error refreshing inventory (querying owned items).");
            } catch (RemoteException e) {
                return new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while refreshing inventory.");
            } catch (JSONException e) {
                return new IabResult(IABHELPER_BAD_RESPONSE, "Error parsing JSON response while refreshing inventory.");
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Frees the slot first. If disposeWhenFinished was called meanwhile, this
                    // disposes, and the check below then keeps the listener from being called.
                    flagEndAsync();
                    if (!mDisposed) {
                        listener.onQueryInventoryFinished(result, inventory);
                    }
                });
    }

    private int queryPurchases(IInAppBillingService service, Inventory inventory)
            throws RemoteException, JSONException {
        // A null token asks for the first page; each reply may carry a token for the next.
        String continueToken = null;
        do {
            Bundle ownedItems = service.getPurchases(API_VERSION, mPackageName, ITEM_TYPE_SUBS, continueToken);
            int response = getResponseCode(ownedItems);
            // On an error, purchases from earlier pages stay in the inventory while the error code
            // is returned.
            if (response != BILLING_RESPONSE_RESULT_OK) return response;
            ArrayList<String> purchaseDataList = ownedItems.getStringArrayList(RESPONSE_INAPP_PURCHASE_DATA_LIST);
            ArrayList<String> signatureList = ownedItems.getStringArrayList(RESPONSE_INAPP_SIGNATURE_LIST);
            if (purchaseDataList == null || signatureList == null) return IABHELPER_BAD_RESPONSE;
            for (int i = 0; i < purchaseDataList.size(); i++) {
                // The lists pair by index: the i-th signature is meant to sign the i-th purchase
                // JSON.
                if (verifyPurchase(mSignatureBase64, purchaseDataList.get(i), signatureList.get(i))) {
                    inventory.addPurchase(new Purchase(ITEM_TYPE_SUBS, purchaseDataList.get(i)));
                } else {
                    Log.w(TAG, "Purchase signature verification FAILED. Not adding item.");
                }
            }
            // A missing or empty token ends the paging.
            continueToken = ownedItems.getString(INAPP_CONTINUATION_TOKEN);
        } while (!TextUtils.isEmpty(continueToken));
        return BILLING_RESPONSE_RESULT_OK;
    }

    /** A missing code means OK, as the store sends it. */
    private static int getResponseCode(Bundle b) {
        // A null bundle counts the same as a missing code.
        Object o = b == null ? null : b.get(RESPONSE_CODE);
        if (o == null) return BILLING_RESPONSE_RESULT_OK;
        // Any numeric type is read as an int code; a value of another type counts as a bad
        // response.
        if (o instanceof Number) return ((Number) o).intValue();
        return IABHELPER_BAD_RESPONSE;
    }

    /**
     * True only when signature is the store's SHA1withRSA signature of signedData under the given
     * X.509, base64 encoded public key; a key that does not decode verifies nothing.
     */
    private static boolean verifyPurchase(String base64PublicKey, String signedData, String signature) {
        try {
            // The key is decoded again on each call; a key that is not valid base64 or not an
            // X.509 RSA key throws and ends in false below.
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT)));
            Signature sig = Signature.getInstance("SHA1withRSA");
            sig.initVerify(key);
            sig.update(signedData.getBytes());
            return sig.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (IllegalArgumentException | GeneralSecurityException e) {
            Log.e(TAG, "Purchase not verified: " + e);
            return false;
        }
    }

    private void checkNotDisposed() {
        if (mDisposed) throw new IllegalStateException("IabHelper was disposed of, so it cannot be used.");
    }

    private void checkSetupDone(String operation) {
        if (!mSetupDone) {
            throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
        }
    }

    private void flagStartAsync(String operation) throws IabAsyncInProgressException {
        if (mAsyncInProgress) {
            // The message names both the requested and the running operation.
            throw new IabAsyncInProgressException("Can't start async operation (" + operation
                    + ") because another async operation (" + mAsyncOperation + ") is in progress.");
        }
        mAsyncOperation = operation;
        mAsyncInProgress = true;
    }

    private void flagEndAsync() {
        mAsyncOperation = "";
        mAsyncInProgress = false;
        // Finishes a disposal that disposeWhenFinished deferred while this operation ran.
        if (mDisposeAfterAsync) {
            dispose();
        }
    }

    public static class IabAsyncInProgressException extends Exception {
        public IabAsyncInProgressException(String message) {
            super(message);
        }
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }
}
