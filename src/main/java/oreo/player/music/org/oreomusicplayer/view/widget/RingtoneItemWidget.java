/*
 * Shows one ringtone as a list row with a fixed music icon, its name, its duration and a menu
 * icon. A tap on the row publishes the ringtone entity on RxBus channel 3, and a tap on the menu
 * icon publishes the same entity on channel 12, so listeners can tell the two actions apart by
 * channel. initView inflates the layout and binds the annotated fields, which applyData needs to
 * be set.
 */
package oreo.player.music.org.oreomusicplayer.view.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.app.rx_java.RxBus;
import oreo.player.music.org.oreomusicplayer.data.model.entity.RingtoneDbEntity;
import oreo.player.music.org.oreomusicplayer.usecase.GlideApp;
import oreo.player.music.org.oreomusicplayer.usecase.ThemeUseCase;

public class RingtoneItemWidget extends FrameLayout {

  @BindView(R.id.iv_songThumb)
  ImageView ivSongThumb;

  @BindView(R.id.tv_songTitle)
  CustomTextView tvSongTitle;

  @BindView(R.id.tv_songDuration)
  CustomTextView tvSongDuration;

  @BindView(R.id.iv_itemMenu)
  ImageView ivItemMenu;

  public RingtoneItemWidget(@NonNull Context context) {
    super(context);
    initView();
  }

  public RingtoneItemWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public RingtoneItemWidget(@NonNull Context context, @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  private void initView() {
    inflate(getContext(), R.layout.ringtone_item_widget, this);
    // Binding must come after the inflate, since the ids belong to the layout just added.
    ButterKnife.bind(this);
  }

  public void applyData(final RingtoneDbEntity ringtoneDbEntity, final menuClick menuClick,
      final int position) {
    // Returns early on null, keeping any earlier text and both earlier listeners.
    if (ringtoneDbEntity == null) {
      return;
    }
    //now current don't support get thumb

    GlideApp.with(this).load(R.drawable.ic_music).into(ivSongThumb);

    tvSongTitle.setText(ringtoneDbEntity.getName());
    // The title and duration read different values from getTextColor, 87 and 76, so the two lines
    // are shaded differently.
    tvSongTitle.setTextColor(ThemeUseCase.getTextColor(getContext(), 87));

    tvSongDuration.setTextColor(ThemeUseCase.getTextColor(getContext(), 76));
    // The duration is printed as the raw value from the entity, with no conversion to minutes or
    // seconds.
    tvSongDuration.setText(String.valueOf(ringtoneDbEntity.getDuration()));

    // The row listener and the menu listener both capture this call's entity and replace those
    // from any earlier call.
    setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        RxBus.publish(3, ringtoneDbEntity);
      }
    });

    // The menu icon has its own listener, so a tap on it is handled there and publishes on channel
    // 12 instead of the row's channel 3.
    ivItemMenu.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        RxBus.publish(12, ringtoneDbEntity);
      }
    });
  }

  /**
   * A two-argument callback with the widget's context and a row position.
   */
  public interface menuClick {

    void click(Context context, int position);
  }
}
