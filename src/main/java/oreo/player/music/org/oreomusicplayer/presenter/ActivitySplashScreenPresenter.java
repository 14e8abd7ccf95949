/*
 * Drives the splash screen's two start-up checks: a storage-read permission request and a
 * subscription-status lookup. checkPermission asks RxPermissions for the permission and hands the
 * single granted flag to the view on the main thread. onCreate builds a BillingUseCase with this
 * presenter as its callback. That use case later calls monthlyProVersion, which stores the pro
 * flag application-wide before telling the view the check is done. onDestroy forwards to the use
 * case so billing ends with the presenter.
 */
package oreo.player.music.org.oreomusicplayer.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import oreo.player.music.org.oreomusicplayer.app.MainApplication;
import oreo.player.music.org.oreomusicplayer.app.billing.BillingUseCase;
import oreo.player.music.org.oreomusicplayer.app.utils.LogUtils;

public class ActivitySplashScreenPresenter extends BasePresenter<ActivitySplashScreenPresenter.View>
        implements BillingUseCase.BillingCallback {

    private final String Tag = ActivitySplashScreenPresenter.class.getSimpleName();
    /**
     * Only one permission is listed, so the combined result of a request equals whether external
     * storage can be read.
     */
    private final String permissions[] = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    private BillingUseCase billingUseCase;

    public interface View extends BasePresenter.View {
        void isPermissionGranted(boolean isOk);

        void checkSubStatusFinished();
    }

    public ActivitySplashScreenPresenter(Context context) {
        super(context);
    }

    /**
     * Runs 10000 iterations on a new thread, each logging the app's files directory and then
     * sleeping one second. The task therefore lasts about 10000 seconds, close to 2.8 hours,
     * before the completion log runs on the main thread.
     */
    public void testRxJava() {
        addDisposableObserver(Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                for (int i = 0; i< 10000; i++) {
                    String path = context.getFilesDir().getAbsolutePath();

                    LogUtils.logE(Tag, "try " + i + ": " + path);
                    Thread.sleep(1000);
                }
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        LogUtils.logE(Tag, "taskTestRxFinished");
                    }
                }));
    }

    public void checkPermission() {
        // context must be an Activity here; any other Context makes this cast throw
        // ClassCastException.
        RxPermissions rxPermissions = new RxPermissions((Activity) context);
        rxPermissions.setLogging(true);
        // request emits true only when every permission in the array is granted, and this array
        // has one entry.
        addDisposableObserver(rxPermissions.request(permissions)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(granted -> {
                    getView().isPermissionGranted(granted);
                }));
    }

    @Override
    public void purchaseSuccessful() {

    }

    @Override
    public void purchaseFailed() {

    }

    @Override
    public void finishedPurchase() {

    }

    @Override
    public void waitingPurchase() {

    }

    @Override
    public void monthlyProVersion(boolean isActive) {
        // The flag is stored before the view is told, so the view reads the current pro state when
        // checkSubStatusFinished runs.
        MainApplication.setPro(isActive);
        getView().checkSubStatusFinished();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The use case is built here rather than in the constructor so billing starts with the
        // lifecycle and receives the saved state.
        billingUseCase = new BillingUseCase(context, this);
        billingUseCase.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The guard covers onDestroy being reached without onCreate having created the use case.
        if (billingUseCase != null) {
            billingUseCase.onDestroy();
        }
    }
}
