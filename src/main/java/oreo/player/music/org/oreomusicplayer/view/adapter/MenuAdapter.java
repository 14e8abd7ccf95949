/*
 * Builds a menu list whose first row is always a header, followed by one row per menu entry in
 * list order.
 */
package oreo.player.music.org.oreomusicplayer.view.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import oreo.player.music.org.oreomusicplayer.data.model.entity.MenuEntity;
import oreo.player.music.org.oreomusicplayer.view.widget.MenuHeaderWidget;
import oreo.player.music.org.oreomusicplayer.view.widget.MenuItemWidget;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.CustomHolder>{

    /**
     * Holds only the menu entries. The header has no entry, so each row position is one ahead of
     * its index here.
     */
    private ArrayList<MenuEntity> listData;
    private final int menu_header = 1;
    private final int menu_normal = 2;

    public MenuAdapter(ArrayList<MenuEntity> list) {
        this.listData = list;
        if (listData == null) {
            this.listData = new ArrayList<>();
        }
    }
    @NonNull
    @Override
    public CustomHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == menu_header) {
            return new CustomHolder(new MenuHeaderWidget(parent.getContext()));
        }else {
            return new CustomHolder(new MenuItemWidget(parent.getContext()));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull CustomHolder holder, int position) {
        // The header row needs no data. For a normal row the index is shifted back by one: with
        // three entries the count is 4, and row 2 binds entry 1.
        if (getItemViewType(position) == menu_normal) {
            MenuItemWidget menuItemWidget = (MenuItemWidget)holder.getView();
            menuItemWidget.applyData(listData.get(position - 1));
        }
    }

    @Override
    public int getItemCount() {
        // The extra one is the header row, so an empty list still shows one row.
        return listData.size() + 1;
    }

    public class CustomHolder extends RecyclerView.ViewHolder {
        private View mView;

        CustomHolder(View v) {
            super(v);
            mView = v;
        }

        public View getView() {
            return mView;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every other position is a menu item.
        if (position == 0) return menu_header;
        return menu_normal;
    }
}
