/*
 * Connects a MediaControlWidget to the views under a source view. Each required view is found by
 * id, cast to its field's type and stored in the widget's fields. Views with click handlers also
 * get a DebouncingOnClickListener that calls the widget's matching method. Those clickable views
 * are kept in this object so unbind can detach their listeners, and both btn_queueList and
 * ic_queuelist lead to seeQueueList. unbind may run only once per binding.
 */
package oreo.player.music.org.oreomusicplayer.view.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import oreo.player.music.org.oreomusicplayer.R;

public class MediaControlWidget_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind; null means the bindings have already been
   * cleared.
   */
  private MediaControlWidget target;

  /**
   * This and the nine fields below hold the views that received click listeners, so unbind can
   * remove them; views bound only to fields are not kept here.
   */
  private View view2131230785;

  private View view2131230781;

  private View view2131230790;

  private View view2131230974;

  private View view2131230973;

  private View view2131230972;

  private View view2131230971;

  private View view2131230975;

  private View view2131230900;

  private View view2131230899;

  @UiThread
  public MediaControlWidget_ViewBinding(MediaControlWidget target) {
    this(target, target);
  }

  @UiThread
  public MediaControlWidget_ViewBinding(final MediaControlWidget target, View source) {
    this.target = target;

    // Reused for each clickable lookup; each value is copied to its own field before the next
    // lookup overwrites it.
    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method involved.
    view = Utils.findRequiredView(source, R.id.btn_favoriteSong, "field 'btnFavoriteSong' and method 'favoriteBtnClicked'");
    target.btnFavoriteSong = Utils.castView(view, R.id.btn_favoriteSong, "field 'btnFavoriteSong'", RelativeLayout.class);
    view2131230785 = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a double tap does not call
    // favoriteBtnClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.favoriteBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_addPlaylist, "field 'btnAddPlaylist' and method 'addPlaylist'");
    target.btnAddPlaylist = Utils.castView(view, R.id.btn_addPlaylist, "field 'btnAddPlaylist'", RelativeLayout.class);
    view2131230781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addPlaylist();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_queueList, "field 'btnQueueList' and method 'seeQueueList'");
    target.btnQueueList = Utils.castView(view, R.id.btn_queueList, "field 'btnQueueList'", RelativeLayout.class);
    view2131230790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seeQueueList();
      }
    });
    // Views without click handlers are found and cast in one step and are not kept in this class.
    target.tvSongTitle = Utils.findRequiredViewAsType(source, R.id.tvSongTitle, "field 'tvSongTitle'", CustomTextView.class);
    target.tvSongName = Utils.findRequiredViewAsType(source, R.id.tvSongName, "field 'tvSongName'", CustomTextView.class);
    target.ivMusicReplay = Utils.findRequiredViewAsType(source, R.id.iv_musicReplay, "field 'ivMusicReplay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_musicReplay, "field 'layoutMusicReplay' and method 'replay'");
    target.layoutMusicReplay = Utils.castView(view, R.id.layout_musicReplay, "field 'layoutMusicReplay'", RelativeLayout.class);
    view2131230974 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.replay();
      }
    });
    target.ivMusicPrevious = Utils.findRequiredViewAsType(source, R.id.iv_musicPrevious, "field 'ivMusicPrevious'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_musicPrevious, "field 'layoutMusicPrevious' and method 'previousPlay'");
    target.layoutMusicPrevious = Utils.castView(view, R.id.layout_musicPrevious, "field 'layoutMusicPrevious'", RelativeLayout.class);
    view2131230973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.previousPlay();
      }
    });
    target.ivMusicPlay = Utils.findRequiredViewAsType(source, R.id.iv_musicPlay, "field 'ivMusicPlay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_musicPlay, "field 'layoutMusicPlay' and method 'playClicked'");
    target.layoutMusicPlay = Utils.castView(view, R.id.layout_musicPlay, "field 'layoutMusicPlay'", RelativeLayout.class);
    view2131230972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playClicked();
      }
    });
    target.ivMusicNext = Utils.findRequiredViewAsType(source, R.id.iv_musicNext, "field 'ivMusicNext'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_musicNext, "field 'layoutMusicNext' and method 'nextPlay'");
    target.layoutMusicNext = Utils.castView(view, R.id.layout_musicNext, "field 'layoutMusicNext'", RelativeLayout.class);
    view2131230971 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextPlay();
      }
    });
    target.ivMusicShuffle = Utils.findRequiredViewAsType(source, R.id.iv_musicShuffle, "field 'ivMusicShuffle'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_musicShuffle, "field 'layoutMusicShuffle' and method 'shuffle'");
    target.layoutMusicShuffle = Utils.castView(view, R.id.layout_musicShuffle, "field 'layoutMusicShuffle'", RelativeLayout.class);
    view2131230975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shuffle();
      }
    });
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.ivFavoriteSong = Utils.findRequiredViewAsType(source, R.id.iv_favoriteSong, "field 'ivFavoriteSong'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ic_settingAudio, "field 'btnSettingAudioBottom' and method 'settingAudio'");
    // btnSettingAudioBottom is declared as a plain View, so no cast step is needed.
    target.btnSettingAudioBottom = view;
    view2131230900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingAudio();
      }
    });
    // A second route into seeQueueList, in addition to btn_queueList above.
    view = Utils.findRequiredView(source, R.id.ic_queuelist, "field 'btnQueueListBottom' and method 'seeQueueList'");
    target.btnQueueListBottom = view;
    view2131230899 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seeQueueList();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaControlWidget target = this.target;
    // A second call finds target null and throws instead of touching fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference that the constructor wrote into the widget.
    target.btnFavoriteSong = null;
    target.btnAddPlaylist = null;
    target.btnQueueList = null;
    target.tvSongTitle = null;
    target.tvSongName = null;
    target.ivMusicReplay = null;
    target.layoutMusicReplay = null;
    target.ivMusicPrevious = null;
    target.layoutMusicPrevious = null;
    target.ivMusicPlay = null;
    target.layoutMusicPlay = null;
    target.ivMusicNext = null;
    target.layoutMusicNext = null;
    target.ivMusicShuffle = null;
    target.layoutMusicShuffle = null;
    target.seekBar = null;
    target.ivFavoriteSong = null;
    target.btnSettingAudioBottom = null;
    target.btnQueueListBottom = null;

    // The anonymous listeners capture the widget, so removing them cuts the link from views that
    // may still be alive back to the widget.
    view2131230785.setOnClickListener(null);
    view2131230785 = null;
    view2131230781.setOnClickListener(null);
    view2131230781 = null;
    view2131230790.setOnClickListener(null);
    view2131230790 = null;
    view2131230974.setOnClickListener(null);
    view2131230974 = null;
    view2131230973.setOnClickListener(null);
    view2131230973 = null;
    view2131230972.setOnClickListener(null);
    view2131230972 = null;
    view2131230971.setOnClickListener(null);
    view2131230971 = null;
    view2131230975.setOnClickListener(null);
    view2131230975 = null;
    view2131230900.setOnClickListener(null);
    view2131230900 = null;
    view2131230899.setOnClickListener(null);
    view2131230899 = null;
  }
}
