/*
 * Shows a song search screen made of a name field, a small progress bar beside it and a list of
 * matching songs. onActivityCreated sets up the list through ViewRecyclerUseCase, applies the
 * theme, hides the progress bar, and then hands the edit text and the bar to the presenter, which
 * watches the input with a delay. The presenter delivers results to returnListSong, which swaps in
 * a fresh adapter and hides the bar again. Refresh and paging hooks do nothing here, and the
 * screen has no swipe-to-refresh layout.
 */
package oreo.player.music.org.oreomusicplayer.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.BindView;

import java.util.ArrayList;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.data.model.entity.SongEntity;
import oreo.player.music.org.oreomusicplayer.presenter.SearchSongPresenter;
import oreo.player.music.org.oreomusicplayer.usecase.ThemeUseCase;
import oreo.player.music.org.oreomusicplayer.usecase.ViewRecyclerUseCase;
import oreo.player.music.org.oreomusicplayer.view.adapter.ListSongAdapter;

public class SearchSongFragment extends BaseFragment<SearchSongPresenter> implements SearchSongPresenter.View,
    ViewRecyclerUseCase.RecyclerInterface {

  @BindView(R.id.rv_listSong)
  RecyclerView rvListSong;
  @BindView(R.id.progressBarEditText)
  ProgressBar progressBarEditText;
  @BindView(R.id.et_songName)
  EditText etSongName;

  public static SearchSongFragment getInstance() {
    return new SearchSongFragment();
  }

  @Override
  protected SearchSongPresenter setupPresenter(Context context) {
    return new SearchSongPresenter(context);
  }

  @Override
  protected int getLayoutResource() {
    return R.layout.search_song_fragment;
  }

  @Override
  protected void initParameterFromBundle() {

  }

  @Override
  public boolean isToolbarCollapse() {
    return false;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    ViewRecyclerUseCase.setUp(this);
    ThemeUseCase.setTheme(getActivity(), getView());
    // Starts hidden, and returnListSong hides it again once results arrive.
    progressBarEditText.setVisibility(View.GONE);
    // Runs after the views are bound and the recycler is set up, so the presenter gets non-null
    // views.
    getPresenter().setUpDelayInputSub(etSongName,progressBarEditText);

  }

  @Override
  public void returnListSong(ArrayList<SongEntity> listSong) {
    // Each result set builds a new adapter instead of updating the old one, so the list always
    // shows only the latest search.
    ListSongAdapter listSongAdapter = new ListSongAdapter(listSong,getContext());
    getRecyclerView().setAdapter(listSongAdapter);
    progressBarEditText.setVisibility(View.GONE);
  }

  @Override
  public RecyclerView getRecyclerView() {
    return rvListSong;
  }

  @Override
  public SwipeRefreshLayout getSwipeRefreshLayout() {
    // Returns null because this screen binds no swipe layout.
    return null;
  }

  @Override
  public LinearLayoutManager getRvLayoutManager() {
    // Builds a new manager on every call, so callers should not expect the same instance twice.
    return new LinearLayoutManager(getContext());
  }

  @Override
  public void doRefresh() {

  }

  @Override
  public void loadMore(int page) {

  }
}
