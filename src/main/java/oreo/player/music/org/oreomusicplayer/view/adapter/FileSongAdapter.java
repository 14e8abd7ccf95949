/*
 * Shows each song of a list as a FileSongItemWiget row and acts as the callback for both the row
 * menu and the DialogMenu it opens. A row tap loads the whole list into SongQueueUseCase at the
 * tapped index and posts an RxBus event. The row menu builds a ContentEntity and opens an IN_ALBUM
 * DialogMenu, whose remove and edit choices come back to this adapter. Binding, the queue, the
 * menu and removal all read or change the same list object. Editing uses the context captured when
 * row views are created.
 */
package oreo.player.music.org.oreomusicplayer.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import oreo.player.music.org.oreomusicplayer.app.Constants;
import oreo.player.music.org.oreomusicplayer.app.rx_java.RxBus;
import oreo.player.music.org.oreomusicplayer.app.utils.AndroidUtils;
import oreo.player.music.org.oreomusicplayer.data.model.entity.ContentEntity;
import oreo.player.music.org.oreomusicplayer.data.model.entity.SongEntity;
import oreo.player.music.org.oreomusicplayer.usecase.SongQueueUseCase;
import oreo.player.music.org.oreomusicplayer.view.activity.MainActivity;
import oreo.player.music.org.oreomusicplayer.view.popup.DialogMenu;
import oreo.player.music.org.oreomusicplayer.view.widget.FileSongItemWiget;

/**
 * Lists the songs of one folder; a tap plays the folder's songs as the queue from that song.
 */
public class FileSongAdapter extends RecyclerView.Adapter<FileSongAdapter.FileSongAdapterHolder> implements FileSongItemWiget.menuClick, DialogMenu.click {

    /**
     * The caller's list object, not a copy, so removals here change it; it is also the object
     * handed to the queue on a tap.
     */
    private List<SongEntity> songEntities;
    /**
     * Set in onCreateViewHolder and null until the first row view is made.
     */
    private Context context;

    public FileSongAdapter(List<SongEntity> songEntities) {
        // A null list becomes an empty one, so getItemCount returns 0 instead of throwing.
        this.songEntities = songEntities == null ? new ArrayList<>() : songEntities;
    }

    @NonNull
    @Override
    public FileSongAdapterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each new row view overwrites this with its parent's context.
        context = parent.getContext();
        return new FileSongAdapterHolder(new FileSongItemWiget(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull FileSongAdapterHolder holder, final int position) {
        FileSongItemWiget widget = (FileSongItemWiget) holder.getView();
        // Hands the widget this adapter as its menu callback, together with the row position.
        widget.applyData(songEntities.get(position).getSongName(), this, position);
        // A fresh listener is set on every bind, so a recycled widget plays its current row; the
        // position is fixed at bind time, and the notifyDataSetChanged in remove rebinds rows so
        // later taps use the updated positions.
        widget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The queue is refilled and pointed at the row before the play event goes out.
                SongQueueUseCase.getInstance().refreshSongs();
                SongQueueUseCase.getInstance().initSongs(songEntities);
                SongQueueUseCase.getInstance().setCurrentIndex(position);
                RxBus.publish(1, 0);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the list as it is now, including any removals made through the menu.
        return songEntities.size();
    }

    public class FileSongAdapterHolder extends RecyclerView.ViewHolder {

        private View view;

        public FileSongAdapterHolder(View view) {
            super(view);
            this.view = view;
        }

        public View getView() {
            return view;
        }
    }

    @Override
    public void click(Context context, int position) {
        // The menu content carries the tapped song's name and path plus the whole list.
        ContentEntity contentEntity = new ContentEntity(songEntities.get(position).getSongName(),
                songEntities.get(position).getPath(), songEntities);
        // This adapter is the dialog's callback, so the menu's remove and edit actions arrive at
        // remove and editInformation below.
        new DialogMenu(context, Constants.TYPE_POPUP.IN_ALBUM, position, contentEntity, this).show();
    }

    @Override
    public void remove(int position) {
        // Removing by index shifts every later song down one; e.g. removing position 2 of 5 leaves
        // 4 songs, and the song at old position 3 is now at 2.
        this.songEntities.remove(position);
        // A full refresh rebinds every row, which also renews the positions captured by the tap
        // listeners and row menus.
        notifyDataSetChanged();
    }

    @Override
    public void editInformation(SongEntity songEntity) {
        // Only a MainActivity can open the edit screen; for any other host the request is dropped.
        Activity activity = AndroidUtils.scanForActivity(context);
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).moveToEditInformation(songEntity);
        }
    }
}
