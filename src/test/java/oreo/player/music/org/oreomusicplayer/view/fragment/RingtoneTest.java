/*
 * Robolectric tests of the ringtone and contacts tabs. setUp writes two mp3 files, stores them in
 * RingtoneRepository with fixed media URIs, installs a ContactsProvider under
 * ContactsContract.AUTHORITY with three contacts, grants contact and storage permissions, and only
 * then starts MainActivity. Tests pick entries from a ringtone row's menu through choose and check
 * the effect on the platform (default ringtone URI, a contact's CUSTOM_RINGTONE column, file
 * deletion) and in the app's ringtone and contact-ringtone tables. tearDown shuts the provider
 * down along with the activity.
 */
package oreo.player.music.org.oreomusicplayer.view.fragment;

import static oreo.player.music.org.oreomusicplayer.view.fragment.BrowseTest.assertPlays;
import static oreo.player.music.org.oreomusicplayer.view.fragment.BrowseTest.click;
import static oreo.player.music.org.oreomusicplayer.view.fragment.BrowseTest.list;
import static oreo.player.music.org.oreomusicplayer.view.fragment.BrowseTest.row;
import static oreo.player.music.org.oreomusicplayer.view.fragment.BrowseTest.shows;
import static oreo.player.music.org.oreomusicplayer.view.fragment.BrowseTest.showTab;
import static oreo.player.music.org.oreomusicplayer.view.fragment.BrowseTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import oreo.player.music.org.oreomusicplayer.Mp3Fixture;
import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.data.model.entity.ContactSetRingtoneEntity;
import oreo.player.music.org.oreomusicplayer.data.model.entity.RingtoneDbEntity;
import oreo.player.music.org.oreomusicplayer.data.model.entity.RingtoneEntity;
import oreo.player.music.org.oreomusicplayer.data.model.repository.ContactRingtoneRepository;
import oreo.player.music.org.oreomusicplayer.data.model.repository.RingtoneRepository;
import oreo.player.music.org.oreomusicplayer.usecase.SongQueueUseCase;
import oreo.player.music.org.oreomusicplayer.view.activity.MainActivity;
import phone.ContactsProvider;

@RunWith(RobolectricTestRunner.class)
public class RingtoneTest {
    /**
     * Tab indices handed to showTab.
     */
    private static final int RINGTONES = 5, CONTACTS = 6;
    /**
     * Stored with each ringtone row and expected back unchanged as the phone default or a
     * contact's custom ringtone.
     */
    private static final String BELL_URI = "content://media/external/audio/media/21";
    private static final String CHIME_URI = "content://media/external/audio/media/22";
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private File bell;
    private ContactsProvider phoneContacts;

    /**
     * Two ringtones made by the app and three contacts on the phone; Ben's name begins with a
     * space, as a typed name may.
     */
    @Before
    public void setUp() throws Exception {
        // Runs before the ringtone files and contacts are prepared and before the activity starts.
        BrowseTest.library();
        File folder = new File(Environment.getExternalStorageDirectory(), "media/audio/ringtones");
        bell = Mp3Fixture.write(folder, "Bell.mp3", "Bell", null, null, null, 30);
        File chime = Mp3Fixture.write(folder, "Chime.mp3", "Chime", null, null, null, 20);
        RingtoneRepository ringtones = new RingtoneRepository(app());
        // Each row keeps its file path, which the remove test expects to be deleted, and its
        // content URI.
        ringtones.addSong(new RingtoneDbEntity("Bell", 30000, bell.getPath(), BELL_URI)).subscribeOn(Schedulers.io()).blockingAwait();
        ringtones.addSong(new RingtoneDbEntity("Chime", 20000, chime.getPath(), CHIME_URI)).subscribeOn(Schedulers.io()).blockingAwait();
        // Registering under the contacts authority routes the resolver inserts below and the
        // customRingtone query to this provider.
        phoneContacts = Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        for (String name : new String[]{"Ann Lee", " Ben", "Cy"}) {
            ContentValues contact = new ContentValues();
            contact.put(ContactsContract.Contacts.DISPLAY_NAME, name);
            app().getContentResolver().insert(ContactsContract.Contacts.CONTENT_URI, contact);
        }
        // Granted before start() so the activity sees the permissions from its first launch.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        start();
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        phoneContacts.shutdown();
    }

    @Test
    public void ringtoneTabListsThemAndATapPlaysOne() {
        View tab = showTab(main, RINGTONES);
        assertEquals(2, list(tab).getAdapter().getItemCount());

        click(row(tab, "Chime"));

        assertPlays("Chime");
        // Playing a ringtone makes a RingtoneEntity current and leaves a queue of one.
        assertTrue(SongQueueUseCase.getInstance().currentSong() instanceof RingtoneEntity);
        assertEquals(1, SongQueueUseCase.getInstance().getTotalSongCurrently());
    }

    @Test
    public void setAsDefaultAsksForWriteSettingsThenSetsThePhonesRingtone() {
        // An errored write-settings op makes the app ask for permission instead of setting the
        // ringtone.
        writeSettings(AppOpsManager.MODE_ERRORED);
        View tab = showTab(main, RINGTONES);
        choose(tab, "Bell", R.string.ringtone_default);
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.permission_require), ask.getTitleView().getText().toString());
        click(ask.getActionButton(DialogAction.POSITIVE));
        // The dialog's positive button must open the system write-settings screen.
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());

        // Nothing is set while the permission is refused.
        assertEquals(null, RingtoneManager.getActualDefaultRingtoneUri(main, RingtoneManager.TYPE_RINGTONE));

        // Allowed on that screen:
        writeSettings(AppOpsManager.MODE_ALLOWED);
        // Same menu entry again, now with the op allowed, so the default is written.
        choose(tab, "Bell", R.string.ringtone_default);

        assertEquals(Uri.parse(BELL_URI), RingtoneManager.getActualDefaultRingtoneUri(main, RingtoneManager.TYPE_RINGTONE));
    }

    @Test
    public void deleteRemovesTheRowAndTheFile() {
        View tab = showTab(main, RINGTONES);
        choose(tab, "Bell", R.string.remove);

        // Removal runs asynchronously, so the test polls for the list to shrink to one row.
        waitFor(() -> list(tab).getAdapter().getItemCount() == 1);
        assertFalse(bell.exists());
        assertEquals("Chime", new RingtoneRepository(main).getAllSongEntityData().subscribeOn(Schedulers.io()).blockingGet().get(0).getName());
    }

    @Test
    public void aContactGetsTheRingtoneAndTheContactsTabChangesIt() {
        View tab = showTab(main, RINGTONES);
        assignTo(tab, "Bell", "Ben");
        // The provider row keeps the leading space, so the query passes " Ben", while the app's
        // table, read by assigned(), holds "Ben".
        assertEquals(BELL_URI, customRingtone(" Ben"));
        // Assigning again changes the contact's row, it adds none.
        assignTo(tab, "Chime", "Ben");
        // A single "Ben Chime" row proves the second assignment replaced the first instead of
        // adding one.
        waitFor(() -> "Ben Chime".equals(assigned()));
        assertEquals(CHIME_URI, customRingtone(" Ben"));

        controller.pause().stop().destroy();
        // A fresh activity makes the contacts tab load from what was stored, not from state left
        // in the old activity.
        start();
        View contacts = showTab(main, CONTACTS);
        assertTrue(shows(row(contacts, "Ben"), "Chime"));
        click(row(contacts, "Ben").findViewById(R.id.btnChangeRingtone));
        View chooser = shown(RingtoneListDialogFragment.class).getView();
        // The chooser lists both stored ringtones.
        waitFor(() -> list(chooser).getChildCount() == 2);
        click(row(chooser, "Bell"));

        waitFor(() -> shows(row(contacts, "Ben"), "Bell"));
        assertEquals(BELL_URI, customRingtone(" Ben"));
        waitFor(() -> "Ben Bell".equals(assigned()));
    }

    /**
     * Sets the write-settings op for this app's uid and package in the shadow AppOpsManager, which
     * the app's permission check reads.
     */
    private static void writeSettings(int mode) {
        shadowOf((AppOpsManager) app().getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app().getPackageName(), mode);
    }

    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    private static android.app.Application app() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }

    /**
     * Picks an entry of a ringtone row's menu.
     */
    private void choose(View tab, String ringtone, int entry) {
        // The row menu shows as a dialog, so its entry is found by the entry's text in the latest
        // dialog's decor view.
        click(row(tab, ringtone).findViewById(R.id.iv_itemMenu));
        click(row(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(entry)));
    }

    private void assignTo(View tab, String ringtone, String contact) {
        choose(tab, ringtone, R.string.ringtone_assign_contact);
        View contacts = shown(ContactListDialogFragment.class).getView();
        // All three phone contacts must be listed before one is tapped.
        waitFor(() -> list(contacts).getChildCount() == 3);
        click(row(contacts, contact));
        waitFor(() -> shown(ContactListDialogFragment.class) == null);
    }

    /**
     * First fragment of that type with a view; null once the dialog is gone, which assignTo waits
     * for.
     */
    private <T extends Fragment> T shown(Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) return type.cast(fragment);
        }
        return null;
    }

    private String customRingtone(String contact) {
        try (Cursor cursor = app().getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
                new String[]{ContactsContract.Contacts.CUSTOM_RINGTONE}, ContactsContract.Contacts.DISPLAY_NAME + " = ?",
                new String[]{contact}, null)) {
            // Precondition: a contact with exactly this display name exists; the try block closes
            // the cursor.
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }

    /**
     * The rows of contact_ringtone_table: contact and ringtone names.
     */
    private String assigned() {
        StringBuilder rows = new StringBuilder();
        List<ContactSetRingtoneEntity> all = new ContactRingtoneRepository(main).getAllContactAssigned()
                .subscribeOn(Schedulers.io()).blockingGet();
        // Builds "contact ringtone …" per row and trims the trailing space; no rows give "".
        for (ContactSetRingtoneEntity row : all) rows.append(row.getContactName()).append(' ').append(row.getRingtoneName()).append(' ');
        return rows.toString().trim();
    }
}
