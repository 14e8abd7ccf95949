/*
 * Shows the contacts that have an assigned ringtone, one ContactRingtoneAssignItemWidget per
 * entry. updateData merges a single changed entry into the list in place, so the screen redraws or
 * inserts just that row instead of rebinding the whole list.
 */
package oreo.player.music.org.oreomusicplayer.view.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import oreo.player.music.org.oreomusicplayer.data.model.entity.ContactSetRingtoneEntity;
import oreo.player.music.org.oreomusicplayer.view.widget.ContactRingtoneAssignItemWidget;

/**
 * Lists the contacts that have a ringtone from this app; each row's own button asks to change it.
 */
public class ContactRingtoneAssignAdapter extends RecyclerView.Adapter<ContactRingtoneAssignAdapter.ContactRingtoneAssignHolder> {

    private List<ContactSetRingtoneEntity> contactEntities;

    public ContactRingtoneAssignAdapter(List<ContactSetRingtoneEntity> contactEntities) {
        // A null list becomes an empty one so that updateData can always append to it.
        this.contactEntities = contactEntities == null ? new ArrayList<>() : contactEntities;
    }

    /**
     * Replaces the row with the same id (ContactSetRingtoneEntity equality), or adds it when there
     * is none.
     */
    public void updateData(ContactSetRingtoneEntity entity) {
        // The match uses the entity's equals, not identity. For example, with three rows and an
        // entity equal to the second, index is 1, that slot is replaced and row 1 redraws. With no
        // match, index is -1 and the entity is appended at index 3, which is then reported as
        // inserted.
        int index = contactEntities.indexOf(entity);
        if (index >= 0) {
            contactEntities.set(index, entity);
            notifyItemChanged(index);
        } else {
            contactEntities.add(entity);
            notifyItemInserted(contactEntities.size() - 1);
        }
    }

    @NonNull
    @Override
    public ContactRingtoneAssignHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ContactRingtoneAssignHolder(new ContactRingtoneAssignItemWidget(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull ContactRingtoneAssignHolder holder, int position) {
        ((ContactRingtoneAssignItemWidget) holder.getView()).applyData(contactEntities.get(position));
    }

    @Override
    public int getItemCount() {
        return contactEntities.size();
    }

    public class ContactRingtoneAssignHolder extends RecyclerView.ViewHolder {

        private View view;

        public ContactRingtoneAssignHolder(View view) {
            super(view);
            this.view = view;
        }

        public View getView() {
            return view;
        }
    }
}
