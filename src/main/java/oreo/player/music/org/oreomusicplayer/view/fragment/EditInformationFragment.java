/*
 * Shows a song's title, artist and album for editing and saves the edits through
 * InformationPresenter. The song passed in the arguments bundle supplies a path, and once the
 * activity exists the presenter is asked for that song. The result comes back through the getSong
 * View callback, which fills the three text fields and two cover images and keeps the entity that
 * save later changes. Tapping a field opens a DialogEditInfo with a type code (0 title, 1 artist,
 * 2 album), and the dialog hands the edited text back through accept. save calls the presenter
 * only when all three fields are non-empty.
 */
package oreo.player.music.org.oreomusicplayer.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import jp.wasabeef.glide.transformations.BlurTransformation;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.app.utils.AndroidUtils;
import oreo.player.music.org.oreomusicplayer.data.model.entity.SongEntity;
import oreo.player.music.org.oreomusicplayer.presenter.InformationPresenter;
import oreo.player.music.org.oreomusicplayer.usecase.GlideApp;
import oreo.player.music.org.oreomusicplayer.usecase.glide.mp3_cover.AudioCover;
import oreo.player.music.org.oreomusicplayer.view.popup.DialogEditInfo;
import oreo.player.music.org.oreomusicplayer.view.widget.CustomEditTextView;

public class EditInformationFragment extends BaseFragment<InformationPresenter> implements InformationPresenter.View, DialogEditInfo.buttonCick {

    /**
     * Packs the song into the arguments bundle under KEY so onActivityCreated can read it back,
     * including after the system recreates the fragment.
     */
    public static EditInformationFragment getInstance(SongEntity songEntity) {
        Bundle args = new Bundle();
        args.putParcelable(KEY, songEntity);
        EditInformationFragment fragment = new EditInformationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private static final String KEY = "song";
    @BindView(R.id.edit_info_edt_album)
    CustomEditTextView edtAlbum;
    @BindView(R.id.iv_albumBackground)
    ImageView ivAlbumBackground;
    @BindView(R.id.iv_albumThumb)
    ImageView ivAlbumThumb;
    @BindView(R.id.edit_info_edt_title)
    CustomEditTextView edtTitle;
    @BindView(R.id.edit_info_edt_artist)
    CustomEditTextView edtArtist;
    /**
     * songElement is the song from the arguments; songEntity is the one actually shown and edited,
     * either the presenter's result or, when that is null, songElement itself.
     */
    private SongEntity songElement, songEntity;


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_edit_info;
    }

    @Override
    protected void initParameterFromBundle() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fragment must be made through getInstance: without the KEY argument, songElement is
        // null and the next line throws.
        songElement = getArguments().getParcelable(KEY);
        getPresenter().getSong(songElement.getPath());
    }

    @Override
    protected InformationPresenter setupPresenter(Context context) {
        InformationPresenter presenter = new InformationPresenter(context);
        presenter.setView(this);
        return presenter;
    }

    @Override
    public void getSong(SongEntity songEntity) {
        // A null result falls back to the song from the arguments, so songEntity gets a value in
        // both branches.
        if (songEntity != null) {
            setupView(songEntity);
            this.songEntity = songEntity;
        } else {
            setupView(songElement);
            this.songEntity = songElement;
        }
    }

    private void setupView(SongEntity entity) {
        edtTitle.setText(entity.getSongName());
        edtArtist.setText(entity.getSingerName());
        edtAlbum.setText(entity.getAlbum());
        // Both images load from the same AudioCover built on the file path. The thumbnail has its
        // corners rounded by 4dp, converted to pixels for this device. The background is blurred
        // with radius 10 and sampling 5.
        GlideApp.with(getContext())
                .load(new AudioCover(entity.getPath()))
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(AndroidUtils.convertDpToPx(getContext(), 4))))
                .into(ivAlbumThumb);
        GlideApp.with(getContext())
                .load(new AudioCover(entity.getPath()))
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(10, 5))).into(ivAlbumBackground);
    }

    /**
     * Runs when edit_info_tv_album is tapped. It checks the fields in the order title, album,
     * artist and flags only the first empty one, so with title and album both empty, only the
     * title shows an error.
     */
    @OnClick(R.id.edit_info_tv_album)
    public void save() {
        String title = edtTitle.getText().toString();
        String album = edtAlbum.getText().toString();
        String artist = edtArtist.getText().toString();
        if (title.isEmpty()) {
            edtTitle.setError(getString(R.string.title_error));
        } else if (album.isEmpty()) {
            edtAlbum.setError(getString(R.string.album_error));
        } else if (artist.isEmpty()) {
            edtArtist.setError(getString(R.string.artist_error));
        } else {
            // Changes the shown entity in place, then hands that same object to addSong.
            songEntity.setSongName(title);
            songEntity.setAlbum(album);
            songEntity.setSingerName(artist);
            getPresenter().addSong(songEntity);
            hideKeyboard(getActivity());
            Toast.makeText(getContext(), getString(R.string.change_info), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Type 0 tells accept to write the dialog's text back into the title field.
     */
    @OnClick(R.id.edit_info_edt_title)
    public void titleClick() {
        showEditDialog(getString(R.string.title), edtTitle.getText().toString(), 0);
    }

    @OnClick(R.id.edit_info_edt_artist)
    public void artistClick() {
        showEditDialog(getString(R.string.singer), edtArtist.getText().toString(), 1);
    }

    @OnClick(R.id.edit_info_edt_album)
    public void albumClick() {
        showEditDialog(getString(R.string.album), edtAlbum.getText().toString(), 2);
    }

    /**
     * Static, so it works with any activity. It does nothing when the activity, its window or its
     * decor view is missing, and otherwise hides the keyboard for the whole window using the decor
     * view's token.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity != null && activity.getWindow() != null && activity.getWindow().getDecorView() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * The fragment passes itself as the callback, so the dialog's result returns through accept
     * with the same type code.
     */
    private void showEditDialog(String title, String text, int type) {
        new DialogEditInfo(getActivity(), title, text, type, this).show();
    }

    @Override
    public void accept(String data, int type) {
        // Any type other than 0 or 1 lands in the album field, so the codes here must match those
        // used in titleClick, artistClick and albumClick.
        if (type == 0)
            edtTitle.setText(data);
        else if (type == 1)
            edtArtist.setText(data);
        else
            edtAlbum.setText(data);
    }
}
