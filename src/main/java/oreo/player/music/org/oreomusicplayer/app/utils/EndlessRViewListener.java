package oreo.player.music.org.oreomusicplayer.app.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import oreo.player.music.org.oreomusicplayer.app.Constants;

/**
 * Asks for the next page when the list is scrolled to within a few rows of its end. Pages count
 * from Constants.FIRST_PAGE; a page is asked for once, until the list grows or resetState runs.
 */
public abstract class EndlessRViewListener extends RecyclerView.OnScrollListener {
    /**
     * A page is asked for once the last visible row is within five rows of the end.
     */
    private static final int VISIBLE_THRESHOLD = 5;
    private static final int STARTING_PAGE = Constants.FIRST_PAGE;

    private final LinearLayoutManager layoutManager;
    private int currentPage = STARTING_PAGE;
    private int previousTotalItemCount = 0;
    /**
     * Starts as loading so that the first items to arrive set the baseline instead of asking for
     * page two.
     */
    private boolean loading = true;

    public EndlessRViewListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        // The list's own manager is read when it has one, since the one given may not be attached.
        LinearLayoutManager manager = view.getLayoutManager() instanceof LinearLayoutManager
                ? (LinearLayoutManager) view.getLayoutManager() : layoutManager;
        int totalItemCount = manager.getItemCount();
        int lastVisibleItemPosition = manager.findLastVisibleItemPosition();

        // The list shrank, so its content was replaced; paging starts again from the first page.
        if (totalItemCount < previousTotalItemCount) {
            currentPage = STARTING_PAGE;
            previousTotalItemCount = totalItemCount;
            // Only an empty list goes back to waiting for its first items; a list that merely
            // shrank keeps its current state.
            if (totalItemCount == 0) {
                loading = true;
            }
        }
        // The list grew, so the page asked for has arrived; that frees the next request.
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }
        // 20 rows with row 15 last visible: 15 + 5 = 20, no request. At row 16: 21 > 20, so the
        // next page is asked for. Scrolling in either direction can trigger this.
        if (!loading && lastVisibleItemPosition + VISIBLE_THRESHOLD > totalItemCount) {
            currentPage++;
            onLoadMore(currentPage, totalItemCount, view);
            // No further pages are asked for until the count grows. A page that adds no rows
            // therefore stops paging until resetState runs.
            loading = true;
        }
    }

    /**
     * Call it when the list is cleared or refilled, so the next growth is taken as a fresh first
     * page.
     */
    public void resetState() {
        currentPage = STARTING_PAGE;
        previousTotalItemCount = 0;
        loading = true;
    }

    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);
}
