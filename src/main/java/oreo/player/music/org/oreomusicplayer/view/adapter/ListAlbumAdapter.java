/*
 * Shows AlbumEntity items as RecyclerView rows of ItemAlbumWidget. A row tap turns the album into
 * a ContentEntity and passes it to the optional onClick listener. A menu tap does the same
 * conversion and opens a DialogMenu of type ALBUM with this adapter as callback, whose remove
 * drops that album by index.
 */
package oreo.player.music.org.oreomusicplayer.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import oreo.player.music.org.oreomusicplayer.app.Constants;
import oreo.player.music.org.oreomusicplayer.data.model.entity.AlbumEntity;
import oreo.player.music.org.oreomusicplayer.data.model.entity.ContentEntity;
import oreo.player.music.org.oreomusicplayer.data.model.entity.SongEntity;
import oreo.player.music.org.oreomusicplayer.view.popup.DialogMenu;
import oreo.player.music.org.oreomusicplayer.view.widget.ItemAlbumWidget;

public class ListAlbumAdapter extends RecyclerView.Adapter<ListAlbumAdapter.ListAlbumHolder>
        implements ItemAlbumWidget.menuClick, DialogMenu.click {

    private List<AlbumEntity> albumEntities;
    /**
     * Overwritten on every menu tap, so it holds the content of the album whose menu was opened
     * last.
     */
    private ContentEntity contentEntity;
    private onClick onClick;

    public class ListAlbumHolder extends RecyclerView.ViewHolder {
        private View view;

        public ListAlbumHolder(View itemView) {
            super(itemView);
            this.view = itemView;
        }

        public View getView() {
            return view;
        }
    }

    public void setOnClick(ListAlbumAdapter.onClick onClick) {
        this.onClick = onClick;
    }

    public interface onClick {
        void clicked(ContentEntity contentEntity);
    }

    public ListAlbumAdapter(List<AlbumEntity> albumEntities) {
        // A null list becomes an empty one, so getItemCount and the index reads never meet null.
        this.albumEntities = albumEntities != null ? albumEntities : new ArrayList<>();
    }

    @Override
    public ListAlbumHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListAlbumHolder(new ItemAlbumWidget(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(ListAlbumHolder holder, int position) {
        ItemAlbumWidget itemAlbumWidget = (ItemAlbumWidget) holder.getView();
        // this and the position let the widget call click back with the album's index.
        itemAlbumWidget.applyData(albumEntities.get(position), this, position);
        if (onClick != null) {
            itemAlbumWidget.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The album is read when the tap happens, using the index captured at bind
                    // time. Its name, cover, songs and color list become a new ContentEntity.
                    AlbumEntity albumEntity = albumEntities.get(position);
                    onClick.clicked(new ContentEntity(albumEntity.getAlbumName(),
                            albumEntity.getAlbumCover(),
                            albumEntity.getSongInAlbum(),
                            albumEntity.getListColor()));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return albumEntities.size();
    }

    /**
     * this method will call when user click to Menu on ItemAlbumWidget
     * -> show DialogMenu
     */
    @Override
    public void click(Context context, int id) {
        // Same field-by-field mapping as the row tap, for the album at index id.
        contentEntity = new ContentEntity(albumEntities.get(id).getAlbumName(), albumEntities.get(id).getAlbumCover(),
                albumEntities.get(id).getSongInAlbum(), albumEntities.get(id).getListColor());
        DialogMenu dialogMenu = new DialogMenu(context, Constants.TYPE_POPUP.ALBUM, id, contentEntity, this);
        dialogMenu.show();
    }

    /**
     * this method will remove an AlbumEntity and notify DataSetChanged
     */
    @Override
    public void remove(int id) {
        // id must be a valid index, else IndexOutOfBoundsException; notifyDataSetChanged rebinds
        // every row so captured positions follow the shift.
        albumEntities.remove(id);
        notifyDataSetChanged();
    }

    /**
     * Empty, so an edit request from the dialog does nothing for this adapter.
     */
    @Override
    public void editInformation(SongEntity songEntity) {

    }

}
