/*
 * Runs each Room-backed repository against a database emptied before every test. Songs cover play
 * counts, most- and recently-played order, favourites, hidden rows and name search. Playlists
 * store song paths, ringtones delete their files, contact assignments replace by id, and equalizer
 * presets keep their band values. Every Rx call is subscribed on the io scheduler and blocked on,
 * so the test thread waits for each write before it reads.
 */
package oreo.player.music.org.oreomusicplayer.data.model.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import oreo.player.music.org.oreomusicplayer.data.db.room.OreoDatabase;
import oreo.player.music.org.oreomusicplayer.data.model.entity.ContactSetRingtoneEntity;
import oreo.player.music.org.oreomusicplayer.data.model.entity.EqualizerEntity;
import oreo.player.music.org.oreomusicplayer.data.model.entity.PlaylistEntity;
import oreo.player.music.org.oreomusicplayer.data.model.entity.RingtoneDbEntity;
import oreo.player.music.org.oreomusicplayer.data.model.entity.SongEntity;

@RunWith(RobolectricTestRunner.class)
public class RepositoryTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Clearing goes through run() like every other database call here, so it finishes off the
        // test thread before the test body starts.
        run(Completable.fromAction(() -> OreoDatabase.getDatabase(context).clearAllTables()));
    }

    private static void run(Completable completable) {
        // subscribeOn moves the work to an io thread; blockingAwait waits for it and rethrows any
        // error into the test.
        completable.subscribeOn(Schedulers.io()).blockingAwait();
    }

    private static <T> T await(Single<T> single) {
        return single.subscribeOn(Schedulers.io()).blockingGet();
    }

    /**
     * Joins names with single spaces, so a list's order checks as one string, such as "Bee Ant
     * Cat".
     */
    private static String names(List<SongEntity> songs) {
        final StringBuilder names = new StringBuilder();
        for (SongEntity song : songs) names.append(song.getSongName()).append(' ');
        return names.toString().trim();
    }

    private static SongEntity song(String name) {
        return new SongEntity(name, "200000", "Album", "Singer", "/music/" + name + ".mp3", "3:20", "Rock", 1);
    }

    @Test
    public void songPlaysFavouritesAndHiddenSongs() throws Exception {
        final SongRepository songs = new SongRepository(context);
        final SongEntity ant = song("Ant"), bee = song("Bee"), cat = song("Cat");
        run(songs.addListSong(Arrays.asList(ant, bee, cat)));
        // Plays Bee, Ant, Bee, leaving counts Bee 2, Ant 1, Cat 0; the 2 ms sleep gives each play
        // a distinct time, so Bee was played last.
        for (SongEntity played : new SongEntity[]{bee, ant, bee}) {
            Thread.sleep(2);
            run(songs.addPlayTimesToSong(played));
        }
        // Both orders come out Bee Ant Cat: by count 2, 1, 0, and by recency Bee last, Ant before
        // it, and Cat never played.
        assertEquals("Bee Ant Cat", names(await(songs.getMostPlayed())));
        assertEquals("Bee Ant Cat", names(await(songs.getSongRecentlyPlayed())));
        assertEquals(2, await(songs.getSong(bee.getPath())).getNumberPlayed());

        ant.setFavorite(true);
        run(songs.addSong(ant));
        cat.setFavorite(true);
        // Cat is a favourite but hidden, and it must still appear in the Favorite playlist
        // alongside Ant.
        cat.setAvailable(false);
        run(songs.addSong(cat));
        final List<PlaylistEntity> playlists = await(songs.getPlaylist());
        assertEquals("Most Played", playlists.get(0).getPllName());
        assertEquals("Recently Played", playlists.get(1).getPllName());
        assertEquals("Favorite", playlists.get(2).getPllName());
        assertEquals("Ant Cat", names(playlists.get(2).getSongEntities()));

        final SongEntity hidden = await(songs.getSong(cat.getPath()));
        assertFalse(hidden.isAvailable());
        assertEquals(3, await(songs.getAllSongEntityData()).size());
        // The test expects case to be ignored ("bee" finds Bee) and "%" to act as a wildcard
        // ("%a%" finds Ant and Cat but not Bee).
        assertEquals("Bee", names(await(songs.getAllSongFromName("bee"))));
        assertEquals("Ant Cat", names(await(songs.getAllSongFromName("%a%"))));
        // A path with no row must surface as an error, not an empty value; materialize turns it
        // into a notification, so blockingGet returns instead of throwing.
        assertTrue(songs.getSong("/music/none.mp3").subscribeOn(Schedulers.io()).materialize().blockingGet().isOnError());
    }

    @Test
    public void playlistGetsSongPathsOnce() {
        final PlaylistRepository playlists = new PlaylistRepository(context);
        final PlaylistEntity road = new PlaylistEntity();
        road.setPllName("Road");
        // addPlaylist yields the new row id, which addSongToPlaylist then uses to find the
        // playlist.
        final int id = await(playlists.addPlaylist(road));
        run(playlists.addSongToPlaylist(id, new ArrayList<>(Arrays.asList(song("Ant"), song("Bee")))));
        // Bee arrives in both calls, but the stored JSON array lists each path once, in
        // first-added order.
        run(playlists.addSongToPlaylist(id, new ArrayList<>(Arrays.asList(song("Bee"), song("Cat")))));
        final List<PlaylistEntity> all = await(playlists.getAllPlaylist(context));
        assertEquals(1, all.size());
        assertEquals("Road", all.get(0).getPllName());
        assertEquals("[\"/music/Ant.mp3\",\"/music/Bee.mp3\",\"/music/Cat.mp3\"]", all.get(0).getSongInPlaylist());
    }

    @Test
    public void ringtonesAndContactAssignments() throws Exception {
        final RingtoneRepository ringtones = new RingtoneRepository(context);
        final File file = new File(context.getFilesDir(), "ring.m4a");
        assertTrue(file.createNewFile());
        // Ring points at a real file so its deletion can be checked; Bell uses addSongSameThread,
        // wrapped in fromAction so it still runs on io.
        run(ringtones.addSong(new RingtoneDbEntity("Ring", 5000, file.getPath(), "content://media/1")));
        run(Completable.fromAction(() -> ringtones.addSongSameThread(new RingtoneDbEntity("Bell", 3000, "/none.m4a", null))));
        final List<RingtoneDbEntity> stored = await(ringtones.getAllSongEntityData());
        assertEquals(2, stored.size());
        assertEquals("Ring", stored.get(0).getName());
        assertEquals(5000, stored.get(0).getDuration());
        // Deleting the Ring row must also delete its file, leaving Bell as the first remaining
        // row.
        run(ringtones.deleteRingtone(context, stored.get(0)));
        assertEquals("Bell", await(ringtones.getAllSongEntityData()).get(0).getName());
        assertFalse(file.exists());

        final ContactRingtoneRepository contacts = new ContactRingtoneRepository(context);
        run(contacts.addContact(new ContactSetRingtoneEntity("7", "Eve", "Ring", "1", "content://media/1", file.getPath(), 0xff00ff)));
        final ContactSetRingtoneEntity assigned = await(contacts.getAllContactAssigned()).get(0);
        final ContactSetRingtoneEntity changed = new ContactSetRingtoneEntity("7", "Eve", "Bell", "2", null, "/none.m4a", 0xff00ff);
        // Reusing the stored id makes the second addContact replace the row rather than add one,
        // so a single assignment remains and it now names Bell.
        changed.setId(assigned.getId());
        run(contacts.addContact(changed));
        assertEquals(1, await(contacts.getAllContactAssigned()).size());
        assertEquals("Bell", await(contacts.getContactItem(String.valueOf(assigned.getId()))).getRingtoneName());
    }

    @Test
    public void equalizerPresetsComeBackInIdOrder() {
        final EqualizerRepository equalizers = new EqualizerRepository(context);
        // One preset is added singly and two as a list; all three must come back in id order, Bass
        // first.
        run(equalizers.addEqualizer(new EqualizerEntity("Bass", 600, 300, 0, 0, 0, -100, -200, (short) 100, (short) 800, (short) 2)));
        run(equalizers.addListEqualizer(new ArrayList<>(Arrays.asList(
                new EqualizerEntity("Flat", 0, 0, 0, 0, 0, 0, 0, (short) 0, (short) 0, (short) 0),
                new EqualizerEntity("Vocal", -100, 0, 300, 500, 300, 0, -100, (short) 0, (short) 0, (short) 1)))));
        final List<EqualizerEntity> presets = await(equalizers.getAllEqualizerData());
        assertEquals(3, presets.size());
        final EqualizerEntity bass = presets.get(0);
        // Several fields are compared as one string: 600 and 300 come back as fifty and one-thirty
        // hertz, -100 and -200 as the five and twelve-point-five kilohertz bands, and the three
        // shorts as virtualizer, bass boost and reverb.
        assertEquals("Bass 600 300 -100 -200 100 800 2", bass.getPresetName() + " " + bass.getFiftyHertz() + " " + bass.getOneThirtyHertz()
                + " " + bass.getFiveKilohertz() + " " + bass.getTwelvePointFiveKilohertz() + " " + bass.getVirtualizer() + " " + bass.getBassBoost() + " " + bass.getReverb());
        assertEquals("Vocal", presets.get(2).getPresetName());
        assertTrue(presets.get(1).getEqualizerId() > bass.getEqualizerId());
    }
}
