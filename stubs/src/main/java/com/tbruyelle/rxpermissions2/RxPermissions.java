/*
 * Stands in for com.tbruyelle.rxpermissions2.RxPermissions (RxPermissions 0.9.x), which no
 * repository serves. request(...) emits one Boolean: true at once when every permission is
 * already granted; otherwise the missing ones are asked for through the platform (a headless
 * support Fragment added to the Activity calls requestPermissions, which goes through
 * ActivityCompat.requestPermissions) and the answer is emitted when the result reaches that
 * Fragment. Must be subscribed on the main thread.
 */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.SparseArray;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RxPermissions {

    static final String TAG = "RxPermissions";

    private final Activity activity;
    private boolean logging;

    public RxPermissions(@NonNull Activity activity) {
        this.activity = activity;
    }

    public void setLogging(boolean logging) {
        this.logging = logging;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(emitter -> {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            log("request " + Arrays.toString(permissions) + ", not granted yet: " + missing);
            if (missing.isEmpty()) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            getFragment().request(missing.toArray(new String[0]), emitter, logging);
        });
    }

    private RxPermissionsFragment getFragment() {
        // Throws ClassCastException unless the Activity is a FragmentActivity; RxPermissions 0.9.x
        // uses the platform fragment manager and takes any Activity.
        FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fragmentManager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    private void log(String message) {
        if (logging) {
            Log.d(TAG, message);
        }
    }

    /**
     * Headless fragment that asks for permissions and hands each answer to the emitter waiting
     * under its request code.
     */
    public static class RxPermissionsFragment extends Fragment {
        private final SparseArray<ObservableEmitter<Boolean>> pending = new SparseArray<>();
        private int nextRequestCode = 1;
        private boolean logging;

        public RxPermissionsFragment() {
        }

        void request(String[] permissions, ObservableEmitter<Boolean> emitter, boolean logging) {
            this.logging = logging;
            int requestCode = nextRequestCode;
            // Codes cycle 1 to 65535, as support fragments take only 16 bits; the library uses one
            // fixed code.
            nextRequestCode = nextRequestCode % 0xffff + 1;
            pending.put(requestCode, emitter);
            requestPermissions(permissions, requestCode);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            ObservableEmitter<Boolean> emitter = pending.get(requestCode);
            if (emitter == null) {
                return;
            }
            pending.remove(requestCode);
            // An empty answer means the request was cancelled.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (logging) {
                Log.d(TAG, "onRequestPermissionsResult " + Arrays.toString(permissions) + ": " + granted);
            }
            emitter.onNext(granted);
            emitter.onComplete();
        }
    }
}
