/*
 * Mini player bar for the song now playing. fillData reads the current song from SongQueueUseCase,
 * loads its cover through Glide into a spinning thumbnail, and sets the title and singer-album
 * text. The two buttons send commands on RxBus channel 5. Play-state events arrive on channel 6
 * and switch the play icon and the thumbnail spin. The subscription lives only while the view is
 * attached to a window, so events sent while it is detached are not seen.
 */
package oreo.player.music.org.oreomusicplayer.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.target.ImageViewTarget;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.app.Constants;
import oreo.player.music.org.oreomusicplayer.app.rx_java.RxBus;
import oreo.player.music.org.oreomusicplayer.app.utils.LogUtils;
import oreo.player.music.org.oreomusicplayer.data.model.entity.RingtoneEntity;
import oreo.player.music.org.oreomusicplayer.data.model.entity.SongEntity;
import oreo.player.music.org.oreomusicplayer.usecase.GlideApp;
import oreo.player.music.org.oreomusicplayer.usecase.SongQueueUseCase;
import oreo.player.music.org.oreomusicplayer.usecase.ThemeUseCase;
import oreo.player.music.org.oreomusicplayer.usecase.glide.mp3_cover.AudioCover;

public class CurrentSongPlayWidget extends FrameLayout {
    @BindView(R.id.iv_songThumb)
    SongThumbSpinner ivSongThumb;
    @BindView(R.id.tv_songTitle)
    CustomTextView tvSongTitle;
    @BindView(R.id.tv_songAlbum)
    CustomTextView tvSongAlbum;
    @BindView(R.id.iv_playStatus)
    ImageView ivPlayStatus;
    @BindView(R.id.iv_nextPlay)
    ImageView ivNextPlay;
    private final String Tag = CurrentSongPlayWidget.class.getSimpleName();

    public CurrentSongPlayWidget(@NonNull Context context) {
        super(context);
        initView();
    }

    public CurrentSongPlayWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CurrentSongPlayWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.current_song_play_widget, this);
        ButterKnife.bind(this);
        // The theme is applied after binding, once the child views are available.
        ThemeUseCase.setTheme(getContext(), this);
    }

    /**
     * When there is no current song nothing changes, and the views keep their previous content.
     */
    public void fillData() {
        final SongEntity songEntity = SongQueueUseCase.getInstance().currentSong();
        if (songEntity != null) {
            // A custom ImageViewTarget is used so that showing the cover can also start the
            // thumbnail spin.
            GlideApp.with(this)
                    .load(new AudioCover(songEntity.getPath()))
                    .error(R.drawable.ic_music)
                    .into(new ImageViewTarget<Drawable>(ivSongThumb) {
                        @Override
                        protected void setResource(@Nullable Drawable resource) {
                            ivSongThumb.setImageDrawable(resource);
                            // Ringtones keep a still thumbnail
                            if (!(songEntity instanceof RingtoneEntity)) {
                                ivSongThumb.startAnimation();
                            }
                        }
                    });
            tvSongTitle.setText(songEntity.getSongName());
            tvSongTitle.setTextColor(ThemeUseCase.getTextColor(getContext(), 87));
            tvSongAlbum.setTextColor(ThemeUseCase.getTextColor(getContext(), 76));
            // The second line appears only when both singer and album are non-empty, shown as
            // "singer | album", and the title moves to the bottom to sit above it. Otherwise the
            // line is hidden and cleared, and the title is centered.
            if (!TextUtils.isEmpty(songEntity.getSingerName()) && !TextUtils.isEmpty(songEntity.getAlbum())) {
                tvSongAlbum.setVisibility(VISIBLE);
                tvSongAlbum.setText(songEntity.getSingerName() + " | " + songEntity.getAlbum());
                tvSongTitle.setGravity(Gravity.BOTTOM);
            } else {
                tvSongAlbum.setVisibility(GONE);
                tvSongAlbum.setText("");
                tvSongTitle.setGravity(Gravity.CENTER);
            }
            LogUtils.logE(Tag, "successFillData");
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Subscribing on attach and unsubscribing on detach keeps a registration only while the
        // view is on screen.
        subscribeEvent();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unSubscribeEvent();
    }

    @OnClick(R.id.iv_nextPlay)
    public void nextPlay() {
        RxBus.publish(5, Constants.MEDIA_COMMAND.FORCE_NEXT);
    }

    /**
     * The icons are not changed here; they change only when a play-state event comes back on
     * channel 6.
     */
    @OnClick(R.id.iv_playStatus)
    public void playClicked() {
        RxBus.publish(5, Constants.MEDIA_COMMAND.CHANGE_STATUS_PLAY);
    }

    private void subscribeEvent() {
        // Events that are not MEDIA_COMMAND_SERVICE values, and values other than END, PAUSE and
        // PLAY, are ignored. END and PAUSE both show the play icon and stop the spin.
        RxBus.subscribe(6, this, event -> {
            if (event instanceof Constants.MEDIA_COMMAND_SERVICE) {
                if (event == Constants.MEDIA_COMMAND_SERVICE.END || event == Constants.MEDIA_COMMAND_SERVICE.PAUSE) {
                    ivPlayStatus.setImageResource(R.drawable.ic_play_white);
                    ivSongThumb.clearAnimation();
                } else if (event == Constants.MEDIA_COMMAND_SERVICE.PLAY) {
                    ivPlayStatus.setImageResource(R.drawable.ic_pause_white);
                    ivSongThumb.startAnimation();
                }
            }
        });
    }

    private void unSubscribeEvent() {
        // Removes the registration that subscribeEvent made with this widget as its key.
        RxBus.unregister(this);
    }
}
