package oreo.player.music.org.oreomusicplayer.view.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import oreo.player.music.org.oreomusicplayer.R;

/**
 * Music type row showing a title plus a circular badge with up to its first two letters; the menu
 * area reports the bound position to a callback.
 */
public class TypePllWiget extends FrameLayout {

  private CircularTextView circularTextView;
  private RelativeLayout rlMenu;
  private TextView tvTitle;

  private menuClick menuClick;
  private int pos;

  public TypePllWiget(@NonNull Context context) {
    super(context);
    initView();
  }

  public TypePllWiget(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public TypePllWiget(@NonNull Context context, @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  private void initView() {
    inflate(getContext(), R.layout.type_pll_item, this);

    tvTitle = this.findViewById(R.id.tv_title);
    circularTextView = this.findViewById(R.id.tv_circular);
    rlMenu = this.findViewById(R.id.rlMenu);
    rlMenu.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        menuClick.click(getContext(), pos);
      }
    });
  }

  public void applyData(String title, menuClick menuClick, int position, String color) {
    this.menuClick = menuClick;
    this.pos = position;
    tvTitle.setText(title);

    String name = title.substring(0, Math.min(2, title.length()));
    circularTextView.setText(name.toUpperCase());
    circularTextView.setAllColor(color);
    circularTextView.setStrokeWidth(1);
  }

  public interface menuClick {

    void click(Context context, int position);
  }
}
