/*
 * Lists the user's playlists in a swipe-to-refresh RecyclerView. The first fetch happens when the
 * page is shown and no adapter is set, or when the user refreshes. The presenter calls back with
 * the list into getAllPlayList. That method adds native ad rows when ad data is loaded, builds the
 * adapter and hides the loading indicators. A tap on a row shows a full-screen ad and opens the
 * playlist's detail screen in MainActivity.
 */
package oreo.player.music.org.oreomusicplayer.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import java.util.List;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.data.model.entity.ContentEntity;
import oreo.player.music.org.oreomusicplayer.data.model.entity.PlaylistAdEntity;
import oreo.player.music.org.oreomusicplayer.data.model.entity.PlaylistEntity;
import oreo.player.music.org.oreomusicplayer.presenter.PlaylistPresenter;
import oreo.player.music.org.oreomusicplayer.usecase.AdmobFullScreenUseCase;
import oreo.player.music.org.oreomusicplayer.usecase.AdmobNativeAdvancedUseCase;
import oreo.player.music.org.oreomusicplayer.usecase.ViewPagerUseCase;
import oreo.player.music.org.oreomusicplayer.usecase.ViewRecyclerUseCase;
import oreo.player.music.org.oreomusicplayer.view.activity.MainActivity;
import oreo.player.music.org.oreomusicplayer.view.adapter.PlayListAdapter;

public class PlaylistFragment extends BaseFragment<PlaylistPresenter> implements PlaylistPresenter.View ,
        ViewRecyclerUseCase.RecyclerInterface , ViewPagerUseCase.ViewPagerViewItem {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    private PlayListAdapter adapter;

    public static PlaylistFragment getInstance() {
        return new PlaylistFragment();
    }

    @Override
    protected void initParameterFromBundle() {

    }

    @Override
    protected PlaylistPresenter setupPresenter(Context context) {
        PlaylistPresenter presenter = new PlaylistPresenter(context);
        // The view is attached before the presenter is returned, so that getPlaylist can call back
        // into getAllPlayList.
        presenter.setView(this);
        return presenter;
    }

    @Override
    public boolean isToolbarCollapse() {
        return false;
    }

    @Override
    public void getAllPlayList(List<PlaylistEntity> playlistEntityList) {
        // Ad rows are added only when native ad data is loaded. Otherwise the list is shown as
        // received.
        if (AdmobNativeAdvancedUseCase.getInstance(getContext()).haveData()) {
            int size = playlistEntityList.size();
            // One ad goes every 6 rows, counting from the top. The passed list is changed in
            // place. Size 13 gives count 2, with ads inserted at 0, 6 and 12. Size 12 gives ads at
            // 0 and 6, and then, since position 12 equals the original size, one ad appended at
            // the end. An empty list gets a single ad.
            int countAdsAdmob = size / 6 ;
            for (int i = 0; i <= countAdsAdmob ; i ++){
                int position = i * 6 ;
                // size is the length before any insert, so this branch matches only when the last
                // slot falls exactly at the original end.
                if (position != size){
                    playlistEntityList.add(position,new PlaylistAdEntity());
                }else{
                    playlistEntityList.add(new PlaylistAdEntity());
                }
            }
        }

        adapter = new PlayListAdapter(playlistEntityList);
        adapter.setOnClick(this::openDetail);
        // Stops the swipe spinner and hides the first-load progress bar, whichever one started the
        // fetch.
        swipeRefreshLayout.setRefreshing(false);
        progressBar.setVisibility(View.GONE);
        getRecyclerView().setAdapter(adapter);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewRecyclerUseCase.setUp(this);
    }

    private void getPlayList(){
        getPresenter().getPlaylist();
    }

    @Override
    public void doRefresh() {
        // Clearing the adapter empties the list during the reload. It also makes onShown treat the
        // page as not loaded until new data arrives.
        getRecyclerView().setAdapter(null);
        getPlayList();
    }

    private void openDetail(ContentEntity data){
        // Only MainActivity can open the detail screen; under any other host a tap does nothing.
        if (getActivity() instanceof MainActivity){
            AdmobFullScreenUseCase.playList(getContext());
            ((MainActivity) getActivity()).moveToProfileDetail(data);
        }
    }

    @Override
    public void onShown() {
        // A null adapter means nothing has been loaded yet, so the playlists load on first show
        // and are not fetched again on later shows.
        if (getRecyclerView().getAdapter() == null){
            getPlayList();
        }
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
        // A new layout manager is made on each call.
        return new LinearLayoutManager(getContext());
    }

    @Override
    public void loadMore(int lastVisibleItem) {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.music_type_fragment;
    }
}
