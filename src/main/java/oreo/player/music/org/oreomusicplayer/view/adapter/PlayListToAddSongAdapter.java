/*
 * Lists playlists as TypePllWidget_2 rows for choosing where to add a song. Each row gets the same
 * MenuClicked listener from the constructor, so the reaction to a choice lives in that listener.
 * This adapter's own click does nothing.
 */
package oreo.player.music.org.oreomusicplayer.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import oreo.player.music.org.oreomusicplayer.data.model.entity.ContentEntity;
import oreo.player.music.org.oreomusicplayer.data.model.entity.PlaylistEntity;
import oreo.player.music.org.oreomusicplayer.view.widget.PlayListlWiget;
import oreo.player.music.org.oreomusicplayer.view.widget.TypePllWidget_2;

public class PlayListToAddSongAdapter extends RecyclerView.Adapter<PlayListToAddSongAdapter.PlayListAdapterHolder> implements PlayListlWiget.menuClick{

    private List<PlaylistEntity> playlistEntities;
    /**
     * Optional; when it is null, rows are bound without a listener.
     */
    private TypePllWidget_2.MenuClicked menuClicked;

    public PlayListToAddSongAdapter(List<PlaylistEntity> playlistEntities, TypePllWidget_2.MenuClicked listener) {
        // A null list is replaced with an empty one, so the row count starts at zero.
        this.playlistEntities = playlistEntities == null ? new ArrayList<>() : playlistEntities;
        this.menuClicked = listener;
    }

    @NonNull
    @Override
    public PlayListAdapterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PlayListAdapterHolder(new TypePllWidget_2(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull PlayListAdapterHolder holder, final int position) {

        TypePllWidget_2 widget = ((TypePllWidget_2) holder.getView());
        // The widget receives the whole playlist entity and displays it itself.
        widget.applyData(playlistEntities.get(position));
        if (menuClicked != null) {
            // Set on every bind, so a recycled row carries the listener again whenever one was
            // given.
            widget.setOnClick(menuClicked);
        }

    }

    @Override
    public int getItemCount() {
        return playlistEntities.size();
    }


    public class PlayListAdapterHolder extends RecyclerView.ViewHolder{

        private View view;
        public PlayListAdapterHolder(View view) {
            super(view);
            this.view = view;
        }

        public View getView() {
            return view;
        }
    }

    public interface onClick {
        void onClick(ContentEntity contentEntity);
    }

    @Override
    public void click(Context context, int position) {

    }

}
