package oreo.player.music.org.oreomusicplayer.data.model.entity;

/**
 * A sleep timer choice: the text shown for it and its length in milliseconds.
 */
public class TimerEntity {
    private String timeStr;
    private long time;

    /**
     * time is in milliseconds, so a 15-minute choice is 15 * 60 * 1000 = 900000.
     */
    public TimerEntity(String timeStr, long time) {
        this.timeStr = timeStr;
        this.time = time;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public long getTime() {
        return time;
    }
}
