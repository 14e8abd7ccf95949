/*
 * Shows one song in an album's track list: name, artist, duration and a settings icon. The
 * constructors inflate song_in_album_item and find the views by id. The icon's listener is
 * attached once, in initView, and reads the menuClick and pos fields at click time. applyData
 * keeps those fields current on each bind. applyData must run before the icon can be clicked,
 * because the listener calls menuClick without a null check.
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

public class SongInAlbumWidget extends FrameLayout {
    private CustomTextView tvSongArtist, tvDuration;
    private CustomTextView tvSongname;
    private ImageView ivMenu;
    /**
     * Written by applyData and read by the icon listener, so a click always uses the callback and
     * position from the latest bind.
     */
    private menuClick menuClick;
    private int pos;

    /**
     * Receives the clicked icon view, the stored position and the widget's context.
     */
    public interface menuClick {
        void click(View view, int id, Context context);
    }

    public SongInAlbumWidget(@NonNull Context context) {
        super(context);
        initView();
    }

    public SongInAlbumWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SongInAlbumWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.song_in_album_item, this);
        tvDuration = findViewById(R.id.tv_duration);
        tvSongname = findViewById(R.id.tv_song_name);
        tvSongArtist = findViewById(R.id.tv_song_artist);
        ivMenu = findViewById(R.id.iv_setting);

        // Attached once rather than on every bind; because it reads the fields when it fires,
        // rebinding only needs to update pos and menuClick.
        ivMenu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                menuClick.click(view, pos, getContext());
            }
        });
    }

    /**
     * A null entity returns before pos and menuClick are updated, so the icon keeps the previous
     * bind's callback and position as well as its texts.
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
