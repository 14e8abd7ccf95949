/*
 * Builds the sliding menu and sets where each menu entry sits among the timeline pages. It asks a
 * ContactRingtoneRepository whether any contact has an assigned ringtone. It writes the resulting
 * tab indexes into the shared static fields of Constants.MENU_NAME_POSITION_IN_TIMELINE, then gets
 * the menu entities from MenuUseCase for the view. initBasePlaylist separately starts the
 * base-playlist setup in SharedPreferencesUtils on an io thread.
 */
package oreo.player.music.org.oreomusicplayer.presenter;

import android.content.Context;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import oreo.player.music.org.oreomusicplayer.BuildConfig;
import oreo.player.music.org.oreomusicplayer.app.Constants;
import oreo.player.music.org.oreomusicplayer.data.db.SharedPreferencesUtils;
import oreo.player.music.org.oreomusicplayer.data.model.entity.SlideMenuEntity;
import oreo.player.music.org.oreomusicplayer.data.model.repository.ContactRingtoneRepository;
import oreo.player.music.org.oreomusicplayer.usecase.MenuUseCase;

public class MainFragmentPresenter extends BasePresenter<MainFragmentPresenter.View> {

    private ContactRingtoneRepository ringtoneRepository;

    public interface View extends BasePresenter.View {
        void returnSlidingMenuEntities(ArrayList<SlideMenuEntity> slideMenuEntities);
    }


    public MainFragmentPresenter(Context context) {
        super(context);
        ringtoneRepository = new ContactRingtoneRepository(context);
    }


    /**
     * Writes the global tab indexes. This build's APP_TYPE is the music player, so
     * the music-player order always applies. With contact ringtones, CONTACT_RINGTONE_ASSIGNED is
     * 6 and FOLDER is 7; without them the two swap to FOLDER 6 and CONTACT_RINGTONE_ASSIGNED 7.
     */
    private void setPositionForTimelineViewPager(boolean applicationContainsRingtone) {
        // Each app-type branch sets all eight indexes, so the layout never mixes in values from an
        // earlier call. An app type that matches neither branch leaves the indexes as they were.
        if (BuildConfig.APP_TYPE.equals(Constants.APP_TYPE.MUSIC_PLAYER)) {
            Constants.MENU_NAME_POSITION_IN_TIMELINE.ALBUM = 0;
            Constants.MENU_NAME_POSITION_IN_TIMELINE.SONG = 1;
            Constants.MENU_NAME_POSITION_IN_TIMELINE.SINGER = 2;
            Constants.MENU_NAME_POSITION_IN_TIMELINE.MUSIC_TYPE = 3;
            Constants.MENU_NAME_POSITION_IN_TIMELINE.PLAYLIST = 4;
            Constants.MENU_NAME_POSITION_IN_TIMELINE.RINGTONE_MANAGER = 5;

            if (applicationContainsRingtone) {
                Constants.MENU_NAME_POSITION_IN_TIMELINE.CONTACT_RINGTONE_ASSIGNED = 6;
                Constants.MENU_NAME_POSITION_IN_TIMELINE.FOLDER = 7;
            } else {
                Constants.MENU_NAME_POSITION_IN_TIMELINE.FOLDER = 6;
                Constants.MENU_NAME_POSITION_IN_TIMELINE.CONTACT_RINGTONE_ASSIGNED = 7;
            }


        } else if (BuildConfig.APP_TYPE.equals(Constants.APP_TYPE.RINGTONE)) {
            //ringtone flavor
            Constants.MENU_NAME_POSITION_IN_TIMELINE.SONG = 0;
            // In the ringtone app type, songs and the ringtone manager take the first two tabs.
            // With contact ringtones, the assigned-contact tab follows at 2 and the rest shift up
            // to FOLDER 7. Without them, ALBUM moves to 2, FOLDER to 6, and
            // CONTACT_RINGTONE_ASSIGNED is placed at 7.
            Constants.MENU_NAME_POSITION_IN_TIMELINE.RINGTONE_MANAGER = 1;

            if (applicationContainsRingtone) {

                Constants.MENU_NAME_POSITION_IN_TIMELINE.CONTACT_RINGTONE_ASSIGNED = 2;
                Constants.MENU_NAME_POSITION_IN_TIMELINE.ALBUM = 3;
                Constants.MENU_NAME_POSITION_IN_TIMELINE.SINGER = 4;
                Constants.MENU_NAME_POSITION_IN_TIMELINE.MUSIC_TYPE = 5;
                Constants.MENU_NAME_POSITION_IN_TIMELINE.PLAYLIST = 6;
                Constants.MENU_NAME_POSITION_IN_TIMELINE.FOLDER = 7;
            } else {
                Constants.MENU_NAME_POSITION_IN_TIMELINE.CONTACT_RINGTONE_ASSIGNED = 7;
                Constants.MENU_NAME_POSITION_IN_TIMELINE.ALBUM = 2;
                Constants.MENU_NAME_POSITION_IN_TIMELINE.SINGER = 3;
                Constants.MENU_NAME_POSITION_IN_TIMELINE.MUSIC_TYPE = 4;
                Constants.MENU_NAME_POSITION_IN_TIMELINE.PLAYLIST = 5;
                Constants.MENU_NAME_POSITION_IN_TIMELINE.FOLDER = 6;
            }

        }
    }

    public void getSlidingMenu() {
        // The contact-ringtone query runs on a new thread, while the menu is built and handed over
        // on the main thread.
        addDisposableObserver(ringtoneRepository.getAllContactAssigned().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe((contactRingtones, throwable) -> {
            boolean applicationContainsRingtone = false;
            // If the query failed, contactRingtones is null and size() throws. The catch turns
            // that into false, so a failed query gives the layout without contact ringtones.
            try {
                if (contactRingtones.size() > 0) applicationContainsRingtone = true;
            } catch (Exception ex) {
            }
            // The indexes are written before the menu is built, so they are already set when the
            // view receives the menu.
            setPositionForTimelineViewPager(applicationContainsRingtone);
            getView().returnSlidingMenuEntities(MenuUseCase.getListSlidingMenu(context, applicationContainsRingtone));
        }));
    }

    public void initBasePlaylist(){
        // The setup runs on an io thread, with no result or error handling here.
        addDisposableObserver(SharedPreferencesUtils.InitBasePll(context).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe());
    }
}
