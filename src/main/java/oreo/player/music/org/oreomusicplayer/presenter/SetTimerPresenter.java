package oreo.player.music.org.oreomusicplayer.presenter;

import android.content.Context;

import java.util.ArrayList;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.app.Constants;
import oreo.player.music.org.oreomusicplayer.app.MainApplication;
import oreo.player.music.org.oreomusicplayer.data.model.entity.TimerEntity;

/**
 * Presenter of the sleep timer: offers the timer lengths and stores the chosen deadline, which the
 * music service checks when a song ends.
 */
public class SetTimerPresenter extends BasePresenter<SetTimerPresenter.View> {

    /**
     * Step between two timer choices, in minutes.
     */
    private static final int STEP_MINUTES = 15;

    public interface View extends BasePresenter.View {
        void returnListTimer(ArrayList<TimerEntity> timerEntities);

        void finishSetTimer(TimerEntity timerEntity);
    }

    public SetTimerPresenter(Context context) {
        super(context);
    }

    /**
     * Choices every STEP_MINUTES minutes up to Constants.MAX_TIMER: 15, 30, ... 120 minutes.
     */
    public void getListTimer() {
        ArrayList<TimerEntity> timerEntities = new ArrayList<>();
        // The last choice is the largest multiple of STEP_MINUTES whose length stays within
        // Constants.MAX_TIMER. If MAX_TIMER is below one step, the list is empty.
        for (int minutes = STEP_MINUTES; minutes * Constants.MINUTE <= Constants.MAX_TIMER; minutes += STEP_MINUTES) {
            timerEntities.add(new TimerEntity(context.getString(R.string.timer_minutes, minutes),
                    (long) minutes * Constants.MINUTE));
        }
        getView().returnListTimer(timerEntities);
    }

    /**
     * The deadline is now plus the timer's length, in epoch milliseconds.
     */
    public void setTimer(TimerEntity timerEntity) {
        // The deadline is counted from the moment of the choice, not from an earlier deadline.
        MainApplication.setTime_To_Finish_App(System.currentTimeMillis() + timerEntity.getTime());
        getView().finishSetTimer(timerEntity);
    }
}
