/*
 * Holds the play queue through one lazily created shared instance: the list of songs, the index of
 * the current song, and the shuffle and repeat settings. next, previous, hasNext and hasPrevious
 * move through the index, and with shuffle on each step is replaced by a random pick. currentSong,
 * getItem and getSongNext return null rather than throwing when the index is out of range.
 * getTotalSong clears the playing flag on every song and then sets it on the current one.
 */
package oreo.player.music.org.oreomusicplayer.usecase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oreo.player.music.org.oreomusicplayer.app.Constants;
import oreo.player.music.org.oreomusicplayer.app.utils.AndroidUtils;
import oreo.player.music.org.oreomusicplayer.app.utils.LogUtils;
import oreo.player.music.org.oreomusicplayer.data.model.entity.SongEntity;

public class SongQueueUseCase {
    private final String Tag = SongQueueUseCase.class.getSimpleName();
    private static SongQueueUseCase songQueue;
    /**
     * refreshSongs replaces this list rather than clearing it, so a list returned earlier by
     * getTotalSong no longer reflects the queue after a refresh.
     */
    private ArrayList<SongEntity> listSongs = new ArrayList<>();
    /**
     * No bound is enforced; setCurrentIndex accepts any value. currentSong and getItem catch
     * out-of-range access, but getTotalSong does not.
     */
    private int currentIndex = 0;
    private boolean shuffleEnable = false;
    /**
     * This setting is stored only; next and previous do not consult it.
     */
    private Constants.REPEAT_TYPE repeatType = Constants.REPEAT_TYPE.REPEAT_ALL;

    public int getTotalSongCurrently() {
        return listSongs.size();
    }

    /**
     * Requires a non-empty queue with currentIndex in range, since the get below is not guarded.
     * It returns the live list, not a copy. For example, index 2 leaves only the third entry
     * marked as playing.
     */
    public ArrayList<SongEntity> getTotalSong() {
        if (listSongs == null) {
            listSongs = new ArrayList<>();
        }
        refreshPlayStatus();
        listSongs.get(currentIndex).setPlaying(true);
        return listSongs;
    }

    public void refreshPlayStatus() {
        if (listSongs == null) {
            listSongs = new ArrayList<>();
        }
        for (int i = 0, size = listSongs.size(); i < size; i++) {
            listSongs.get(i).setPlaying(false);
        }
    }

    public SongEntity getItem(int position) {
        try {
            return listSongs.get(position);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Swaps the two entries instead of shifting the ones between them, then finds the current song
     * again so it stays current. For example, [A,B,C] with A current and swap(0,2) gives [C,B,A]
     * with currentIndex 2. indexOf matches by equals, so with duplicate entries the first match
     * wins.
     */
    public void onItemMove(int fromPosition, int toPosition) {
        SongEntity song = currentSong();
        Collections.swap(listSongs, fromPosition, toPosition);
        currentIndex = listSongs.indexOf(song);
    }

    /**
     * Every caller, including the notification code, reads and moves the same index on this one
     * instance.
     */
    public static SongQueueUseCase getInstance() {
        if (songQueue == null) {
            songQueue = new SongQueueUseCase();
        }
        return songQueue;
    }

    /**
     * Resets the list and the index but keeps the shuffle and repeat settings.
     */
    public void refreshSongs() {
        LogUtils.logE(Tag, "refreshSongs");
        listSongs = new ArrayList<>();
        currentIndex = 0;
    }

    /**
     * Clearing first means the queue holds exactly the given songs, starting at index 0.
     */
    public void initSongs(List<SongEntity> songs) {
        LogUtils.logE(Tag, "initSongs");
        refreshSongs();
        addSongsToQueue(songs);
    }

    /**
     * Inserts the song right after the current one; on the last song it is appended.
     */
    public void addNextSong(SongEntity song) {
        try {
            // On an empty queue, index 1 is out of range; the exception is caught and the song is
            // not added.
            listSongs.add(currentIndex + 1, song);
        }
        catch (Exception e) {

        }
    }

    public void addNextAlbum(List<SongEntity> songs) {
        try {
            // When the current song is last, or the queue is empty, the album is appended.
            if (currentIndex >= listSongs.size() - 1) {
                listSongs.addAll(songs);
            } else {
                // The album is inserted from currentIndex + 1; for example, with five songs at
                // index 1 the album takes positions 2 onward. currentIndex does not change, so the
                // current song stays current.
                listSongs.addAll(currentIndex + 1, songs);
            }
        }
        catch (Exception e) {

        }
    }

    public void toggleShuffleMode() {
        setShuffleEnable(!shuffleEnable);
    }

    public boolean isShuffleEnable() {
        return shuffleEnable;
    }

    public void setShuffleEnable(boolean shuffleEnable) {
        this.shuffleEnable = shuffleEnable;
    }

    public Constants.REPEAT_TYPE getRepeatType() {
        return repeatType;
    }

    public void setRepeatType(Constants.REPEAT_TYPE repeatType) {
        this.repeatType = repeatType;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void addSongsToQueue(List<SongEntity> songs) {
        listSongs.addAll(songs);
    }

    public void addSong(SongEntity song) {
        listSongs.add(song);
    }

    public boolean hasNext() {
        if (listSongs != null && listSongs.size() > 0) {
            // With shuffle on, any non-empty queue has a next song, even a queue of one song.
            if (shuffleEnable) return true;

            return (currentIndex < listSongs.size() - 1);
        }

        return false;
    }

    public boolean hasPrevious() {
        if (listSongs != null && listSongs.size() > 0) {
            if (shuffleEnable) return true;

            return (currentIndex > 0);
        }

        return false;
    }

    public SongEntity getSongNext() {
        // With shuffle on, hasNext() is true even on the last song
        if (hasNext() && currentIndex + 1 < listSongs.size()) {
            // This is the following entry in queue order, whereas next() with shuffle on picks a
            // random index, so the two can differ.
            return listSongs.get(currentIndex + 1);
        }
        return null;
    }

    public SongEntity next() {
        if (hasNext()) {
            // Without shuffle, hasNext guarantees currentIndex < size - 1, so the increment stays
            // in range; for example, size 3 and index 1 moves to 2. With shuffle on, the increment
            // is discarded in favour of a random index.
            currentIndex++;
            if (shuffleEnable) {
                currentIndex = AndroidUtils.randomInt(0, listSongs.size());
            }
            return listSongs.get(currentIndex);
        }
        return null;
    }

    public SongEntity previous() {
        if (hasPrevious()) {
            // This mirrors next: without shuffle, hasPrevious guarantees an index above 0, so the
            // decrement cannot go below 0.
            currentIndex--;
            if (shuffleEnable) {
                currentIndex = AndroidUtils.randomInt(0, listSongs.size());
            }
            return listSongs.get(currentIndex);
        }
        return null;
    }

    /**
     * Returns null for an empty queue or an out-of-range index, and the notification methods rely
     * on that null to skip posting.
     */
    public SongEntity currentSong() {
        try {
            return listSongs.get(currentIndex);
        }
        catch (Exception e) {
            return null;
        }
    }
}
