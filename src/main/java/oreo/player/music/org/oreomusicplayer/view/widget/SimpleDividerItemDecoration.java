/*
 * Draws a drawable line under each visible RecyclerView child except the last, spanning the list's
 * width inside its padding, on top of the children.
 */
package oreo.player.music.org.oreomusicplayer.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import oreo.player.music.org.oreomusicplayer.R;

public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {

  private Drawable mDivider;

  public SimpleDividerItemDecoration(Context context) {
    // The drawable is loaded once and reused, with new bounds set for each line.
    mDivider = context.getResources().getDrawable(R.drawable.line_divider);
  }

  @Override
  public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
    int left = parent.getPaddingLeft();
    int right = parent.getWidth() - parent.getPaddingRight();

    int childCount = parent.getChildCount();
    for (int i = 0; i < childCount; i++) {
      // Skips the last attached child, so there is no line after the bottom visible row; this is
      // that row on screen, not the adapter's final item.
      if (i == childCount - 1) {
        continue;
      }
      View child = parent.getChildAt(i);

      RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

      // The line starts below the child's bottom margin; for example, bottom 200, margin 8 and a
      // drawable height of 2 give a line from 208 to 210.
      int top = child.getBottom() + params.bottomMargin;
      int bottom = top + mDivider.getIntrinsicHeight();

      mDivider.setBounds(left, top, right, bottom);
      mDivider.draw(c);
    }
  }
}
