/*
 * Shows ringtone entries as RecyclerView rows, using AdmobNativeListItemWidget for
 * RingtoneAdEntity items and RingtoneItemWidget for the rest. The list is changed in place:
 * updateNewList replaces its contents, removeItem and remove drop entries, and each change calls
 * notifyDataSetChanged. getCurrentListData returns the same list object, so callers see later
 * changes and their own edits reach this adapter without a notify.
 */
package oreo.player.music.org.oreomusicplayer.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import oreo.player.music.org.oreomusicplayer.data.model.entity.RingtoneAdEntity;
import oreo.player.music.org.oreomusicplayer.data.model.entity.RingtoneDbEntity;
import oreo.player.music.org.oreomusicplayer.data.model.entity.SongEntity;
import oreo.player.music.org.oreomusicplayer.view.activity.MainActivity;
import oreo.player.music.org.oreomusicplayer.view.popup.DialogMenu;
import oreo.player.music.org.oreomusicplayer.view.widget.AdmobNativeListItemWidget;
import oreo.player.music.org.oreomusicplayer.view.widget.RingtoneItemWidget;

public class ListRingtoneAdapter extends RecyclerView.Adapter<ListRingtoneAdapter.CustomHolder>
        implements RingtoneItemWidget.menuClick, DialogMenu.click {

    private ArrayList<RingtoneDbEntity> listData;
    private Context context;

    /**
     * These view type codes belong to this adapter: 1 for ad rows and 0 for ringtone rows.
     * getItemViewType and onCreateViewHolder must agree on them.
     */
    private final int TYPE_AD = 1;
    private final int TYPE_NORMAL = 0;

    /**
     * A null list becomes an empty one, so later calls can read and change listData without a null
     * check.
     */
    public ListRingtoneAdapter(ArrayList<RingtoneDbEntity> listData, Context context) {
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

    public ArrayList<RingtoneDbEntity> getCurrentListData() {
        return listData;
    }

    /**
     * replace the list content and notify DataSetChanged
     */
    public void updateNewList(ArrayList<RingtoneDbEntity> newLists) {
        // Because the list is cleared first, passing the list from getCurrentListData empties it
        // before addAll reads it, which leaves no rows.
        listData.clear();
        listData.addAll(newLists);
        notifyDataSetChanged();
    }

    /**
     * remove a ringtone
     */
    public void removeItem(RingtoneDbEntity ringtone) {
        // Removes the first element equal to ringtone, or nothing if none matches; all rows are
        // rebound either way.
        listData.remove(ringtone);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CustomHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_AD) {
            return new CustomHolder(new AdmobNativeListItemWidget(parent.getContext()));
        } else
            return new CustomHolder(new RingtoneItemWidget(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull CustomHolder holder, int position) {
        int type = getItemViewType(position);
        // Ad rows take no data. Ringtone rows get their item, this adapter as menu callback and
        // their index.
        if (type == TYPE_AD) {
            ((AdmobNativeListItemWidget) holder.getView()).applyData();
        } else ((RingtoneItemWidget) holder.getView()).applyData(listData.get(position), this, position);
    }

    @Override
    public int getItemViewType(int position) {
        boolean isAd = listData.get(position) instanceof RingtoneAdEntity;
        if (isAd) {
            return TYPE_AD;
        } else return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    /**
     * Empty, so a menu tap on a ringtone row opens nothing here.
     */
    @Override
    public void click(Context context, int id) {

    }

    @Override
    public void editInformation(SongEntity songEntity) {
        if (context instanceof MainActivity) {
            ((MainActivity) context).moveToEditInformation(songEntity);
        }
    }

    /**
     * this method will remove a RingtoneDbEntity and notify DataSetChanged
     */
    @Override
    public void remove(int id) {
        // Unlike removeItem this removes by index, so id must lie between 0 and size minus 1.
        listData.remove(id);
        notifyDataSetChanged();
    }
}
