/*
 * Artist tab: lists artists vertically and opens an artist's detail screen through MainActivity
 * when one is tapped. Loading starts with true when the tab is shown while the RecyclerView has no
 * adapter. A pull-to-refresh clears the adapter and loads again with false. The presenter answers
 * through getAllArtist. When AdmobNativeAdvancedUseCase reports data, ad placeholder rows are
 * inserted into the returned list before it is wrapped in a fresh ArtistAdapter.
 */
package oreo.player.music.org.oreomusicplayer.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import java.util.List;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.data.model.entity.ArtistAdEntity;
import oreo.player.music.org.oreomusicplayer.data.model.entity.ArtistEntity;
import oreo.player.music.org.oreomusicplayer.data.model.entity.ContentEntity;
import oreo.player.music.org.oreomusicplayer.presenter.ArtistPresenter;
import oreo.player.music.org.oreomusicplayer.usecase.AdmobNativeAdvancedUseCase;
import oreo.player.music.org.oreomusicplayer.usecase.ViewPagerUseCase;
import oreo.player.music.org.oreomusicplayer.usecase.ViewRecyclerUseCase;
import oreo.player.music.org.oreomusicplayer.view.activity.MainActivity;
import oreo.player.music.org.oreomusicplayer.view.adapter.ArtistAdapter;

public class ArtistFragment extends BaseFragment<ArtistPresenter>
    implements ViewRecyclerUseCase.RecyclerInterface, ArtistPresenter.View, ViewPagerUseCase.ViewPagerViewItem {
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.progressBar)
  ProgressBar progressBar;
  @BindView(R.id.swipe_layout)
  SwipeRefreshLayout swipeRefreshLayout;

  private ArtistAdapter adapter;

  public ArtistFragment() {
    super();
  }

  public static ArtistFragment getInstance() {
    return new ArtistFragment();
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    ViewRecyclerUseCase.setUp(this);
    getRecyclerView().setHasFixedSize(true);
  }

  @Override
  protected int getLayoutResource() {
    return R.layout.fragment_artist;
  }

  @Override
  protected void initParameterFromBundle() {
  }

  @Override
  public void getAllArtist(List<ArtistEntity> listData) {
    // listData is changed in place, so whoever holds that list also sees the ad rows.
    if (AdmobNativeAdvancedUseCase.getInstance(getContext()).haveData()) {
      int itemCount = listData.size();
      // Integer division floors, so 13 artists give 2 and three ad rows.
      int amount = itemCount / 6;
      int index;
      for (int i = 0; i <= amount; i++) {
        // Positions count the ads already inserted, so each ad after the first follows five
        // artists. With 13 artists, ads end up at positions 0, 6 and 12 of the final list.
        index = i * 6;
        // This compares against the original count, not the grown list. An empty list takes this
        // branch and becomes a single ad row. With 6 artists, the second ad is appended after all
        // of them.
        if (index == itemCount) {
          listData.add(new ArtistAdEntity());
        } else {
          listData.add(index, new ArtistAdEntity());
        }
      }
    }
    adapter = new ArtistAdapter(listData);
    adapter.setOnClick(this::openDetail);
    swipeRefreshLayout.setRefreshing(false);
    progressBar.setVisibility(View.GONE);
    // A new adapter replaces any earlier one, and the list it receives already includes the ad
    // rows.
    getRecyclerView().setAdapter(adapter);
  }


  @Override
  protected ArtistPresenter setupPresenter(Context context) {
    // setView is also called by BaseFragment.setPresenter, so the view is set twice with the same
    // fragment.
    ArtistPresenter presenter = new ArtistPresenter(context);
    presenter.setView(this);
    return presenter;
  }

  @Override
  public void loadMore(int page) {

  }

  @Override
  public boolean isToolbarCollapse() {
    return false;
  }

  @Override
  public void doRefresh() {
    //release adapter
    getRecyclerView().setAdapter(null);
    //load artist
    loadArtist(false);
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
    return new LinearLayoutManager(getContext());
  }

  private void loadArtist(boolean loadNative) {
    getPresenter().getAllArtist(loadNative);
  }

  /**
   * Taps are ignored unless the host is MainActivity.
   */
  private void openDetail(ContentEntity data) {
    if (getActivity() instanceof MainActivity) {
      ((MainActivity) getActivity()).moveToProfileDetail(data);
    }
  }

  @Override
  public void onShown() {
    // Checks the RecyclerView's adapter rather than the adapter field.
    if (getRecyclerView().getAdapter() == null)
      loadArtist(true);
  }
}
