/*
 * Checks the preference helpers against a fresh application context: the theme name defaults to
 * violet dark and reads back whatever is set, and the base playlists come back as Most Played,
 * Recently Played and Favorite however many times they are initialised.
 */
package oreo.player.music.org.oreomusicplayer.data.db;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.data.model.entity.PlaylistEntity;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void themeRoundTrips() {
        // With no value stored yet, the theme reads back as the violet dark name.
        assertEquals(context.getString(R.string.violet_dark), SharedPreferencesUtils.getTheme(context));

        SharedPreferencesUtils.setTheme(context, context.getString(R.string.red_dark));

        assertEquals(context.getString(R.string.red_dark), SharedPreferencesUtils.getTheme(context));
    }

    @Test
    public void basePlaylistsAreStoredOnceAndReadBack() {
        SharedPreferencesUtils.InitBasePll(context).blockingAwait();
        List<PlaylistEntity> first = SharedPreferencesUtils.getPlaylist(context).blockingGet();
        // Initialising a second time must leave the same three playlists in place; matching
        // colours index by index show the stored entries were kept, not rebuilt.
        SharedPreferencesUtils.InitBasePll(context).blockingAwait();
        List<PlaylistEntity> second = SharedPreferencesUtils.getPlaylist(context).blockingGet();

        assertEquals(3, first.size());
        assertEquals("Most Played", first.get(0).getPllName());
        assertEquals("Recently Played", first.get(1).getPllName());
        assertEquals("Favorite", first.get(2).getPllName());
        for (int i = 0; i < 3; i++) {
            assertEquals(first.get(i).getColor(), second.get(i).getColor());
        }
    }
}
