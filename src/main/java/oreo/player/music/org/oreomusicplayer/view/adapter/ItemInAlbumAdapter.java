/*
 * Shows the songs of one ContentEntity as RecyclerView rows, each a SongInAlbumWidget. A row tap
 * goes to the optional onClick listener with the row position. A tap on a row's menu reaches
 * click, which opens a DialogMenu and hands it this adapter as the callback whose methods are
 * remove and editInformation. All reads and removals act on the list taken from the content entity
 * in the constructor.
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
import oreo.player.music.org.oreomusicplayer.data.model.entity.SongEntity;
import oreo.player.music.org.oreomusicplayer.view.popup.DialogMenu;
import oreo.player.music.org.oreomusicplayer.view.widget.SongInAlbumWidget;

/**
 * using for RecyclerView display list of songs in an Album.
 */
public class ItemInAlbumAdapter extends RecyclerView.Adapter<ItemInAlbumAdapter.ItemInAlbumAdapterHolder>
        implements SongInAlbumWidget.menuClick, DialogMenu.click {

    /**
     * Never null after construction: when the entity has no song list, an empty list is used, so
     * getItemCount returns 0.
     */
    private List<SongEntity> songEntities;
    private ContentEntity contentEntity;
    /**
     * Read at bind time, so rows bound before setOnClick is called get no click listener until
     * they are bound again.
     */
    private onClick onClick;

    public class ItemInAlbumAdapterHolder extends RecyclerView.ViewHolder {
        private View view;

        public ItemInAlbumAdapterHolder(View itemView) {
            super(itemView);
            this.view = itemView;
        }

        public View getView() {
            return view;
        }
    }

    public void setOnClick(onClick onClick) {
        this.onClick = onClick;
    }

    public interface onClick {
        void onClick(int id);
    }

    /**
     * contentEntity must be non-null, since getSongEntities is called on it before any check.
     */
    public ItemInAlbumAdapter(ContentEntity contentEntity) {
        this.contentEntity = contentEntity;
        if (contentEntity.getSongEntities() != null)
            songEntities = contentEntity.getSongEntities();
        else songEntities = new ArrayList<>();

    }

    @NonNull
    @Override
    public ItemInAlbumAdapterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemInAlbumAdapterHolder(new SongInAlbumWidget(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemInAlbumAdapterHolder holder, int position) {
        SongInAlbumWidget songInAlbumWidget = (SongInAlbumWidget) holder.getView();
        // Passing this and the position lets the widget report a menu tap back through click with
        // that row index.
        songInAlbumWidget.applyData(songEntities.get(position), this, position);
        if (onClick != null) {
            songInAlbumWidget.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is fixed when the row is bound; remove calls notifyDataSetChanged,
                    // so every row is rebound and gets its current index.
                    onClick.onClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return songEntities.size();
    }

    /**
     * this method using for OnClick on Menu of SongInAlbum
     */
    @Override
    public void click(View v, int id, Context context) {
        DialogMenu dialogMenu = new DialogMenu(context, Constants.TYPE_POPUP.IN_ALBUM, id, contentEntity, this);
        dialogMenu.show();
    }

    /**
     * this method will remove a SongEntity and notify DataSetChanged
     */
    @Override
    public void remove(int id) {
        // Removes by index, so id must be between 0 and size minus 1, otherwise List.remove throws
        // IndexOutOfBoundsException.
        songEntities.remove(id);
        notifyDataSetChanged();
    }

    /**
     * Empty, so an edit request from the dialog has no effect for this adapter.
     */
    @Override
    public void editInformation(SongEntity songEntity) {

    }
}
