/*
 * Lists music types as rows, showing entries that are MusictypeAdEntity instances as native ad
 * rows. Tapping a type row builds a ContentEntity from the type's name, first song path and song
 * list, and hands it to the registered onClick listener. Tapping a row's menu opens a DialogMenu
 * whose callback is this adapter. A remove from that menu therefore deletes the entry here and
 * redraws the list.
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
import oreo.player.music.org.oreomusicplayer.data.model.entity.MusicTypeEntity;
import oreo.player.music.org.oreomusicplayer.data.model.entity.MusictypeAdEntity;
import oreo.player.music.org.oreomusicplayer.data.model.entity.SongEntity;
import oreo.player.music.org.oreomusicplayer.view.popup.DialogMenu;
import oreo.player.music.org.oreomusicplayer.view.widget.AdmobNativeListItemWidget;
import oreo.player.music.org.oreomusicplayer.view.widget.TypePllWiget;

public class MusicTypeAdapter extends RecyclerView.Adapter<MusicTypeAdapter.MusicTypeAdapterHolder> implements TypePllWiget.menuClick, DialogMenu.click{

    private List<MusicTypeEntity> musicTypeEntities;
    /**
     * Read at bind time, so only rows bound after setOnClick get a tap listener.
     */
    private onClick onClick;
    /**
     * Holds the content of the last row whose menu was opened.
     */
    private ContentEntity contentEntity;

    public void setOnClick(onClick onClick) {
        this.onClick = onClick;
    }

    public MusicTypeAdapter(List<MusicTypeEntity> musicTypeEntities) {
        // A null list is replaced with an empty one, so size and get never see null.
        this.musicTypeEntities = musicTypeEntities == null ? new ArrayList<>() : musicTypeEntities;

    }

    @NonNull
    @Override
    public MusicTypeAdapterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == Constants.TYPE_AD) {
            return new MusicTypeAdapterHolder(new AdmobNativeListItemWidget(parent.getContext()));
        }else {
            return new MusicTypeAdapterHolder(new TypePllWiget(parent.getContext()));
        }

    }

    @Override
    public void onBindViewHolder(@NonNull MusicTypeAdapterHolder holder, final int position) {

        if (getItemViewType(position) == Constants.TYPE_AD) {
            AdmobNativeListItemWidget admobNativeListItemWidget = (AdmobNativeListItemWidget) holder.getView();
            admobNativeListItemWidget.applyData();
        }else {
            TypePllWiget widget = ((TypePllWiget) holder.getView());
            // The adapter itself is passed as the widget's menu callback along with the row
            // position, which the widget reports back through click.
            widget.applyData(musicTypeEntities.get(position).getTypeName(), this, position, musicTypeEntities.get(position).getColor());

            final MusicTypeEntity musicTypeEntity = musicTypeEntities.get(position);
            if (onClick != null) {
                widget.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Built anew on each tap from the first song's path, so the type is
                        // expected to hold at least one song.
                        onClick.clicked(new ContentEntity(musicTypeEntity.getTypeName(), musicTypeEntity.getSongEntities().get(0).getPath(), musicTypeEntity.getSongEntities()));
                    }
                });
            }
        }


    }

    @Override
    public int getItemCount() {
        return musicTypeEntities.size();
    }

    public class MusicTypeAdapterHolder extends RecyclerView.ViewHolder{

        private View view;
        public MusicTypeAdapterHolder(View view) {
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
    public void click(Context context, int position) {
       // Like the tap handler, this reads the first song's path, so the type must hold at least
       // one song.
       contentEntity = new ContentEntity(musicTypeEntities.get(position).getTypeName(),
            musicTypeEntities.get(position).getSongEntities().get(0).getPath(),
            musicTypeEntities.get(position).getSongEntities());

        // The position passed here is the one the menu later gives back to remove.
        new DialogMenu(context, Constants.TYPE_POPUP.ALBUM,position, contentEntity, this).show();

    }

    @Override
    public int getItemViewType(int position) {
       // Ad rows and normal rows are told apart by the runtime class of the entry, using the
       // shared constants from Constants.
       if (musicTypeEntities.get(position) instanceof MusictypeAdEntity){
           return Constants.TYPE_AD;
       }
       return Constants.TYPE_NORMAL;
    }

    @Override
    public void remove(int position) {
        // Removes from the same list object given to the constructor when it was non-null, then
        // rebinds every row.
        this.musicTypeEntities.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public void editInformation(SongEntity songEntity) {

    }
}
