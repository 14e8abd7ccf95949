/*
 * Shows songs as RecyclerView rows, with AdmobNativeListItemWidget for SongAdEntity items and
 * SongItemWidget for the rest. A menu tap on a song row reaches click. click wraps the song and
 * the whole list in a ContentEntity and opens a DialogMenu with this adapter as callback, through
 * which remove drops a row and editInformation opens the editor in MainActivity.
 */
package oreo.player.music.org.oreomusicplayer.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import oreo.player.music.org.oreomusicplayer.app.Constants;
import oreo.player.music.org.oreomusicplayer.data.model.entity.ContentEntity;
import oreo.player.music.org.oreomusicplayer.data.model.entity.SongAdEntity;
import oreo.player.music.org.oreomusicplayer.data.model.entity.SongEntity;
import oreo.player.music.org.oreomusicplayer.view.activity.MainActivity;
import oreo.player.music.org.oreomusicplayer.view.popup.DialogMenu;
import oreo.player.music.org.oreomusicplayer.view.widget.AdmobNativeListItemWidget;
import oreo.player.music.org.oreomusicplayer.view.widget.SongItemWidget;

public class ListSongAdapter extends RecyclerView.Adapter<ListSongAdapter.CustomHolder> implements SongItemWidget.menuClick, DialogMenu.click {

    private ArrayList<SongEntity> listData;
    /**
     * Read only by editInformation, which acts only when it is a MainActivity.
     */
    private Context context;

    /**
     * Ad rows are type 1 and song rows type 0; getItemViewType and onCreateViewHolder both use
     * these values.
     */
    private final int TYPE_AD = 1;
    private final int TYPE_NORMAL = 0;

    /**
     * A null list is replaced by an empty one, so indexing and size calls never see null.
     */
    public ListSongAdapter(ArrayList<SongEntity> listData, Context context) {
        this.listData = listData;
        if (this.listData == null) {
            this.listData = new ArrayList<>();
        }
        this.context = context;
    }

    public class CustomHolder extends RecyclerView.ViewHolder {

        private View mView;

        CustomHolder(View itemView) {
            super(itemView);
            this.mView = itemView;
        }

        public View getView() {
            return mView;
        }

    }

    @NonNull
    @Override
    public CustomHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_AD) {
            return new CustomHolder(new AdmobNativeListItemWidget(parent.getContext()));
        } else
            return new CustomHolder(new SongItemWidget(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull CustomHolder holder, int position) {
        int type = getItemViewType(position);
        // Song rows receive this adapter and their index, which the widget passes back to click.
        if (type == TYPE_AD) {
            ((AdmobNativeListItemWidget) holder.getView()).applyData();
        } else ((SongItemWidget) holder.getView()).applyData(listData.get(position), this, position);
    }

    @Override
    public int getItemViewType(int position) {
        boolean isAd = listData.get(position) instanceof SongAdEntity;
        if (isAd) {
            return TYPE_AD;
        } else return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    /**
     * click event on menu SongItemWidget
     * -> show DialogMenu
     */
    @Override
    public void click(Context context, int id) {
        // The ContentEntity is built from the song's name and path plus the full list, ad items
        // included; id is the row index in that list.
        ContentEntity contentEntity = new ContentEntity(listData.get(id).getSongName(), listData.get(id).getPath(), listData);
        // This uses the same IN_ALBUM popup type as the album song lists.
        DialogMenu dialogMenu = new DialogMenu(context, Constants.TYPE_POPUP.IN_ALBUM, id, contentEntity, this);
        dialogMenu.show();
    }

    @Override
    public void editInformation(SongEntity songEntity) {
        if (context instanceof MainActivity) {
            ((MainActivity) context).moveToEditInformation(songEntity);
        }
    }

    /**
     * this method will remove a SongEntity and notify DataSetChanged
     */
    @Override
    public void remove(int id) {
        // id indexes the list as shown, ad rows included, and an out-of-range id throws
        // IndexOutOfBoundsException.
        listData.remove(id);
        notifyDataSetChanged();
    }
}
