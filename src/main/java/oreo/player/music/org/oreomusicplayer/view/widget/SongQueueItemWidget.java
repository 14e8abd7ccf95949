/*
 * Draws one entry of the play queue and takes part in drag reordering through
 * ItemTouchHelperViewHolder. applyData fills the title and a "singer | album" subtitle with theme
 * colors, hides the menu icon, and tints the inner rootView when the entry is the one playing.
 * onItemSelected and onItemClear instead set the background of the widget itself. dragButton
 * returns the image view bound from iv_songPosition as the handle.
 */
package oreo.player.music.org.oreomusicplayer.view.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.app.utils.ItemTouchHelperViewHolder;
import oreo.player.music.org.oreomusicplayer.data.model.entity.SongEntity;
import oreo.player.music.org.oreomusicplayer.usecase.ThemeUseCase;

public class SongQueueItemWidget extends FrameLayout implements ItemTouchHelperViewHolder {
    @BindView(R.id.iv_songPosition)
    ImageView ivSongThumb;
    @BindView(R.id.tv_songTitle)
    CustomTextView tvSongTitle;
    @BindView(R.id.tv_songAlbum)
    CustomTextView tvSongAlbum;
    @BindView(R.id.iv_playStatus)
    View ivPlayStatus;
    @BindView(R.id.iv_itemMenu)
    ImageView ivItemMenu;
    /**
     * Inner view from the inflated layout; applyData sets its background to show which entry is
     * playing.
     */
    @BindView(R.id.rootView)
    View rootView;

    public SongQueueItemWidget(@NonNull Context context) {
        super(context);
        initView();
    }

    public SongQueueItemWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SongQueueItemWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.song_queue_item_widget, this);
        ButterKnife.bind(this);
    }

    public void applyData(SongEntity entity) {
        if (entity == null) return;
        tvSongTitle.setText(entity.getSongName());
        tvSongTitle.setTextColor(ThemeUseCase.getTextColor(getContext(), 87));
        tvSongAlbum.setTextColor(ThemeUseCase.getTextColor(getContext(), 76));
        // Unlike the list rows, the subtitle is always built: a song missing singer or album still
        // shows the separator with the other part.
        tvSongAlbum.setText(entity.getSingerName() + " | " + entity.getAlbum());

        // Set on every bind, so the icon is never shown in the queue.
        ivItemMenu.setVisibility(INVISIBLE);

        // Both branches set the background, so a reused row loses the highlight once it no longer
        // holds the playing song.
        if (entity.isPlaying()) {
            rootView.setBackgroundColor(getContext().getResources().getColor(R.color.black_10_percent));
        } else {
            rootView.setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
        }
    }

    @Override
    public void onItemSelected() {
        // Tints the widget itself rather than rootView; onItemClear resets it to transparent.
        setBackgroundColor(getContext().getResources().getColor(R.color.black_10_percent));
    }

    @Override
    public void onItemClear() {
        setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
    }

    @Override
    public View dragButton() {
        // The handle is the view bound from iv_songPosition, despite the field's name.
        return ivSongThumb;
    }
}
