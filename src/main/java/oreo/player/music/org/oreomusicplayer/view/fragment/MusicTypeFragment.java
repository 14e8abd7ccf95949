/*
 * Shows the music-type list in one page of the main pager and loads it only when needed. Data is
 * requested the first time onShown finds no adapter, or when pull-to-refresh clears the adapter
 * and asks the presenter for fresh data. The presenter answers through getAllType, which may mix
 * ad entries into the list before installing a MusicTypeAdapter. Tapping an entry opens its detail
 * screen through MainActivity.
 */
package oreo.player.music.org.oreomusicplayer.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;

import butterknife.BindView;

import java.util.List;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.data.model.entity.ContentEntity;
import oreo.player.music.org.oreomusicplayer.data.model.entity.MusicTypeEntity;
import oreo.player.music.org.oreomusicplayer.data.model.entity.MusictypeAdEntity;
import oreo.player.music.org.oreomusicplayer.presenter.MusicTypePresenter;
import oreo.player.music.org.oreomusicplayer.usecase.AdmobFullScreenUseCase;
import oreo.player.music.org.oreomusicplayer.usecase.AdmobNativeAdvancedUseCase;
import oreo.player.music.org.oreomusicplayer.usecase.ViewPagerUseCase;
import oreo.player.music.org.oreomusicplayer.usecase.ViewRecyclerUseCase;
import oreo.player.music.org.oreomusicplayer.view.activity.MainActivity;
import oreo.player.music.org.oreomusicplayer.view.adapter.MusicTypeAdapter;

public class MusicTypeFragment extends BaseFragment<MusicTypePresenter> implements ViewRecyclerUseCase.RecyclerInterface, MusicTypePresenter.View, ViewPagerUseCase.ViewPagerViewItem {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    private MusicTypeAdapter musicTypeAdapter;

    public static MusicTypeFragment getInstance() {
        return new MusicTypeFragment();
    }

    @Override
    public void doRefresh() {
        // Clearing the adapter empties the list while the refreshed data loads.
        getRecyclerView().setAdapter(null);
        getMusicType(true);
    }

    @Override
    public void loadMore(int currentPage) {
        //do nothing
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

    @Override
    public boolean isToolbarCollapse() {
        return false;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.music_type_fragment;
    }

    @Override
    protected MusicTypePresenter setupPresenter(Context context) {
        MusicTypePresenter musicTypePresenter = new MusicTypePresenter(context);
        // The view is attached to the presenter here, before the presenter is returned.
        musicTypePresenter.setView(this);
        return musicTypePresenter;
    }

    private void getMusicType(boolean isRefresh) {
        getPresenter().getAllTypeMusic(isRefresh);
    }

    @Override
    protected void initParameterFromBundle() {

    }

    @Override
    public void onViewCreated(@NonNull android.view.View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewRecyclerUseCase.setUp(this);
        // Tells the RecyclerView that its size does not depend on the adapter's contents.
        getRecyclerView().setHasFixedSize(true);
    }

    @Override
    public void getAllType(List<MusicTypeEntity> musicTypeEntities) {
        if (AdmobNativeAdvancedUseCase.getInstance(getContext()).haveData()) {
            // Ad entries are added only when the native-ad use case reports data. Positions use
            // the original count, so each insert at 0, 6, 12 and so on shifts later items, and
            // when 6*i equals that count the ad is appended at the end instead. For 13 items,
            // limitCount is 2 and ads go in at 0, 6 and 12, giving 16 entries. For 12 items, ads
            // go in at 0 and 6 and one more is appended, giving 15. An empty list gets a single
            // ad. Each index is at most the original count and the list only grows, so add never
            // goes out of range.
            int count = musicTypeEntities.size();
            int limitCount = count / 6;
            // insert an ad entry every 6 positions
            for (int i = 0; i <= limitCount; i++) {
                if ((6 * i) == count) {
                    musicTypeEntities.add(new MusictypeAdEntity());
                } else {
                    musicTypeEntities.add((6 * i), new MusictypeAdEntity());
                }
            }
        }
        musicTypeAdapter = new MusicTypeAdapter(musicTypeEntities);
        musicTypeAdapter.setOnClick(this::openDetail);
        // Stops the refresh spinner and hides the progress bar, whether this result came from the
        // first load or from a refresh.
        swipeRefreshLayout.setRefreshing(false);
        progressBar.setVisibility(android.view.View.GONE);
        getRecyclerView().setAdapter(musicTypeAdapter);
    }

    private void openDetail(ContentEntity contentEntity) {
        // Acts only when hosted by MainActivity; elsewhere a tap does nothing.
        if (getActivity() instanceof MainActivity) {
            AdmobFullScreenUseCase.musicType(getContext());
            ((MainActivity) getActivity()).moveToProfileDetail(contentEntity);
        }
    }

    @Override
    public void onShown() {
        // Loads only while no adapter is set, so returning to a page that already has data does
        // not fetch it again.
        if (getRecyclerView().getAdapter() == null)
            getMusicType(false);
    }
}
