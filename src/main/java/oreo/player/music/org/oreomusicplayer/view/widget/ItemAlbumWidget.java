/*
 * A frame layout for one album row. applyData fills in the album name and artists, loads the cover
 * into the image through GlideApp with center crop, and stores a callback and a position. A tap on
 * the option area passes that position back with the view's context. A null AlbumEntity leaves the
 * view as it was, including the earlier callback and position.
 */
package oreo.player.music.org.oreomusicplayer.view.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.data.model.entity.AlbumEntity;
import oreo.player.music.org.oreomusicplayer.usecase.GlideApp;
import oreo.player.music.org.oreomusicplayer.usecase.glide.mp3_cover.AudioCover;

public class ItemAlbumWidget extends FrameLayout {
    private TextView tvAlbumName;
    private TextView tvArtists;
    private RelativeLayout rlOption;
    private ImageView ivAlbumImage;

    private menuClick menuClick;
    private AlbumEntity albumEntity;
    private int pos;


    public ItemAlbumWidget(@NonNull Context context) {
        super(context);
        initView();
    }

    public ItemAlbumWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ItemAlbumWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.album_item, this);
        tvAlbumName = findViewById(R.id.tv_album_name);
        tvArtists = findViewById(R.id.tv_album_artist);
        ivAlbumImage = findViewById(R.id.iv_album_avatar);
        rlOption = findViewById(R.id.rl_option);
        // menuClick and pos are read at tap time, so the tap reports the values from the latest
        // applyData with a non-null album.
        rlOption.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                menuClick.click(getContext(),pos);
            }
        });
    }

    public void applyData(AlbumEntity albumEntity, menuClick click, int pos) {
        // With a null album nothing changes, so a reused view keeps showing the earlier album's
        // name, artists and cover.
        if (albumEntity != null) {
            menuClick = click;
            this.albumEntity = albumEntity;
            tvAlbumName.setText(albumEntity.getAlbumName());
            tvArtists.setText(albumEntity.getAlbumArtists());
            this.pos = pos;
            // The album cover value is wrapped in AudioCover for GlideApp to load. centerCrop
            // fills the image view and crops any overflow, and ic_def_album is shown if loading
            // fails.
            GlideApp
                    .with(getContext())
                    .load(new AudioCover(albumEntity.getAlbumCover()))
                    .centerCrop()
                    .error(R.drawable.ic_def_album)
                    .into(ivAlbumImage);
        }
    }

    public interface menuClick {
        void click(Context mContext, int pos);
    }

}
