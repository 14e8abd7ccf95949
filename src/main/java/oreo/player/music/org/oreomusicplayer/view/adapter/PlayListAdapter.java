/*
 * Lists playlists as rows, showing PlaylistAdEntity entries as native ad rows. Tapping a playlist
 * row either shows a short empty-playlist toast or passes a ContentEntity to the registered
 * onClick listener. That content holds the playlist's name, first song path and songs. The row's
 * menu leads to click, which applies the same empty check before opening a DialogMenu. That menu
 * calls back into this adapter, so its remove deletes the playlist and redraws the list.
 */
package oreo.player.music.org.oreomusicplayer.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.app.Constants;
import oreo.player.music.org.oreomusicplayer.data.model.entity.ContentEntity;
import oreo.player.music.org.oreomusicplayer.data.model.entity.PlaylistAdEntity;
import oreo.player.music.org.oreomusicplayer.data.model.entity.PlaylistEntity;
import oreo.player.music.org.oreomusicplayer.data.model.entity.SongEntity;
import oreo.player.music.org.oreomusicplayer.view.popup.DialogMenu;
import oreo.player.music.org.oreomusicplayer.view.widget.AdmobNativeListItemWidget;
import oreo.player.music.org.oreomusicplayer.view.widget.PlayListlWiget;

public class PlayListAdapter extends RecyclerView.Adapter<PlayListAdapter.PlayListAdapterHolder> implements PlayListlWiget.menuClick, DialogMenu.click {

    private List<PlaylistEntity> playlistEntities;
    /**
     * Read at bind time, so rows bound before setOnClick get no tap listener until they are bound
     * again.
     */
    private onClick onClick;
    /**
     * Holds the content of the last playlist whose menu was opened.
     */
    private ContentEntity contentEntity;

    public void setOnClick(PlayListAdapter.onClick onClick) {
        this.onClick = onClick;
    }

    public PlayListAdapter(List<PlaylistEntity> playlistEntities) {
        // A null list is replaced with an empty one, so size and get never see null.
        this.playlistEntities = playlistEntities == null ? new ArrayList<>() : playlistEntities;

    }

    @NonNull
    @Override
    public PlayListAdapterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == Constants.TYPE_AD){
            return new PlayListAdapterHolder(new AdmobNativeListItemWidget(parent.getContext()));
        }
        return new PlayListAdapterHolder(new PlayListlWiget(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull PlayListAdapterHolder holder, final int position) {

        if (getItemViewType(position) == Constants.TYPE_AD) {
            AdmobNativeListItemWidget admobNativeListItemWidget = (AdmobNativeListItemWidget) holder.getView();
            admobNativeListItemWidget.applyData();
        }else {

            PlayListlWiget widget = ((PlayListlWiget) holder.getView());
            // Captured as final for the click listener, so each tap reads the songs of the entity
            // bound to this row at that time.
            final PlaylistEntity entity = playlistEntities.get(position);
            // The adapter itself is the widget's menu callback, and the row position comes back
            // through click.
            widget.applyData(entity.getPllName(), this, position, entity.getColor());
            if (onClick != null) {

                widget.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Kiem tra xem danh sach co bai hat hay khong
                        if (entity.getSongEntities() == null || entity.getSongEntities().size() == 0){
                            // The toast's context is taken from the row view, since this adapter
                            // keeps no context of its own.
                            Toast.makeText(holder.getView().getContext(), holder.getView().getContext().getString(R.string.empty_playlist), Toast.LENGTH_SHORT).show();
                        }else {
                            // The check above ensures there is a first song, and its path goes
                            // into the content.
                            onClick.onClick(new ContentEntity(entity.getPllName(), entity.getSongEntities().get(0).getPath(), entity.getSongEntities()));
                        }
                    }
                });
            }
        }


    }

    @Override
    public int getItemCount() {
        return playlistEntities.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (playlistEntities.get(position) instanceof PlaylistAdEntity){
            return Constants.TYPE_AD;
        }
        return Constants.TYPE_NORMAL;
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

        // An empty adapter has no entry to read, so the call then does nothing.
        if (playlistEntities.size() > 0) {

            PlaylistEntity entity = playlistEntities.get(position);

            // A playlist with a null or empty song list gets a toast and no menu, since the
            // content needs the first song's path.
            if (entity.getSongEntities() == null || entity.getSongEntities().size() == 0) {
                Toast.makeText(context, context.getString(R.string.empty_playlist), Toast.LENGTH_SHORT).show();
                return;
            }

            contentEntity = new ContentEntity(playlistEntities.get(position).getPllName(),
                    playlistEntities.get(position).getSongEntities().get(0).getPath(),
                    playlistEntities.get(position).getSongEntities());

            // Uses the ALBUM popup type with this adapter as the callback; the position given here
            // is the one remove later receives.
            new DialogMenu(context, Constants.TYPE_POPUP.ALBUM, position, contentEntity, this).show();

        }



    }

    @Override
    public void remove(int position) {
        // Removes from the list given to the constructor when it was non-null, then rebinds every
        // row.
        this.playlistEntities.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public void editInformation(SongEntity songEntity) {

    }
}
