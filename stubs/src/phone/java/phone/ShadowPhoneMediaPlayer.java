package phone;

import android.media.MediaPlayer;

import com.mpatric.mp3agic.Mp3File;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Stands in for the phone's media player, which Robolectric's ShadowMediaPlayer only imitates for
 * sources registered beforehand. When a file path is set as the source, this opens the file and
 * registers what it holds: an mp3 file plays for its own length, read from its frames (mp3agic);
 * a missing or unreadable file makes setDataSource throw an IOException, as on the phone. Like the
 * phone's player, reset() also turns looping off.
 */
@Implements(MediaPlayer.class)
public class ShadowPhoneMediaPlayer extends ShadowMediaPlayer {

    @Implementation
    @Override
    protected void setDataSource(String path) throws IOException {
        DataSource dataSource = DataSource.toDataSource(path);
        File file = new File(path);
        if (!file.isFile() || !file.canRead()) {
            addException(dataSource, new FileNotFoundException(path));
        } else {
            try {
                // Every file is taken as mp3; a phone also plays other formats, which fail here.
                addMediaInfo(dataSource, new MediaInfo((int) new Mp3File(file).getLengthInMilliseconds(), 0));
            } catch (Exception e) {
                addException(dataSource, new IOException("Cannot play " + path + ": " + e.getMessage()));
            }
        }
        super.setDataSource(path);
    }

    @Implementation
    @Override
    protected void _reset() {
        super._reset();
        super.setLooping(false);
    }
}
