/*
 * Renders one row of the main song list from a SongEntity, using the same song_item_widget layout
 * and ButterKnife bindings as the dialog row. applyData draws a fixed drawable for a
 * RingtoneEntity and Glide-loaded cover art from the file path for other songs. It colors the
 * texts through ThemeUseCase and fills the title, subtitle and duration. A row tap publishes the
 * entity on RxBus under code 3. The menu icon is shown only for non-ringtone songs and passes the
 * bound position to the menuClick callback.
 */
package oreo.player.music.org.oreomusicplayer.view.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.app.rx_java.RxBus;
import oreo.player.music.org.oreomusicplayer.data.model.entity.RingtoneEntity;
import oreo.player.music.org.oreomusicplayer.data.model.entity.SongEntity;
import oreo.player.music.org.oreomusicplayer.usecase.GlideApp;
import oreo.player.music.org.oreomusicplayer.usecase.ThemeUseCase;
import oreo.player.music.org.oreomusicplayer.usecase.glide.mp3_cover.AudioCover;

public class SongItemWidget extends FrameLayout {
    @BindView(R.id.iv_songThumb)
    ImageView ivSongThumb;
    @BindView(R.id.iv_ringtoneThumb)
    ImageView ivRingtoneThumb;
    @BindView(R.id.tv_songTitle)
    CustomTextView tvSongTitle;
    @BindView(R.id.tv_songAlbum)
    CustomTextView tvSongAlbum;
    @BindView(R.id.tv_songDuration)
    CustomTextView tvSongDuration;
    @BindView(R.id.iv_itemMenu)
    ImageView ivItemMenu;

    /**
     * Callback for the menu icon; receives the widget's context and the position given to
     * applyData.
     */
    public interface menuClick {
        void click(Context context, int id);
    }

    public SongItemWidget(@NonNull Context context) {
        super(context);
        initView();
    }

    public SongItemWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SongItemWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Every constructor ends here; ButterKnife.bind fills the six annotated fields from the
     * inflated layout and throws if one of their ids is missing.
     */
    private void initView() {
        inflate(getContext(), R.layout.song_item_widget, this);
        ButterKnife.bind(this);
    }

    /**
     * Called on every reuse of the row; visibility of both thumbnails, the subtitle and the menu
     * icon is set explicitly in each branch so nothing from the previous song remains. menuClick
     * must be non-null for rows whose icon is visible, because its listener calls it unchecked.
     */
    public void applyData(SongEntity songEntity, menuClick menuClick, int pos) {
        if (songEntity == null) return;
        // Remembers which branch ran so the menu icon can be set after the shared text setup.
        boolean isRingtone = false;
        if (songEntity instanceof RingtoneEntity) {
            isRingtone = true;
            // Ringtones get a static drawable in a separate view; the cover view goes INVISIBLE,
            // which keeps its space in the layout.
            GlideApp.with(this).load(R.drawable.ic_music).into(ivRingtoneThumb);
            ivSongThumb.setVisibility(View.INVISIBLE);
            ivRingtoneThumb.setVisibility(View.VISIBLE);
        } else {
            // AudioCover wraps the file path as the Glide load model for the cover image.
            GlideApp.with(this).load(new AudioCover(songEntity.getPath())).into(ivSongThumb);
            ivSongThumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ivSongThumb.setVisibility(View.VISIBLE);
            ivRingtoneThumb.setVisibility(View.INVISIBLE);
        }
        tvSongTitle.setText(songEntity.getSongName());

        // Colors come from ThemeUseCase on each bind, with 87 passed for the title and 76 for the
        // subtitle and duration.
        tvSongTitle.setTextColor(ThemeUseCase.getTextColor(getContext(), 87));
        tvSongAlbum.setTextColor(ThemeUseCase.getTextColor(getContext(), 76));
        // The subtitle is hidden if either singer or album is empty, and shown again with the title
        // gravity restored when a recycled row gets a song that has both.
        if ((TextUtils.isEmpty(songEntity.getSingerName())) ||
                (TextUtils.isEmpty(songEntity.getAlbum()))) {
            tvSongTitle.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            tvSongAlbum.setVisibility(GONE);
        } else {
            tvSongTitle.setGravity(Gravity.TOP | Gravity.START);
            tvSongAlbum.setVisibility(VISIBLE);
            tvSongAlbum.setText(songEntity.getSingerName() + " | " + songEntity.getAlbum());
        }
        tvSongDuration.setTextColor(ThemeUseCase.getTextColor(getContext(), 76));
        tvSongDuration.setText(songEntity.getDurationDisplay());
        // A new listener each bind captures the current songEntity, so a reused row publishes the
        // song it now shows.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                RxBus.publish(3, songEntity);
            }
        });

        // Both branches set visibility so a row that last showed a ringtone gets its icon back. An
        // INVISIBLE icon also receives no touches, so ringtone rows never reach menuClick.
        if (isRingtone) {
            ivItemMenu.setVisibility(INVISIBLE);
        } else {
            ivItemMenu.setVisibility(VISIBLE);
        }

        ivItemMenu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                menuClick.click(getContext(), pos);
            }
        });
    }
}
