package oreo.player.music.org.oreomusicplayer.usecase;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

import oreo.player.music.org.oreomusicplayer.usecase.glide.mp3_cover.AudioCover;
import oreo.player.music.org.oreomusicplayer.usecase.glide.mp3_cover.AudioCoverLoader;

/**
 * The app's Glide module: lets an AudioCover (the path of an audio file) load as the file's
 * embedded picture.
 */
@GlideModule
public final class OreoGlideModule extends AppGlideModule {

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // prepend puts this loader ahead of any other for AudioCover to InputStream. Glide's
        // InputStream decoders then turn the bytes into an image.
        registry.prepend(AudioCover.class, InputStream.class, new AudioCoverLoader.Factory());
    }
}
