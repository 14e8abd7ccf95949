/*
 * Page that lists saved ringtones. The user can play one, open an action dialog to edit it, or add
 * one through the song picker. The recycler is set up when the activity is created but is filled
 * only when onShown finds no adapter. The presenter then answers through returnRingtoneSongs,
 * ringtoneDeleted or numberRingtoneChanged, and each of these updates the adapter and the
 * empty-state view through checkNoData. On every resume the page subscribes to RxBus events 3 and
 * 12 and, once a list is shown, asks the presenter to compare it with the database.
 */
package oreo.player.music.org.oreomusicplayer.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.app.rx_java.RxBus;
import oreo.player.music.org.oreomusicplayer.app.utils.LogUtils;
import oreo.player.music.org.oreomusicplayer.data.model.entity.RingtoneDbEntity;
import oreo.player.music.org.oreomusicplayer.data.model.entity.RingtoneEntity;
import oreo.player.music.org.oreomusicplayer.data.model.entity.SongEntity;
import oreo.player.music.org.oreomusicplayer.presenter.FragmentRingtonePresenter;
import oreo.player.music.org.oreomusicplayer.usecase.SongQueueUseCase;
import oreo.player.music.org.oreomusicplayer.usecase.ThemeUseCase;
import oreo.player.music.org.oreomusicplayer.usecase.ViewPagerUseCase;
import oreo.player.music.org.oreomusicplayer.usecase.ViewRecyclerUseCase;
import oreo.player.music.org.oreomusicplayer.view.adapter.ListRingtoneAdapter;

public class RingtoneListFragment
    extends BaseFragment<FragmentRingtonePresenter>
    implements FragmentRingtonePresenter.View, ViewRecyclerUseCase.RecyclerInterface, ViewPagerUseCase.ViewPagerViewItem {
  private final String Tag = RingtoneListFragment.class.getSimpleName();
  @BindView(R.id.recyclerView) RecyclerView recyclerView;
  @BindView(R.id.progressBar) ProgressBar progressBar;
  @BindView(R.id.noData) View noData;
  @BindView(R.id.swipe_layout) SwipeRefreshLayout swipeRefreshLayout;
  @BindView(R.id.addRingtone) CardView addRingtoneCard;
  private ListRingtoneAdapter adapter;

  public static RingtoneListFragment getInstance() {
    return new RingtoneListFragment();
  }

  @Override
  protected FragmentRingtonePresenter setupPresenter(Context context) {
    return new FragmentRingtonePresenter(context);
  }

  @Override protected int getLayoutResource() {
    return R.layout.fragment_ringtone_list;
  }

  @Override
  protected void initParameterFromBundle() {
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Only the add card is tinted, using the theme's accent colour.
    final int colorAccent = ThemeUseCase.getColorAccent(getActivity());
    addRingtoneCard.setCardBackgroundColor(colorAccent);
    ViewRecyclerUseCase.setUp(RingtoneListFragment.this);
  }

  @Override public boolean isToolbarCollapse() {
    return false;
  }

  @Override public void loadMore(int offSet) {

  }

  @Override public void onShown() {
    // Loads only when no adapter is set, so coming back to this page keeps the list already
    // loaded.
    if (getRecyclerView().getAdapter() == null) {
      loadRingtoneList(false);
    }
  }

  private void loadRingtoneList(boolean isRefresh) {
    // Hides the empty-state view during loading; checkNoData decides again when the data arrives.
    noData.setVisibility(View.GONE);
    getPresenter().getRingtone();
  }

  @Override public void doRefresh() {
    getRecyclerView().setAdapter(null);
    loadRingtoneList(true);
  }

  @Override public RecyclerView getRecyclerView() {
    return recyclerView;
  }

  @Override public SwipeRefreshLayout getSwipeRefreshLayout() {
    return swipeRefreshLayout;
  }

  @Override public LinearLayoutManager getRvLayoutManager() {
    return new LinearLayoutManager(getContext());
  }

  @Override public void onResume() {
    super.onResume();
    subscribeEvent();
    LogUtils.logE(Tag, "onResume");
    // Both checks matter. After doRefresh the recycler has no adapter while the field still holds
    // the old one, so a resume before the answer arrives skips the database check.
    if (getRecyclerView().getAdapter() != null && adapter != null) {
      getPresenter().checkAnyChangeFromDb(adapter.getCurrentListData());
    }
  }

  @Override public void onStart() {
    super.onStart();
    LogUtils.logE(Tag, "onStart");
  }

  private void subscribeEvent() {
    // Event 3 carries the tapped ringtone row; it replaces the whole play queue with that one
    // ringtone, makes it current, and publishes event 1 with index 0.
    RxBus.subscribe(3, this, event -> {
      if (event instanceof RingtoneDbEntity) {
        ArrayList<SongEntity> songEntities = new ArrayList<>();
        RingtoneDbEntity ringtone = (RingtoneDbEntity) event;
        // Only the name, the duration as text (30000 becomes "30000") and the output path are
        // filled in; the other fields are null or 0.
        songEntities.add(new RingtoneEntity(ringtone.getName(), String.valueOf(ringtone.getDuration()), null, null, ringtone.getOutPath(), null, null, 0));
        // The queue is reset before the one-item list goes in, which makes 0 the only valid index.
        // Event 1 is published last, so any listener finds the queue already in place.
        SongQueueUseCase.getInstance().refreshSongs();
        SongQueueUseCase.getInstance().initSongs(songEntities);
        SongQueueUseCase.getInstance().setCurrentIndex(0);
        RxBus.publish(1, 0);
      }
    });

    // Event 12 carrying a ringtone opens the action dialog for that ringtone.
    RxBus.subscribe(12, this, event -> {
      if (event instanceof RingtoneDbEntity) {
        showDialogEditRingtone((RingtoneDbEntity) event);
      }
    });
  }

  /**
   * Label order must match the switch cases. Option 0 opens ContactListDialogFragment, 1 makes the
   * ringtone the default, and 2 asks the presenter to delete it, which is reported back through
   * ringtoneDeleted.
   */
  private void showDialogEditRingtone(final RingtoneDbEntity ringtone) {
    String[] items = new String[] { context.getString(R.string.ringtone_assign_contact), context.getString(R.string.ringtone_default), context.getString(R.string.remove) };
    new MaterialDialog.Builder(context).items(items).itemsCallbackSingleChoice(-1, new
        MaterialDialog.ListCallbackSingleChoice() {
          @Override public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
            switch (which) {
              case 0:
                ContactListDialogFragment.showDialog(context, ringtone);
                break;
              case 1: // Set default ringtone
                getPresenter().setDefaultRingtone(ringtone);
                break;
              case 2: // Delete ringtone
                getPresenter().deleteRingtone(ringtone);
                break;
            }
            return true;
          }
        })
        .autoDismiss(true)
        .show();
  }

  @Override public void returnRingtoneSongs(ArrayList<RingtoneDbEntity> ringtones) {
    ArrayList<RingtoneDbEntity> currentList = new ArrayList<>();
    // Copies the presenter's list so the adapter holds its own.
    currentList.addAll(ringtones);
    adapter = new ListRingtoneAdapter(currentList, getActivity());
    swipeRefreshLayout.setRefreshing(false);
    progressBar.setVisibility(View.GONE);
    getRecyclerView().setAdapter(adapter);
    getRecyclerView().setHasFixedSize(true);
    getRecyclerView().setItemAnimator(new DefaultItemAnimator());
    // Runs after the adapter is set, so an empty result shows the empty-state view.
    checkNoData();
  }

  private void checkNoData() {
    // A null adapter means nothing has loaded yet and counts as empty. For example, 0 rows makes
    // noData VISIBLE and 3 rows hides it.
    if(adapter == null){
      noData.setVisibility(View.VISIBLE);
    }else{
      if(adapter.getCurrentListData().size()==0) noData.setVisibility(View.VISIBLE);
      else noData.setVisibility(View.GONE);
    }
  }

  @Override public void ringtoneDeleted(RingtoneDbEntity ringtoneDbEntity) {
    // Assumes returnRingtoneSongs has already created the adapter.
    adapter.removeItem(ringtoneDbEntity);
    checkNoData();
  }

  @Override public void numberRingtoneChanged(ArrayList<RingtoneDbEntity> currentDbList) {
    // Ignored before the first load because there is no adapter to update; the first onShown load
    // fetches the current list anyway.
    if(adapter != null){
      adapter.updateNewList(currentDbList);
      checkNoData();
    }
  }

  @OnClick(R.id.addRingtone)
  public void addRingtone() {
    // Opens the song picker for this context, passing null as the second argument.
    SongsDialogFragment.showDialog(getContext(), null);
  }
}
