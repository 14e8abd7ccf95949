package oreo.player.music.org.oreomusicplayer.data.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import oreo.player.music.org.oreomusicplayer.app.utils.AndroidUtils;
import oreo.player.music.org.oreomusicplayer.data.model.entity.PlaylistEntity;
import oreo.player.music.org.oreomusicplayer.usecase.ThemeUseCase;

/**
 * The app's stored settings: the theme's display name and the base playlists (name and colour,
 * kept as JSON).
 */
public class SharedPreferencesUtils {
    private static final String PREFERENCES_NAME = "oreo_music_preferences";
    private static final String KEY_THEME = "theme";
    private static final String KEY_PLAYLIST = "playlist";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The stored theme name; the app's default theme when none is stored.
     */
    public static String getTheme(Context context) {
        // The default is computed on every call, even when a theme is stored.
        return getPreferences(context).getString(KEY_THEME, ThemeUseCase.getThemeDefault(context));
    }

    public static void setTheme(Context context, String theme) {
        // apply writes in the background; the new value is readable at once from the same
        // preferences.
        getPreferences(context).edit().putString(KEY_THEME, theme).apply();
    }

    /**
     * The stored playlists; empty when none are stored.
     */
    public static Single<List<PlaylistEntity>> getPlaylist(Context context) {
        // The preferences are read when the Single is subscribed to, not when this method is
        // called.
        return Single.fromCallable(() -> {
            String json = getPreferences(context).getString(KEY_PLAYLIST, null);
            if (json == null) {
                // Null means nothing was ever stored; callers get an empty, modifiable list.
                return new ArrayList<PlaylistEntity>();
            }
            // The TypeToken keeps the element type, so Gson builds PlaylistEntity objects, not
            // maps.
            Type type = new TypeToken<List<PlaylistEntity>>() {
            }.getType();
            return new Gson().<List<PlaylistEntity>>fromJson(json, type);
        });
    }

    /**
     * Stores the base playlists, Most Played, Recently Played and Favorite, each with a colour of
     * its own, unless playlists are stored already.
     */
    public static Completable InitBasePll(Context context) {
        return Completable.fromAction(() -> {
            SharedPreferences preferences = getPreferences(context);
            // Any stored value, even an empty list, skips seeding, so user changes are never
            // overwritten.
            if (preferences.contains(KEY_PLAYLIST)) {
                return;
            }
            List<PlaylistEntity> playlists = new ArrayList<>();
            playlists.add(new PlaylistEntity("Most Played", new ArrayList<>(), AndroidUtils.randomColor()));
            playlists.add(new PlaylistEntity("Recently Played", new ArrayList<>(), AndroidUtils.randomColor()));
            playlists.add(new PlaylistEntity("Favorite", new ArrayList<>(), AndroidUtils.randomColor()));
            // commit writes before the Completable completes, so a getPlaylist subscribed
            // afterwards sees the base playlists.
            preferences.edit().putString(KEY_PLAYLIST, new Gson().toJson(playlists)).commit();
        });
    }
}
