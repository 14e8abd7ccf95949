/*
 * Robolectric test of the queue dialog: it loads three songs into the SongQueueUseCase singleton,
 * opens the dialog from the media controls, drags the first row's handle down with synthetic touch
 * events, and checks the queue order, the current song and the row titles. The touch helper
 * advances the main looper after each event so the list's drag handling sees time pass. Because
 * the queue is a singleton, tearDown resets it with refreshSongs and also tears down Glide after
 * destroying the activity.
 */
package oreo.player.music.org.oreomusicplayer.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.data.model.entity.SongEntity;
import oreo.player.music.org.oreomusicplayer.usecase.SongQueueUseCase;
import oreo.player.music.org.oreomusicplayer.view.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class QueueListDialogFragmentTest {
    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        Glide.tearDown();
        SongQueueUseCase.getInstance().refreshSongs();
    }

    @Test
    public void theQueueDialogListsTheQueueAndADragReordersIt() {
        SongQueueUseCase queue = SongQueueUseCase.getInstance();
        SongEntity first = song("First");
        SongEntity second = song("Second");
        SongEntity third = song("Third");
        // The queue is filled and its index set before the activity is built, so the activity
        // starts with this queue.
        queue.initSongs(Arrays.asList(first, second, third));
        queue.setCurrentIndex(0);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();

        activity.findViewById(R.id.media_control).findViewById(R.id.btn_queueList).performClick();
        // Idling lets the dialog's fragment transaction commit before it is looked up by tag.
        idleFor(100);
        QueueListDialogFragment dialog =
                (QueueListDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("QueueList");
        RecyclerView list = dialog.getRecyclerView();
        assertEquals(Arrays.asList("First", "Second", "Third"), titles(list));

        // The user holds the first row's handle and drags it down past the second row.
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // Handle centre in the list's own coordinates, the frame its touch events use.
        int[] handle = centre(row.findViewById(R.id.iv_songPosition), list);
        touch(list, MotionEvent.ACTION_DOWN, handle[0], handle[1]);
        // Six moves of a quarter row each; with a 100 px row the finger goes to 25, 50, …, 150 px
        // below the start, ending 1.5 rows down, past the second row.
        for (int step = 1; step <= 6; step++) {
            touch(list, MotionEvent.ACTION_MOVE, handle[0], handle[1] + row.getHeight() * step / 4);
        }
        // Lifting at the last move's point ends the drag there.
        touch(list, MotionEvent.ACTION_UP, handle[0], handle[1] + row.getHeight() * 6 / 4);
        idleFor(500);

        assertEquals(Arrays.asList(second, first, third), new ArrayList<>(queue.getTotalSong()));
        // The current song follows the moved object, not index 0: first now sits at index 1 and
        // stays current.
        assertSame(first, queue.currentSong());
        assertEquals(Arrays.asList("Second", "First", "Third"), titles(list));
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // findViewHolderForAdapterPosition gives null for rows not laid out, so this needs
            // every row on screen, as three rows are here.
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            titles.add(((TextView) row.findViewById(R.id.tv_songTitle)).getText().toString());
        }
        return titles;
    }

    private static int[] centre(View view, View in) {
        int[] at = new int[2];
        int[] origin = new int[2];
        view.getLocationInWindow(at);
        in.getLocationInWindow(origin);
        // Offset from the container's window position plus half the size, e.g. a 20×20 view at
        // (40,300) in a list at (0,200) gives (50,110).
        return new int[] {at[0] - origin[0] + view.getWidth() / 2, at[1] - origin[1] + view.getHeight() / 2};
    }

    private static void touch(View view, int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant; meta state 0 means no modifier keys.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        // 20 ms of looper time after every event lets the list react before the next one.
        idleFor(20);
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static SongEntity song(String name) {
        // Only the name and the path built from it differ between songs; the other fields are
        // fixed.
        return new SongEntity(name, "200000", "Album", "Singer", "/music/" + name + ".mp3", "3:20", "Pop", 3);
    }
}
