/*
 * Writes real mp3 files with Mp3Fixture under Robolectric's external storage and scans them with
 * ExtractMp3UserCase. It checks which files count as songs, the tags and durations read from them,
 * and how a scan merges edits the app saved to the song table. The merge is tested both against
 * the cached list and on a forced rescan. It also checks folder listing with an upper-case
 * extension, and an empty listing when the storage directory is gone. The database is cleared
 * before each test so no earlier rows merge in.
 */
package oreo.player.music.org.oreomusicplayer.usecase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import oreo.player.music.org.oreomusicplayer.Mp3Fixture;
import oreo.player.music.org.oreomusicplayer.data.db.room.OreoDatabase;
import oreo.player.music.org.oreomusicplayer.data.model.entity.FolderEntity;
import oreo.player.music.org.oreomusicplayer.data.model.entity.SongEntity;
import oreo.player.music.org.oreomusicplayer.data.model.repository.SongRepository;

@RunWith(RobolectricTestRunner.class)
public class ExtractMp3UserCaseTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final File storage = Environment.getExternalStorageDirectory();

    @Before
    public void setUp() {
        Completable.fromAction(() -> OreoDatabase.getDatabase(context).clearAllTables())
                .subscribeOn(Schedulers.io()).blockingAwait();
    }

    private static <T> T await(Single<T> single) {
        return single.subscribeOn(Schedulers.io()).blockingGet();
    }

    @Test
    public void scanReadsTheFilesAndMergesSongTableEdits() throws Exception {
        final File music = new File(storage, "Music");
        // Fixture frames last 24 ms, so 200 s needs ceil(200000 / 24) = 8334 frames, which is
        // 200016 ms.
        final File alpha = Mp3Fixture.write(music, "a.mp3", "Alpha", "Ann", "First", "Rock", 200);
        Mp3Fixture.write(new File(music, "live"), "b.mp3", "Bravo", "Ben", "Second", "Jazz", 160);
        // Upper-case extension and no artist tag; the scan must still find the file and fill in a
        // default artist.
        Mp3Fixture.write(music, "C.MP3", "Charlie", null, "First", "Pop", 151);
        // Four files are written but only three come back, so this 30 s file is expected to be
        // left out while the 151 s file is kept.
        Mp3Fixture.write(music, "short.mp3", "Short", "Sam", "First", "Pop", 30);

        List<SongEntity> songs = await(ExtractMp3UserCase.extractData(true, context));
        assertEquals(3, songs.size());
        final SongEntity a = songs.get(0);
        assertEquals(alpha.getPath(), a.getPath());
        // 200 s shows as 3:20.
        assertEquals("Alpha|Ann|First|Rock|3:20", a.getSongName() + "|" + a.getSingerName() + "|"
                + a.getAlbum() + "|" + a.getType() + "|" + a.getDurationDisplay());
        // The delta of 24 allows one frame of rounding, such as the extra 16 ms from 8334 frames.
        assertEquals(200000, Long.parseLong(a.getDuration()), 24);
        assertEquals("Bravo", songs.get(1).getSongName());
        assertEquals(160000, Long.parseLong(songs.get(1).getDuration()), 24);
        // Index 2 is Charlie, written with no artist, which reads back as "<unknown>".
        assertEquals("<unknown>", songs.get(2).getSingerName());

        // The app's own writes: a play, an info edit with favourite, and two songs removed.
        final SongRepository repository = new SongRepository(context);
        repository.addPlayTimesToSong(a).subscribeOn(Schedulers.io()).blockingAwait();
        final SongEntity row = await(repository.getSong(a.getPath()));
        row.setSongName("Alpha Live");
        row.setAlbum("Best of");
        row.setSingerName("Ann B");
        row.setFavorite(true);
        repository.addSong(row).subscribeOn(Schedulers.io()).blockingAwait();
        // Marking Bravo and Charlie unavailable means every later scan returns only Alpha.
        for (SongEntity removed : songs.subList(1, 3)) {
            removed.setAvailable(false);
            repository.addSong(removed).subscribeOn(Schedulers.io()).blockingAwait();
        }

        // The second scan merges into the cache; the forced one rescans storage, as after a restart.
        for (boolean forceLoad : new boolean[]{false, true}) {
            // With false the result merges into the cached list; with true storage is rescanned;
            // both must show the edited name, singer, album and favourite.
            songs = await(ExtractMp3UserCase.extractData(forceLoad, context));
            assertEquals(1, songs.size());
            final SongEntity merged = songs.get(0);
            assertEquals("Alpha Live|Ann B|Best of", merged.getSongName() + "|" + merged.getSingerName() + "|" + merged.getAlbum());
            assertTrue(merged.isFavorite());
        }

        // Unmarking the favourite writes the scanned song whole; its play count stays.
        final SongEntity scanned = songs.get(0);
        scanned.setFavorite(false);
        // Saves the scanned entity, not the row read from the table, to check that its play count
        // of 1 and a nonzero last-played time are kept.
        repository.addSong(scanned).subscribeOn(Schedulers.io()).blockingAwait();
        final SongEntity stored = await(repository.getSong(a.getPath()));
        assertFalse(stored.isFavorite());
        assertEquals(1, stored.getNumberPlayed());
        assertTrue(stored.getLastPlayed() > 0);
    }

    @Test
    public void folderListsItsUpperCaseMp3() throws Exception {
        // An upper-case ".MP3" alone in its own folder checks that the folder listing matches the
        // extension regardless of case.
        Mp3Fixture.write(new File(storage, "Loud"), "LOUD.MP3", "Loud", "Lee", "Noise", "Rock", 151);
        FolderEntity loud = null;
        for (FolderEntity folder : ExtractMp3UserCase.getListFolder().blockingGet()) {
            if (folder.getFolderName().equals("Loud")) loud = folder;
        }
        // loud stays null if no folder named Loud came back, and the test then fails here.
        assertEquals(1, loud.getSongEntities().size());
        assertEquals("Loud", loud.getSongEntities().get(0).getSongName());
    }

    @Test
    public void noStorageListsNoFolder() {
        // File.delete succeeds only on an empty directory, which holds because this test writes
        // nothing; the listing must then be empty rather than fail.
        assertTrue(storage.delete());
        assertTrue(ExtractMp3UserCase.getListFolder().blockingGet().isEmpty());
    }
}
