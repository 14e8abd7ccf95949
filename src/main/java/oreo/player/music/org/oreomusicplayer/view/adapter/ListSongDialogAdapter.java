/*
 * Shows a list of songs in a dialog, mixing native ad rows with song rows: entries that are
 * SongAdEntity instances get an ad widget and all others get a SongDialogItemWidget. A row's menu
 * tap reaches click, which opens a DialogMenu for that song and registers this adapter as the
 * menu's callback. The menu's remove and edit actions therefore come back here. Removing edits the
 * shared listData in place and redraws the whole list.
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
import oreo.player.music.org.oreomusicplayer.view.widget.SongDialogItemWidget;
import oreo.player.music.org.oreomusicplayer.view.widget.SongItemWidget;

public class ListSongDialogAdapter extends RecyclerView.Adapter<ListSongDialogAdapter.CustomHolder>
        implements SongItemWidget.menuClick, DialogMenu.click {

    /**
     * Never null after construction, since a null argument is replaced with an empty list. Ad
     * entries sit inside this same list, so positions count ad rows too.
     */
    private ArrayList<SongEntity> listData;
    private final int TYPE_AD = 1;
    private final int TYPE_NORMAL = 0;
    private Context context;
    /**
     * The context is kept for editInformation, which only acts when it is a MainActivity.
     */
    public ListSongDialogAdapter(ArrayList<SongEntity> listData, Context context) {
        this.listData = listData;
        if (listData == null) {
            this.listData = new ArrayList<>();
        }
        this.context = context;
    }

    @NonNull
    @Override
    public CustomHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_AD) {
            return new CustomHolder(new AdmobNativeListItemWidget(parent.getContext()));
        }
        return new CustomHolder(new SongDialogItemWidget(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull CustomHolder holder, int position) {
        // An ad row needs no song data, so binding stops once the ad widget fills itself.
        if (getItemViewType(position) == TYPE_AD) {
            ((AdmobNativeListItemWidget) holder.getView()).applyData();
            return;
        }
        ((SongDialogItemWidget) holder.getView()).applyData(listData.get(position), null, position);
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes from the runtime class of the entry: a SongAdEntity at position 3
        // makes row 3 an ad row.
        SongEntity songEntity = listData.get(position);
        if (songEntity instanceof SongAdEntity) return TYPE_AD;
        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        return listData.size();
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
    public void click(Context context, int position) {
        // The content handed to the menu carries the tapped song's name and path plus the whole
        // list, so the menu can act on the full set.
        final ArrayList<SongEntity> listSong = listData;

        ContentEntity cont = new ContentEntity(listSong.get(position).getSongName(),
                listSong.get(position).getPath(),
                listSong);

        // Passing this as the callback routes the menu's remove and editInformation back to this
        // adapter, and position lets remove drop the right entry.
        new DialogMenu(context, Constants.TYPE_POPUP.IN_ALBUM, position, cont, this).show();
    }

    @Override
    public void editInformation(SongEntity songEntity) {
        // Uses the context given to the constructor, not the one passed to click; with any other
        // context type this does nothing.
        if (context instanceof MainActivity) {
            ((MainActivity) context).moveToEditInformation(songEntity);
        }
    }

    @Override
    public void remove(int position) {
        // notifyDataSetChanged rebinds every row, so the positions handed to each widget are
        // refreshed after the entries shift.
        listData.remove(position);
        notifyDataSetChanged();
    }
}
