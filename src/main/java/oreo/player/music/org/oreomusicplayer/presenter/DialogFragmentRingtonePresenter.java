/*
 * Backs the ringtone dialog: it lists stored ringtones, deletes one, makes one the phone's default
 * and assigns one to a contact. Repository reads and writes run on a new thread, with view
 * callbacks on the main thread. setDefaultRingtone writes the system setting directly when the app
 * may change system settings. Otherwise it shows a dialog that can open the system screen where
 * that access is granted. setRingtone updates the contact's custom ringtone through the
 * ContentResolver and then rewrites the stored assignment row under its existing id.
 */
package oreo.player.music.org.oreomusicplayer.presenter;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.app.utils.LogUtils;
import oreo.player.music.org.oreomusicplayer.data.model.entity.ContactSetRingtoneEntity;
import oreo.player.music.org.oreomusicplayer.data.model.entity.RingtoneDbEntity;
import oreo.player.music.org.oreomusicplayer.data.model.repository.ContactRingtoneRepository;
import oreo.player.music.org.oreomusicplayer.data.model.repository.RingtoneRepository;

public class DialogFragmentRingtonePresenter extends BasePresenter<DialogFragmentRingtonePresenter.View> {

    private final String Tag = DialogFragmentRingtonePresenter.class.getSimpleName();
    private RingtoneRepository ringtoneRepository;
    private ContactRingtoneRepository contactRingtoneRepository;

    public interface View extends BasePresenter.View {
        void returnRingtoneSongs(ArrayList<RingtoneDbEntity> data);
        void ringtoneDeleted (RingtoneDbEntity ringtoneDbEntity);
        void setRingtoneToContactSuccess(boolean isSuccess);
    }

    public DialogFragmentRingtonePresenter(Context context) {
        super(context);
        ringtoneRepository = new RingtoneRepository(context);
        contactRingtoneRepository = new ContactRingtoneRepository(context);
    }

    /**
     * On success the data is copied into a new list; a failed load reports nothing.
     */
    public void getRingtone() {
        addDisposableObserver(ringtoneRepository
                .getAllSongEntityData()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((data, throwable) -> {
                    if (throwable == null) {
                        getView().returnRingtoneSongs(new ArrayList<>(data));
                    }
                }));
    }

    /**
     * The context is passed along with the entity. On completion the view gets back the same
     * entity it passed, so it can drop that item from its list.
     */
    public void deleteRingtone(RingtoneDbEntity ringtoneDbEntity) {
        addDisposableObserver(ringtoneRepository
                .deleteRingtone(context, ringtoneDbEntity)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        getView().ringtoneDeleted(ringtoneDbEntity);
                    }
                }));
    }

    public void setDefaultRingtone(RingtoneDbEntity ringtoneDbEntity) {
        // The write-settings permission only has to be granted at runtime from Android M on
        boolean settingsCanWrite = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M ?
                Settings.System.canWrite(context) : true;
        // Below Android M, settingsCanWrite is always true, so the permission dialog can only be
        // reached from M on.
        if (settingsCanWrite) {
            // Only the TYPE_RINGTONE default is set; notification and alarm sounds are left
            // unchanged. The Toast that follows is shown from the calling thread, which must
            // therefore have a Looper, as the main thread does.
            RingtoneManager.setActualDefaultRingtoneUri(context,
                    RingtoneManager.TYPE_RINGTONE,
                    Uri.parse(ringtoneDbEntity.getUriPath()));

            Toast.makeText(context, context.getString(R.string.ringtone_default_success), Toast.LENGTH_SHORT).show();

        } else {
            showDialogNeedPermission();
        }
    }

    private void showDialogNeedPermission() {
        // context is used to build and show a dialog, so it has to be an Activity context.
        // autoDismiss closes the dialog after either button, and only the positive button has an
        // action.
        new MaterialDialog.Builder(context)
                .title(R.string.permission_require)
                .content(R.string.permission_write_setting_des)
                .autoDismiss(true)
                .positiveText(R.string.alert_ok_button)
                .negativeText(R.string.alert_no_button)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    // Settings.ACTION_MANAGE_WRITE_SETTINGS exists only from API 23, which matches
                    // the M-only path that leads here.
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Opens the system screen where the user can let this app modify system
                        // settings. Nothing here repeats the default-ringtone write after the user
                        // returns.
                        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                        context.startActivity(intent);
                    }
                }).show();
    }

    public void setRingtone(RingtoneDbEntity ringtoneDbEntity, ContactSetRingtoneEntity contactSetRingtoneEntity) {

        // Null input returns without any view callback.
        if (ringtoneDbEntity == null || contactSetRingtoneEntity == null) {
            return;
        }

        String uriPath = ringtoneDbEntity.getUriPath();

        // A null or empty URI is ignored, since TextUtils.isEmpty treats both alike.
        if (TextUtils.isEmpty(uriPath)) {
            return;
        }

        ContentResolver resolver = context.getContentResolver();
        // The contact id comes from getContactId of the stored assignment, while getId is that
        // row's own id.
        Uri contactUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, contactSetRingtoneEntity.getContactId());

        ContentValues values = new ContentValues();
        values.put(ContactsContract.Contacts.CUSTOM_RINGTONE, uriPath);

        LogUtils.logE(Tag, "uriPath: " + uriPath);
        LogUtils.logE(Tag, "contactId: " + contactSetRingtoneEntity.getId());
        LogUtils.logE(Tag, "contactUri: " + contactUri.toString());

        // Runs synchronously on the calling thread and returns the number of rows changed: 1 when
        // the contact was found, 0 when no contact matched.
        long result = resolver.update(contactUri, values, null, null);

        ContactSetRingtoneEntity ringtoneEntity = new ContactSetRingtoneEntity(
                contactSetRingtoneEntity.getContactId(),
                contactSetRingtoneEntity.getContactName(),
                ringtoneDbEntity.getName(),
                String.valueOf(ringtoneDbEntity.getId()),
                ringtoneDbEntity.getUriPath(),
                ringtoneDbEntity.getOutPath(),
                contactSetRingtoneEntity.getContactColor()
        );
        // Keeping the id of the assignment being edited makes the write target that row.
        // ContactListPresenter instead has to look that id up.
        ringtoneEntity.setId(contactSetRingtoneEntity.getId());

        addDisposableObserver(contactRingtoneRepository.addContact(ringtoneEntity)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Reports the provider update result (1 gives true, 0 gives false) once
                        // the record save completes, whatever that update returned.
                        getView().setRingtoneToContactSuccess(result == 1);
                    }
                }));
    }
}
