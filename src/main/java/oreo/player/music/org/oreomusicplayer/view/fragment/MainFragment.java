/*
 * Hosts the main tabbed screen: a ViewPager whose pages come from the slide-menu entries the
 * presenter supplies, plus a tab strip and themed header and background images. onActivityCreated
 * applies the theme and requests the menu. returnSlidingMenuEntities then stores the menu, builds
 * the pager and opens page 1, and it wires page changes so that each newly shown page implementing
 * ViewPagerViewItem gets onShown half a second later. On resume the fragment subscribes to bus
 * events that switch pages or open the settings and equalizer screens. backPressed lets the folder
 * page step back up a level before the activity closes.
 */
package oreo.player.music.org.oreomusicplayer.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.BindView;

import java.util.ArrayList;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.app.Constants;
import oreo.player.music.org.oreomusicplayer.app.rx_java.RxBus;
import oreo.player.music.org.oreomusicplayer.data.model.entity.SlideMenuEntity;
import oreo.player.music.org.oreomusicplayer.presenter.MainFragmentPresenter;
import oreo.player.music.org.oreomusicplayer.usecase.AdmobFullScreenUseCase;
import oreo.player.music.org.oreomusicplayer.usecase.ThemeUseCase;
import oreo.player.music.org.oreomusicplayer.usecase.ViewPagerUseCase;
import oreo.player.music.org.oreomusicplayer.view.activity.BaseDrawerActivity;
import oreo.player.music.org.oreomusicplayer.view.activity.EqualizerActivity;
import oreo.player.music.org.oreomusicplayer.view.activity.PreBackThankyouActivity;
import oreo.player.music.org.oreomusicplayer.view.activity.SettingActivity;
import oreo.player.music.org.oreomusicplayer.view.widget.CustomSmartTabLayout;

public class MainFragment extends BaseFragment<MainFragmentPresenter> implements MainFragmentPresenter.View, ViewPagerUseCase.ViewPagerInterface {

    @BindView(R.id.root_background)
    ImageView ivBackground;
    @BindView(R.id.pager)
    ViewPager viewPager;
    @BindView(R.id.slidingTabMenu)
    CustomSmartTabLayout tabLayout;
    @BindView(R.id.iv_title2)
    ImageView ivTitle2;
    /**
     * Set in returnSlidingMenuEntities; until then both this field and menuEntities are null, so
     * the pager callbacks and backPressed depend on the menu having arrived.
     */
    ViewPagerUseCase viewPagerUseCase;
    private ArrayList<SlideMenuEntity> menuEntities;
    /**
     * The page opened first once the menu arrives, and the first page to receive onShown.
     */
    private final int PageInitPosition = 1;


    public static MainFragment getInstance() {
        return new MainFragment();
    }

    @Override
    protected MainFragmentPresenter setupPresenter(Context context) {
        return new MainFragmentPresenter(context);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refreshTheme();
        getPresenter().getSlidingMenu();
    }

    private void fireOnShownEventToChildView(int position) {
        // Runs for every selected page, including the initial one, before the page fragment is
        // looked up.
        AdmobFullScreenUseCase.swipeTab(getContext());
        Fragment fragment = viewPagerUseCase.getRegisteredFragment(position);
        // Only pages implementing ViewPagerViewItem are told they are shown, and onShown is posted
        // 500 ms later on the calling thread's looper.
        if (fragment instanceof ViewPagerUseCase.ViewPagerViewItem) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((ViewPagerUseCase.ViewPagerViewItem) fragment).onShown();
                }
            }, 500);
        }
    }

    @Override
    public int getCountViewPager() {
        // The page count equals the number of menu entries.
        return menuEntities.size();
    }

    @Override
    public Fragment getFragmentItemViewPager(int position) {
        // Picks the page fragment by the entry's id, so an entry with id FOLDER yields a new
        // FolderFragment. Any id without its own branch, SONG included, falls through to
        // SongsFragment.
        if (menuEntities.get(position).getId().equals(Constants.MENU_NAME_ID.ALBUM)) {
            return AlbumFragment.getInstance();
        } else if (menuEntities.get(position).getId().equals(Constants.MENU_NAME_ID.SINGER)) {
            return ArtistFragment.getInstance();
        } else if (menuEntities.get(position).getId().equals(Constants.MENU_NAME_ID.MUSIC_TYPE)) {
            return MusicTypeFragment.getInstance();
        } else if (menuEntities.get(position).getId().equals(Constants.MENU_NAME_ID.PLAYLIST)) {
            return PlaylistFragment.getInstance();
        } else if (menuEntities.get(position).getId().equals(Constants.MENU_NAME_ID.FOLDER)) {
            return FolderFragment.getInstance();
        } else if (menuEntities.get(position).getId().equals(Constants.MENU_NAME_ID.RINGTONE_MANAGER)) {
            return RingtoneListFragment.getInstance();
        } else if (menuEntities.get(position).getId().equals(Constants.MENU_NAME_ID.CONTACT_RINGTONE_ASSIGNED_MANAGER)) {
            return ContactRingtoneAssignedFragment.getInstance();
        } else {
            return SongsFragment.getInstance();
        }
    }

    @Override
    public CharSequence getPageTitleViewPager(int position) {
        // Tab titles are the entry names, in list order.
        return menuEntities.get(position).getName();
    }

    @Override
    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public float getPageWidth(int position) {
        // Each page takes the full pager width.
        return 1f;
    }

    @Override
    public void returnSlidingMenuEntities(ArrayList<SlideMenuEntity> menuEntities) {
        // menuEntities must be stored before ViewPagerUseCase.setUp, because this fragment is
        // passed in as the interface whose count, item and title methods read it.
        this.menuEntities = menuEntities;
        viewPagerUseCase = ViewPagerUseCase.setUp(this, getChildFragmentManager());
        // A page change, whether by swipe or by setCurrentItem, reaches
        // fireOnShownEventToChildView.
        getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                fireOnShownEventToChildView(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        getViewPager().setCurrentItem(PageInitPosition);
        // Posting defers the initial onShown until the UI thread has handled the pending work of
        // the calls above, instead of looking up the page fragment right away.
        getViewPager().post(new Runnable() {
            @Override
            public void run() {
                fireOnShownEventToChildView(PageInitPosition);
            }
        });
        // The tab strip is attached last, after the pager has its adapter and current page.
        tabLayout.setViewPager(getViewPager());
    }

    /**
     * Reads getView, so the fragment's view must already exist; onActivityCreated calls this for
     * the first theme pass.
     */
    public void refreshTheme() {
        ThemeUseCase.setTitle2Image(getContext(), ivTitle2);
        ThemeUseCase.setTheme(getContext(), getView());
        ThemeUseCase.setThemeImage(getContext(), ivBackground);
    }

    public void backPressed() {
        // On the FOLDER page, instantiateItem returns that page's fragment, which is cast to
        // FolderFragment because getFragmentItemViewPager builds one for that id. If recycleState
        // is true, the folder list steps back one level and the app stays open. Any other page, or
        // a folder page with recycleState false, starts PreBackThankyouActivity and finishes the
        // host activity.
        if (menuEntities.get(viewPager.getCurrentItem()).getId().equals(Constants.MENU_NAME_ID.FOLDER)) {
            FolderFragment folderFragment = (FolderFragment) viewPager.getAdapter().instantiateItem(viewPager, viewPager.getCurrentItem());
            if (folderFragment.recycleState()) {
                folderFragment.backFolder();
            } else {
                PreBackThankyouActivity.startActivity(getActivity());
                getActivity().finish();
            }
        } else {
            PreBackThankyouActivity.startActivity(getActivity());
            getActivity().finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscriptions are made in onResume, so they happen each time the fragment resumes.
        subscribeEvent();
    }

    private void subscribeEvent() {
        // An event under key 13 jumps straight to page index 5, whatever its payload.
        RxBus.subscribe(13, this, event -> getViewPager().setCurrentItem(5));
        RxBus.subscribe(7, this, event -> {
            // Only String payloads are handled, and only in a BaseDrawerActivity; anything else is
            // dropped. The drawer closes first and the action waits 500 ms.
            if (event instanceof String && getActivity() instanceof BaseDrawerActivity) {
                ((BaseDrawerActivity) getActivity()).closeDrawer();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Page ids map to fixed positions from MENU_NAME_POSITION_IN_TIMELINE
                        // rather than to a search of menuEntities. SETTING and EQUALIZER open
                        // activities instead, each after notifying AdmobFullScreenUseCase, and
                        // unmatched strings do nothing.
                        if (Constants.MENU_NAME_ID.ALBUM.equals(event)) {
                            getViewPager().setCurrentItem(Constants.MENU_NAME_POSITION_IN_TIMELINE.ALBUM);
                        } else if (Constants.MENU_NAME_ID.SONG.equals(event)) {
                            getViewPager().setCurrentItem(Constants.MENU_NAME_POSITION_IN_TIMELINE.SONG);
                        } else if (Constants.MENU_NAME_ID.SINGER.equals(event)) {
                            getViewPager().setCurrentItem(Constants.MENU_NAME_POSITION_IN_TIMELINE.SINGER);
                        } else if (Constants.MENU_NAME_ID.MUSIC_TYPE.equals(event)) {
                            getViewPager().setCurrentItem(Constants.MENU_NAME_POSITION_IN_TIMELINE.MUSIC_TYPE);
                        } else if (Constants.MENU_NAME_ID.PLAYLIST.equals(event)) {
                            getViewPager().setCurrentItem(Constants.MENU_NAME_POSITION_IN_TIMELINE.PLAYLIST);
                        } else if (Constants.MENU_NAME_ID.RINGTONE_MANAGER.equals(event)) {
                            getViewPager().setCurrentItem(Constants.MENU_NAME_POSITION_IN_TIMELINE.RINGTONE_MANAGER);
                        } else if (Constants.MENU_NAME_ID.FOLDER.equals(event)) {
                            getViewPager().setCurrentItem(Constants.MENU_NAME_POSITION_IN_TIMELINE.FOLDER);
                        } else if (Constants.MENU_NAME_ID.SETTING.equals(event)) {
                            AdmobFullScreenUseCase.menuListMenuItemClicked(getContext());
                            settingClick();
                        } else if (Constants.MENU_NAME_ID.EQUALIZER.equals(event)) {
                            AdmobFullScreenUseCase.menuListMenuItemClicked(getContext());
                            EqualizerActivity.startActivity(getContext());
                        }
                    }
                }, 500);
            }
        });
    }

    public void settingClick() {
        // Opens SettingActivity on top of the host activity.
        startActivity(new Intent(getActivity(), SettingActivity.class));
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_main;
    }

    @Override
    protected void initParameterFromBundle() {

    }
}
