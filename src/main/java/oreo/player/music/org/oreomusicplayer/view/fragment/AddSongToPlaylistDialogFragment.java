/*
 * Dialog that adds one or more songs to an existing playlist, or hands them on to the
 * create-playlist dialog. The static showDialog overloads pack the songs into a Bundle under the
 * key "data" through getInstance, and initParameterFromBundle reads them back into listSongs. Once
 * the activity exists, the dialog applies the theme, sets up the RecyclerView through
 * ViewRecyclerUseCase and asks the presenter for all playlists. returnAllPlaylistItem fills the
 * list with an adapter that gets this fragment as its listener. A tap in onClicked sends the
 * playlist id and the songs to the presenter, and songAddedToPlaylist shows a toast and closes the
 * dialog.
 */
package oreo.player.music.org.oreomusicplayer.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.app.utils.AndroidUtils;
import oreo.player.music.org.oreomusicplayer.data.model.entity.PlaylistEntity;
import oreo.player.music.org.oreomusicplayer.data.model.entity.SongEntity;
import oreo.player.music.org.oreomusicplayer.presenter.AddSongToPlaylistPresenter;
import oreo.player.music.org.oreomusicplayer.usecase.ThemeUseCase;
import oreo.player.music.org.oreomusicplayer.usecase.ViewRecyclerUseCase;
import oreo.player.music.org.oreomusicplayer.view.activity.BaseActivity;
import oreo.player.music.org.oreomusicplayer.view.adapter.PlayListToAddSongAdapter;
import oreo.player.music.org.oreomusicplayer.view.widget.TypePllWidget_2;

public class AddSongToPlaylistDialogFragment extends BaseDialogFragment<AddSongToPlaylistPresenter>
    implements AddSongToPlaylistPresenter.View, ViewRecyclerUseCase.RecyclerInterface, TypePllWidget_2.MenuClicked {

  private final String Tag = AddSongToPlaylistDialogFragment.class.getSimpleName();
  @BindView(R.id.rv_listPlaylist)
  RecyclerView rvPlaylist;
  @BindView(R.id.btn_newPlaylist)
  View btnNewPlaylist;
  private ArrayList<SongEntity> listSongs;

  public AddSongToPlaylistDialogFragment() {

  }

  /**
   * Wraps the single song in a one-element list so both overloads share getInstance. Nothing is
   * shown when the context does not resolve to a BaseActivity, because the support fragment
   * manager is only reachable through that cast.
   */
  public static void showDialog(Context context, SongEntity songEntity) {
    Activity activity = AndroidUtils.scanForActivity(context);
    if (activity != null && activity instanceof BaseActivity) {
      ArrayList<SongEntity> listSongs = new ArrayList<SongEntity>();
      listSongs.add(songEntity);
      DialogFragment fragment = AddSongToPlaylistDialogFragment.getInstance(listSongs);
      fragment.show(((BaseActivity) activity).getSupportFragmentManager(), "AddPlaylist");
    }
  }

  public static void showDialog(Context context, ArrayList<SongEntity> listSong) {
    Activity activity = AndroidUtils.scanForActivity(context);
    if (activity != null && activity instanceof BaseActivity) {
      DialogFragment fragment = AddSongToPlaylistDialogFragment.getInstance(listSong);
      fragment.show(((BaseActivity) activity).getSupportFragmentManager(), "AddPlaylist");
    }
  }

  /**
   * The key "data" must match the one read in initParameterFromBundle. The list travels as
   * parcelables, so SongEntity has to be Parcelable for the Bundle to hold it.
   */
  public static AddSongToPlaylistDialogFragment getInstance(ArrayList<SongEntity> listSong) {
    AddSongToPlaylistDialogFragment fragment = new AddSongToPlaylistDialogFragment();
    Bundle bundle = new Bundle();
    bundle.putParcelableArrayList("data", listSong);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected int getLayoutResource() {
    return R.layout.add_to_playlist_dialog;
  }

  @Override
  protected AddSongToPlaylistPresenter setupPresenter(Context context) {
    return new AddSongToPlaylistPresenter(context);
  }

  @Override
  protected void initParameterFromBundle() {
    Bundle bundle = getArguments();
    if (bundle != null) {
      // Without arguments, listSongs stays null, and onActivityCreated then dismisses the dialog.
      listSongs = bundle.getParcelableArrayList("data");
    }
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // With no songs to add, the dialog dismisses itself. The setup steps below still run during
    // this call.
    if (listSongs == null || listSongs.size() == 0) {
      dismiss();
    }
    ThemeUseCase.setThemeBtnStyle1(getActivity(), btnNewPlaylist);
    ThemeUseCase.setTheme(getActivity(), getView());
    ViewRecyclerUseCase.setUp(this);
    getPresenter().getAllPlaylist();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Asks for playlists as soon as the dialog attaches, and onActivityCreated asks again. A reply
    // that arrives while rvPlaylist is still unbound is dropped by returnAllPlaylistItem.
    getPresenter().getAllPlaylist();
  }

  @OnClick(R.id.btn_newPlaylist)
  public void btnNewPlaylistClicked() {
    // Passes the same song list to the create dialog and closes this one. The cast relies on the
    // host being a BaseActivity, which both showDialog overloads check before showing.
    DialogFragment fragment = CreatePlaylistDialogFragment.getInstance(listSongs);
    fragment.show(((BaseActivity) getActivity()).getSupportFragmentManager(), "CreatePlaylist");
    dismiss();
  }

  @Override
  public SwipeRefreshLayout getSwipeRefreshLayout() {
    return null;
  }

  @Override
  public RecyclerView getRecyclerView() {
    return rvPlaylist;
  }

  @Override
  public LinearLayoutManager getRvLayoutManager() {
    // Each call builds a new vertical layout manager for the current activity.
    return new LinearLayoutManager(getActivity());
  }

  @Override
  public boolean isToolbarCollapse() {
    return false;
  }

  @Override
  public void doRefresh() {

  }

  @Override
  public void loadMore(int page) {

  }

  @Override
  public void returnAllPlaylistItem(ArrayList<PlaylistEntity> listItem) {
    // Returns early while rvPlaylist is null, so a result that arrives before the views are bound,
    // or after they are cleared, is dropped instead of failing on a null view.
    if (getRecyclerView() == null) {
      return;
    }
    PlayListToAddSongAdapter adapter = new PlayListToAddSongAdapter(listItem, this);
    getRecyclerView().setAdapter(adapter);
  }

  @Override
  public void songAddedToPlaylist() {
    Toast.makeText(getActivity(), getString(R.string.song_added_playlist), Toast.LENGTH_SHORT)
	.show();
    dismiss();
  }

  @Override
  public void onClicked(PlaylistEntity playlist) {
    // Sends every held song, whether one or many, to the chosen playlist by its id.
    getPresenter().addSongToPlaylist(playlist.getPlaylistId(), listSongs);
  }
}
