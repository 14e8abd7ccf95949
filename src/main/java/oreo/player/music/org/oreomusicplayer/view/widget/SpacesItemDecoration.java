/*
 * Adds spacing to RecyclerView items: each item gets 4 dp, converted to pixels, on its right and
 * top edges, and nothing on its left or bottom.
 */
package oreo.player.music.org.oreomusicplayer.view.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import oreo.player.music.org.oreomusicplayer.app.utils.AndroidUtils;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
  private int space;

  @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
      RecyclerView.State state) {
    // Converted on every call using the parent's context, so the gap follows that context's
    // display metrics.
    space = AndroidUtils.convertDpToPx(parent.getContext(), 4.0);

    outRect.left = 0;
    outRect.right = space;
    outRect.bottom = 0;
    outRect.top = space;
  }
}
