package phone;

import android.media.MediaMetadataRetriever;

import com.mpatric.mp3agic.ID3v1;
import com.mpatric.mp3agic.ID3v2;
import com.mpatric.mp3agic.Mp3File;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the phone's media metadata reader, which Robolectric's ShadowMediaMetadataRetriever
 * only imitates for values registered beforehand. When a file path is set as the source, this
 * opens the file and answers what it holds: an mp3 file's title, artist, album and genre from its
 * ID3v2 tag (else its ID3v1 tag), its length in ms from its frames, and its embedded picture, all
 * read with mp3agic. A missing file makes setDataSource throw IllegalArgumentException, as on the
 * phone; a file mp3agic cannot read answers only what was registered for it.
 */
@Implements(MediaMetadataRetriever.class)
public class ShadowMediaMetadataRetriever extends org.robolectric.shadows.ShadowMediaMetadataRetriever {
    private Map<Integer, String> fileMetadata;
    private byte[] picture;

    @Implementation
    @Override
    protected void setDataSource(String path) {
        fileMetadata = null;
        picture = null;
        final File file = new File(path);
        if (!file.isFile() || !file.canRead()) {
            throw new IllegalArgumentException(path);
        }
        try {
            read(new Mp3File(file));
        } catch (Exception e) {
            fileMetadata = null;
        }
        super.setDataSource(path);
    }

    private void read(Mp3File mp3) {
        final Map<Integer, String> values = new HashMap<>();
        final ID3v2 v2 = mp3.hasId3v2Tag() ? mp3.getId3v2Tag() : null;
        final ID3v1 v1 = mp3.hasId3v1Tag() ? mp3.getId3v1Tag() : null;
        for (ID3v1 tag : new ID3v1[]{v1, v2}) {
            if (tag != null) {
                put(values, MediaMetadataRetriever.METADATA_KEY_TITLE, tag.getTitle());
                put(values, MediaMetadataRetriever.METADATA_KEY_ARTIST, tag.getArtist());
                put(values, MediaMetadataRetriever.METADATA_KEY_ALBUM, tag.getAlbum());
                put(values, MediaMetadataRetriever.METADATA_KEY_GENRE, tag.getGenreDescription());
            }
        }
        put(values, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(mp3.getLengthInMilliseconds()));
        picture = v2 == null ? null : v2.getAlbumImage();
        fileMetadata = values;
    }

    private static void put(Map<Integer, String> values, int key, String value) {
        if (value != null && !value.isEmpty()) {
            values.put(key, value);
        }
    }

    @Implementation
    @Override
    protected String extractMetadata(int keyCode) {
        // Keys other than title, artist, album, genre and duration give null for a read mp3, where
        // the phone's retriever would answer from the file.
        return fileMetadata != null ? fileMetadata.get(keyCode) : super.extractMetadata(keyCode);
    }

    @Implementation
    protected byte[] getEmbeddedPicture() {
        return picture;
    }
}
