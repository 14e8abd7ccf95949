/*
 * Album tab: shows albums in a three-column grid and opens an album's detail screen through
 * MainActivity when one is tapped. The first time the tab is shown with no adapter, it asks the
 * presenter for albums with false. A pull-to-refresh clears the adapter and asks again with true.
 * The presenter answers through getAllAlbumResponse, which builds a fresh ListAlbumAdapter, stops
 * the loading indicators and attaches the adapter.
 */
package oreo.player.music.org.oreomusicplayer.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import java.util.List;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.app.utils.LogUtils;
import oreo.player.music.org.oreomusicplayer.data.model.entity.AlbumEntity;
import oreo.player.music.org.oreomusicplayer.data.model.entity.ContentEntity;
import oreo.player.music.org.oreomusicplayer.presenter.AlbumPresenter;
import oreo.player.music.org.oreomusicplayer.usecase.AdmobFullScreenUseCase;
import oreo.player.music.org.oreomusicplayer.usecase.ViewPagerUseCase;
import oreo.player.music.org.oreomusicplayer.usecase.ViewRecyclerUseCase;
import oreo.player.music.org.oreomusicplayer.view.activity.MainActivity;
import oreo.player.music.org.oreomusicplayer.view.adapter.ListAlbumAdapter;
import oreo.player.music.org.oreomusicplayer.view.widget.SpacesItemDecoration;

public class AlbumFragment extends BaseFragment<AlbumPresenter>
    implements ViewRecyclerUseCase.RecyclerInterface, AlbumPresenter.View, ViewPagerUseCase.ViewPagerViewItem {

  private final String Tag = AlbumFragment.class.getSimpleName();
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.progressBar)
  ProgressBar progressBar;
  @BindView(R.id.swipe_layout)
  SwipeRefreshLayout swipeRefreshLayout;
  private ListAlbumAdapter adapter;

  public AlbumFragment() {
    super();
  }

  public static AlbumFragment getInstance() {
    return new AlbumFragment();
  }

  @Override
  protected int getLayoutResource() {
    return R.layout.fragment_album;
  }

  @Override
  protected void initParameterFromBundle() {

  }

  @Override
  protected AlbumPresenter setupPresenter(Context context) {
    // Sets the view here, and BaseFragment.setPresenter sets it again when it receives this
    // presenter.
    AlbumPresenter presenter = new AlbumPresenter(context);
    presenter.setView(this);
    return presenter;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    ViewRecyclerUseCase.setUp(this);
    // Spacing comes from SpacesItemDecoration. setHasFixedSize tells the RecyclerView that adapter
    // changes do not resize it.
    getRecyclerView().addItemDecoration(new SpacesItemDecoration());
    getRecyclerView().setHasFixedSize(true);
  }

  @Override
  public void doRefresh() {
    //release adapter
    getRecyclerView().setAdapter(null);

    //load album
    loadAlbum(true);
  }

  @Override
  public void loadMore(int page) {

  }

  @Override
  public boolean isToolbarCollapse() {
    return false;
  }

  @Override
  public RecyclerView getRecyclerView() {
    return recyclerView;
  }

  @Override
  public SwipeRefreshLayout getSwipeRefreshLayout() {
    return swipeRefreshLayout;
  }

  @Override
  public LinearLayoutManager getRvLayoutManager() {
    // The return type is LinearLayoutManager, and GridLayoutManager fits because it extends that
    // class. The 3 sets the column count.
    return new GridLayoutManager(getContext(), 3);
  }

  @Override
  public void getAllAlbumResponse(List<AlbumEntity> listData) {
    // The adapter is stored in a field so onShown can tell that albums were already loaded.
    adapter = new ListAlbumAdapter(listData);
    adapter.setOnClick(this::openDetail);
    // Stops the pull-to-refresh spinner and hides the initial progress bar, whichever of the two
    // started this load.
    swipeRefreshLayout.setRefreshing(false);
    progressBar.setVisibility(View.GONE);
    getRecyclerView().setAdapter(adapter);
  }

  private void loadAlbum(boolean loadNative) {
    getPresenter().GetAllAlbum(loadNative);
  }

  private void openDetail(ContentEntity data) {
    // Navigation only happens inside MainActivity. albumShown is called before moving to the
    // detail screen.
    if (getActivity() instanceof MainActivity) {
      AdmobFullScreenUseCase.albumShown(getContext());
      ((MainActivity) getActivity()).moveToProfileDetail(data);
    }
  }

  @Override
  public void onShown() {
    LogUtils.logE(Tag, "onShown");
    // Loads only while no response has produced an adapter yet, so switching back to the tab does
    // not reload.
    if (adapter == null) {
      loadAlbum(false);
    }
  }
}
