/*
 * Wires the toolbar menu button found inside a given view. A click first tells the full-screen ad
 * logic about it, then opens or closes the drawer when the hosting activity is a
 * BaseDrawerActivity. A null view, or a view with no btn_menu child, is left untouched.
 */
package oreo.player.music.org.oreomusicplayer.usecase;

import android.app.Activity;
import android.view.View;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.app.utils.AndroidUtils;
import oreo.player.music.org.oreomusicplayer.view.activity.BaseDrawerActivity;

public class ViewDrawerUseCase {


    public static void setupView(final View view) {
        if (view == null) {
            return;
        }

        View btnMenu = view.findViewById(R.id.btn_menu);
        if (btnMenu != null) {
            btnMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looks up the hosting Activity from the clicked view's context. The ad hook
                    // runs even when that activity is not a drawer activity.
                    Activity activity = AndroidUtils.scanForActivity(v.getContext());

                    //notify full screen ad logic of the click
                    AdmobFullScreenUseCase.menuToolbarButtonClicked(activity);

                    //toggle menu drawer
                    if (activity instanceof BaseDrawerActivity) {
                        ((BaseDrawerActivity) activity).toggleDrawerLayout();
                    }
                }
            });
        }
    }
}
