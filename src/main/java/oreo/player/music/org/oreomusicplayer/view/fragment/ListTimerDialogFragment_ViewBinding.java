/*
 * Binds ListTimerDialogFragment's rvListTimer to the view with id rv_listTimer and clears that
 * reference again on unbind.
 */
package oreo.player.music.org.oreomusicplayer.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oreo.player.music.org.oreomusicplayer.R;

public class ListTimerDialogFragment_ViewBinding implements Unbinder {
    private ListTimerDialogFragment target;

    @UiThread
    public ListTimerDialogFragment_ViewBinding(ListTimerDialogFragment target, View source) {
        this.target = target;

        // The lookup fails with an error naming the field if the id is missing or the view is not
        // a RecyclerView.
        target.rvListTimer = Utils.findRequiredViewAsType(source, R.id.rv_listTimer, "field 'rvListTimer'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ListTimerDialogFragment target = this.target;
        // A second unbind throws, since the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvListTimer = null;
    }
}
