/*
 * An item decoration that adds a fixed gap below each RecyclerView item and no space on the other
 * sides.
 */
package oreo.player.music.org.oreomusicplayer.view.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ItemInAlbumDecoration extends RecyclerView.ItemDecoration {

    /**
     * Used directly as a pixel offset, so the value 10 puts 10 pixels below every item.
     */
    private int space = 10;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {

        outRect.left = 0;
        outRect.right = 0;
        outRect.bottom = space;
        outRect.top = 0;
    }
}
