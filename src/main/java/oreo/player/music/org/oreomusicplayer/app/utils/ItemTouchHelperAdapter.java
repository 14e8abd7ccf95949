package oreo.player.music.org.oreomusicplayer.app.utils;

/**
 * An adapter whose rows can be moved and dismissed by an ItemTouchHelper.
 */
public interface ItemTouchHelperAdapter {

    /**
     * Positions are adapter positions; the call comes once per row passed during a drag.
     */
    void onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
