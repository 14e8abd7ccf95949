/*
 * A frame layout that shows a list of folders in a RecyclerView with pull-to-refresh and a
 * progress bar, and reports folder clicks to a caller through clickData. applyData builds a
 * FolderAdapter, routes the adapter's click callback to folderClick, ends the loading state and
 * stores the caller's listener. folderClick then forwards the song list to that listener. During
 * construction this view is passed to ViewRecyclerUseCase.setUp as its RecyclerInterface; loadMore
 * is empty.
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
import oreo.player.music.org.oreomusicplayer.data.model.entity.FolderEntity;
import oreo.player.music.org.oreomusicplayer.data.model.entity.SongEntity;
import oreo.player.music.org.oreomusicplayer.usecase.ViewRecyclerUseCase;
import oreo.player.music.org.oreomusicplayer.view.adapter.FolderAdapter;

public class CustomFolder extends FrameLayout implements ViewRecyclerUseCase.RecyclerInterface {
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private SwipeRefreshLayout swipeRefreshLayout;
    private FolderAdapter folderAdapter;
    /**
     * Assigned only in applyData; folderClick reads it each time the adapter reports a click.
     */
    private clickData folderClickListener;


    public CustomFolder(@NonNull Context context) {
        super(context);
        initView();
    }

    public CustomFolder(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CustomFolder(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    /**
     * Only ends the loading state; the folder list stays as it is.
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
        // Builds a new LinearLayoutManager on every call instead of returning a shared one.
        return new LinearLayoutManager(getContext());
    }

    /**
     * The child fields are assigned before setUp, so if setUp reads the interface getters they
     * return the inflated views rather than null.
     */
    private void initView() {
        inflate(getContext(), R.layout.custome_folder, this);
        recyclerView = findViewById(R.id.recyclerView);
        progressBar = findViewById(R.id.progressBar);
        swipeRefreshLayout = findViewById(R.id.swipe_layout);
        ViewRecyclerUseCase.setUp(this);
    }

    /**
     * Every call builds a fresh adapter and replaces the stored listener. A click therefore
     * reaches the listener given in the latest call, because folderClick reads the field at click
     * time.
     */
    public void applyData(List<FolderEntity> lsFolder, clickData folderClickListener) {
        folderAdapter = new FolderAdapter(lsFolder);
        getRecyclerView().setAdapter(folderAdapter);
        folderAdapter.setOnClick(this::folderClick);
        swipeRefreshLayout.setRefreshing(false);
        progressBar.setVisibility(GONE);
        this.folderClickListener = folderClickListener;
    }

    /**
     * Passes the list the adapter supplies on a click straight to the listener given to applyData.
     */
    private void folderClick(List<SongEntity> ls) {
        folderClickListener.clickItem(ls);
    }


    /**
     * Callback through which a folder click delivers the list of SongEntity that the adapter
     * supplies.
     */
    public interface clickData {
        void clickItem(List<SongEntity> ls);
    }
}
