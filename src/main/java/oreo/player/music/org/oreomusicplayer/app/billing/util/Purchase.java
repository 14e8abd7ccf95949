package oreo.player.music.org.oreomusicplayer.app.billing.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One purchase as the store reports it: its JSON and the fields read from it.
 */
public class Purchase {
    private final String mItemType;
    private final String mOriginalJson;
    private final String mSku;
    private final String mDeveloperPayload;
    private final boolean mIsAutoRenewing;

    public Purchase(String itemType, String jsonPurchaseInfo) throws JSONException {
        mItemType = itemType;
        mOriginalJson = jsonPurchaseInfo;
        // Malformed JSON throws JSONException out of the constructor, so no Purchase is built.
        JSONObject o = new JSONObject(jsonPurchaseInfo);
        // optString does not throw when productId is absent.
        mSku = o.optString("productId");
        // A purchase made without a payload has none, as the store reports it.
        mDeveloperPayload = o.has("developerPayload") ? o.optString("developerPayload") : null;
        // False when autoRenewing is absent or is not a boolean.
        mIsAutoRenewing = o.optBoolean("autoRenewing");
    }

    public String getSku() {
        return mSku;
    }

    public String getDeveloperPayload() {
        return mDeveloperPayload;
    }

    public boolean isAutoRenewing() {
        return mIsAutoRenewing;
    }

    @Override
    public String toString() {
        // Includes the whole purchase JSON as the store sent it.
        return "PurchaseInfo(type:" + mItemType + "):" + mOriginalJson;
    }
}
