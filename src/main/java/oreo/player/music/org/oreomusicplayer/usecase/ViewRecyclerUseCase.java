/*
 * Sets up a host's RecyclerView for endless loading and pull-to-refresh, and also offers a static
 * helper that inserts ad entries into list data. setUp checks the host first, then attaches a
 * load-more scroll listener that passes page numbers to the host's loadMore, and then sets the
 * layout manager. When the host has a SwipeRefreshLayout, a refresh resets the load-more state and
 * then calls doRefresh. The host is held weakly, and the created object is not returned; it is
 * reachable only through the listeners registered on the views.
 */
package oreo.player.music.org.oreomusicplayer.usecase;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import oreo.player.music.org.oreomusicplayer.app.utils.EndlessRViewListener;
import oreo.player.music.org.oreomusicplayer.app.utils.LogUtils;

public class ViewRecyclerUseCase {
    private final String Tag = ViewRecyclerUseCase.class.getSimpleName();
    private EndlessRViewListener endlessRViewListener;
    private RecyclerView.OnScrollListener scrollListenerForSwipeToRefreshLayout;
    private WeakReference<RecyclerInterface> fragment;

    /**
     * Inserts an ad item: appended when the list has 0 or 1 entries, and for more than 5 it goes in
     * at the last multiple of 5, e.g. before index 10 for 12 items and at the end for 10 items.
     * Lists of 2 to 5 items are left untouched.
     */
    public static void addAd(ArrayList<Object> data, Object item) {
        if (data == null) {
            return;
        }

        int count = data.size();
        if (count == 0 || count == 1) {
            data.add(item);
        }

        // count is read before the first add, so a list of 0 or 1 items takes only the first
        // branch and never also reaches this one.
        if (count > 5) {
            data.add(count / 5 * 5, item);
        }
    }

    /**
     * The order matters: validate must run first because setUpRecyclerView uses the layout manager
     * directly, and the swipe setup relies on endlessRViewListener, which setUpRecyclerView
     * assigns.
     */
    private ViewRecyclerUseCase(RecyclerInterface fragment) {
        this.fragment = new WeakReference<>(fragment);
        validate();

        setUpRecyclerView();
        setUpSwipeToRefresh();
    }

    /**
     * The caller gets nothing back, because all the needed wiring lives in listeners attached to
     * the host's views.
     */
    public static void setUp(RecyclerInterface fragment) {
        new ViewRecyclerUseCase(fragment);
    }

    /**
     * Throws a RuntimeException when the host has no RecyclerView or no LinearLayoutManager yet,
     * so setUp must run after both exist. It also assumes the host is still reachable.
     */
    private void validate() {
        if (this.fragment.get().getRecyclerView() == null) {
            throw new RuntimeException("need config recycler view");
        }

        if (this.fragment.get().getRvLayoutManager() == null) {
            throw new RuntimeException("need config layout manager");
        }
    }

    private void setUpRecyclerView() {
        //load more
        endlessRViewListener = new EndlessRViewListener(fragment.get().getRvLayoutManager()) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                LogUtils.logD(Tag, "loadMore: " + page);
                fragment.get().loadMore(page);
            }
        };

        this.fragment.get().getRecyclerView().addOnScrollListener(endlessRViewListener);
        this.fragment.get().getRecyclerView().setLayoutManager(this.fragment.get().getRvLayoutManager());
    }

    private void setUpSwipeToRefresh() {
        final SwipeRefreshLayout swipeRefreshLayout = this.fragment.get().getSwipeRefreshLayout();
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // endlessRViewListener is non-null here because setUpRecyclerView ran before
                    // this listener was registered; its state is reset before the host reloads the
                    // data.
                    endlessRViewListener.resetState();
                    fragment.get().doRefresh();
                }
            });
            setUpStatusOfSwipeToRefresh();
        }

    }

    /**
     * Builds a listener that decides, each time the scroll state changes, whether pull-to-refresh
     * is allowed.
     */
    private void setUpStatusOfSwipeToRefresh() {
        final SwipeRefreshLayout swipeRefreshLayout = this.fragment.get().getSwipeRefreshLayout();
        scrollListenerForSwipeToRefreshLayout = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // While the toolbar is collapsed, refresh stays disabled wherever the list is
                // scrolled.
                if (fragment.get().isToolbarCollapse()) {
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setEnabled(false);
                    }

                } else {
                    LinearLayoutManager mLayoutManager = fragment.get().getRvLayoutManager();
                    if (mLayoutManager != null) {
                        int firstPos = mLayoutManager.findFirstCompletelyVisibleItemPosition();
                        // Refresh is disabled only when some item after the first is the first
                        // fully visible one. Position 0 enables it, and so does -1, which means no
                        // item is fully visible.
                        if (firstPos > 0) {
                            if (swipeRefreshLayout != null) {
                                swipeRefreshLayout.setEnabled(false);
                            }
                            LogUtils.logE(Tag, "firstPos > 0");
                        } else {
                            if (swipeRefreshLayout != null) {
                                swipeRefreshLayout.setEnabled(true);
                            }

                            LogUtils.logE(Tag, "firstPos == 0");
                        }
                    }
                }
            }
        };

    }

    /**
     * The contract a host implements to supply its views and layout manager and to handle
     * load-more and refresh requests. getContext is part of the contract, although this class
     * never calls it.
     */
    public interface RecyclerInterface {
        RecyclerView getRecyclerView();

        LinearLayoutManager getRvLayoutManager();

        SwipeRefreshLayout getSwipeRefreshLayout();

        void loadMore(int page);

        void doRefresh();

        boolean isToolbarCollapse();

        Context getContext();
    }
}
