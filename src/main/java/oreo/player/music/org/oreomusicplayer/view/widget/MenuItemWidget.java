/*
 * Shows one menu entry as a row with an icon and a label, and publishes the entry's id on RxBus
 * channel 7 when the row is tapped. initView must run before applyData, because it finds the icon
 * and label views that applyData writes to, and each constructor calls it.
 */
package oreo.player.music.org.oreomusicplayer.view.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.app.rx_java.RxBus;
import oreo.player.music.org.oreomusicplayer.app.utils.LogUtils;
import oreo.player.music.org.oreomusicplayer.data.model.entity.MenuEntity;
import oreo.player.music.org.oreomusicplayer.usecase.ThemeUseCase;

public class MenuItemWidget extends FrameLayout {

  private final String Tag = MenuItemWidget.class.getSimpleName();
  ImageView ivIcon;
  TextView tvMenuName;

  public MenuItemWidget(@NonNull Context context) {
    super(context);
    initView();
  }

  public MenuItemWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public MenuItemWidget(@NonNull Context context, @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  private void initView() {
    // Inflates the row layout into this FrameLayout itself, so the lookups below search the views
    // just added.
    inflate(getContext(), R.layout.menu_item_widget, this);
    ivIcon = this.findViewById(R.id.ivMenuIcon);
    tvMenuName = this.findViewById(R.id.tvMenu);
  }

  public void applyData(MenuEntity menuEntity) {
    if (menuEntity != null) {

      // ThemeUseCase turns the entity's resource name into a drawable id, so the icon follows the
      // current theme rather than a fixed resource.
      ivIcon.setImageResource(ThemeUseCase.getDrawableId(getContext(), menuEntity.getResName()));

      String menuName = menuEntity.getMenuName();
      String menuDes = menuEntity.getMenuDes();
      // TextUtils.isEmpty covers both null and "", so only a real description is appended; for
      // example "Shuffle" with "All" becomes "Shuffle (All)", and with an empty description it
      // stays "Shuffle".
      if (!TextUtils.isEmpty(menuDes)) {
        menuName = menuName + " (" + menuDes + ")";
      }
      tvMenuName.setText(menuName);
      tvMenuName.setTextColor(ThemeUseCase.getTextColor(getContext(), 87));

      // The id is copied into a local here so the listener publishes the id from this call; each
      // applyData replaces the previous listener, while a null entity leaves the old one in place.
      String menuId = menuEntity.getMenuId();

      setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          LogUtils.logE(Tag, "clicked");
          RxBus.publish(7, menuId);
        }
      });
    }
  }
}
