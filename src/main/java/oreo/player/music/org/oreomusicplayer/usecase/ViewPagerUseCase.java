/*
 * Attaches a FragmentStatePagerAdapter to the ViewPager supplied by a host that implements
 * ViewPagerInterface. The adapter passes page creation, count, titles and widths on to that host.
 * It also records which fragments are live at each position, so callers can reach them through
 * getRegisteredFragment. The host is held through a WeakReference, so most callbacks return null,
 * 0 or an empty title once the host has been collected.
 */
package oreo.player.music.org.oreomusicplayer.usecase;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

public class ViewPagerUseCase {
    private MyPagerAdapter adapter;

    /**
     * Throws a RuntimeException when the host has no ViewPager yet, so call it after the host's
     * views exist.
     */
    public static ViewPagerUseCase setUp(ViewPagerInterface fragment, FragmentManager fm) {
        return new ViewPagerUseCase(fragment, fm);
    }

    private ViewPagerUseCase(ViewPagerInterface fragment, FragmentManager fm) {
        ViewPager mViewPager = fragment.getViewPager();
        if (mViewPager == null) {
            throw new RuntimeException("viewPager null");
        }

        this.adapter = new MyPagerAdapter(fragment, fm);
        mViewPager.setAdapter(this.adapter);
    }

    public Fragment getRegisteredFragment(int pos) {
        return adapter.getRegisteredFragment(pos);
    }

    public class MyPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Maps page position to the fragment the pager currently holds there; it is filled in
         * instantiateItem and cleared in destroyItem.
         */
        private SparseArray<Fragment> registeredFragments;
        private WeakReference<ViewPagerInterface> fragment;

        public MyPagerAdapter(ViewPagerInterface fragment, FragmentManager fragmentManager) {
            super(fragmentManager);
            registeredFragments = new SparseArray<>();
            this.fragment = new WeakReference<>(fragment);
        }

        @Override
        public Fragment getItem(int position) {
            if (fragment.get() != null) {
                return fragment.get().getFragmentItemViewPager(position);
            }

            return null;
        }

        @Override
        public int getCount() {
            if (fragment.get() != null) {
                return fragment.get().getCountViewPager();
            }

            return 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass may hand back a fragment that already exists or one restored from
            // saved state instead of calling getItem, so the fragment is recorded here, which
            // covers both cases.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            registeredFragments.put(position, fragment);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (fragment.get() != null) {
                return fragment.get().getPageTitleViewPager(position);
            }
            return "";
        }

        @Override
        public float getPageWidth(int position) {
            return fragment.get().getPageWidth(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the entry before the superclass tears the page down, so
            // getRegisteredFragment returns null for pages the pager no longer holds.
            registeredFragments.remove(position);
            super.destroyItem(container, position, object);
        }


        public Fragment getRegisteredFragment(int position) {
            return registeredFragments.get(position);
        }
    }

    public interface ViewPagerViewItem {
        void onShown();
    }

    /**
     * The contract a host must implement to supply the pager, its pages, and the title and width
     * of each page.
     */
    public interface ViewPagerInterface {
        Fragment getFragmentItemViewPager(int pos);

        int getCountViewPager();

        CharSequence getPageTitleViewPager(int pos);

        ViewPager getViewPager();

        float getPageWidth(int position);
    }
}
