/*
 * Shows the songs of one album, passed in as a parcelable argument, under a collapsing header with
 * a play button. onCreate works out the pixel height of a 56dp toolbar. onActivityCreated copies
 * the album, builds the list adapter, fills the header and title, and watches the app bar offset
 * so the header thumbnail and the toolbar title swap places. Playing from the button or from a row
 * refills the shared SongQueueUseCase queue with the album's songs and publishes event 1 on RxBus.
 * The screen announces itself on RxBus channel 8 when it opens and announces TIMELINE there on
 * back press.
 */
package oreo.player.music.org.oreomusicplayer.view.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.app.Constants;
import oreo.player.music.org.oreomusicplayer.app.rx_java.RxBus;
import oreo.player.music.org.oreomusicplayer.app.utils.AndroidUtils;
import oreo.player.music.org.oreomusicplayer.app.utils.LogUtils;
import oreo.player.music.org.oreomusicplayer.data.model.entity.ContentEntity;
import oreo.player.music.org.oreomusicplayer.presenter.SongInListPresenter;
import oreo.player.music.org.oreomusicplayer.usecase.SongQueueUseCase;
import oreo.player.music.org.oreomusicplayer.usecase.ThemeUseCase;
import oreo.player.music.org.oreomusicplayer.usecase.ViewRecyclerUseCase;
import oreo.player.music.org.oreomusicplayer.view.adapter.ItemInAlbum_WhiteBackground_Adapter;
import oreo.player.music.org.oreomusicplayer.view.widget.AlbumHeaderWidget;
import oreo.player.music.org.oreomusicplayer.view.widget.ItemInAlbumDecoration;

public class SongInAlbumFragment extends BaseFragment<SongInListPresenter> implements ViewRecyclerUseCase.RecyclerInterface, SongInListPresenter.View {

  @BindView(R.id.recyclerView)
  RecyclerView rcListSong;
  @BindView(R.id.container)
  CoordinatorLayout coordinatorLayout;
  @BindView(R.id.appBar)
  AppBarLayout appBarLayout;
  @BindView(R.id.btn_play)
  CardView btnPlay;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.tv_des)
  TextView tvDes;
  @BindView(R.id.albumHeader)
  AlbumHeaderWidget albumHeaderWidget;

  @BindView(R.id.collapsingToolbar)
  CollapsingToolbarLayout collapsingToolbarLayout;
  /**
   * Set in onActivityCreated. playMusic checks it for null, but btnFabClick does not.
   */
  private ContentEntity album;
  /**
   * Set in onCreate, which runs before onActivityCreated registers the offset listener that reads
   * it.
   */
  private int toolbarHeight;
  private final String Tag = SongInAlbumFragment.class.getSimpleName();
  /**
   * Stores the entity under the key "album", which onActivityCreated reads back.
   */
  public static SongInAlbumFragment getInstance(ContentEntity entity) {
    Bundle args = new Bundle();
    args.putParcelable("album", entity);
    SongInAlbumFragment songInAlbumFragment = new SongInAlbumFragment();
    songInAlbumFragment.setArguments(args);
    return songInAlbumFragment;
  }

  @Override
  protected SongInListPresenter setupPresenter(Context context) {
    SongInListPresenter presenter = new SongInListPresenter(context);
    // The presenter is given this view before it is returned, so its callbacks have a target from
    // the start.
    presenter.setView(this);
    return presenter;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    toolbarHeight = AndroidUtils.convertDpToPx(getContext(), 56);
  }

  @Override
  protected int getLayoutResource() {
    return R.layout.song_in_album_fragment;
  }

  @Override
  public boolean isToolbarCollapse() {
    return false;
  }

  @Override
  protected void initParameterFromBundle() {

  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    int color = ThemeUseCase.getColorAccent(getActivity());
    btnPlay.setCardBackgroundColor(color);
    // Channel 8 carries the shown screen, and onBackPressed sends TIMELINE on the same channel
    // when leaving.
    RxBus.publish(8,Constants.SCREEN_CURRENT_SHOWN.SONG_IN_ALBUM);
    // A missing "album" argument makes passedAlbum null and throws on the next line.
    ContentEntity passedAlbum = getArguments().getParcelable("album");
    // Builds a separate entity from the passed album's title, image, songs and color list, instead
    // of keeping the argument object itself.
    this.album = new ContentEntity(passedAlbum.getTitle(), passedAlbum.getImage(), passedAlbum.getSongEntities(), passedAlbum.getListColor());
    ViewRecyclerUseCase.setUp(this);
    ItemInAlbum_WhiteBackground_Adapter adapter = new ItemInAlbum_WhiteBackground_Adapter(album, getActivity());
    getRecyclerView().setAdapter(adapter);
    getRecyclerView().setHasFixedSize(true);
    getRecyclerView().addItemDecoration(new ItemInAlbumDecoration());
    // Row taps pass the tapped row's index to playMusic.
    adapter.setOnClick(this::playMusic);
    albumHeaderWidget.applyData(album);
    tvTitle.setText(album.getTitle());
    // The song count goes into the album_des string as text, so an album of 12 songs passes "12".
    tvDes.setText(getContext().getString(R.string.album_des, String.valueOf(album.getSongEntities().size())));
    appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
      @Override
      public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        LogUtils.logE(Tag, "verticalOffset: " + verticalOffset);
        // Recomputes the toolbar height only to log it, while the check below uses the cached
        // toolbarHeight.
        LogUtils.logE(Tag, "toolbarSize: " + AndroidUtils.convertDpToPx(getContext(), 56));
        // Collapsed past toolbar height: show title in toolbar instead of the header thumbnail
        if (appBarLayout.getTotalScrollRange() + verticalOffset < toolbarHeight) {
          albumHeaderWidget.setVisibleImageThumb(View.INVISIBLE);
          tvTitle.setVisibility(View.VISIBLE);
          tvDes.setVisibility(View.VISIBLE);
        } else {
          albumHeaderWidget.setVisibleImageThumb(View.VISIBLE);
          tvTitle.setVisibility(View.INVISIBLE);
          tvDes.setVisibility(View.INVISIBLE);
        }
      }
    });
  }


  @Override
  public RecyclerView getRecyclerView() {
    return rcListSong;
  }

  @Override
  public LinearLayoutManager getRvLayoutManager() {
    return new LinearLayoutManager(getContext());
  }

  @OnClick(R.id.btn_play)
  public void btnFabClick() {
    // refreshSongs runs before initSongs so the queue holds only this album. Unlike playMusic, it
    // sets no current index.
    SongQueueUseCase.getInstance().refreshSongs();
    SongQueueUseCase.getInstance().initSongs(album.getSongEntities());
    // The same event playMusic publishes after it fills the queue.
    RxBus.publish(1, 0);
  }

  @Override
  protected void onBackPressed() {
    super.onBackPressed();
    RxBus.publish(8,Constants.SCREEN_CURRENT_SHOWN.TIMELINE);
  }

  /**
   * index is the row position from the adapter. It is set after initSongs so that it refers to the
   * freshly loaded album list.
   */
  private void playMusic(int index) {
    if (album != null) {
      SongQueueUseCase.getInstance().refreshSongs();
      SongQueueUseCase.getInstance().initSongs(album.getSongEntities());
      SongQueueUseCase.getInstance().setCurrentIndex(index);
      RxBus.publish(1, 0);
    }
  }

  @Override
  public SwipeRefreshLayout getSwipeRefreshLayout() {
    // Returns null because this screen binds no swipe layout.
    return null;
  }

  @Override
  public void doRefresh() {

  }

  @Override
  public void loadMore(int page) {
  }

  @Override
  public void getBitmap(Bitmap bitmap) {

  }
}
