package oreo.player.music.org.oreomusicplayer;

import com.mpatric.mp3agic.ID3v24Tag;
import com.mpatric.mp3agic.NotSupportedException;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes real mp3 files for tests: an ID3v2.4 tag followed by silent MPEG-1 Layer III frames
 * (32 kbit/s, 48 kHz, mono: 96 bytes and 24 ms per frame, so a second takes about 4 KB).
 */
public final class Mp3Fixture {
    private static final int FRAME_BYTES = 96;
    private static final int FRAME_MS = 24;

    private Mp3Fixture() {
    }

    public static File write(File dir, String fileName, String title, String artist, String album, String genre, int seconds) throws IOException {
        return write(dir, fileName, title, artist, album, genre, seconds, null);
    }

    /**
     * Same as above, with picture (PNG bytes) embedded as the front cover when not null. A null
     * title, artist, album or genre leaves that tag out.
     */
    public static File write(File dir, String fileName, String title, String artist, String album, String genre, int seconds, byte[] picture) throws IOException {
        final ID3v24Tag tag = new ID3v24Tag();
        if (title != null) tag.setTitle(title);
        if (artist != null) tag.setArtist(artist);
        if (album != null) tag.setAlbum(album);
        if (genre != null) tag.setGenreDescription(genre);
        if (picture != null) tag.setAlbumImage(picture, "image/png");
        // Frame header: sync, MPEG-1 Layer III without CRC; 32 kbit/s at 48 kHz; mono. The side
        // information and main data stay zero, which decodes as silence.
        final byte[] frame = new byte[FRAME_BYTES];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xFB;
        frame[2] = (byte) 0x14;
        frame[3] = (byte) 0xC0;
        // Rounds up to whole frames, so the file is never shorter than asked: 200 s gives (200000
        // + 23) / 24 = 8334 frames, 200.016 s, at most one 24 ms frame over.
        final int frames = (seconds * 1000 + FRAME_MS - 1) / FRAME_MS;
        // Creates nested folders such as Music/live. Its false result when the folder already
        // exists is ignored.
        dir.mkdirs();
        final File file = new File(dir, fileName);
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(file))) {
            out.write(tag.toBytes());
            for (int i = 0; i < frames; i++) {
                out.write(frame);
            }
        } catch (NotSupportedException e) {
            // Wrapped so callers deal only with IOException.
            throw new IOException(e);
        }
        return file;
    }
}
