/*
 * Shows an options menu anchored to a view for a group of songs and acts on the choice through the
 * shared SongQueueUseCase. Adding to the queue appends the whole list. Playing replaces the queue
 * with it, starts at the first song and publishes on RxBus key 1. The list is held by reference,
 * so it is read at click time rather than when the popup is built.
 */
package oreo.player.music.org.oreomusicplayer.view.popup;

import android.content.Context;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import java.util.List;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.app.rx_java.RxBus;
import oreo.player.music.org.oreomusicplayer.data.model.entity.SongEntity;
import oreo.player.music.org.oreomusicplayer.usecase.SongQueueUseCase;

public class AlbumPopup {
    private View view;
    private List<SongEntity> songEntities;
    private PopupMenu popup;
    private Context context;

    public AlbumPopup(View view, List<SongEntity> songEntities, Context context) {
        this.view = view;
        this.songEntities = songEntities;
        this.context = context;
    }

    /**
     * Builds a new PopupMenu from option_popup on every call. Returning true marks an item as
     * handled; only ids not listed in the switch reach the default and return false.
     */
    public void ShowPopup() {
        PopupMenu popup = new PopupMenu(context, view);
        popup.inflate(R.menu.option_popup);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.add_to_pll:
                        return true;
                    case R.id.add_to_queue:
                        SongQueueUseCase.getInstance().addSongsToQueue(songEntities);
                        Log.e("SIZE", "SIZE: " + SongQueueUseCase.getInstance().getTotalSongCurrently());
                        return true;
                    case R.id.nex_turn:
                        return true;
                    case R.id.play:
                        // An empty list skips playMusic, so index 0 is never set on an empty
                        // queue.
                        if (songEntities.size() > 0)
                            playMusic();
                        return true;
                    case R.id.remove:
                        return true;
                    case R.id.share:
                        return true;
                    default:
                        return false;
                }
            }
        });
        popup.show();
    }

    /**
     * Same order as a tap in the song list: empty the queue, fill it, set the index, then publish,
     * so the listener sees the finished queue.
     */
    private void playMusic() {
        SongQueueUseCase.getInstance().refreshSongs();
        SongQueueUseCase.getInstance().initSongs(songEntities);
        SongQueueUseCase.getInstance().setCurrentIndex(0);
        RxBus.publish(1, 0);
    }

}
