/*
 * Loads the device's contacts and assigns a chosen ringtone to one contact. getContact fetches the
 * list through ContractUseCase on an IO thread and always answers the view, with an empty list on
 * error. setRingtone writes the ringtone URI into the contact's custom-ringtone column through the
 * ContentResolver. It then records the assignment in ContactRingtoneRepository, reusing an
 * existing row's id for the same contact. The provider's update result reaches the view once that
 * record is saved.
 */
package oreo.player.music.org.oreomusicplayer.presenter;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import oreo.player.music.org.oreomusicplayer.app.utils.LogUtils;
import oreo.player.music.org.oreomusicplayer.data.model.entity.ContactSetRingtoneEntity;
import oreo.player.music.org.oreomusicplayer.data.model.entity.ContractEntity;
import oreo.player.music.org.oreomusicplayer.data.model.entity.RingtoneDbEntity;
import oreo.player.music.org.oreomusicplayer.data.model.repository.ContactRingtoneRepository;
import oreo.player.music.org.oreomusicplayer.usecase.ContractUseCase;

public class ContactListPresenter extends BasePresenter<ContactListPresenter.View> {
    private final String Tag = ContactListPresenter.class.getSimpleName();
    private final String permissions[] = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    public interface View extends BasePresenter.View {
        void applyListContacts (ArrayList<ContractEntity> contacts);
        void setRingtoneSuccess(boolean isSuccess);
    }

    private ContactRingtoneRepository contactRingtoneRepository;

    public ContactListPresenter(Context context) {
        super(context);
        contactRingtoneRepository = new ContactRingtoneRepository(context);
    }

    public void getContact() {
        requestContactTask();
    }

    private void requestContactTask() {
        // The callback gets either the list or an error. Starting from an empty list means the
        // view is called exactly once in both cases.
        addDisposableObserver(ContractUseCase.getListContracts(context)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((contractEntities, throwable) -> {
                    ArrayList<ContractEntity> listContractEntity = new ArrayList<>();
            if (throwable != null) {
                LogUtils.logE(Tag, "ex: " + throwable.getMessage());
            } else {
                listContractEntity = contractEntities;
            }

            getView().applyListContacts(listContractEntity);
        }));
    }

    public void setRingtone(RingtoneDbEntity ringtoneDbEntity, ContractEntity contractEntity) {

        // Null input returns without any view callback.
        if (ringtoneDbEntity == null || contractEntity == null) {
            return;
        }

        String uriPath = ringtoneDbEntity.getUriPath();

        // TextUtils.isEmpty treats null and "" alike, so a ringtone without a URI is ignored.
        if (TextUtils.isEmpty(uriPath)) {
            return;
        }

        ContentResolver resolver = context.getContentResolver();
        Uri contactUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, contractEntity.getId());

        ContentValues values = new ContentValues();
        values.put(ContactsContract.Contacts.CUSTOM_RINGTONE, uriPath);

        LogUtils.logE(Tag, "uriPath: " + uriPath);
        LogUtils.logE(Tag, "contactId: " + contractEntity.getId());
        LogUtils.logE(Tag, "contactUri: " + contactUri.toString());

        // This provider update runs synchronously on the calling thread and returns the number of
        // rows changed. A result of 1 means that contact was updated; 0 means no contact matched
        // the id.
        long result = resolver.update(contactUri, values, null, null);
        // The stored record pairs the contact's id, name and color with the ringtone's name, id as
        // a string, URI and output path.
        ContactSetRingtoneEntity ringtoneEntity = new ContactSetRingtoneEntity(
                contractEntity.getId(),
                contractEntity.getName(),
                ringtoneDbEntity.getName(),
                String.valueOf(ringtoneDbEntity.getId()),
                ringtoneDbEntity.getUriPath(),
                ringtoneDbEntity.getOutPath(),
                contractEntity.getColor()
        );

        addDisposableObserver(contactRingtoneRepository.getAllContactAssigned()
            .flatMapCompletable(assigned -> {
                // A contact already listed keeps its row: with the same id the insert replaces it.
                for (ContactSetRingtoneEntity row : assigned) {
                    // The loop does not stop at the first match, so if several rows share the
                    // contact id, the last one's id is used.
                    if (row.getContactId().equals(ringtoneEntity.getContactId())) {
                        ringtoneEntity.setId(row.getId());
                    }
                }
                return contactRingtoneRepository.addContact(ringtoneEntity);
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.newThread())
            .subscribe(new Action() {
                @Override
                public void run() throws Exception {
                    // Success is judged from the update count captured above: 1 gives true, 0
                    // gives false. The repository record is written in either case, and the view
                    // is told only after that write completes.
                    getView().setRingtoneSuccess(result == 1);
                }
            }));
    }
}
