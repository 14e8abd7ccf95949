/*
 * Caches each Typeface by name in a static map under the class lock, so a font's asset file is
 * read only on its first request.
 */
package oreo.player.music.org.oreomusicplayer.app.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the fonts kept in assets/fonts, each once.
 */
public class TypefaceProvider {

    private static final Map<String, Typeface> cache = new HashMap<>();

    public static synchronized Typeface getTypeFace(Context context, String name) {
        Typeface typeface = cache.get(name);
        if (typeface == null) {
            // A name of "title" reads "fonts/title.ttf".
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + name + ".ttf");
            cache.put(name, typeface);
        }
        return typeface;
    }
}
