/*
 * Presents the stored ringtone list. It loads, re-checks and deletes ringtone entities through one
 * RingtoneRepository, running each query on a new thread and delivering results to the view on the
 * main thread. Each subscription is registered through the base presenter's addDisposableObserver.
 * Setting the phone's default ringtone goes straight through RingtoneManager and needs the
 * write-settings permission; when that is missing, a dialog offers to open the system screen where
 * the user grants it.
 */
package oreo.player.music.org.oreomusicplayer.presenter;

import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.data.model.entity.RingtoneDbEntity;
import oreo.player.music.org.oreomusicplayer.data.model.repository.RingtoneRepository;

public class FragmentRingtonePresenter extends BasePresenter<FragmentRingtonePresenter.View> {

    public interface View extends BasePresenter.View {

        void ringtoneDeleted(RingtoneDbEntity ringtoneDbEntity);

        void numberRingtoneChanged(ArrayList<RingtoneDbEntity> newListRingtone);

        void returnRingtoneSongs(ArrayList<RingtoneDbEntity> songs);
    }


    private RingtoneRepository ringtoneRepository;

    public FragmentRingtonePresenter(Context context) {
        super(context);
        ringtoneRepository = new RingtoneRepository(context);

    }

    /**
     * Compares only the number of stored ringtones with the number in the list the view already
     * holds. With 5 shown and 6 stored, the view gets a new list of 6; with 5 and 5 nothing is
     * sent, even if the entries differ. A failed load is ignored.
     */
    public void checkAnyChangeFromDb(ArrayList<RingtoneDbEntity> ringtones) {
        addDisposableObserver(ringtoneRepository.getAllSongEntityData().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((RingtoneDbEntities, throwable) -> {

                    if (throwable == null) {
                        if (RingtoneDbEntities.size() != ringtones.size()) {
                            getView().numberRingtoneChanged(new ArrayList<>(RingtoneDbEntities));
                        }
                    }
                }));
    }

    /**
     * Loads every stored ringtone and hands the view a new ArrayList copy of the result; a failed
     * load reports nothing.
     */
    public void getRingtone() {
        addDisposableObserver(ringtoneRepository.getAllSongEntityData().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((RingtoneDbEntities, throwable) -> {
                    if (throwable == null) {
                        getView().returnRingtoneSongs(new ArrayList<>(RingtoneDbEntities));
                    }
                }));
    }


    public void deleteRingtone(RingtoneDbEntity ringtoneDbEntity) {
        // The view is told which entity was removed only after the repository's delete completes,
        // and the call happens on the main thread.
        addDisposableObserver(ringtoneRepository.deleteRingtone(context, ringtoneDbEntity).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action() {
            @Override
            public void run() throws Exception {
                getView().ringtoneDeleted(ringtoneDbEntity);
            }
        }));
    }

    /**
     * Set current ringtone
     */
    public void setDefaultRingtone(RingtoneDbEntity entity) {
        // Below Android M (API 23) there is no runtime check, so canWrite stays true and the
        // ringtone is set straight away.
        boolean canWrite = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            canWrite = Settings.System.canWrite(context);
        }
        if (!canWrite) {
            showDialogNeedPermission();
        } else {
            // The entity's stored path is parsed as a URI and written as the system default
            // ringtone, and then a success toast is shown.
            RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, Uri.parse(entity.getUriPath()));
            Toast.makeText(context, context.getString(R.string.ringtone_default_success), Toast.LENGTH_SHORT).show();
        }
    }

    private void showDialogNeedPermission() {

        new MaterialDialog.Builder(context)
                .title(R.string.permission_require)
                .content(R.string.permission_write_setting_des)
                .autoDismiss(true)
                .positiveText(R.string.alert_ok_button)
                .negativeText(R.string.alert_no_button)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    // The dialog is shown only when canWrite is false, which can only happen on M
                    // and above, so this API level holds.
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Opens the system screen where the user grants write-settings access.
                        // Nothing retries setting the ringtone afterwards, so the user must start
                        // it again.
                        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
                        context.startActivity(intent);
                    }
                }).show();

    }

}
