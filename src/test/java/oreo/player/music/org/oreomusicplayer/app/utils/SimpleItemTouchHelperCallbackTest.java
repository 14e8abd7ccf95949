/*
 * Joins a RecyclerView, ListSongQueueAdapter, SimpleItemTouchHelperCallback and the shared
 * SongQueueUseCase singleton in the same way as the queue dialog. It then performs one drag by
 * calling the callback's onMove directly. The test checks that the move reorders the queue, that
 * the current song follows its row, and that the list shows the new order after layout.
 */
package oreo.player.music.org.oreomusicplayer.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.data.model.entity.SongEntity;
import oreo.player.music.org.oreomusicplayer.usecase.SongQueueUseCase;
import oreo.player.music.org.oreomusicplayer.view.adapter.ListSongQueueAdapter;

@RunWith(RobolectricTestRunner.class)
public class SimpleItemTouchHelperCallbackTest {

    @Test
    public void draggingARowMovesItInTheQueueAndTheList() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SongQueueUseCase queue = SongQueueUseCase.getInstance();
        SongEntity first = song("First");
        SongEntity second = song("Second");
        // Three songs with index 0 current, so "First" is the song playing when it gets dragged.
        queue.initSongs(Arrays.asList(first, second, song("Third")));
        queue.setCurrentIndex(0);

        // Joined as the queue dialog joins them: moves go on to the shared queue.
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        ListSongQueueAdapter adapter = new ListSongQueueAdapter(queue.getTotalSong(), viewHolder -> {
        }, new ListSongQueueAdapter.OnSongListChangedListener() {
            @Override
            public void onItemMove(int order, int moveTo) {
                // This forwarding is the link under test: adapter moves reach the queue only
                // through this listener.
                queue.onItemMove(order, moveTo);
            }

            @Override
            public void onListChanged(ArrayList<SongEntity> newList) {
            }
        });
        SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback(adapter);
        new ItemTouchHelper(callback).attachToRecyclerView(list);
        list.setAdapter(adapter);
        activity.setContentView(list);
        // An explicit measure and layout creates the view holders that
        // findViewHolderForAdapterPosition returns below.
        layout(list);

        RecyclerView.ViewHolder dragged = list.findViewHolderForAdapterPosition(0);
        // Calling onMove directly skips touch handling; moving position 0 onto position 1 swaps
        // First and Second.
        callback.onMove(list, dragged, list.findViewHolderForAdapterPosition(1));

        assertSame(second, queue.getItem(0));
        assertSame(first, queue.getItem(1));
        // First was current at index 0 and is now at index 1; the queue must still report First as
        // current, so the current index moved with it.
        assertSame(first, queue.currentSong());
        assertEquals(1, dragged.getAdapterPosition());
        // A second layout pass rebinds the rows, so the titles read below reflect the new order.
        layout(list);
        assertEquals("Second", title(list.findViewHolderForAdapterPosition(0).itemView));
        assertEquals("First", title(list.findViewHolderForAdapterPosition(1).itemView));
    }

    private static SongEntity song(String name) {
        // Only the name varies; it also builds the path "/music/<name>.mp3", so each song has its
        // own path.
        return new SongEntity(name, "200000", "Album", "Singer", "/music/" + name + ".mp3", "3:20", "Pop", 3);
    }

    private static void layout(RecyclerView list) {
        // Exact 480 by 800 bounds give enough room for every row to be laid out and bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.tv_songTitle)).getText().toString();
    }
}
