/*
 * Playback control strip that shows the current song, sends play, next, previous and repeat
 * commands on RxBus bus 5, and updates its play icon and seek bar from buses 6 and 2 while
 * attached to a window. Repeat and shuffle state live in the SongQueueUseCase singleton; the click
 * handlers change that state and then repaint the matching icon in the theme accent colour.
 * Favourite status is requested from MediaControlPresenter, which answers through isSongFavorite.
 * songEntity stays null until applyData receives a song, and the favourite and playlist handlers
 * pass it on as it is.
 */
package oreo.player.music.org.oreomusicplayer.view.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.OnClick;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.app.Constants;
import oreo.player.music.org.oreomusicplayer.app.rx_java.RxBus;
import oreo.player.music.org.oreomusicplayer.data.model.entity.RingtoneEntity;
import oreo.player.music.org.oreomusicplayer.data.model.entity.SongEntity;
import oreo.player.music.org.oreomusicplayer.presenter.MediaControlPresenter;
import oreo.player.music.org.oreomusicplayer.usecase.AdmobFullScreenUseCase;
import oreo.player.music.org.oreomusicplayer.usecase.SongQueueUseCase;
import oreo.player.music.org.oreomusicplayer.usecase.ThemeUseCase;
import oreo.player.music.org.oreomusicplayer.view.activity.EqualizerActivity;
import oreo.player.music.org.oreomusicplayer.view.activity.MainActivity;
import oreo.player.music.org.oreomusicplayer.view.fragment.AddSongToPlaylistDialogFragment;
import oreo.player.music.org.oreomusicplayer.view.fragment.QueueListDialogFragment;

/**
 * View side of MediaControlPresenter; the presenter and layout come from the setupPresenter and
 * getLayoutResource overrides of BaseWidget.
 */
public class MediaControlWidget extends BaseWidget<MediaControlPresenter> implements MediaControlPresenter.View {
    @BindView(R.id.btn_favoriteSong)
    RelativeLayout btnFavoriteSong;
    @BindView(R.id.btn_addPlaylist)
    RelativeLayout btnAddPlaylist;
    @BindView(R.id.btn_queueList)
    RelativeLayout btnQueueList;
    @BindView(R.id.tvSongTitle)
    CustomTextView tvSongTitle;
    @BindView(R.id.tvSongName)
    CustomTextView tvSongName;
    @BindView(R.id.iv_musicReplay)
    ImageView ivMusicReplay;
    @BindView(R.id.layout_musicReplay)
    RelativeLayout layoutMusicReplay;
    @BindView(R.id.iv_musicPrevious)
    ImageView ivMusicPrevious;
    @BindView(R.id.layout_musicPrevious)
    RelativeLayout layoutMusicPrevious;
    @BindView(R.id.iv_musicPlay)
    ImageView ivMusicPlay;
    @BindView(R.id.layout_musicPlay)
    RelativeLayout layoutMusicPlay;
    @BindView(R.id.iv_musicNext)
    ImageView ivMusicNext;
    @BindView(R.id.layout_musicNext)
    RelativeLayout layoutMusicNext;
    @BindView(R.id.iv_musicShuffle)
    ImageView ivMusicShuffle;
    @BindView(R.id.layout_musicShuffle)
    RelativeLayout layoutMusicShuffle;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.ic_settingAudio)
    View btnSettingAudioBottom;
    @BindView(R.id.ic_queuelist)
    View btnQueueListBottom;
    @BindView(R.id.iv_favoriteSong)
    ImageView ivFavoriteSong;
    private final String Tag = MediaControlWidget.class.getSimpleName();

    public MediaControlWidget(@NonNull Context context) {
        super(context);
    }

    public MediaControlWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaControlWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The song last shown; the seek bar, favourite and playlist code all act on it.
     */
    private SongEntity songEntity;

    public void applyData(SongEntity songEntity) {
        // A null song leaves the previous song and every view unchanged.
        if (songEntity == null) {
            return;
        }
        this.songEntity = songEntity;
        // Ringtones hide the favourite, playlist, queue and audio setting buttons; INVISIBLE keeps
        // their space, so the layout does not shift. Only the title is set, so tvSongName keeps
        // its earlier text, and the repeat, shuffle and favourite views are not refreshed.
        if (songEntity instanceof RingtoneEntity) {
            btnFavoriteSong.setVisibility(View.INVISIBLE);
            btnAddPlaylist.setVisibility(View.INVISIBLE);
            btnQueueList.setVisibility(View.INVISIBLE);

            btnSettingAudioBottom.setVisibility(View.INVISIBLE);
            btnQueueListBottom.setVisibility(View.INVISIBLE);
            tvSongTitle.setText(songEntity.getSongName());
        } else {
            btnFavoriteSong.setVisibility(View.VISIBLE);
            btnAddPlaylist.setVisibility(View.VISIBLE);
            btnQueueList.setVisibility(View.VISIBLE);

            btnSettingAudioBottom.setVisibility(View.VISIBLE);
            btnQueueListBottom.setVisibility(View.VISIBLE);
            tvSongTitle.setText(songEntity.getSongName());
            // Example: singer "A" and album "B" show as "A | B".
            tvSongName.setText(songEntity.getSingerName() + " | " + songEntity.getAlbum());
            fillViewForRepeat();
            fillViewShuffleMode();
            // The result comes back through isSongFavorite, which recolours ivFavoriteSong.
            getPresenter().checkFavorite(songEntity);
        }

    }

    /**
     * When shuffle is on, the icon is tinted in the accent colour; when it is off, the tint is
     * removed and the drawable shows its own colours.
     */
    private void fillViewShuffleMode() {
        int lightColor = ThemeUseCase.getColorAccent(getContext());

        // The image is reset on each call, so only the tint tells the two states apart.
        ivMusicShuffle.setImageResource(R.drawable.ic_playback_shuffle);
        if (SongQueueUseCase.getInstance().isShuffleEnable()) {
            ivMusicShuffle.setColorFilter(lightColor, PorterDuff.Mode.SRC_IN);
        } else {
            ivMusicShuffle.clearColorFilter();


        }
    }

    /**
     * Uses the same accent-or-no-tint rule as shuffle, but only for the favourite icon; the image
     * itself is not changed.
     */
    private void fillViewFavorite(boolean isFavorite) {
        int lightColor = ThemeUseCase.getColorAccent(getContext());
        if (isFavorite) {
            ivFavoriteSong.setColorFilter(lightColor, PorterDuff.Mode.SRC_IN);

        } else {
            ivFavoriteSong.clearColorFilter();

        }
    }

    private void fillViewPlay(){

    }
    /**
     * Each repeat type has its own icon. ALL and ONE are tinted in the accent colour, and OFF is
     * left untinted.
     */
    private void fillViewForRepeat() {
        int lightColor = ThemeUseCase.getColorAccent(getContext());
        switch (SongQueueUseCase.getInstance().getRepeatType()) {
            case REPEAT_ALL:
                ivMusicReplay.setImageResource(R.drawable.ic_music_replay_all);
                ivMusicReplay.setColorFilter(lightColor, PorterDuff.Mode.SRC_IN);
                break;
            case REPEAT_OFF:
                ivMusicReplay.setImageResource(R.drawable.ic_music_replay);
                ivMusicReplay.clearColorFilter();
                break;
            case REPEAT_ONE:
                ivMusicReplay.setImageResource(R.drawable.ic_music_replay_one);
                ivMusicReplay.setColorFilter(lightColor, PorterDuff.Mode.SRC_IN);
                break;
        }
    }

    /**
     * Subscriptions exist only while the widget is attached, so a detached widget receives no bus
     * events.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        subscribeEvent();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unSubscribeEvent();
    }

    /**
     * Commands go out on bus 5, which this widget does not listen to; the play icon changes only
     * when the service answers on bus 6.
     */
    @OnClick(R.id.layout_musicNext)
    public void nextPlay() {
        RxBus.publish(5, Constants.MEDIA_COMMAND.FORCE_NEXT);
    }

    @OnClick(R.id.layout_musicPrevious)
    public void previousPlay() {
        RxBus.publish(5, Constants.MEDIA_COMMAND.FORCE_PREVIOUS);
    }

    @OnClick(R.id.layout_musicPlay)
    public void playClicked() {
        RxBus.publish(5, Constants.MEDIA_COMMAND.CHANGE_STATUS_PLAY);

    }

    /**
     * Flips the shared shuffle flag, then repaints from the new value at once.
     */
    @OnClick(R.id.layout_musicShuffle)
    public void shuffle() {
        SongQueueUseCase.getInstance().toggleShuffleMode();
        fillViewShuffleMode();
    }

    @OnClick(R.id.layout_musicReplay)
    public void replay() {
        // Cycles OFF to ALL to ONE and back to OFF; for example, two presses starting from OFF
        // leave ONE.
        switch (SongQueueUseCase.getInstance().getRepeatType()) {
            case REPEAT_ALL:
                SongQueueUseCase.getInstance().setRepeatType(Constants.REPEAT_TYPE.REPEAT_ONE);
                break;
            case REPEAT_OFF:
                SongQueueUseCase.getInstance().setRepeatType(Constants.REPEAT_TYPE.REPEAT_ALL);
                break;
            case REPEAT_ONE:
                SongQueueUseCase.getInstance().setRepeatType(Constants.REPEAT_TYPE.REPEAT_OFF);
                break;
        }
        // Published after the new type is stored, so a listener reading SongQueueUseCase sees it;
        // the icon is repainted last.
        RxBus.publish(5, Constants.MEDIA_COMMAND.REPEAT_EVENT);
        fillViewForRepeat();
    }

    @OnClick({R.id.btn_queueList, R.id.ic_queuelist})
    public void seeQueueList() {
        // Only a MainActivity context supplies the fragment manager used here; in any other
        // context the click does nothing.
        if (getContext() instanceof MainActivity) {
            AdmobFullScreenUseCase.showQueue(getContext());
            new QueueListDialogFragment().show(((MainActivity) (getContext())).getSupportFragmentManager(), "QueueList");
        }
    }

    /**
     * Passes songEntity as it is; the new state is shown only when the presenter calls
     * isSongFavorite.
     */
    @OnClick(R.id.btn_favoriteSong)
    public void favoriteBtnClicked() {
        getPresenter().toggleFavorite(songEntity);

    }

    @OnClick(R.id.btn_addPlaylist)
    public void addPlaylist() {
        AddSongToPlaylistDialogFragment.showDialog(getContext(), songEntity);

    }

    @OnClick(R.id.ic_settingAudio)
    public void settingAudio() {
        EqualizerActivity.startActivity(getContext());
    }

    /**
     * Both subscriptions are registered under this widget, which is the key unSubscribeEvent
     * passes to RxBus.unregister.
     */
    private void subscribeEvent() {
        // bus 2: playback position ticks
        RxBus.subscribe(2, this, o -> {
            // The payload is cast straight to int, so bus 2 must carry Integer values.
            int progress = (int) o;
            if (songEntity != null) {

                // Turns the position into a percentage of the duration string, which must parse as
                // a number in the same unit. For example, 30000 of "120000" gives 25, and
                // truncation makes 199 of "1000" show 19.
                float currentProgress = progress * 100.0F / Float.parseFloat(songEntity.getDuration());
                seekBar.setProgress((int) currentProgress);
            }
        });
        // bus 6: player state changes from the service
        RxBus.subscribe(6, this, o -> {
            // Payloads of any other type on bus 6 are ignored.
            if (o instanceof Constants.MEDIA_COMMAND_SERVICE) {
                Constants.MEDIA_COMMAND_SERVICE command = (Constants.MEDIA_COMMAND_SERVICE) o;
                // END and PAUSE both show the play icon, PLAY shows the pause icon, and any other
                // command leaves the icon as it is.
                if (command == Constants.MEDIA_COMMAND_SERVICE.END || command == Constants.MEDIA_COMMAND_SERVICE.PAUSE) {
                    ivMusicPlay.setImageResource(R.drawable.ic_play_white);
                } else if (o == Constants.MEDIA_COMMAND_SERVICE.PLAY) {
                    ivMusicPlay.setImageResource(R.drawable.ic_pause_white);

                }
            }
        });
    }

    private void unSubscribeEvent() {
        RxBus.unregister(this);
    }

    @Override
    protected MediaControlPresenter setupPresenter(Context context) {
        return new MediaControlPresenter(context);
    }

    /**
     * Presenter callback; it only recolours the favourite icon.
     */
    @Override
    public void isSongFavorite(boolean isFavorite) {
        fillViewFavorite(isFavorite);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.media_control;
    }
}
