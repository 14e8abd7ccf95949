/*
 * Renders one song row for a dialog list from a SongEntity, using the song_item_widget layout with
 * its views bound by ButterKnife. applyData shows a fixed music drawable in its own image view for
 * a RingtoneEntity, and cover art loaded by Glide from the file path for any other song. It then
 * fills the title, subtitle and duration with theme colors. A tap on the row publishes the entity
 * on RxBus under code 14. applyData always hides the menu icon, though it still wires the icon to
 * the caller's menuClick callback.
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

public class SongDialogItemWidget extends FrameLayout {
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

    public SongDialogItemWidget(@NonNull Context context) {
        super(context);
        initView();
    }

    public SongDialogItemWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SongDialogItemWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * All three constructors end here. The layout must hold all six bound ids, because the
     * generated binding looks each one up with findRequiredViewAsType and throws if any is absent.
     */
    private void initView() {
        inflate(getContext(), R.layout.song_item_widget, this);
        ButterKnife.bind(this);
    }

    /**
     * Meant to run again on each reuse of the row: both thumbnails, the subtitle, the menu icon
     * and both listeners are set on every call, so nothing from the previous song carries over. A
     * null entity returns at once and leaves the old content in place.
     */
    public void applyData(SongEntity songEntity, menuClick menuClick, int pos) {
        if (songEntity == null) return;
        // INVISIBLE rather than GONE keeps the hidden cover view's space in the layout, so both
        // branches give the row the same size.
        if (songEntity instanceof RingtoneEntity) {
            GlideApp.with(this).load(R.drawable.ic_music).into(ivRingtoneThumb);
            ivSongThumb.setVisibility(View.INVISIBLE);
            ivRingtoneThumb.setVisibility(View.VISIBLE);
        } else {
            // AudioCover wraps the song's file path as the Glide load model; CENTER_CROP is set in
            // this branch only, since the ringtone branch draws into the other view.
            GlideApp.with(this).load(new AudioCover(songEntity.getPath())).into(ivSongThumb);
            ivSongThumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ivSongThumb.setVisibility(View.VISIBLE);
            ivRingtoneThumb.setVisibility(View.INVISIBLE);
        }
        tvSongTitle.setText(songEntity.getSongName());

        // ThemeUseCase supplies the text colors; the title is called with 87, and the subtitle and
        // duration with 76.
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
        // A fresh listener on every bind captures this songEntity, so a reused row publishes the
        // song it shows now, not an earlier one.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                RxBus.publish(14, songEntity);
            }
        });

        // GONE on every bind, so the listener set below only fires if other code makes the icon
        // visible again.
        ivItemMenu.setVisibility(GONE);

        ivItemMenu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Lets callers pass a null callback without a crash.
                if (menuClick != null)
                    menuClick.click(getContext(), pos);
            }
        });
    }
}
