/*
 * A frame layout that inflates a list layout holding a RecyclerView, a ProgressBar and a
 * SwipeRefreshLayout, hands itself to ViewRecyclerUseCase.setUp as the RecyclerInterface, and
 * shows songs once applyData supplies them. Both applyData and doRefresh end the refresh animation
 * and hide the progress bar. loadMore is empty, so no further pages are loaded.
 */
package oreo.player.music.org.oreomusicplayer.view.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.util.List;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.data.model.entity.SongEntity;
import oreo.player.music.org.oreomusicplayer.usecase.ViewRecyclerUseCase;
import oreo.player.music.org.oreomusicplayer.view.adapter.FileSongAdapter;

public class CustomFileSong extends FrameLayout implements ViewRecyclerUseCase.RecyclerInterface {
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private SwipeRefreshLayout swipeRefreshLayout;
    private FileSongAdapter fileSongAdapter;


    public CustomFileSong(@NonNull Context context) {
        super(context);
        initView();
    }

    public CustomFileSong(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CustomFileSong(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    /**
     * Only ends the loading state; it does not reload or change the list.
     */
    @Override
    public void doRefresh() {
        swipeRefreshLayout.setRefreshing(false);
        progressBar.setVisibility(GONE);
    }

    @Override
    public void loadMore(int currentPage) {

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
     * Builds a new LinearLayoutManager on every call instead of returning a shared one.
     */
    @Override
    public LinearLayoutManager getRvLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public boolean isToolbarCollapse() {
        return false;
    }

    /**
     * The three child fields are assigned before setUp, so if setUp reads the interface getters
     * they return the inflated views rather than null.
     */
    private void initView() {
        inflate(getContext(), R.layout.custome_folder, this);
        recyclerView = findViewById(R.id.recyclerView);
        progressBar = findViewById(R.id.progressBar);
        swipeRefreshLayout = findViewById(R.id.swipe_layout);
        ViewRecyclerUseCase.setUp(this);
    }

    /**
     * Replaces any previous adapter with a new FileSongAdapter over lsFile on every call, then
     * stops the spinner and hides the progress bar.
     */
    public void applyData(List<SongEntity> lsFile) {
        fileSongAdapter = new FileSongAdapter(lsFile);
        getRecyclerView().setAdapter(fileSongAdapter);
        swipeRefreshLayout.setRefreshing(false);
        progressBar.setVisibility(GONE);
    }

}
