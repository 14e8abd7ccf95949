/*
 * Shows timer choices as plain, centered white text rows built in code, one row per TimerEntity.
 * Tapping a row publishes that entity on the RxBus under the key 10, so listeners there learn
 * which timer was picked. The adapter itself keeps no selection.
 */
package oreo.player.music.org.oreomusicplayer.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.app.rx_java.RxBus;
import oreo.player.music.org.oreomusicplayer.app.utils.AndroidUtils;
import oreo.player.music.org.oreomusicplayer.data.model.entity.TimerEntity;

public class TimerListAdapter extends RecyclerView.Adapter<TimerListAdapter.ViewHolder> {

    private ArrayList<TimerEntity> listData;
    /**
     * Spacing above each row's text, computed once in the constructor from 12dp through
     * AndroidUtils.convertDpToPx and reused for every row.
     */
    private int paddingTopOfEachItem = 0;
    public TimerListAdapter(Context context, ArrayList<TimerEntity> listData) {
        this.listData = listData;
        // A null list is replaced with an empty one, so the row count starts at zero.
        if (listData == null) this.listData = new ArrayList<>();
        paddingTopOfEachItem = (int) AndroidUtils.convertDpToPx(context, 12d);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        // getDimension returns a pixel value, so the unit is set to PX to keep the size from being
        // scaled a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, parent.getContext().getResources().getDimension(R.dimen.text_title_2));
        // Only top padding is set, so rows are separated by space above each text and none below.
        textView.setPadding(0, paddingTopOfEachItem, 0, 0);
        // Each row is full width and as tall as its text.
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Each row shows the time string of its entry.
        holder.textView.setText(listData.get(position).getTimeStr());
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Publishes the entity at the bound position. The listener is replaced on each
                // bind, so a recycled row sends its current entry.
                RxBus.publish(10 , listData.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            // The item view is always the TextView built in onCreateViewHolder, so this cast holds
            // for every row this adapter creates.
            this.textView = (TextView) itemView;
        }
    }
}
