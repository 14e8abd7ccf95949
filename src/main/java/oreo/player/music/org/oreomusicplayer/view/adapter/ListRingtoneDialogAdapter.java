/*
 * Shows ringtone entries as RecyclerView rows: native ad rows for RingtoneAdEntity items and
 * RingtoneDialogItemWidget rows for the rest. It gives the rows no callback, and removeItem is its
 * only method that changes the list.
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
import oreo.player.music.org.oreomusicplayer.view.widget.AdmobNativeListItemWidget;
import oreo.player.music.org.oreomusicplayer.view.widget.RingtoneDialogItemWidget;

public class ListRingtoneDialogAdapter extends RecyclerView.Adapter<ListRingtoneDialogAdapter.CustomHolder> {

    private ArrayList<RingtoneDbEntity> listData;
    private Context context;

    /**
     * Ad rows are type 1 and ringtone rows type 0; onCreateViewHolder picks the widget from the
     * value getItemViewType returns.
     */
    private final int TYPE_AD = 1;
    private final int TYPE_NORMAL = 0;

    /**
     * A null list is replaced by an empty one, so getItemCount returns 0 instead of failing.
     */
    public ListRingtoneDialogAdapter(ArrayList<RingtoneDbEntity> listData, Context context) {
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

    /**
     * remove a ringtone
     */
    public void removeItem(RingtoneDbEntity ringtone) {
        // Removes the first equal entry, if any, then rebinds every row.
        listData.remove(ringtone);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CustomHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_AD) {
            return new CustomHolder(new AdmobNativeListItemWidget(parent.getContext()));
        } else
            return new CustomHolder(new RingtoneDialogItemWidget(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull CustomHolder holder, int position) {
        int type = getItemViewType(position);
        // null is passed as the callback argument, so these rows are given no adapter object to
        // call back.
        if (type == TYPE_AD) {
            ((AdmobNativeListItemWidget) holder.getView()).applyData();
        } else ((RingtoneDialogItemWidget) holder.getView()).applyData(listData.get(position), null, position);
    }

    @Override
    public int getItemViewType(int position) {
        // Any other RingtoneDbEntity is shown as a ringtone row.
        boolean isAd = listData.get(position) instanceof RingtoneAdEntity;
        if (isAd) {
            return TYPE_AD;
        } else return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

}
