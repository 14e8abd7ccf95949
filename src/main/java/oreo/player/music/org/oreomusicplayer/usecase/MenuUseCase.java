/*
 * Builds the menu entries the UI uses and returns a fresh list on each call. getListMenu returns a
 * fixed list of nine entries. Each entry pairs a drawable name, a label read from string resources
 * and a MENU_NAME_ID. getListSlidingMenu returns id and label pairs whose order depends on
 * BuildConfig.APP_TYPE, and the caller's hasContact flag decides whether the contact entry is
 * included. Neither method keeps state, so the order of the add calls is the order of the returned
 * list.
 */
package oreo.player.music.org.oreomusicplayer.usecase;

import android.content.Context;

import java.util.ArrayList;

import oreo.player.music.org.oreomusicplayer.BuildConfig;
import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.app.Constants;
import oreo.player.music.org.oreomusicplayer.data.model.entity.MenuEntity;
import oreo.player.music.org.oreomusicplayer.data.model.entity.SlideMenuEntity;

public class MenuUseCase {

    /**
     * Danh sách các menu trong navigation
     *
     * @param context Context
     * @return list
     */
    public static ArrayList<MenuEntity> getListMenu(Context context) {
        // A new list is made per call, so a caller can change the result without affecting later
        // calls.
        ArrayList<MenuEntity> list = new ArrayList<>();

        // The first argument is a drawable name given as a string, not a resource id. The label is
        // resolved through the Context's resources, so it follows the current configuration's
        // language. The MENU_NAME_ID value is what tells the entries apart; for example, Album
        // carries MENU_NAME_ID.ALBUM.
        list.add(new MenuEntity("ic_album_menu", context.getResources().getString(R.string.album), Constants.MENU_NAME_ID.ALBUM));
        list.add(new MenuEntity("ic_song_menu", context.getResources().getString(R.string.song), Constants.MENU_NAME_ID.SONG));
        list.add(new MenuEntity("ic_singer_menu", context.getResources().getString(R.string.singer), Constants.MENU_NAME_ID.SINGER));
        list.add(new MenuEntity("ic_music_type_menu", context.getResources().getString(R.string.music_type), Constants.MENU_NAME_ID.MUSIC_TYPE));
        list.add(new MenuEntity("ic_ringtone_menu", context.getResources().getString(R.string.ringtone), Constants.MENU_NAME_ID.RINGTONE_MANAGER));
        list.add(new MenuEntity("ic_playlist_menu", context.getResources().getString(R.string.playlist), Constants.MENU_NAME_ID.PLAYLIST));
        // This list labels MENU_NAME_ID.FOLDER with the local_file string, while the sliding menu
        // labels the same id with the folder string.
        list.add(new MenuEntity("ic_folder_menu", context.getResources().getString(R.string.local_file), Constants.MENU_NAME_ID.FOLDER));
        list.add(new MenuEntity("ic_equalizer_menu", context.getResources().getString(R.string.equalizer), Constants.MENU_NAME_ID.EQUALIZER));
        list.add(new MenuEntity("ic_setting_menu", context.getResources().getString(R.string.setting), Constants.MENU_NAME_ID.SETTING));

        return list;
    }

    /**
     * The layout is chosen by comparing BuildConfig.APP_TYPE with RINGTONE first and then with
     * MUSIC_PLAYER; a value matching neither returns an empty list. In both layouts hasContact
     * only decides whether the contact-ringtone entry is inserted, so each layout yields seven
     * entries without it and eight with it.
     */
    public static ArrayList<SlideMenuEntity> getListSlidingMenu(Context context, boolean hasContact) {
        ArrayList<SlideMenuEntity> list = new ArrayList<>();
        // This build's APP_TYPE is the music player
        if (BuildConfig.APP_TYPE.equals(Constants.APP_TYPE.RINGTONE)) {
            // The ringtone layout leads with song and ringtone and puts the contact entry third
            // when it is present, ahead of album.
            list.add(new SlideMenuEntity(Constants.MENU_NAME_ID.SONG, context.getResources().getString(R.string.song)));
            list.add(new SlideMenuEntity(Constants.MENU_NAME_ID.RINGTONE_MANAGER, context.getResources().getString(R.string.ringtone)));
            if(hasContact){
                list.add(new SlideMenuEntity(Constants.MENU_NAME_ID.CONTACT_RINGTONE_ASSIGNED_MANAGER, context.getResources().getString(R.string.contact)));
            }
            list.add(new SlideMenuEntity(Constants.MENU_NAME_ID.ALBUM, context.getResources().getString(R.string.album)));
            list.add(new SlideMenuEntity(Constants.MENU_NAME_ID.SINGER, context.getResources().getString(R.string.singer)));
            list.add(new SlideMenuEntity(Constants.MENU_NAME_ID.MUSIC_TYPE, context.getResources().getString(R.string.music_type)));
            list.add(new SlideMenuEntity(Constants.MENU_NAME_ID.PLAYLIST, context.getResources().getString(R.string.playlist)));
            list.add(new SlideMenuEntity(Constants.MENU_NAME_ID.FOLDER, context.getResources().getString(R.string.folder)));
        } else {
            // True in this build, so this is the list returned: album first, and contact sits
            // between ringtone and folder.
            if (BuildConfig.APP_TYPE.equals(Constants.APP_TYPE.MUSIC_PLAYER)) {
                list.add(new SlideMenuEntity(Constants.MENU_NAME_ID.ALBUM, context.getResources().getString(R.string.album)));
                list.add(new SlideMenuEntity(Constants.MENU_NAME_ID.SONG, context.getResources().getString(R.string.song)));
                list.add(new SlideMenuEntity(Constants.MENU_NAME_ID.SINGER, context.getResources().getString(R.string.singer)));
                list.add(new SlideMenuEntity(Constants.MENU_NAME_ID.MUSIC_TYPE, context.getResources().getString(R.string.music_type)));
                list.add(new SlideMenuEntity(Constants.MENU_NAME_ID.PLAYLIST, context.getResources().getString(R.string.playlist)));
                list.add(new SlideMenuEntity(Constants.MENU_NAME_ID.RINGTONE_MANAGER, context.getResources().getString(R.string.ringtone)));
                // This is the same hasContact rule as in the ringtone layout; only the entry's
                // position differs.
                if(hasContact){
                    list.add(new SlideMenuEntity(Constants.MENU_NAME_ID.CONTACT_RINGTONE_ASSIGNED_MANAGER, context.getResources().getString(R.string.contact)));
                }
                list.add(new SlideMenuEntity(Constants.MENU_NAME_ID.FOLDER, context.getResources().getString(R.string.folder)));
            }
        }
        return list;
    }
}
