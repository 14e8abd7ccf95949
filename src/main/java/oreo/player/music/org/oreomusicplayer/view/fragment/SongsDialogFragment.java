/*
 * Shows a dialog listing songs loaded by FragmentSongPresenter so the user can pick one for the
 * ringtone editor. showDialog resolves the context to an activity and shows the dialog only inside
 * a BaseActivity, with the contact stored in the arguments under "data". When songs arrive,
 * returnListSongs mixes ad slots into a copy of the list if native ad data is present, then
 * installs a new adapter. On resume the dialog subscribes to RxBus channel 14, and a SongEntity
 * arriving there opens RingtoneEditorActivity and dismisses the dialog.
 */
package oreo.player.music.org.oreomusicplayer.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.evnelia.maker.view.activity.RingtoneEditorActivity;

import java.util.ArrayList;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.app.rx_java.RxBus;
import oreo.player.music.org.oreomusicplayer.app.utils.AndroidUtils;
import oreo.player.music.org.oreomusicplayer.data.model.entity.ContactSetRingtoneEntity;
import oreo.player.music.org.oreomusicplayer.data.model.entity.SongAdEntity;
import oreo.player.music.org.oreomusicplayer.data.model.entity.SongEntity;
import oreo.player.music.org.oreomusicplayer.presenter.FragmentSongPresenter;
import oreo.player.music.org.oreomusicplayer.usecase.AdmobNativeAdvancedUseCase;
import oreo.player.music.org.oreomusicplayer.usecase.ThemeUseCase;
import oreo.player.music.org.oreomusicplayer.usecase.ViewPagerUseCase;
import oreo.player.music.org.oreomusicplayer.usecase.ViewRecyclerUseCase;
import oreo.player.music.org.oreomusicplayer.view.activity.BaseActivity;
import oreo.player.music.org.oreomusicplayer.view.activity.MainActivity;
import oreo.player.music.org.oreomusicplayer.view.adapter.ListSongDialogAdapter;

public class SongsDialogFragment extends BaseDialogFragment<FragmentSongPresenter> implements FragmentSongPresenter.View,
    ViewRecyclerUseCase.RecyclerInterface, ViewPagerUseCase.ViewPagerViewItem{

  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.progressBar)
  ProgressBar progressBar;
  @BindView(R.id.swipe_layout)
  SwipeRefreshLayout swipeRefreshLayout;
  /**
   * Holds the songs without ad slots, while the adapter gets a separate copy with the ads mixed
   * in.
   */
  private ArrayList<SongEntity> listSong;
  public SongsDialogFragment() {
    super();
  }

  public static void showDialog(Context context, ContactSetRingtoneEntity contact) {

    // If the context does not lead to an activity, or leads to one that is not a BaseActivity,
    // nothing is shown and no error is raised.
    Activity activity = AndroidUtils.scanForActivity(context);
    if(activity != null && activity instanceof BaseActivity){
      SongsDialogFragment songsDialogFragment = getInstance(contact);
      songsDialogFragment.show(((BaseActivity) activity).getSupportFragmentManager(), "SongChooseDialog");
    }
  }

  public static SongsDialogFragment getInstance(ContactSetRingtoneEntity contact) {
    SongsDialogFragment songsDialogFragment = new SongsDialogFragment();
    Bundle args = new Bundle();
    args.putParcelable("data", contact);
    songsDialogFragment.setArguments(args);
    return songsDialogFragment;
  }

  @Override
  protected FragmentSongPresenter setupPresenter(Context context) {
    return new FragmentSongPresenter(context);
  }

  @Override protected int getLayoutResource() {
    return R.layout.songs_dialog_fragment;
  }

  @Override protected void initParameterFromBundle() { }

  @Override public boolean isToolbarCollapse() {
    return false;
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    ThemeUseCase.setTheme(getActivity(), getView());
    ViewRecyclerUseCase.setUp(this);
    // Calls onShown directly, so the first load happens as soon as the views are ready.
    onShown();
  }

  @Override
  public void onShown() {
    // A null adapter serves as the "not loaded yet" flag, which doRefresh resets by clearing the
    // adapter.
    if(getRecyclerView().getAdapter() == null){
      loadSongList(false);
    }
  }
  private void loadSongList(boolean isRefresh) {
    getPresenter().getSongs(isRefresh);
  }
  @Override
  public void doRefresh() {
    // Clearing the adapter first means onShown would also reload if it ran during the refresh.
    getRecyclerView().setAdapter(null);
    loadSongList(true);
  }

  @Override
  public void loadMore(int page) {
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
  public void returnListSongs(ArrayList<SongEntity> listSong) {
    // Only a MainActivity host gets its menu refilled, and any other host skips this step.
    if(getActivity() instanceof MainActivity){
      ((MainActivity) getActivity()).fillMenuData();
    }
    this.listSong = listSong;
    // Copies the list so that ad entries never enter listSong.
    ArrayList<SongEntity> listData = new ArrayList<>();
    listData.addAll(listSong);
    if (AdmobNativeAdvancedUseCase.getInstance(getContext()).haveData()) {
      // Counts the songs before any ad is added, so the loop bounds depend on the song count
      // alone.
      int sizeData = listData.size();
      // With fewer than five songs, one ad slot goes at the end, so 3 songs become 4 entries.
      // Exactly five songs get no ad, because neither branch matches.
      if (sizeData < 5) {
        listData.add(new SongAdEntity(""));
      }
      // Put an ad slot at every fifth position
      if (sizeData > 5) {
        // Ad slots go in before songs at positions 5, 10 and so on of the growing list, never at
        // the end. With 12 songs, ads land at 5 and 10 and the list grows to 14.
        for (int i = 1; i <= sizeData / 5 && 5 * i < sizeData; i++) {
          listData.add(5 * i, new SongAdEntity(""));
        }
      }
    }
    ListSongDialogAdapter adapter = new ListSongDialogAdapter(listData, getActivity());
    // Loading is done, so the pull-to-refresh spinner and the progress bar both stop here.
    swipeRefreshLayout.setRefreshing(false);
    progressBar.setVisibility(View.GONE);
    getRecyclerView().setAdapter(adapter);
    getRecyclerView().setHasFixedSize(true);
    getRecyclerView().setItemAnimator(new DefaultItemAnimator());
  }

  @Override public void onResume() {
    super.onResume();
    // Subscribes on every resume, with this dialog passed as the subscriber.
    subscribeEvent();
  }

  private void subscribeEvent() {
    RxBus.subscribe(14, this, object -> {
      if (object instanceof SongEntity) {
        // Opens the editor with the chosen song, then closes the dialog.
        RingtoneEditorActivity.startActivity(getContext(), (SongEntity) object);
        dismiss();
      }
    } );
  }

}
