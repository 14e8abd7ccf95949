package oreo.player.music.org.oreomusicplayer.presenter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ProgressBar;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import oreo.player.music.org.oreomusicplayer.app.utils.LogUtils;
import oreo.player.music.org.oreomusicplayer.data.model.entity.SongEntity;
import oreo.player.music.org.oreomusicplayer.usecase.ExtractMp3UserCase;

/**
 * Presenter that searches the song library by name as the user types.
 */
public class SearchSongPresenter extends BasePresenter<SearchSongPresenter.View> {
    private final String Tag = SearchSongPresenter.class.getSimpleName();
    /**
     * Typing pause, in milliseconds, after which the text is searched.
     */
    private static final int DELAY_INPUT = 500;

    public interface View extends BasePresenter.View {
        void returnListSong(ArrayList<SongEntity> listSong);
    }

    public SearchSongPresenter(Context context) {
        super(context);
    }

    /**
     * Every text change shows the spinner; once typing has paused for DELAY_INPUT ms the latest
     * text is searched and the matching songs go to the view, which hides the spinner.
     */
    public void setUpDelayInputSub(final EditText editText, final ProgressBar progressBar) {
        // The spinner is shown before debounce, so it appears on every change and not only after
        // the pause. Typing "abc" with 100 ms gaps gives one search, for "abc", 500 ms after the
        // "c". switchMapSingle drops a search still running when newer text arrives, so an older
        // result never replaces a newer one. Results reach the view on the main thread. The
        // subscription joins the presenter's container, so terminate ends it.
        addDisposableObserver(Observable.create((ObservableOnSubscribe<String>) emitter -> {
            final TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    emitter.onNext(s.toString());
                }
            };
            editText.addTextChangedListener(watcher);
            // This runs when the subscription is disposed and removes the watcher. Without it the
            // EditText would keep the watcher and the emitter alive.
            emitter.setCancellable(() -> editText.removeTextChangedListener(watcher));
        })
                .doOnNext(text -> progressBar.setVisibility(android.view.View.VISIBLE))
                .debounce(DELAY_INPUT, TimeUnit.MILLISECONDS)
                .switchMapSingle(text -> searchSong(text).subscribeOn(Schedulers.newThread()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(songs -> getView().returnListSong(songs),
                        throwable -> LogUtils.logE(Tag, "ex: " + throwable.getMessage())));
    }

    /**
     * Songs of the library whose name holds the text, ignoring case; an empty text matches none.
     */
    private Single<ArrayList<SongEntity>> searchSong(final String text) {
        // Text that is only blanks trims to empty and matches nothing. The text and the song names
        // are lowercased with the same locale, so the comparison treats case alike on both sides.
        final String query = text.trim().toLowerCase(Locale.getDefault());
        return ExtractMp3UserCase.extractData(false, context).map(songs -> {
            ArrayList<SongEntity> result = new ArrayList<>();
            // The library is still fetched for an empty query, because this check runs inside map.
            if (query.isEmpty()) {
                return result;
            }
            for (SongEntity song : songs) {
                if (song.getSongName().toLowerCase(Locale.getDefault()).contains(query)) {
                    result.add(song);
                }
            }
            return result;
        });
    }
}
