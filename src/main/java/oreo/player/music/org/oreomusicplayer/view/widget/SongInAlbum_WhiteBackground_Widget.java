/*
 * Same track-list row as SongInAlbumWidget, but inflated from song_in_album_white_background_item,
 * so only the layout differs. The constructors find the name, artist, duration and settings-icon
 * views by id and attach one icon listener. That listener reads the pos and menuClick fields when
 * it fires. applyData writes those fields and the three texts on each bind, and it must have run
 * before the first icon click, since the callback is invoked without a null check.
 */
package oreo.player.music.org.oreomusicplayer.view.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.data.model.entity.SongEntity;

public class SongInAlbum_WhiteBackground_Widget extends FrameLayout {
    private CustomTextView tvSongArtist, tvDuration;
    private CustomTextView tvSongname;
    private ImageView ivMenu;
    /**
     * Holds the latest callback from applyData; the icon listener reads it at click time rather
     * than capturing it.
     */
    private menuClick menuClick;
    private int pos;

    /**
     * Receives the clicked icon view, the stored position and the widget's context.
     */
    public interface menuClick {
        void click(View view, int id, Context context);
    }

    public SongInAlbum_WhiteBackground_Widget(@NonNull Context context) {
        super(context);
        initView();
    }

    public SongInAlbum_WhiteBackground_Widget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SongInAlbum_WhiteBackground_Widget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.song_in_album_white_background_item, this);
        tvDuration = findViewById(R.id.tv_duration);
        tvSongname = findViewById(R.id.tv_song_name);
        tvSongArtist = findViewById(R.id.tv_song_artist);
        ivMenu = findViewById(R.id.iv_setting);

        // A single listener for the widget's lifetime; it picks up whatever pos and menuClick the
        // most recent applyData stored.
        ivMenu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                menuClick.click(view, pos, getContext());
            }
        });
    }

    /**
     * Returns on a null entity before touching any field, so a reused row keeps showing, and
     * reporting clicks for, its previous song.
     */
    public void applyData(SongEntity entity, menuClick menuClick, int pos) {
        if (entity == null) return;
        this.pos = pos;
        this.menuClick = menuClick;
        tvSongArtist.setText(entity.getSingerName());
        tvSongname.setText(entity.getSongName());
        tvDuration.setText(entity.getDurationDisplay());
    }
}
