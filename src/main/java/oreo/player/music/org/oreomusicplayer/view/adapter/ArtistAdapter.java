/*
 * Binds a list of artists to RecyclerView rows, using an AdmobNativeListItemWidget for each
 * ArtistAdEntity entry and an ArtistWitdget for every other entry. A tap on a normal row and the
 * row's menu button both turn the artist into a ContentEntity through getContent. The tap hands it
 * to the onClick listener, and the menu opens a DialogMenu with this adapter as its callback, so a
 * remove chosen there drops the artist from the list held here. An artist with no songs yields no
 * ContentEntity, so tapping it or opening its menu does nothing.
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
import oreo.player.music.org.oreomusicplayer.data.model.entity.ArtistAdEntity;
import oreo.player.music.org.oreomusicplayer.data.model.entity.ArtistEntity;
import oreo.player.music.org.oreomusicplayer.data.model.entity.ContentEntity;
import oreo.player.music.org.oreomusicplayer.data.model.entity.SongEntity;
import oreo.player.music.org.oreomusicplayer.view.popup.DialogMenu;
import oreo.player.music.org.oreomusicplayer.view.widget.AdmobNativeListItemWidget;
import oreo.player.music.org.oreomusicplayer.view.widget.ArtistWitdget;

/**
 * Lists artists, with ad rows wherever an entry is an ArtistAdEntity; view type 1 means ad and 0
 * a normal row.
 */
public class ArtistAdapter extends RecyclerView.Adapter<ArtistAdapter.ArtistAdapterHolder> implements ArtistWitdget.menuClick, DialogMenu.click {

    private List<ArtistEntity> artistEntities;
    private onClick onClick;

    public void setOnClick(onClick onClick) {
        this.onClick = onClick;
    }

    public ArtistAdapter(List<ArtistEntity> artistEntities) {
        // A null list becomes an empty one so that getItemCount and the lookups never meet null; a
        // non-null list is kept as given, so remove also shrinks the caller's list.
        this.artistEntities = artistEntities == null ? new ArrayList<>() : artistEntities;
    }

    @NonNull
    @Override
    public ArtistAdapterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type comes from getItemViewType, so onBindViewHolder can cast each holder's
        // view to the widget created here.
        if (viewType == Constants.TYPE_AD) {
            return new ArtistAdapterHolder(new AdmobNativeListItemWidget(parent.getContext()));
        }
        return new ArtistAdapterHolder(new ArtistWitdget(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull ArtistAdapterHolder holder, final int position) {
        if (getItemViewType(position) == Constants.TYPE_AD) {
            ((AdmobNativeListItemWidget) holder.getView()).applyData();
        } else {
            ArtistWitdget widget = (ArtistWitdget) holder.getView();
            widget.applyData(artistEntities.get(position), this, position);
            // The listener is only attached when one was registered before binding, so a listener
            // set later reaches only rows bound after that.
            if (onClick != null) {
                widget.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ContentEntity contentEntity = getContent(position);
                        if (contentEntity != null) {
                            onClick.clicked(contentEntity);
                        }
                    }
                });
            }
        }
    }

    /**
     * The artist's name, the path of its first song (the cover source) and its songs; null for an
     * artist with no songs.
     */
    private ContentEntity getContent(int position) {
        ArtistEntity entity = artistEntities.get(position);
        // For example, an artist with an empty song list returns null, while one with three songs
        // gets the path of song 0 and all three songs.
        if (entity.getSongEntities() == null || entity.getSongEntities().size() == 0) {
            return null;
        }
        return new ContentEntity(entity.getArtistName(), entity.getSongEntities().get(0).getPath(), entity.getSongEntities());
    }

    @Override
    public int getItemCount() {
        return artistEntities.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (artistEntities.get(position) instanceof ArtistAdEntity) {
            return Constants.TYPE_AD;
        }
        return Constants.TYPE_NORMAL;
    }

    public class ArtistAdapterHolder extends RecyclerView.ViewHolder {

        private View view;

        public ArtistAdapterHolder(View view) {
            super(view);
            this.view = view;
        }

        public View getView() {
            return view;
        }
    }

    public interface onClick {
        void clicked(ContentEntity contentEntity);
    }

    @Override
    public void click(View v, Context context, int pos) {
        // pos is the position that onBindViewHolder passed into the widget's applyData.
        ContentEntity contentEntity = getContent(pos);
        if (contentEntity != null) {
            new DialogMenu(context, Constants.TYPE_POPUP.ALBUM, pos, contentEntity, this).show();
        }
    }

    @Override
    public void remove(int position) {
        this.artistEntities.remove(position);
        // Rebinding every row, rather than only the removed one, renews the positions captured by
        // the click listeners and given to each widget, so they match the shortened list.
        notifyDataSetChanged();
    }

    @Override
    public void editInformation(SongEntity songEntity) {

    }
}
