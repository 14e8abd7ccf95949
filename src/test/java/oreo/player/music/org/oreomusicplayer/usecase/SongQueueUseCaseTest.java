/*
 * Drives the shared SongQueueUseCase singleton through stepping, shuffle, play-next and
 * add-to-queue. Each test starts from A, B, C loaded at the first song. Afterwards the queue is
 * refreshed and shuffle turned off, so the static state does not leak into other tests.
 */
package oreo.player.music.org.oreomusicplayer.usecase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import oreo.player.music.org.oreomusicplayer.data.model.entity.SongEntity;

@RunWith(RobolectricTestRunner.class)
public class SongQueueUseCaseTest {
    private final SongQueueUseCase queue = SongQueueUseCase.getInstance();
    private final SongEntity a = song("A");
    private final SongEntity b = song("B");
    private final SongEntity c = song("C");

    @Before
    public void setUp() {
        queue.initSongs(Arrays.asList(a, b, c));
    }

    @After
    public void tearDown() {
        // The queue is one instance for the whole process, so the songs and shuffle mode must be
        // reset for the next test.
        queue.refreshSongs();
        queue.setShuffleEnable(false);
    }

    @Test
    public void nextAndPreviousStopAtTheEnds() {
        // At index 0 there is no previous song: previous() returns null and A stays current.
        assertFalse(queue.hasPrevious());
        assertNull(queue.previous());
        assertSame(a, queue.currentSong());

        assertSame(b, queue.next());
        assertSame(c, queue.next());
        assertFalse(queue.hasNext());
        // At the end, next() and getSongNext() both return null and C stays current; previous()
        // still steps back to B.
        assertNull(queue.next());
        assertNull(queue.getSongNext());
        assertSame(c, queue.currentSong());
        assertSame(b, queue.previous());
    }

    @Test
    public void shuffleAlwaysHasANextAndPicksASongOfTheQueue() {
        queue.toggleShuffleMode();
        // Index 2 is the last song, yet with shuffle on hasNext must be true.
        queue.setCurrentIndex(2);
        assertTrue(queue.hasNext());
        // Thirty random draws must each return a song from the queue and make it the current one.
        for (int i = 0; i < 30; i++) {
            SongEntity next = queue.next();
            assertTrue(Arrays.asList(a, b, c).contains(next));
            assertSame(next, queue.currentSong());
        }
        queue.setCurrentIndex(0);
        assertTrue(queue.hasPrevious());
        assertTrue(Arrays.asList(a, b, c).contains(queue.previous()));
    }

    @Test
    public void playNextGoesRightAfterTheCurrentSongAndAddToQueueAtTheEnd() {
        SongEntity d = song("D");
        SongEntity e = song("E");
        // addNextSong inserts right after the current song A, and addSong appends, giving A D B C
        // E.
        queue.addNextSong(d);
        queue.addSong(e);
        assertEquals(Arrays.asList(a, d, b, c, e), queue.getTotalSong());

        // On the last song, the one to play next is appended.
        SongEntity f = song("F");
        // Index 4 is E, the last song, so F is appended at index 5; next() returns it and the
        // queue holds six songs.
        queue.setCurrentIndex(4);
        queue.addNextSong(f);
        assertSame(f, queue.next());
        assertEquals(6, queue.getTotalSongCurrently());
    }

    private static SongEntity song(String name) {
        return new SongEntity(name, "200000", "Album", "Singer", "/music/" + name + ".mp3", "3:20", "Pop", 3);
    }
}
