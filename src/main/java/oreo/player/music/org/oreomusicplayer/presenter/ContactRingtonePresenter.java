/*
 * Reads every stored contact-ringtone assignment from ContactRingtoneRepository on a new thread
 * and passes the result to the view on the main thread.
 */
package oreo.player.music.org.oreomusicplayer.presenter;

import android.content.Context;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import oreo.player.music.org.oreomusicplayer.app.utils.LogUtils;
import oreo.player.music.org.oreomusicplayer.data.model.entity.ContactSetRingtoneEntity;
import oreo.player.music.org.oreomusicplayer.data.model.repository.ContactRingtoneRepository;

public class ContactRingtonePresenter extends BasePresenter<ContactRingtonePresenter.View> {

    private final String Tag = ContactRingtonePresenter.class.getSimpleName();
    private ContactRingtoneRepository repository;

    public interface View extends BasePresenter.View {
        void returnListContactAssigned(ArrayList<ContactSetRingtoneEntity> data);
    }

    public ContactRingtonePresenter(Context context) {
        super(context);
        repository = new ContactRingtoneRepository(context);
    }

    public void getListContactAssigned() {
        addDisposableObserver(repository.getAllContactAssigned()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe((data, throwable) -> {
                    // Both branches call the view, with a copied ArrayList of the data or, on
                    // error, an empty list. The view therefore always receives a list.
                    if (throwable == null) {
                        // The count is logged before the view receives the data.
                        LogUtils.logE(Tag, "numberContact: " + data.size());
                        getView().returnListContactAssigned(new ArrayList<>(data));
                    } else {
                        getView().returnListContactAssigned(new ArrayList<>());
                    }
                }));
    }
}
