/*
 * Shows each entry as a FolderItemWiget row, or as an AdmobNativeListItemWidget when the entry is
 * a FolderAdEntity; the entry's class picks the view type. Tapping a folder row passes that
 * folder's songs to the onClick listener, which must be set before rows bind. The row menu opens
 * an ALBUM DialogMenu, but only for folders that have songs. The dialog calls back into remove,
 * which deletes the entry from the shared list and refreshes every row. Ad entries take up
 * positions like folders do, so every position used here counts them.
 */
package oreo.player.music.org.oreomusicplayer.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import oreo.player.music.org.oreomusicplayer.app.Constants;
import oreo.player.music.org.oreomusicplayer.data.model.entity.ContentEntity;
import oreo.player.music.org.oreomusicplayer.data.model.entity.FolderAdEntity;
import oreo.player.music.org.oreomusicplayer.data.model.entity.FolderEntity;
import oreo.player.music.org.oreomusicplayer.data.model.entity.SongEntity;
import oreo.player.music.org.oreomusicplayer.view.popup.DialogMenu;
import oreo.player.music.org.oreomusicplayer.view.widget.AdmobNativeListItemWidget;
import oreo.player.music.org.oreomusicplayer.view.widget.FolderItemWiget;

/**
 * Lists folders, with ad rows wherever an entry is a FolderAdEntity; a tap hands the folder's
 * songs to the listener.
 */
public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderAdapterHolder> implements FolderItemWiget.menuClick, DialogMenu.click {

    /**
     * The caller's list, kept rather than copied; ad entries sit in it at the places where ad rows
     * appear.
     */
    private List<FolderEntity> folderEntities;
    /**
     * Null until setOnClick is called; while it is null, folder rows are bound without a tap
     * listener.
     */
    private onClick onClick;

    /**
     * Only rows bound after this call get the tap listener, so set it before the adapter is
     * attached or refresh the adapter afterwards.
     */
    public void setOnClick(onClick onClick) {
        this.onClick = onClick;
    }

    public FolderAdapter(List<FolderEntity> folderEntities) {
        // A null list becomes an empty one, so the adapter shows no rows instead of throwing.
        this.folderEntities = folderEntities == null ? new ArrayList<>() : folderEntities;
    }

    @NonNull
    @Override
    public FolderAdapterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The type from getItemViewType decides the widget, so each holder's view matches the cast
        // made in onBindViewHolder.
        if (viewType == Constants.TYPE_AD) {
            return new FolderAdapterHolder(new AdmobNativeListItemWidget(parent.getContext()));
        }
        return new FolderAdapterHolder(new FolderItemWiget(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull FolderAdapterHolder holder, final int position) {
        // Ad rows take no data from their list entry.
        if (getItemViewType(position) == Constants.TYPE_AD) {
            ((AdmobNativeListItemWidget) holder.getView()).applyData();
        } else {
            FolderItemWiget widget = (FolderItemWiget) holder.getView();
            // Captured per bind, so a tap reports the songs of the entry bound to this row now,
            // not those of an entry a recycled view showed before.
            final FolderEntity entity = folderEntities.get(position);
            widget.applyData(entity.getFolderName(), this, position);
            if (onClick != null) {
                widget.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClick.clicked(entity.getSongEntities());
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return folderEntities.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The entry's class alone picks the type; e.g. entries [folder, ad, folder] give NORMAL,
        // AD, NORMAL.
        if (folderEntities.get(position) instanceof FolderAdEntity) {
            return Constants.TYPE_AD;
        }
        return Constants.TYPE_NORMAL;
    }

    public class FolderAdapterHolder extends RecyclerView.ViewHolder {

        private View view;

        public FolderAdapterHolder(View view) {
            super(view);
            this.view = view;
        }

        public View getView() {
            return view;
        }
    }

    /**
     * Receives the songs of a tapped folder.
     */
    public interface onClick {
        void clicked(List<SongEntity> songEntities);
    }

    @Override
    public void click(Context context, int position) {
        FolderEntity entity = folderEntities.get(position);
        // The menu shows the first song, so a folder with no songs opens none.
        if (entity.getSongEntities() == null || entity.getSongEntities().size() == 0) {
            return;
        }
        // The first song's path stands for the folder in the menu content, alongside the folder
        // name and all its songs.
        ContentEntity contentEntity = new ContentEntity(entity.getFolderName(),
                entity.getSongEntities().get(0).getPath(), entity.getSongEntities());
        // Popup type ALBUM, with this adapter as the callback, so a removal chosen there comes
        // back to remove.
        new DialogMenu(context, Constants.TYPE_POPUP.ALBUM, position, contentEntity, this).show();
    }

    @Override
    public void remove(int position) {
        // Removes by list index, ads included, then rebinds all rows so captured entities and
        // positions match the shorter list.
        this.folderEntities.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Folder menus make no edit here; the call does nothing.
     */
    @Override
    public void editInformation(SongEntity songEntity) {

    }
}
