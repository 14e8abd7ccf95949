/*
 * Shows an Android PopupMenu anchored on a song's view for the song at pos in songEntities. It
 * carries out play, add-to-queue and play-next through the SongQueueUseCase singleton. The
 * constructor only stores the anchor, list, index and context, and nothing is displayed until
 * ShowPopup is called.
 */
package oreo.player.music.org.oreomusicplayer.view.popup;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import java.util.List;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.app.rx_java.RxBus;
import oreo.player.music.org.oreomusicplayer.data.model.entity.SongEntity;
import oreo.player.music.org.oreomusicplayer.usecase.SongQueueUseCase;

public class SongInAlbumPopup {
  private PopupMenu popup;
  private View view;
  private List<SongEntity> songEntities;
  private int pos;
  private Context context;

  /**
   * pos must be a valid index into songEntities, because each action reads songEntities.get(pos).
   */
  public SongInAlbumPopup(View view, List<SongEntity> songEntities, int pos, Context
      context) {
    this.view = view;
    this.songEntities = songEntities;
    this.pos = pos;
    this.context = context;
  }

  public void ShowPopup() {
    // Each call builds and shows a new menu, replacing the reference in popup.
    popup = new PopupMenu(context, view);
    popup.inflate(R.menu.song_in_album_popup);

    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
      @Override
      public boolean onMenuItemClick(MenuItem item) {
        // Returning true marks an item id as handled. An unlisted id returns false, leaving it to
        // other handlers.
        switch (item.getItemId()) {
          case R.id.play:
            playMusic();
            return true;
          case R.id.add_to_queue:
            // addSong appends the song to the end of the queue, while the nex_turn case uses
            // addNextSong to insert it next.
            SongQueueUseCase.getInstance().addSong(songEntities.get(pos));
            return true;
          case R.id.nex_turn:
            SongQueueUseCase.getInstance().addNextSong(songEntities.get(pos));
            return true;
          case R.id.add_to_pll:
            return true;
          case R.id.share:
            return true;
          case R.id.remove:
            return true;
          default:
            return false;
        }
      }
    });
    popup.show();
  }

  /**
   * Replaces the queue with the whole list and starts at pos. For example, pos 2 queues every song
   * and makes the third one current.
   */
  private void playMusic() {
    SongQueueUseCase.getInstance().refreshSongs();
    SongQueueUseCase.getInstance().initSongs(songEntities);
    SongQueueUseCase.getInstance().setCurrentIndex(pos);
    RxBus.publish(1, 0);
  }

}
