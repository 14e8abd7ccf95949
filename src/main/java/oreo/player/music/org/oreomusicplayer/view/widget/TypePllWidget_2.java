/*
 * Builds a row from the shared type_pll_item layout with the menu area hidden. applyData fills the
 * row from a PlaylistEntity: the name as the title, and a badge made of its first two letters,
 * upper-cased, in the playlist's color. applyData also stores the entity, and the listener set by
 * setOnClick reads that stored entity at tap time, so binding and setting the listener can happen
 * in either order.
 */
package oreo.player.music.org.oreomusicplayer.view.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.data.model.entity.PlaylistEntity;

/**
 * Playlist row for picking a playlist: title and badge, no menu; a tap on the row reports the
 * bound playlist.
 */
public class TypePllWidget_2 extends FrameLayout {

  /**
   * Round badge holding the short form of the playlist name.
   */
  private CircularTextView circularTextView;
  private TextView tvTitle;

  /**
   * The playlist bound last; null until applyData, and it is what a tap reports.
   */
  private PlaylistEntity playlistEntity;

  public TypePllWidget_2(@NonNull Context context) {
    super(context);
    initView();
  }

  public TypePllWidget_2(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public TypePllWidget_2(@NonNull Context context, @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  private void initView() {
    // Shares the playlist row layout; the menu in it is hidden below.
    inflate(getContext(), R.layout.type_pll_item, this);

    tvTitle = this.findViewById(R.id.tv_title);
    circularTextView = this.findViewById(R.id.tv_circular);
    // This row has no menu, so the whole menu area is removed from the layout.
    this.findViewById(R.id.rlMenu).setVisibility(View.GONE);
  }

  public void applyData(PlaylistEntity playlistEntity) {
    this.playlistEntity = playlistEntity;
    String title = playlistEntity.getPllName();
    tvTitle.setText(title);

    // Takes at most two characters: "Rock" gives "RO" and "A" gives "A".
    String name = title.substring(0, Math.min(2, title.length()));
    circularTextView.setText(name.toUpperCase());
    circularTextView.setAllColor(playlistEntity.getColor());
    circularTextView.setStrokeWidth(1);
  }

  /**
   * The listener gets the playlist bound last, so a reused row reports its newest playlist.
   */
  public void setOnClick(final MenuClicked listener) {
    // Replaces any earlier click listener on the row.
    setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        listener.onClicked(playlistEntity);
      }
    });
  }

  /**
   * Receives the playlist of the tapped row.
   */
  public interface MenuClicked {

    void onClicked(PlaylistEntity playlist);
  }
}
