package phone;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Stands in for the phone's media provider (authority "media") as this app meets it. The app
 * targets SDK 28 and holds WRITE_EXTERNAL_STORAGE, so the phone lets it name the file of a new
 * entry in _data; Robolectric's own media provider follows the rules for apps under scoped
 * storage and refuses that. Audio entries (external or internal volume) are kept in SQLite with
 * the columns the app writes; an insert returns &lt;volume uri&gt;/&lt;id&gt;, and query, getType (the
 * entry's mime_type) and openFile (the entry's file, read only) answer on it.
 * Register it with Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY).
 */
public class MediaStoreProvider extends ContentProvider {
    private static final String TABLE = "audio";
    private static final int AUDIO = 1;
    private static final int AUDIO_ID = 2;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(MediaStore.AUTHORITY, "*/audio/media", AUDIO);
        MATCHER.addURI(MediaStore.AUTHORITY, "*/audio/media/#", AUDIO_ID);
    }

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        // No file name: the entries live in memory as long as this provider does.
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " ("
                        + MediaStore.Audio.Media._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + MediaStore.Audio.Media.DATA + " TEXT, "
                        + MediaStore.Audio.Media.TITLE + " TEXT, "
                        + MediaStore.Audio.Media.SIZE + " INTEGER, "
                        + MediaStore.Audio.Media.MIME_TYPE + " TEXT, "
                        + MediaStore.Audio.Media.ARTIST + " TEXT, "
                        + MediaStore.Audio.Media.DURATION + " INTEGER, "
                        + MediaStore.Audio.Media.IS_RINGTONE + " INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (MATCHER.match(uri) != AUDIO) {
            throw new IllegalArgumentException("Unknown uri " + uri);
        }
        long id = helper.getWritableDatabase().insert(TABLE, null, values);
        return id < 0 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (MATCHER.match(uri) == AUDIO_ID) {
            selection = MediaStore.Audio.Media._ID + " = " + ContentUris.parseId(uri);
            selectionArgs = null;
        }
        return helper.getReadableDatabase().query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        try (Cursor cursor = query(uri, new String[]{MediaStore.Audio.Media.MIME_TYPE}, null, null, null)) {
            return MATCHER.match(uri) == AUDIO_ID && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try (Cursor cursor = query(uri, new String[]{MediaStore.Audio.Media.DATA}, null, null, null)) {
            if (MATCHER.match(uri) != AUDIO_ID || !cursor.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            // Ignores mode and always opens read only; the phone's provider also opens entries for
            // writing.
            return ParcelFileDescriptor.open(new File(cursor.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Changes nothing, unlike the phone's provider, which updates matching entries.
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Deletes nothing, unlike the phone's provider, which removes matching entries.
        return 0;
    }
}
