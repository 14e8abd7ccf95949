package oreo.player.music.org.oreomusicplayer.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.Fragment;
import android.view.View;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.app.Constants;
import oreo.player.music.org.oreomusicplayer.app.rx_java.RxBus;
import oreo.player.music.org.oreomusicplayer.data.model.entity.ContentEntity;
import oreo.player.music.org.oreomusicplayer.data.model.entity.MenuEntity;
import oreo.player.music.org.oreomusicplayer.data.model.entity.SongEntity;
import oreo.player.music.org.oreomusicplayer.presenter.BasePresenter;
import oreo.player.music.org.oreomusicplayer.usecase.ExtractMp3UserCase;
import oreo.player.music.org.oreomusicplayer.usecase.MenuUseCase;
import oreo.player.music.org.oreomusicplayer.usecase.SongQueueUseCase;
import oreo.player.music.org.oreomusicplayer.usecase.ViewPagerUseCase;
import oreo.player.music.org.oreomusicplayer.view.fragment.EditInformationFragment;
import oreo.player.music.org.oreomusicplayer.view.fragment.ListTimerDialogFragment;
import oreo.player.music.org.oreomusicplayer.view.fragment.MainFragment;
import oreo.player.music.org.oreomusicplayer.view.fragment.SearchSongFragment;
import oreo.player.music.org.oreomusicplayer.view.fragment.SongInAlbumFragment;
import oreo.player.music.org.oreomusicplayer.view.service.HomeDetectService;
import oreo.player.music.org.oreomusicplayer.view.service.MusicPlayService;
import oreo.player.music.org.oreomusicplayer.view.widget.PlayViewWidget;

/**
 * Main screen: the tabbed MainFragment in the content container, detail screens stacked over it,
 * and the player panel at the bottom, a mini bar that expands to the full player.
 */
public class MainActivity extends BaseDrawerActivity<BasePresenter> {

  /**
   * Read by openPlayViewIfAsked; a missing extra counts as false, so an ordinary launch leaves the
   * player as it is.
   */
  private static final String OPEN_PLAY_VIEW = "open_play_view";
  /**
   * MainFragment is found again under this tag after recreation, so the add and the lookup must
   * use the same string.
   */
  private static final String MAIN_FRAGMENT_TAG = "main";

  private MainFragment mainFragment;
  private PlayViewWidget playViewWidget;
  private BottomSheetBehavior<PlayViewWidget> playViewBehavior;
  /**
   * The layer back acts on. It starts at TIMELINE, the tabs with nothing over them.
   */
  private Constants.SCREEN_CURRENT_SHOWN screenCurrentShown = Constants.SCREEN_CURRENT_SHOWN.TIMELINE;
  /**
   * Holds the menu-count query so that onDestroy can drop it and no result reaches the drawer
   * after the activity is gone.
   */
  private final CompositeDisposable compositeDisposable = new CompositeDisposable();

  /**
   * Starts the main screen in a new task, so a theme change shows it again in the new colours.
   */
  public static void startActivity(Context context) {
    Intent intent = new Intent(context, MainActivity.class);
    // CLEAR_TASK closes every activity of the old task, so only this new instance is left.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    context.startActivity(intent);
  }

  /**
   * The notification's intent: brings the main screen to the front with the player expanded.
   */
  public static Intent getIntentForOpenMusicPlayingView(Context context) {
    Intent intent = new Intent(context, MainActivity.class);
    intent.putExtra(OPEN_PLAY_VIEW, true);
    // SINGLE_TOP with CLEAR_TOP reuses a running MainActivity. Screens above it close, and the
    // intent arrives in onNewIntent rather than in a new instance.
    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    return intent;
  }

  @Override
  protected int getLayoutResource() {
    return R.layout.activity_main;
  }

  @Override
  protected BasePresenter setupPresenter(Context context) {
    // This screen runs without a presenter of its own.
    return null;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Only a fresh start adds MainFragment. After recreation the fragment manager has already
    // restored it, and adding it again would stack a second copy.
    if (savedInstanceState == null) {
      mainFragment = MainFragment.getInstance();
      // commitNow adds the fragment at once, so it is in place before its presenter is used below.
      getSupportFragmentManager().beginTransaction()
          .add(R.id.container, mainFragment, MAIN_FRAGMENT_TAG).commitNow();
    } else {
      mainFragment = (MainFragment) getSupportFragmentManager().findFragmentByTag(MAIN_FRAGMENT_TAG);
    }
    mainFragment.getPresenter().initBasePlaylist();

    playViewWidget = findViewById(R.id.playView);
    playViewBehavior = BottomSheetBehavior.from(playViewWidget);
    // Stays hidden until a song is queued; setUpPlayView brings up the mini bar.
    playViewBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    playViewBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
      @Override
      public void onStateChanged(@NonNull View bottomSheet, int newState) {
        // Only the two settled states matter. Dragging and settling leave screenCurrentShown
        // unchanged.
        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
          screenCurrentShown = Constants.SCREEN_CURRENT_SHOWN.PLAY_VIEW;
          playViewWidget.expanded();
        } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
          playViewCollapsed();
        }
      }

      @Override
      public void onSlide(@NonNull View bottomSheet, float slideOffset) {
      }
    });
    // A tap on the mini bar opens the full player.
    findViewById(R.id.currentPlay).setOnClickListener(v -> expandPlayView());

    // The player shows again when the screen is made while a song is queued, e.g. after a theme
    // change.
    if (SongQueueUseCase.getInstance().currentSong() != null) {
      setUpPlayView();
    }
    openPlayViewIfAsked(getIntent());
  }

  /**
   * The toolbar sits in MainFragment's view, which exists once the activity has started.
   */
  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    findViewById(R.id.btn_search).setOnClickListener(v -> openSearch());
    findViewById(R.id.btn_timer).setOnClickListener(
        v -> ListTimerDialogFragment.getInstance().show(getSupportFragmentManager(), "Timer"));
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    openPlayViewIfAsked(intent);
  }

  private void openPlayViewIfAsked(Intent intent) {
    // Needs both the extra and a queued song. With an empty queue the player stays hidden even
    // when asked.
    if (intent.getBooleanExtra(OPEN_PLAY_VIEW, false) && SongQueueUseCase.getInstance().currentSong() != null) {
      // Filled and taken out of the hidden state first, so the expanded player has data.
      setUpPlayView();
      expandPlayView();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    subscribeEvent();
    // Watches for the home key while the app is in front; the service ends itself once the user
    // leaves.
    startService(new Intent(this, HomeDetectService.class));
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    compositeDisposable.clear();
  }

  private void subscribeEvent() {
    // A list has filled the queue: play it and show it in the player.
    RxBus.subscribe(1, this, event -> {
      MusicPlayService.startIntent(this, Constants.MEDIA_COMMAND.FORCE_PLAY);
      setUpPlayView();
    });
    // 8 carries the screen now shown. Events of any other type are ignored.
    RxBus.subscribe(8, this, event -> {
      if (event instanceof Constants.SCREEN_CURRENT_SHOWN) {
        screenCurrentShown = (Constants.SCREEN_CURRENT_SHOWN) event;
      }
    });
  }

  /**
   * Pages the player's covers over the queue at the current song, fills the mini bar and the full
   * player, and shows the mini bar if the player was hidden.
   */
  private void setUpPlayView() {
    ViewPagerUseCase.setUp(playViewWidget, getSupportFragmentManager());
    // false jumps straight to the current song with no scroll animation.
    playViewWidget.getViewPager().setCurrentItem(SongQueueUseCase.getInstance().getCurrentIndex(), false);
    playViewWidget.fillDataActiveSong();
    // Only the hidden state is changed. A collapsed or expanded player keeps its state, so
    // refilling it never closes an open player.
    if (playViewBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
      // The lists keep their last rows above the mini bar.
      findViewById(R.id.container).setPadding(0, 0, 0, playViewBehavior.getPeekHeight());
      playViewBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }
  }

  private void expandPlayView() {
    playViewBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
  }

  private void playViewCollapsed() {
    // Marks what lies under the player once it closes. A screen stacked on the tabs counts as
    // SONG_IN_ALBUM, and the bare tabs count as TIMELINE.
    screenCurrentShown = getSupportFragmentManager().getBackStackEntryCount() > 0
        ? Constants.SCREEN_CURRENT_SHOWN.SONG_IN_ALBUM : Constants.SCREEN_CURRENT_SHOWN.TIMELINE;
    playViewWidget.collapse();
  }

  /**
   * Back closes the drawer, then the full player, then the screen stacked on the tabs; on the
   * tabs themselves MainFragment decides.
   */
  @Override
  public void onBackPressed() {
    if (isDrawerOpen()) {
      closeDrawer();
    } else if (screenCurrentShown == Constants.SCREEN_CURRENT_SHOWN.PLAY_VIEW) {
      playViewBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
      // Called here as well as from the callback, so screenCurrentShown leaves PLAY_VIEW at once
      // rather than when the sheet settles.
      playViewCollapsed();
    } else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
      getSupportFragmentManager().popBackStack();
    } else {
      mainFragment.backPressed();
    }
  }

  public void moveToProfileDetail(ContentEntity entity) {
    addOnTop(SongInAlbumFragment.getInstance(entity));
  }

  public void moveToEditInformation(SongEntity songEntity) {
    addOnTop(EditInformationFragment.getInstance(songEntity));
  }

  private void openSearch() {
    addOnTop(SearchSongFragment.getInstance());
  }

  /**
   * The fragment is added rather than replaced, so the tabs keep their state underneath. The back
   * stack entry lets back pop it.
   */
  private void addOnTop(Fragment fragment) {
    getSupportFragmentManager().beginTransaction()
        .add(R.id.container, fragment)
        .addToBackStack(null)
        .commit();
  }

  /**
   * Puts the library's counts beside the drawer's album, song, singer and music type entries.
   */
  public void fillMenuData() {
    // The query runs on a new thread, and the result is handled on the main thread because it
    // updates the drawer.
    compositeDisposable.add(ExtractMp3UserCase.getMenuSongData(this)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.newThread())
        .subscribe((menuSongInfoData, throwable) -> {
          // On an error the drawer keeps its entries as they were.
          if (throwable != null) {
            return;
          }
          // Entries that match none of the ids below keep the description MenuUseCase gave them.
          ArrayList<MenuEntity> menuEntities = MenuUseCase.getListMenu(this);
          for (MenuEntity menuEntity : menuEntities) {
            if (Constants.MENU_NAME_ID.ALBUM.equals(menuEntity.getMenuId())) {
              menuEntity.setMenuDes(String.valueOf(menuSongInfoData.getNumberAlbum()));
            } else if (Constants.MENU_NAME_ID.SONG.equals(menuEntity.getMenuId())) {
              menuEntity.setMenuDes(String.valueOf(menuSongInfoData.getNumberSong()));
            } else if (Constants.MENU_NAME_ID.SINGER.equals(menuEntity.getMenuId())) {
              menuEntity.setMenuDes(String.valueOf(menuSongInfoData.getNumberArtist()));
            } else if (Constants.MENU_NAME_ID.MUSIC_TYPE.equals(menuEntity.getMenuId())) {
              menuEntity.setMenuDes(String.valueOf(menuSongInfoData.getNumberGenre()));
            }
          }
          setMenuList(menuEntities);
        }));
  }
}
