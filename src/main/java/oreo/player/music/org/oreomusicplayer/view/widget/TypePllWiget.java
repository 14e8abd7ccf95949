package oreo.player.music.org.oreomusicplayer.view.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

/**
 * Music type row: the playlist row (title, two-letter badge, menu reporting the bound position),
 * under the name MusicTypeAdapter uses.
 */
public class TypePllWiget extends PlayListlWiget {

  /**
   * The constructors only pass through; the parent builds the row.
   */
  public TypePllWiget(@NonNull Context context) {
    super(context);
  }

  public TypePllWiget(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public TypePllWiget(@NonNull Context context, @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
