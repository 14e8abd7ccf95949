/*
 * Shows contacts as ContactItemWidget rows and passes a tapped contact to a
 * ContactClickedListener. The listener is read when the tap happens, not when the row is bound, so
 * a listener set with setListener after the rows are shown still gets the taps. With no listener
 * set, taps are ignored.
 */
package oreo.player.music.org.oreomusicplayer.view.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import oreo.player.music.org.oreomusicplayer.data.model.entity.ContractEntity;
import oreo.player.music.org.oreomusicplayer.view.widget.ContactItemWidget;

/**
 * Lists the phone's contacts; a tap hands the contact to the listener.
 */
public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ContactAdapterHolder> {

    private List<ContractEntity> contractEntities;
    private ContactClickedListener listener;

    public ContactAdapter(List<ContractEntity> contractEntities) {
        // A null list becomes an empty one so that getItemCount returns 0 instead of failing.
        this.contractEntities = contractEntities == null ? new ArrayList<>() : contractEntities;
    }

    public void setListener(ContactClickedListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ContactAdapterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ContactAdapterHolder(new ContactItemWidget(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull ContactAdapterHolder holder, final int position) {
        ContactItemWidget widget = (ContactItemWidget) holder.getView();
        // The entity is captured when the row is bound, so a tap reports the contact that row was
        // showing at that moment.
        final ContractEntity entity = contractEntities.get(position);
        widget.applyData(entity);
        widget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked on each tap because setListener may be called at any time, or never.
                if (listener != null) {
                    listener.onContactClicked(entity);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return contractEntities.size();
    }

    public class ContactAdapterHolder extends RecyclerView.ViewHolder {

        private View view;

        public ContactAdapterHolder(View view) {
            super(view);
            this.view = view;
        }

        public View getView() {
            return view;
        }
    }

    public interface ContactClickedListener {
        void onContactClicked(ContractEntity contractEntity);
    }
}
