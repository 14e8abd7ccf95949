/*
 * Extends BaseActivity with a left navigation drawer: once the base class has inflated the layout,
 * it finds the drawer and its menu list, themes the list and fills it from MenuUseCase. Subclasses
 * can replace the menu rows and open, close or query the drawer.
 */
package oreo.player.music.org.oreomusicplayer.view.activity;

import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.data.model.entity.MenuEntity;
import oreo.player.music.org.oreomusicplayer.presenter.BasePresenter;
import oreo.player.music.org.oreomusicplayer.usecase.MenuUseCase;
import oreo.player.music.org.oreomusicplayer.usecase.ThemeUseCase;
import oreo.player.music.org.oreomusicplayer.view.adapter.MenuAdapter;

/**
 * Activity with a navigation drawer on the left; the layout holds drawer_layout and the drawer's
 * list rv_menu. Menu rows publish their id on the bus and the hosted screen handles it.
 */
public abstract class BaseDrawerActivity<T extends BasePresenter> extends BaseActivity<T> {
  private DrawerLayout drawerLayout;
  private RecyclerView rvMenu;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The base onCreate sets the content view, so the views found below exist only after it
    // returns; the presenter's onCreate and onInitView have already run by then, before the menu
    // is filled.
    super.onCreate(savedInstanceState);
    drawerLayout = findViewById(R.id.drawer_layout);
    rvMenu = findViewById(R.id.rv_menu);
    rvMenu.setLayoutManager(new LinearLayoutManager(this));
    ThemeUseCase.setTheme(this, rvMenu);
    setMenuList(MenuUseCase.getListMenu(this));
  }

  /**
   * Each call builds a new adapter, replacing the rows shown before.
   */
  protected void setMenuList(ArrayList<MenuEntity> menuEntities) {
    rvMenu.setAdapter(new MenuAdapter(menuEntities));
  }

  protected boolean isDrawerOpen() {
    return drawerLayout.isDrawerOpen(GravityCompat.START);
  }

  public void toggleDrawerLayout() {
    if (isDrawerOpen()) {
      closeDrawer();
    } else {
      drawerLayout.openDrawer(GravityCompat.START);
    }
  }

  public void closeDrawer() {
    drawerLayout.closeDrawer(GravityCompat.START);
  }
}
