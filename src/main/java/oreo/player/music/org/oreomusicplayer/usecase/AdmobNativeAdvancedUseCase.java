package oreo.player.music.org.oreomusicplayer.usecase;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAppInstallAd;

import java.util.ArrayList;

import oreo.player.music.org.oreomusicplayer.app.Constants;
import oreo.player.music.org.oreomusicplayer.app.MainApplication;

/**
 * Keeps a pool of up to Constants.PREFETCH_MAX_ADMOB_DATA loaded native install ads for the list
 * rows and ad widgets; a pro user gets none.
 */
public class AdmobNativeAdvancedUseCase {

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Built from the application context, so this static instance keeps no activity alive.
     */
    private static AdmobNativeAdvancedUseCase instance;

    private final Context context;
    private final ArrayList<NativeAppInstallAd> listAd = new ArrayList<>();
    private int nextIndex = 0;
    /**
     * Stops a second load from starting while one is in flight. Both callbacks clear it.
     */
    private boolean loading = false;

    public static AdmobNativeAdvancedUseCase getInstance(Context context) {
        if (instance == null) {
            instance = new AdmobNativeAdvancedUseCase(context.getApplicationContext());
        }
        return instance;
    }

    private AdmobNativeAdvancedUseCase(Context context) {
        this.context = context;
        prefetch();
    }

    /**
     * True when an ad is ready, so callers insert ad rows only then.
     */
    public boolean haveData() {
        prefetch();
        return !MainApplication.isPro() && !listAd.isEmpty();
    }

    /**
     * The pooled ads in turn, so every ad row gets one; null when none is ready.
     */
    public NativeAppInstallAd getAdmobData() {
        prefetch();
        if (MainApplication.isPro() || listAd.isEmpty()) {
            return null;
        }
        // Hands out ads in turn. With 3 ads, calls return ads 0, 1, 2, 0 and so on. The modulo
        // keeps the index in range as the pool grows.
        NativeAppInstallAd ad = listAd.get(nextIndex % listAd.size());
        nextIndex++;
        return ad;
    }

    /**
     * Loads one ad at a time until the pool is full.
     */
    private void prefetch() {
        if (MainApplication.isPro() || loading || listAd.size() >= Constants.PREFETCH_MAX_ADMOB_DATA) {
            return;
        }
        loading = true;
        AdLoader adLoader = new AdLoader.Builder(context, AD_UNIT_ID)
                .forAppInstallAd(ad -> {
                    // Each ad that arrives starts the next load, until the pool reaches
                    // PREFETCH_MAX_ADMOB_DATA.
                    listAd.add(ad);
                    loading = false;
                    prefetch();
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // A failure only clears the flag. The next call to haveData or
                        // getAdmobData starts a new load.
                        loading = false;
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
