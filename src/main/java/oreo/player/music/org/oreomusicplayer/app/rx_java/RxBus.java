/*
 * Keeps one serialized PublishSubject per channel number, made on first use by publish or
 * subscribe, plus a table of each owner's Disposables by channel, which subscribe fills and
 * unregister empties. Both tables are static, and every method that touches them runs under the
 * class lock; publish reaches that lock through getSubject.
 */
package oreo.player.music.org.oreomusicplayer.app.rx_java;

import android.os.Looper;
import android.util.SparseArray;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.HashMap;
import java.util.Map;

import oreo.player.music.org.oreomusicplayer.app.utils.LogUtils;

/**
 * Event bus on numbered channels. Messages reach the subscribers on the main thread. Each owner
 * holds at most one subscription per channel: subscribing again replaces the earlier one, and
 * unregister ends all of the owner's subscriptions.
 */
public final class RxBus {
    private static final String Tag = RxBus.class.getSimpleName();

    /**
     * Keyed by channel; once made, a subject stays for the life of the process.
     */
    private static final SparseArray<Subject<Object>> subjects = new SparseArray<>();
    private static final Map<Object, SparseArray<Disposable>> subscriptions = new HashMap<>();

    private RxBus() {
    }

    private static synchronized Subject<Object> getSubject(int subject) {
        Subject<Object> bus = subjects.get(subject);
        if (bus == null) {
            // toSerialized lets onNext be called from several threads without deliveries
            // overlapping.
            bus = PublishSubject.create().toSerialized();
            subjects.put(subject, bus);
        }
        return bus;
    }

    public static void publish(int subject, Object message) {
        Subject<Object> bus = getSubject(subject);
        // On the main thread the message is delivered before publish returns; from other threads
        // it is posted and arrives later. Subscribers added after delivery never see it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            bus.onNext(message);
        } else {
            AndroidSchedulers.mainThread().scheduleDirect(() -> bus.onNext(message));
        }
    }

    public static synchronized void subscribe(int subject, Object owner, Consumer<Object> action) {
        // The owner is a HashMap key, so its equals and hashCode decide which calls count as the
        // same owner.
        SparseArray<Disposable> ownerSubscriptions = subscriptions.get(owner);
        if (ownerSubscriptions == null) {
            ownerSubscriptions = new SparseArray<>();
            subscriptions.put(owner, ownerSubscriptions);
        }
        Disposable previous = ownerSubscriptions.get(subject);
        if (previous != null) {
            previous.dispose();
        }
        ownerSubscriptions.put(subject, getSubject(subject).subscribe(action,
                throwable -> LogUtils.logE(Tag, "channel " + subject + ": " + throwable)));
    }

    public static synchronized void unregister(Object owner) {
        SparseArray<Disposable> ownerSubscriptions = subscriptions.remove(owner);
        if (ownerSubscriptions != null) {
            for (int i = 0; i < ownerSubscriptions.size(); i++) {
                ownerSubscriptions.valueAt(i).dispose();
            }
        }
    }
}
