/*
 * Fills the target dialog's progressBar and recyclerView fields from the inflated view in the
 * constructor, sets both back to null in unbind, and throws on a second unbind because the target
 * reference is dropped on the first call.
 */
package oreo.player.music.org.oreomusicplayer.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oreo.player.music.org.oreomusicplayer.R;

/**
 * Binds the dialog's progress bar and contact list to their layout ids and clears them again on
 * unbind.
 */
public class ContactListDialogFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which marks the binding as cleared.
     */
    private ContactListDialogFragment target;

    @UiThread
    public ContactListDialogFragment_ViewBinding(ContactListDialogFragment target, View source) {
        this.target = target;

        // Fails if the layout lacks this id or the view has another type; the quoted field name is
        // used in that error.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_layout, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactListDialogFragment target = this.target;
        // A second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressBar = null;
        target.recyclerView = null;
    }
}
