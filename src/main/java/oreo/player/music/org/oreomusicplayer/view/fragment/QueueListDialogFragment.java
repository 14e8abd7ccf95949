/*
 * Shows the current play queue in a dialog as a list the user can reorder, and lets them save it
 * as a playlist. When the activity is created, the fragment themes the views, sets up the recycler
 * through ViewRecyclerUseCase, and asks the presenter for the queue. The presenter answers through
 * returnCurrentQueueList, which builds the adapter and attaches an ItemTouchHelper so rows can be
 * dragged. Drags started in the adapter arrive at onStartDrag, and each move is passed to the
 * shared SongQueueUseCase singleton so the real queue order follows the list. Dismissing the
 * dialog publishes event 8 on RxBus with PLAY_VIEW as its payload.
 */
package oreo.player.music.org.oreomusicplayer.view.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.app.Constants;
import oreo.player.music.org.oreomusicplayer.app.rx_java.RxBus;
import oreo.player.music.org.oreomusicplayer.app.utils.LogUtils;
import oreo.player.music.org.oreomusicplayer.app.utils.SimpleItemTouchHelperCallback;
import oreo.player.music.org.oreomusicplayer.data.model.entity.SongEntity;
import oreo.player.music.org.oreomusicplayer.presenter.QueueListPresenter;
import oreo.player.music.org.oreomusicplayer.usecase.SongQueueUseCase;
import oreo.player.music.org.oreomusicplayer.usecase.ThemeUseCase;
import oreo.player.music.org.oreomusicplayer.usecase.ViewRecyclerUseCase;
import oreo.player.music.org.oreomusicplayer.view.activity.MainActivity;
import oreo.player.music.org.oreomusicplayer.view.adapter.ListSongQueueAdapter;

public class QueueListDialogFragment extends BaseDialogFragment<QueueListPresenter>
    implements QueueListPresenter.View, ViewRecyclerUseCase.RecyclerInterface
    , ListSongQueueAdapter.OnStartDragListener, ListSongQueueAdapter.OnSongListChangedListener {
  /**
   * Log tag used by onItemMove.
   */
  private final String Tag = QueueListDialogFragment.class.getSimpleName();
  @BindView(R.id.rv_listqueue) RecyclerView rvListQueue;
  @BindView(R.id.btn_savePlaylist) View btnSavePlaylist;
  private ListSongQueueAdapter adapter;
  /**
   * Created only in returnCurrentQueueList. onStartDrag depends on it, so a drag can begin only
   * after the queue has been delivered and the adapter built.
   */
  private ItemTouchHelper itemTouchHelper;

  @Override
  public void loadMore(final int offSet) {

  }

  @Override protected QueueListPresenter setupPresenter(final Context context) {
    return new QueueListPresenter(context);
  }

  @Override
  public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    ThemeUseCase.setTheme(getActivity(), btnSavePlaylist);
    ThemeUseCase.setTheme(getActivity(), getView());
    ViewRecyclerUseCase.setUp(this);
    getRecyclerView().setHasFixedSize(true);
    // The queue request comes last because its answer puts the adapter on the recycler configured
    // just above.
    getPresenter().getCurrentQueueList();
  }

  @Override protected int getLayoutResource() {
    return R.layout.song_queue_fragment;
  }

  @Override protected void initParameterFromBundle() {

  }

  @Override
  public void returnCurrentQueueList(final ArrayList<SongEntity> songEntities) {
    // The fragment is passed twice, once as the drag-start listener and once as the list-change
    // listener. The touch callback wraps this same adapter, and the helper is attached to the
    // recycler that then receives it.
    adapter = new ListSongQueueAdapter(songEntities, this, this);
    final ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(adapter);
    itemTouchHelper = new ItemTouchHelper(callback);
    itemTouchHelper.attachToRecyclerView(getRecyclerView());
    getRecyclerView().setAdapter(adapter);
  }

  @Override
  public void doRefresh() {

  }

  @Override public boolean isToolbarCollapse() {
    return false;
  }

  @Override public RecyclerView getRecyclerView() {
    return rvListQueue;
  }

  @Override public SwipeRefreshLayout getSwipeRefreshLayout() {
    return null;
  }

  @Override
  public LinearLayoutManager getRvLayoutManager() {
    // Each call builds a new LinearLayoutManager instead of reusing one.
    return new LinearLayoutManager(context());
  }

  @Override public void onDismiss(final DialogInterface dialogInterface) {
    super.onDismiss(dialogInterface);
    // The parent's dismissal runs first, then event 8 goes out carrying PLAY_VIEW from
    // Constants.SCREEN_CURRENT_SHOWN.
    RxBus.publish(8, Constants.SCREEN_CURRENT_SHOWN.PLAY_VIEW);
  }

  @Override public void onStartDrag(final RecyclerView.ViewHolder viewHolder) {
    itemTouchHelper.startDrag(viewHolder);
  }

  @Override public void onItemMove(final int fromPosition, final int toPosition) {
    LogUtils.logE(Tag, "from: " + fromPosition + ", to: " + toPosition);
    // Dragging row 2 to the top logs "from: 2, to: 0" and hands the same pair to the queue
    // singleton, so its order matches what the user sees.
    SongQueueUseCase.getInstance().onItemMove(fromPosition, toPosition);
  }

  @Override
  public void onListChanged(final ArrayList<SongEntity> newList) {

  }

  @OnClick(R.id.btn_savePlaylist)
  public void savePlaylist(){
    // Passes whatever getTotalSong returns to CreatePlaylistDialogFragment and shows it with tag
    // "CreatePlaylist". The fragment manager comes from casting the context, so this dialog must
    // be hosted by a MainActivity.
    CreatePlaylistDialogFragment.getInstance(
        SongQueueUseCase.getInstance().getTotalSong()).show(((MainActivity)getContext()).getSupportFragmentManager(),
        "CreatePlaylist");
  }
}
