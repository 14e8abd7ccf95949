/*
 * Dialog for naming a new playlist and saving a list of songs into it. The songs arrive as a
 * parcelable list under "data"; a null or empty list closes the dialog at once. Saving takes two
 * presenter steps: createPlaylist with the typed name, then onPlaylistCreated passes the new id
 * and the songs to saveListSongToPlaylist. onSongSavedToPlaylist then shows a toast and closes.
 * While the name is empty the positive button reads skip and closes without creating anything.
 */
package oreo.player.music.org.oreomusicplayer.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.data.model.entity.SongEntity;
import oreo.player.music.org.oreomusicplayer.presenter.CreatePlaylistPresenter;
import oreo.player.music.org.oreomusicplayer.usecase.ThemeUseCase;

public class CreatePlaylistDialogFragment extends BaseDialogFragment<CreatePlaylistPresenter> implements CreatePlaylistPresenter.View {


    /**
     * Songs to add, read from the "data" argument; null when no arguments were set.
     */
    private ArrayList<SongEntity> listSongs;
    @BindView(R.id.btnPositive)
    TextView btnPositive;
    @BindView(R.id.btnNegative)
    TextView btnNegative;
    @BindView(R.id.editText)
    EditText editText;

    @Override
    protected CreatePlaylistPresenter setupPresenter(Context context) {
        return new CreatePlaylistPresenter(context);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.create_playlist_dialog;
    }

    public static CreatePlaylistDialogFragment getInstance(ArrayList<SongEntity> listSongs) {
        CreatePlaylistDialogFragment fragment = new CreatePlaylistDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("data", listSongs);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ThemeUseCase.setTheme(getActivity(),getView());
        // A list of 0 songs closes the dialog, because there would be nothing to add.
        if (listSongs == null || listSongs.size() == 0){
            dismiss();
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String input = s.toString();
                // e.g. typing "x" sets the label to create; clearing the field sets it back to
                // skip.
                btnPositive.setText(TextUtils.isEmpty(input) ? getString(R.string.skip) : getString(R.string.create));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initParameterFromBundle() {
        Bundle b = getArguments();
        if (b != null) {
            listSongs = b.getParcelableArrayList("data");
        }
    }

    @OnClick(R.id.btnNegative)
    public void negativeBtnClicked() {
        dismiss();
    }

    @OnClick(R.id.btnPositive)
    public void positiveBtnClicked() {
        String playlistName = editText.getText().toString();
        // An empty name is the skip case, so no playlist is created.
        if (TextUtils.isEmpty(playlistName)) {
            dismiss();
        } else {
            (getPresenter()).createPlaylist(playlistName);
        }
    }

    @Override
    public void onPlaylistCreated(int playlistId) {
        (getPresenter()).saveListSongToPlaylist(playlistId, listSongs);
    }

    @Override
    public void onSongSavedToPlaylist() {
        Toast.makeText(getActivity(), getString(R.string.song_added_playlist), Toast.LENGTH_SHORT).show();
        dismiss();
    }

}
