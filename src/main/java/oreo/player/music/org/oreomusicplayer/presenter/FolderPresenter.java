/*
 * Fetches the folder list from ExtractMp3UserCase on a new thread and passes it to the view on the
 * main thread.
 */
package oreo.player.music.org.oreomusicplayer.presenter;

import android.content.Context;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import oreo.player.music.org.oreomusicplayer.data.model.entity.FolderEntity;
import oreo.player.music.org.oreomusicplayer.usecase.ExtractMp3UserCase;

public class FolderPresenter extends BasePresenter<FolderPresenter.View> {

    public interface View extends BasePresenter.View {
        void getListFolder(List<FolderEntity> folders);
    }

    public FolderPresenter(Context context) {
        super(context);
    }

    /**
     * The view gets the data as it arrives, with no null check.
     */
    public void getAllFolder() {
        // getListFolder takes neither a context nor a force flag, unlike the album and artist
        // loads. The subscriber handles only emitted values.
        addDisposableObserver(ExtractMp3UserCase.getListFolder()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    getView().getListFolder(data);
                }));
    }
}
