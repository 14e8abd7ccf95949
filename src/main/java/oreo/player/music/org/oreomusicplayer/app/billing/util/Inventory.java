package oreo.player.music.org.oreomusicplayer.app.billing.util;

import java.util.HashMap;
import java.util.Map;

/**
 * The purchases the store reports as owned, by SKU.
 */
public class Inventory {
    private final Map<String, Purchase> mPurchaseMap = new HashMap<>();

    Inventory() {
    }

    /** Null when the SKU is not owned. */
    public Purchase getPurchase(String sku) {
        return mPurchaseMap.get(sku);
    }

    void addPurchase(Purchase p) {
        // Keyed by SKU, so a second purchase of the same SKU replaces the first.
        mPurchaseMap.put(p.getSku(), p);
    }
}
