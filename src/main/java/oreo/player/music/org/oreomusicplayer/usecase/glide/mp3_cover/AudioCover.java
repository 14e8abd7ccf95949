package oreo.player.music.org.oreomusicplayer.usecase.glide.mp3_cover;

/**
 * The cover of an audio file, named by the file's path; two covers of the same path are equal, so
 * Glide caches one picture per file.
 */
public class AudioCover {
    private final String path;

    public AudioCover(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AudioCover)) {
            return false;
        }
        // Compares paths only. Two null paths count as equal.
        String other = ((AudioCover) o).path;
        return path == null ? other == null : path.equals(other);
    }

    @Override
    public int hashCode() {
        // Must agree with equals: equal paths give equal hashes, and a null path hashes to 0.
        return path == null ? 0 : path.hashCode();
    }
}
