package oreo.player.music.org.oreomusicplayer.app.utils;

import android.view.View;

/**
 * A row view told when it is picked up and put down by an ItemTouchHelper; dragButton is the
 * handle that starts a drag.
 */
public interface ItemTouchHelperViewHolder {

    /**
     * Called when a drag starts; onItemClear when the row settles.
     */
    void onItemSelected();

    void onItemClear();

    View dragButton();
}
