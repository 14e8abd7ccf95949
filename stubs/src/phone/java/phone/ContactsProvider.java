package phone;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * Stands in for the phone's contacts provider (authority "com.android.contacts"), which
 * Robolectric lacks. It keeps contacts in an SQLite table with the ContactsContract.Contacts
 * columns the app uses, and answers the calls the app makes: a query of Contacts.CONTENT_URI, and
 * an update of Contacts/&lt;id&gt; (CUSTOM_RINGTONE). An insert on Contacts.CONTENT_URI puts a
 * contact in (DISPLAY_NAME, optionally PHOTO_URI and CUSTOM_RINGTONE) and returns its uri.
 * Register it with Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY).
 */
public class ContactsProvider extends ContentProvider {
    private static final String TABLE = "contacts";
    private static final int CONTACTS = 1;
    private static final int CONTACT_ID = 2;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(ContactsContract.AUTHORITY, "contacts", CONTACTS);
        MATCHER.addURI(ContactsContract.AUTHORITY, "contacts/#", CONTACT_ID);
    }

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        // No file name: the contacts live in memory as long as this provider does.
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Holds only these four columns; a query for any other Contacts column fails here,
                // though the real table has it.
                db.execSQL("CREATE TABLE " + TABLE + " ("
                        + ContactsContract.Contacts._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + ContactsContract.Contacts.DISPLAY_NAME + " TEXT, "
                        + ContactsContract.Contacts.PHOTO_URI + " TEXT, "
                        + ContactsContract.Contacts.CUSTOM_RINGTONE + " TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public void shutdown() {
        helper.close();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return helper.getReadableDatabase().query(TABLE, projection, where(uri, selection),
                whereArgs(uri, selectionArgs), null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return MATCHER.match(uri) == CONTACT_ID ? ContactsContract.Contacts.CONTENT_ITEM_TYPE
                : ContactsContract.Contacts.CONTENT_TYPE;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (MATCHER.match(uri) != CONTACTS) {
            throw new IllegalArgumentException("Unsupported uri: " + uri);
        }
        // The real provider refuses inserts on Contacts, building contacts from raw contacts; here
        // the row is stored as given.
        long id = helper.getWritableDatabase().insert(TABLE, null, values);
        return id < 0 ? null : ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().update(TABLE, values, where(uri, selection), whereArgs(uri, selectionArgs));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().delete(TABLE, where(uri, selection), whereArgs(uri, selectionArgs));
    }

    /**
     * Contacts/&lt;id&gt; narrows the selection to that contact; any other uri is refused.
     */
    private static String where(Uri uri, String selection) {
        switch (MATCHER.match(uri)) {
            case CONTACTS:
                return selection;
            case CONTACT_ID:
                String byId = ContactsContract.Contacts._ID + " = ?";
                return selection == null ? byId : byId + " AND (" + selection + ")";
            default:
                throw new IllegalArgumentException("Unsupported uri: " + uri);
        }
    }

    private static String[] whereArgs(Uri uri, String[] selectionArgs) {
        if (MATCHER.match(uri) != CONTACT_ID) {
            return selectionArgs;
        }
        String[] args = new String[1 + (selectionArgs == null ? 0 : selectionArgs.length)];
        args[0] = uri.getLastPathSegment();
        if (selectionArgs != null) {
            System.arraycopy(selectionArgs, 0, args, 1, selectionArgs.length);
        }
        return args;
    }
}
