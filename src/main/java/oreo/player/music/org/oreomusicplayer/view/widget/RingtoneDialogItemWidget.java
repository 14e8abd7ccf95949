/*
 * Shows one ringtone as a dialog row: a fixed music icon, the ringtone's name, and its duration in
 * theme text colors. A tap on the row publishes the ringtone entity on RxBus channel 16. initView
 * inflates the layout and then binds the annotated fields, so each constructor leaves the row
 * ready for applyData.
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

public class RingtoneDialogItemWidget extends FrameLayout {

  @BindView(R.id.iv_songThumb)
  ImageView ivSongThumb;

  @BindView(R.id.tv_songTitle)
  CustomTextView tvSongTitle;

  @BindView(R.id.tv_songDuration)
  CustomTextView tvSongDuration;

  public RingtoneDialogItemWidget(@NonNull Context context) {
    super(context);
    initView();
  }

  public RingtoneDialogItemWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public RingtoneDialogItemWidget(@NonNull Context context, @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  private void initView() {
    inflate(getContext(), R.layout.ringtone_dialog_item_widget, this);
    // Must follow the inflate, because the bound ids exist only once the layout has been added to
    // this view.
    ButterKnife.bind(this);
  }

  public void applyData(final RingtoneDbEntity ringtoneDbEntity, final menuClick menuClick,
      final int position) {
    // A null entity leaves the row as it was, including the click listener from an earlier call.
    if (ringtoneDbEntity == null) {
      return;
    }
    //now current don't support get thumb

    GlideApp.with(this).load(R.drawable.ic_music).into(ivSongThumb);

    tvSongTitle.setText(ringtoneDbEntity.getName());
    // Title and duration get different values from getTextColor, 87 and 76, so the two lines are
    // shaded differently.
    tvSongTitle.setTextColor(ThemeUseCase.getTextColor(getContext(), 87));

    tvSongDuration.setTextColor(ThemeUseCase.getTextColor(getContext(), 76));
    // The duration is shown as the bare number the entity returns, with no time formatting.
    tvSongDuration.setText(String.valueOf(ringtoneDbEntity.getDuration()));

    // The listener captures this call's entity; each applyData replaces the listener, so a
    // recycled row publishes only its latest ringtone.
    setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        RxBus.publish(16, ringtoneDbEntity);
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
