/*
 * Shows a list of strings as RecyclerView rows, one LicencesWidget per string, with a single view
 * type.
 */
package oreo.player.music.org.oreomusicplayer.view.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import oreo.player.music.org.oreomusicplayer.view.widget.LicencesWidget;

public class LicencesAdapter extends RecyclerView.Adapter<LicencesAdapter.LicencesAdapterHolder> {


    private List<String> listLib;

    /**
     * listLib must be non-null, since getItemCount calls size on it; the reference is kept as
     * given.
     */
    public LicencesAdapter(List<String> listLib) {
        this.listLib = listLib;
    }

    @NonNull
    @Override
    public LicencesAdapterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LicencesAdapterHolder(new LicencesWidget(parent.getContext()));

    }

    @Override
    public void onBindViewHolder(@NonNull LicencesAdapterHolder holder, int position) {
        LicencesWidget licencesWidget = (LicencesWidget) holder.getView();
        // Each bind fills the widget with the string at that position, so a reused row view shows
        // its new entry.
        licencesWidget.applyData(listLib.get(position));

    }

    @Override
    public int getItemCount() {
        return listLib.size();
    }

    public class LicencesAdapterHolder extends RecyclerView.ViewHolder {
        private View view;

        public LicencesAdapterHolder(View itemView) {
            super(itemView);
            this.view = itemView;
        }

        public View getView() {
            return view;
        }
    }
}
