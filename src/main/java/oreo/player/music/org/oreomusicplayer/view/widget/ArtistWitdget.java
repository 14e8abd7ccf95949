/*
 * List row for one artist. initView inflates artist_item, caches its child views and attaches a
 * click listener to the menu area. applyData fills in the name, the track and album counts, a
 * two-letter badge and a cover. The click listener reads the menuClick and pos fields that
 * applyData stores, so the callback reports whichever row position was applied last, and one
 * widget can be reused for different rows.
 */
package oreo.player.music.org.oreomusicplayer.view.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.data.model.entity.ArtistEntity;
import oreo.player.music.org.oreomusicplayer.usecase.GlideApp;
import oreo.player.music.org.oreomusicplayer.usecase.glide.mp3_cover.AudioCover;

public class ArtistWitdget extends FrameLayout {
    private TextView tvArtist;
    private TextView tvNumberSong;
    private TextView tvNumberAlbum;
    private CircularTextView circularTextView;
    private ImageView ivAlbumThumb;
    private menuClick menuClick;
    private View rlMenu;
    private int pos;

    public ArtistWitdget(@NonNull Context context) {
        super(context);
        initView();
    }

    public ArtistWitdget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ArtistWitdget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.artist_item, this);
        tvArtist = findViewById(R.id.tv_artist_name);
        tvNumberSong = findViewById(R.id.tv_number_track);
        tvNumberAlbum = findViewById(R.id.tv_number_album);
        circularTextView = findViewById(R.id.tv_circular);
        ivAlbumThumb = findViewById(R.id.iv_albumThumb);
        rlMenu = findViewById(R.id.rlMenu);
        rlMenu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the clicked view, this widget's context and the stored position to the
                // callback set in applyData.
                menuClick.click(v, getContext(), pos);
            }
        });
    }

    /**
     * With a null entity nothing changes, including the stored callback and position.
     */
    public void applyData(ArtistEntity artistEntity, menuClick menuClickImpl, int pos) {
        if (artistEntity != null) {
            this.menuClick = menuClickImpl;
            this.pos = pos;
            tvArtist.setText(artistEntity.getArtistName());
            // Each count is the number, a space and a localized word; 7 songs gives "7 " followed
            // by the tracks string.
            tvNumberSong.setText(artistEntity.getSongEntities().size() + " " + getContext().getString(R.string.tracks));
            tvNumberAlbum.setText(artistEntity.getNumberAlbum() + " " + getContext().getString(R.string.albums));
            // Up to the first two letters: "abba" gives "AB", "x" gives "X".
            circularTextView.setText(artistEntity.getArtistName().substring(0, Math.min(2, artistEntity.getArtistName().length())).toUpperCase());
            // The badge color comes from the artist's color string, which setAllColor parses.
            circularTextView.setAllColor(artistEntity.getColor());
            // The cover is read from the first song's file path. With no songs the image view
            // keeps whatever it showed before.
            if (artistEntity.getSongEntities().size() > 0) {
                String pathLocal = artistEntity.getSongEntities().get(0).getPath();
                GlideApp.with(getContext()).load(new AudioCover(pathLocal)).into(ivAlbumThumb);
            }
        }
    }
    /**
     * Callback for the row's menu area; pos is the value last passed to applyData.
     */
    public interface menuClick {
        void click(View v, Context context, int pos);
    }
}
