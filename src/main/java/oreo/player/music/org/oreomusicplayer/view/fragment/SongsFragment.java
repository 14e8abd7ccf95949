/*
 * Shows the device's songs in a swipe-to-refresh RecyclerView and turns a tapped song into a fresh
 * play queue. When the tab is first shown, or on a pull to refresh, it asks the presenter for
 * songs. The presenter answers through returnListSongs, which keeps the plain list, builds a
 * display copy with ad rows mixed in when ad data is ready, and installs the adapter. On each
 * resume it listens on RxBus key 3 for a SongEntity, rebuilds the shared SongQueueUseCase from the
 * plain list and then publishes on key 1.
 */
package oreo.player.music.org.oreomusicplayer.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;

import butterknife.BindView;

import java.util.ArrayList;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.app.rx_java.RxBus;
import oreo.player.music.org.oreomusicplayer.data.model.entity.SongAdEntity;
import oreo.player.music.org.oreomusicplayer.data.model.entity.SongEntity;
import oreo.player.music.org.oreomusicplayer.presenter.FragmentSongPresenter;
import oreo.player.music.org.oreomusicplayer.usecase.AdmobNativeAdvancedUseCase;
import oreo.player.music.org.oreomusicplayer.usecase.SongQueueUseCase;
import oreo.player.music.org.oreomusicplayer.usecase.ViewPagerUseCase;
import oreo.player.music.org.oreomusicplayer.usecase.ViewRecyclerUseCase;
import oreo.player.music.org.oreomusicplayer.view.activity.MainActivity;
import oreo.player.music.org.oreomusicplayer.view.adapter.ListSongAdapter;

public class SongsFragment
        extends BaseFragment<FragmentSongPresenter>
        implements FragmentSongPresenter.View,
        ViewRecyclerUseCase.RecyclerInterface,
        ViewPagerUseCase.ViewPagerViewItem {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Songs exactly as the presenter returned them, with no ad rows, so queue indexes line up with
     * real songs rather than adapter positions.
     */
    private ArrayList<SongEntity> listSong;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_songs;
    }

    public static SongsFragment getInstance() {
        return new SongsFragment();
    }


    @Override
    protected void initParameterFromBundle() {
    }

    @Override
    protected FragmentSongPresenter setupPresenter(Context context) {
        return new FragmentSongPresenter(context);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ViewRecyclerUseCase.setUp(this);
    }

    /**
     * A missing adapter means no list has been loaded yet, so switching back to this tab does not
     * query the presenter again.
     */
    @Override
    public void onShown() {
        if(getRecyclerView().getAdapter() == null){
            loadSongList(false);
        }
    }

    /**
     * forceLoad is true only when it comes from doRefresh and false from onShown; it is handed to
     * the presenter unchanged.
     */
    private void loadSongList(boolean forceLoad) {
        getPresenter().getSongs(forceLoad);
    }

    @Override
    public boolean isToolbarCollapse() {
        return false;
    }

    @Override
    public void loadMore(int page) {

    }

    /**
     * The adapter is cleared before the forced reload, so onShown also sees an empty list until
     * returnListSongs installs the new adapter.
     */
    @Override
    public void doRefresh() {
        getRecyclerView().setAdapter(null);
        loadSongList(true);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    /**
     * A new manager is built on every call, so callers never get the same instance twice.
     */
    @Override
    public LinearLayoutManager getRvLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    /**
     * Receives the presenter's result, refreshes the activity menu, then swaps in the adapter and
     * stops both loading indicators.
     */
    @Override
    public void returnListSongs(ArrayList<SongEntity> songEntities) {

        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).fillMenuData();
        }
        this.listSong = songEntities;

        // The copy keeps ad rows out of listSong, which the RxBus listener indexes into.
        ArrayList<SongEntity> newList = new ArrayList<>();
        newList.addAll(songEntities);

        boolean haveAds = AdmobNativeAdvancedUseCase.getInstance(getContext()).haveData();

        // insert an ad entry before every block of 6 songs
        if (haveAds) {
            // Each pass inserts into a list that is already growing, so an ad falls every 6 slots
            // counting the ad itself. With 13 songs, mod is 2 and i runs from 0 to 2 with indexes
            // 0, 6 and 12, giving ad, five songs, ad, five songs, ad, three songs. An empty list
            // still gets one ad, because index 0 equals listSize 0.
            int listSize = newList.size();
            int mod = listSize / 6;
            for (int i = 0; i <= mod; i++) {
                int index = i * 6;
                // listSize is the count before any insertion, so this matches only on the last
                // pass when the song count is a multiple of 6 or zero; the ad is then appended at
                // the end.
                if (index == listSize) {
                    newList.add(new SongAdEntity(""));
                } else {
                    newList.add(index, new SongAdEntity(""));
                }
            }
        }

        ListSongAdapter listSongAdapter = new ListSongAdapter(newList, getActivity());
        // Hides both the pull-to-refresh spinner and the initial progress bar, whichever one
        // started this load.
        swipeRefreshLayout.setRefreshing(false);
        progressBar.setVisibility(android.view.View.GONE);
        getRecyclerView().setAdapter(listSongAdapter);
        getRecyclerView().setHasFixedSize(true);
        getRecyclerView().setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void onResume() {
        super.onResume();
        subscribeEvent();
    }

    private void subscribeEvent() {
        // Runs on each onResume, with this fragment passed as the subscriber. A song not found in
        // listSong falls back to index 0, so the queue starts from the first song. The queue is
        // emptied, refilled with the ad-free list and pointed at the tapped song before the key 1
        // event goes out, so the receiver sees a complete queue.
        RxBus.subscribe(3, this, action -> {
            if (action instanceof SongEntity) {
                int index = 0;
                final SongEntity newSong = (SongEntity) action;
                if (listSong.contains(newSong))
                    index = listSong.indexOf(newSong);
                SongQueueUseCase.getInstance().refreshSongs();
                SongQueueUseCase.getInstance().initSongs(listSong);
                SongQueueUseCase.getInstance().setCurrentIndex(index);
                RxBus.publish(1, 0);
            }
        });
    }
}
