package oreo.player.music.org.oreomusicplayer.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base for presenters: holds the context and the attached view, and keeps the Rx subscriptions
 * made for the view so they end together when the presenter is terminated.
 */
public class BasePresenter<T extends BasePresenter.View> {

    protected Context context;
    private T view;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public BasePresenter(Context context) {
        this.context = context;
    }

    public void setView(T view) {
        this.view = view;
    }

    /**
     * Null once the presenter is terminated.
     */
    public T getView() {
        return view;
    }

    protected void addDisposableObserver(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    /**
     * Ends every subscription added through addDisposableObserver and detaches the view.
     */
    public void terminate() {
        // clear, not dispose, keeps the container usable. A subscription added after terminate is
        // kept rather than disposed at once.
        compositeDisposable.clear();
        view = null;
    }

    /**
     * The lifecycle hooks do nothing here. Subclasses override the ones they need.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPaused() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public interface View {
        Context context();

        void showDialogLoading(String content);

        void hideDialogLoading();
    }
}
