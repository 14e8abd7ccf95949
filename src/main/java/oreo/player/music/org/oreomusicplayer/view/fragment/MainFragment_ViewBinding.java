/*
 * Binds MainFragment's pager, tab strip, title image and background image to their layout views by
 * id, and clears all four references on unbind.
 */
package oreo.player.music.org.oreomusicplayer.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.view.widget.CustomSmartTabLayout;

public class MainFragment_ViewBinding implements Unbinder {
    private MainFragment target;

    @UiThread
    public MainFragment_ViewBinding(MainFragment target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field when the id is missing from the view
        // tree or the view is not of the expected type, so the layout must contain all four.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabMenu, "field 'tabLayout'", CustomSmartTabLayout.class);
        target.ivTitle2 = Utils.findRequiredViewAsType(source, R.id.iv_title2, "field 'ivTitle2'", ImageView.class);
        target.ivBackground = Utils.findRequiredViewAsType(source, R.id.root_background, "field 'ivBackground'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainFragment target = this.target;
        // A repeated unbind throws, since the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.tabLayout = null;
        target.ivTitle2 = null;
        target.ivBackground = null;
    }
}
