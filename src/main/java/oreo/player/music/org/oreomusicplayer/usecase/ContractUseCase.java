/*
 * Wraps a contacts-provider query in a Single that, once subscribed, reads every contact sorted by
 * display name into a list of ContractEntity. Nothing is queried until subscription, and the query
 * runs on whatever scheduler the subscriber chooses.
 */
package oreo.player.music.org.oreomusicplayer.usecase;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.provider.ContactsContract;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import oreo.player.music.org.oreomusicplayer.app.utils.AndroidUtils;
import oreo.player.music.org.oreomusicplayer.data.model.entity.ContractEntity;

/**
 * Reads the phone's contacts from the contacts provider.
 */
public class ContractUseCase {

    /**
     * The column order here fixes the cursor indexes used below: 0 is the id, 1 the display name,
     * 2 the photo URI and 3 the custom ringtone.
     */
    private static final String[] PROJECTION = new String[]{
            ContactsContract.Contacts._ID,
            ContactsContract.Contacts.DISPLAY_NAME,
            ContactsContract.Contacts.PHOTO_URI,
            ContactsContract.Contacts.CUSTOM_RINGTONE
    };

    /**
     * Contacts sorted by name, each with its provider id (as text, to append to
     * Contacts.CONTENT_URI) and a random badge colour.
     */
    public static Single<ArrayList<ContractEntity>> getListContracts(final Context context) {
        // fromCallable defers the query until subscription and turns any exception thrown inside
        // call into an error of the Single.
        return Single.fromCallable(new Callable<ArrayList<ContractEntity>>() {
            @Override
            public ArrayList<ContractEntity> call() throws Exception {
                ArrayList<ContractEntity> contracts = new ArrayList<>();
                Cursor cursor = context.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
                        PROJECTION, null, null, ContactsContract.Contacts.DISPLAY_NAME + " ASC");
                // A null cursor means the provider could not be queried; the caller then gets an
                // empty list rather than an error.
                if (cursor == null) {
                    return contracts;
                }
                try {
                    while (cursor.moveToNext()) {
                        // Each row maps name (column 1), id (0), photo (2) and ringtone (3);
                        // getString returns null for a contact with no photo or custom ringtone.
                        contracts.add(new ContractEntity(cursor.getString(1), "", cursor.getString(0),
                                Color.parseColor(AndroidUtils.randomColor()), cursor.getString(2), cursor.getString(3)));
                    }
                } finally {
                    // Closing in finally releases the cursor even when building an entity throws,
                    // for example if the colour string fails to parse.
                    cursor.close();
                }
                return contracts;
            }
        });
    }
}
