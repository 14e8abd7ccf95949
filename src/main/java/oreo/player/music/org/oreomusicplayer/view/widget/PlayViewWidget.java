/*
 * Shows the player either as a small current-song bar or as a full-screen design, with a blurred
 * and a rounded cover of the current queue song, a ViewPager with one page per queued song, and
 * media controls. The current song is read from the SongQueueUseCase singleton on each refresh
 * instead of being stored here. While attached, the view marks itself active in MainApplication
 * and listens on RxBus channel 6 for previous and next commands, which move the pager and redraw
 * the design. Detaching undoes both steps. PlayViewWidget_ViewBinding fills the @BindView fields.
 */
package oreo.player.music.org.oreomusicplayer.view.widget;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import jp.wasabeef.glide.transformations.BlurTransformation;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.app.Constants;
import oreo.player.music.org.oreomusicplayer.app.MainApplication;
import oreo.player.music.org.oreomusicplayer.app.rx_java.RxBus;
import oreo.player.music.org.oreomusicplayer.app.utils.AndroidUtils;
import oreo.player.music.org.oreomusicplayer.app.utils.LogUtils;
import oreo.player.music.org.oreomusicplayer.data.model.entity.SongEntity;
import oreo.player.music.org.oreomusicplayer.presenter.PlayViewPresenter;
import oreo.player.music.org.oreomusicplayer.usecase.GlideApp;
import oreo.player.music.org.oreomusicplayer.usecase.SongQueueUseCase;
import oreo.player.music.org.oreomusicplayer.usecase.ViewPagerUseCase;
import oreo.player.music.org.oreomusicplayer.usecase.glide.mp3_cover.AudioCover;
import oreo.player.music.org.oreomusicplayer.view.fragment.PlayListItemImageViewFragment;

public class PlayViewWidget extends BaseWidget<PlayViewPresenter> implements PlayViewPresenter.View,
    ViewPagerUseCase.ViewPagerInterface {

  @BindView(R.id.layout_blur)
  ImageView layoutBlur;

  @BindView(R.id.currentPlay)
  CurrentSongPlayWidget currentPlay;

  @BindView(R.id.toolbar)
  RelativeLayout toolbar;

  @BindView(R.id.media_control)
  MediaControlWidget mediaControl;

  @BindView(R.id.vp_layout)
  ViewPager vpLayout;

  @BindView(R.id.iv_musicThumb)
  ImageView ivMusicThumb;

  @BindView(R.id.nativeAd)
  AdmobNativePlayViewWidget nativeAd;

  private final String Tag = PlayViewWidget.class.getSimpleName();

  public PlayViewWidget(@NonNull Context context) {
    super(context);
  }

  public PlayViewWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public PlayViewWidget(@NonNull Context context, @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected int getLayoutResource() {
    return R.layout.music_play_fragment;
  }

  @Override
  protected PlayViewPresenter setupPresenter(Context context) {
    return new PlayViewPresenter(context);
  }

  @Override
  protected void initView() {
    super.initView();
    //now disable ad
    nativeAd.setVisibility(GONE);
  }

  //from full screen to small player
  public void collapse() {
    // The blurred background is cleared and is not loaded again here; only fillDesignCurrentSong
    // sets it.
    layoutBlur.setImageBitmap(null);

    currentPlay.setVisibility(VISIBLE);
    currentPlay.fillData();
  }

  /**
   * Refreshes the small bar and the full-screen design together, so both show the same queue song.
   */
  public void fillDataActiveSong() {

    currentPlay.fillData();

    refreshDataFullScreen();
  }

  //from small player to full screen
  public void expanded() {

    // Cleared before refreshDataFullScreen reloads it; if the queue has no current song, the
    // background stays empty.
    layoutBlur.setImageBitmap(null);

    currentPlay.setVisibility(INVISIBLE);

    refreshDataFullScreen();
  }

  public void refreshDataFullScreen() {

    fillDesignCurrentSong();
  }

  private void fillDesignCurrentSong() {
    SongEntity songEntity = SongQueueUseCase.getInstance().currentSong();
    // With no current song, nothing is changed, so the covers and media controls from the previous
    // song stay on screen.
    if (songEntity == null) {
      return;
    }

    //blur
    GlideApp.with(getContext()).load(new AudioCover(songEntity.getPath()))
        .apply(RequestOptions.bitmapTransform(new BlurTransformation(10, 5)))
        .into(layoutBlur);

    //update image
    GlideApp.with(getContext()).load(new AudioCover(songEntity.getPath())).apply(
        RequestOptions.bitmapTransform(
            new RoundedCorners(AndroidUtils.convertDpToPx(getContext(), 4))))
        .into(ivMusicThumb);

    //load ad
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        // new Handler() posts to the looper of the thread that called fillDesignCurrentSong, and
        // this runs 2000 ms later; each refresh schedules one more run.
        nativeAd.applyData();
      }
    }, 2000);

    //update media control
    mediaControl.applyData(songEntity);
  }

  /*
  view pager
   */
  @Override
  public CharSequence getPageTitleViewPager(int position) {
    return "";
  }

  @Override
  public int getCountViewPager() {
    // The page count follows the queue's current total, so after the queue changes, the pager
    // adapter must be refreshed for the count to apply.
    return SongQueueUseCase.getInstance().getTotalSongCurrently();
  }

  @Override
  public float getPageWidth(int position) {
    // A factor of 1 makes each page fill the pager's whole width.
    return 1f;
  }

  @Override
  public Fragment getFragmentItemViewPager(int position) {
    // Builds the page fragment for the queue song at the same index as the pager position.
    return PlayListItemImageViewFragment
        .getInstance(SongQueueUseCase.getInstance().getItem(position));
  }

  @Override
  public ViewPager getViewPager() {
    return vpLayout;
  }

  //subscribe event
  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();

    // The active flag is set before subscribing and cleared only after unsubscribing in
    // onDetachedFromWindow, so the flag is true for as long as events are handled.
    MainApplication.setViewPlayActive(true);

    subscribeEvent();

    LogUtils.logE(Tag, "onAttachedToWindow");
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();

    unSubscribeEvent();

    MainApplication.setViewPlayActive(false);
  }

  /*
  event
   */
  private void subscribeEvent() {
    // Anything on channel 6 that is not a MEDIA_COMMAND_SERVICE value is ignored.
    RxBus.subscribe(6, this, o -> {
      if (o instanceof Constants.MEDIA_COMMAND_SERVICE) {
        Constants.MEDIA_COMMAND_SERVICE mediaCommand = (Constants.MEDIA_COMMAND_SERVICE) o;
        refreshView(mediaCommand);
      }
    });
  }

  private void refreshView(Constants.MEDIA_COMMAND_SERVICE mediaCommand) {
    // Only PREVIOUS_SONG and NEXT_SONG cause a redraw; any other command falls through the switch
    // without a change.
    switch (mediaCommand) {
      case PREVIOUS_SONG:
      case NEXT_SONG:
        currentPlay.fillData();
        changeItemSongActiveWithoutRefreshViewPager();
        break;
    }
  }

  //no load view again
  private void changeItemSongActiveWithoutRefreshViewPager() {

    if (vpLayout != null) {
      // Smooth-scrolls the existing pager to the queue's current index without rebuilding its
      // adapter; the null check skips the scroll when the field has been cleared.
      vpLayout.setCurrentItem(SongQueueUseCase.getInstance().getCurrentIndex(), true);
    }
    fillDesignCurrentSong();
  }

  private void unSubscribeEvent() {
    // Uses the same key as the subscription in subscribeEvent, so no callbacks reach a detached
    // view.
    RxBus.unregister(this);
  }
}
