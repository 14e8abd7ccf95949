/*
 * Glide model loader that turns each AudioCover into one load whose cache key is the cover itself
 * and whose fetcher reads the embedded picture. The factory makes a fresh, stateless loader
 * whenever Glide asks.
 */
package oreo.player.music.org.oreomusicplayer.usecase.glide.mp3_cover;

import android.support.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;

/**
 * Loads an AudioCover as the bytes of the picture embedded in the audio file.
 */
public class AudioCoverLoader implements ModelLoader<AudioCover, InputStream> {

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull AudioCover audioCover, int width, int height, @NonNull Options options) {
        // ObjectKey relies on AudioCover's equals and hashCode, so two covers of one path share a
        // cache entry; width and height go unused because the fetcher returns the whole picture.
        return new LoadData<>(new ObjectKey(audioCover), new AudioCoverFetcher(audioCover));
    }

    @Override
    public boolean handles(@NonNull AudioCover audioCover) {
        // Every cover is accepted; a file without a picture fails later, in the fetcher.
        return true;
    }

    public static class Factory implements ModelLoaderFactory<AudioCover, InputStream> {

        @NonNull
        @Override
        public ModelLoader<AudioCover, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new AudioCoverLoader();
        }

        @Override
        public void teardown() {

        }
    }
}
