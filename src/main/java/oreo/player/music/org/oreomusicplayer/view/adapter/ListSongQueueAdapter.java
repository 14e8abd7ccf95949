/*
 * Shows the play queue as draggable rows and turns drag gestures into callbacks. Touching a row's
 * drag handle asks the OnStartDragListener to start a drag for that row's holder. Moves reported
 * through ItemTouchHelperAdapter.onItemMove are forwarded unchanged to the
 * OnSongListChangedListener. The adapter keeps its list for display and does not reorder it
 * itself.
 */
package oreo.player.music.org.oreomusicplayer.view.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import oreo.player.music.org.oreomusicplayer.app.utils.ItemTouchHelperAdapter;
import oreo.player.music.org.oreomusicplayer.app.utils.ItemTouchHelperViewHolder;
import oreo.player.music.org.oreomusicplayer.data.model.entity.SongEntity;
import oreo.player.music.org.oreomusicplayer.view.widget.SongQueueItemWidget;

public class ListSongQueueAdapter extends RecyclerView.Adapter<ListSongQueueAdapter.CustomHolder>
        implements ItemTouchHelperAdapter {

    /**
     * Implemented by the owner of the drag helper, which starts dragging the given holder.
     */
    public interface OnStartDragListener {

        /**
         * Called when a view is requesting a start of a drag.
         *
         * @param viewHolder The holder of the view to drag.
         */
        void onStartDrag(RecyclerView.ViewHolder viewHolder);
    }

    /**
     * Receives queue edits from this adapter; onItemMove carries the source and target positions
     * of a drag step.
     */
    public interface OnSongListChangedListener {

        void onItemMove(int order, int moveTo);

        void onListChanged(ArrayList<SongEntity> newList);

    }

    /**
     * Never null after construction, since a null argument is replaced with an empty list.
     */
    private ArrayList<SongEntity> listData;

    public ListSongQueueAdapter(ArrayList<SongEntity> listData, OnStartDragListener dragListener, OnSongListChangedListener listener) {
        this.listData = listData;
        if (listData == null) {
            this.listData = new ArrayList<>();
        }
        this.startDragListener = dragListener;
        this.songListChangedListener = listener;
    }

    @NonNull
    @Override
    public CustomHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CustomHolder(new SongQueueItemWidget(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull final CustomHolder holder, int position) {
        SongQueueItemWidget songQueueItemWidget = (SongQueueItemWidget)holder.getView();
        songQueueItemWidget.applyData(listData.get(position));
        // The handle listener is attached only when the widget type implements
        // ItemTouchHelperViewHolder.
        if (songQueueItemWidget instanceof ItemTouchHelperViewHolder) {
            // Start a drag whenever the handle view is touched
           songQueueItemWidget.dragButton().setOnTouchListener(new View.OnTouchListener() {
               @Override
               public boolean onTouch(View view, MotionEvent motionEvent) {
                   // Only the initial press starts a drag, so touching the handle begins it at
                   // once without waiting for a long press.
                   if (motionEvent.getActionMasked() ==
                           MotionEvent.ACTION_DOWN) {
                       startDragListener.onStartDrag(holder);
                   }
                   // Returning false leaves the event unconsumed, so other handlers still receive
                   // it.
                   return false;
               }
           });
        }

    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Forwards the indices as given; for example, dragging row 2 above row 0 reports (2, 0).
        // listData is neither changed nor notified here.
        songListChangedListener.onItemMove(fromPosition, toPosition);
    }

    @Override
    public void onItemDismiss(int position) {

    }

    public class CustomHolder extends RecyclerView.ViewHolder {
        private View mView;

        CustomHolder(View v) {
            super(v);
            mView = v;
        }

        public View getView() {
            return mView;
        }
    }


    /**
     * Both listeners are set once in the constructor and are used without a null check.
     */
    private OnStartDragListener startDragListener;
    private OnSongListChangedListener songListChangedListener;
}
