package oreo.player.music.org.oreomusicplayer.usecase.glide.mp3_cover;

import android.media.MediaMetadataRetriever;
import android.support.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Reads the picture embedded in the audio file; a file without one, or one that cannot be read,
 * fails the load, so the request shows its error drawable.
 */
public class AudioCoverFetcher implements DataFetcher<InputStream> {
    private final AudioCover audioCover;

    public AudioCoverFetcher(AudioCover audioCover) {
        this.audioCover = audioCover;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        byte[] data;
        try {
            mediaMetadataRetriever.setDataSource(audioCover.getPath());
            // Null when the file has no embedded picture, which is handled below.
            data = mediaMetadataRetriever.getEmbeddedPicture();
        } catch (Exception e) {
            callback.onLoadFailed(e);
            return;
        } finally {
            // Runs on both paths. On failure, it runs only after the callback has been told.
            try {
                mediaMetadataRetriever.release();
            } catch (Exception ignored) {
                // the picture, if any, is already read
            }
        }
        if (data == null) {
            callback.onLoadFailed(new FileNotFoundException("No embedded picture in " + audioCover.getPath()));
        } else {
            callback.onDataReady(new ByteArrayInputStream(data));
        }
    }

    @Override
    public void cleanup() {
        // the picture is held in memory, there is nothing to close
    }

    @Override
    public void cancel() {
        // the read is a single call and cannot be interrupted
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        // LOCAL tells Glide the bytes come from the device, which its disk cache strategy uses to
        // choose what to store.
        return DataSource.LOCAL;
    }
}
