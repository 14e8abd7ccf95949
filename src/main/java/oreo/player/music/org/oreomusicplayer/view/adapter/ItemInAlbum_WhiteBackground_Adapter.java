/*
 * Shows the songs of one ContentEntity as RecyclerView rows. When the native ad use case already
 * has data at construction, it also mixes SongAdEntity rows into that same list. getItemViewType
 * decides for each position whether it is an ad or a song, and onCreateViewHolder and
 * onBindViewHolder build and fill the matching widget. Row taps go to the optional onClick
 * listener. Menu taps open a DialogMenu with this adapter as callback, which can remove a row or
 * ask MainActivity to edit a song. Every position, including those passed to listeners and to
 * remove, counts ad rows too.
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
import oreo.player.music.org.oreomusicplayer.data.model.entity.SongAdEntity;
import oreo.player.music.org.oreomusicplayer.data.model.entity.SongEntity;
import oreo.player.music.org.oreomusicplayer.usecase.AdmobNativeAdvancedUseCase;
import oreo.player.music.org.oreomusicplayer.view.activity.MainActivity;
import oreo.player.music.org.oreomusicplayer.view.popup.DialogMenu;
import oreo.player.music.org.oreomusicplayer.view.widget.AdmobNativeListItemWhiteBackgroundWidget;
import oreo.player.music.org.oreomusicplayer.view.widget.SongInAlbum_WhiteBackground_Widget;

/**
 * using for RecyclerView display list of songs in an Album,
 * with native ad items placed between them when ads are loaded.
 */
public class ItemInAlbum_WhiteBackground_Adapter extends RecyclerView.Adapter<ItemInAlbum_WhiteBackground_Adapter.ItemInAlbumAdapterHolder>
        implements SongInAlbum_WhiteBackground_Widget.menuClick, DialogMenu.click {

    private List<SongEntity> songEntities;
    private ContentEntity contentEntity;
    private onClick onClick;
    /**
     * Only editInformation reads it, and it acts only when this context is a MainActivity.
     */
    private Context context;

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

    public ItemInAlbum_WhiteBackground_Adapter(ContentEntity contentEntity, Context context) {
        this.contentEntity = contentEntity;
        if (contentEntity.getSongEntities() != null)
            songEntities = contentEntity.getSongEntities();
        else songEntities = new ArrayList<>();
        // Ad data is checked only here, so data that arrives after construction adds no ad rows.
        AdmobNativeAdvancedUseCase admobNativeAdvancedUseCase = AdmobNativeAdvancedUseCase.getInstance(context);
        if (admobNativeAdvancedUseCase.haveData()) {
            int number = 6;
            int size = songEntities.size();
            if (size > 0) {
                // ads are inserted only once, skip if the list already starts with one
                if (!(songEntities.get(0) instanceof SongAdEntity)) {
                    // count is the original size divided by 6, and the loop runs count plus 1
                    // times, so there is one ad at the start and one more for every six songs.
                    int count = size / number;
                    for (int i = 0; i <= count; i++) {
                        int index = i * 6;
                        // index is compared with the original size, not the growing list. For 10
                        // songs count is 1, and ads go in at 0 and then 6, giving ad, five songs,
                        // ad, five songs. For 6 songs the second index equals 6, so that ad is
                        // appended after the last song.
                        if (index == size) {
                            songEntities.add(new SongAdEntity(""));
                        } else {
                            songEntities.add(index, new SongAdEntity(""));
                        }
                    }
                }
            }
        }
        this.context = context;
    }

    @NonNull
    @Override
    public ItemInAlbumAdapterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // TYPE_AD means an ad row; the value must match getItemViewType.
        if (viewType == Constants.TYPE_AD) {
            return new ItemInAlbumAdapterHolder(new AdmobNativeListItemWhiteBackgroundWidget(parent.getContext()));
        } else
            return new ItemInAlbumAdapterHolder(new SongInAlbum_WhiteBackground_Widget(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemInAlbumAdapterHolder holder, int position) {
        // This is the same test as in getItemViewType, so the cast below matches the widget
        // onCreateViewHolder made for this type.
        int type = getItemViewType(position);
        if (type == Constants.TYPE_AD) {
            AdmobNativeListItemWhiteBackgroundWidget admobNativeListItemWidget = (AdmobNativeListItemWhiteBackgroundWidget) holder.getView();
            admobNativeListItemWidget.applyData();
        } else {
            SongInAlbum_WhiteBackground_Widget songInAlbumWidget = (SongInAlbum_WhiteBackground_Widget) holder.getView();
            // songEntities.get(position) is a song here, since ad positions take the other branch.
            songInAlbumWidget.applyData(songEntities.get(position), this, position);
            if (onClick != null) {
                songInAlbumWidget.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The reported position counts the ad rows above it, so it indexes this
                        // mixed list rather than a list of songs only.
                        onClick.onClick(position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        boolean isAd = songEntities.get(position) instanceof SongAdEntity;
        if (isAd) {
            return Constants.TYPE_AD;
        } else return Constants.TYPE_NORMAL;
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
        // id is the row index the widget got at bind time; DialogMenu receives the whole content
        // entity and this adapter as its callback.
        DialogMenu dialogMenu = new DialogMenu(context, Constants.TYPE_POPUP.IN_ALBUM, id, contentEntity, this);
        dialogMenu.show();
    }


    @Override
    public void editInformation(SongEntity songEntity) {
        // With any other kind of context, the edit request does nothing.
        if (context instanceof MainActivity) {
            ((MainActivity) context).moveToEditInformation(songEntity);
        }
    }

    /**
     * this method will remove a SongEntity and notify DataSetChanged
     */
    @Override
    public void remove(int id) {
        // Removes by index in the mixed list, and an id out of range throws
        // IndexOutOfBoundsException. notifyDataSetChanged rebinds all rows so their captured
        // positions match again.
        songEntities.remove(id);
        notifyDataSetChanged();
    }
}
