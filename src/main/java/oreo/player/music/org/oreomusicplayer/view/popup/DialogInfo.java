/*
 * Read-only dialog listing one song's name, artist, album, duration, file path and size, closed by
 * an OK button. onCreate hides the title, inflates song_info at 85% of the visible screen width,
 * binds the views and copies the SongEntity values into them.
 */
package oreo.player.music.org.oreomusicplayer.view.popup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.data.model.entity.SongEntity;
import oreo.player.music.org.oreomusicplayer.view.widget.CustomTextView;

public class DialogInfo extends Dialog {

    @BindView(R.id.info_tv_song_name)
    CustomTextView tvSongName;
    @BindView(R.id.info_tv_artist)
    CustomTextView tvArtist;
    @BindView(R.id.info_tv_album_name)
    CustomTextView tvAlbumName;
    @BindView(R.id.info_tv_druation)
    CustomTextView tvDurationName;
    @BindView(R.id.info_tv_file_path)
    CustomTextView tvFilePath;
    @BindView(R.id.info_tv_file_size)
    CustomTextView tvFileSize;
    @BindView(R.id.info_tv_ok)
    CustomTextView tvOk;
    /**
     * May be null; initView then leaves every field showing its layout text.
     */
    private SongEntity songEntity;


    public DialogInfo(@NonNull Context context, SongEntity song) {
        super(context);
        this.songEntity = song;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to come before setContentView, because Android refuses window features once content
        // exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Rect displayRectangle = new Rect();
        Window window = getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.song_info, null);
        // For example, a 720-pixel visible frame gives a minimum width of 612 pixels.
        layout.setMinimumWidth((int) (displayRectangle.width() * 0.85f));
        setContentView(layout);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        if (songEntity != null) {
            tvSongName.setText(songEntity.getSongName());
            tvArtist.setText(songEntity.getSingerName());
            tvAlbumName.setText(songEntity.getAlbum());
            tvDurationName.setText(songEntity.getDurationDisplay());
            tvFilePath.setText(songEntity.getPath());
            // The "MB" suffix is appended to getSize() as returned, with no conversion here.
            tvFileSize.setText(String.valueOf(songEntity.getSize()) + "MB");
        }
    }

    /**
     * Only dismisses; nothing is reported back to the caller.
     */
    @OnClick(R.id.info_tv_ok)
    public void okClick() {
        dismiss();
    }
}
