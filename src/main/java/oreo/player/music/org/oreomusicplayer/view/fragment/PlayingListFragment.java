/*
 * Builds the now-playing screen: a blurred background image, a media control widget and a
 * ViewPager of cover pages. After the pager's first layout, a posted task pads the pager so that
 * each page is square, then hands the pager to ViewPagerUseCase. ViewPagerUseCase calls back for
 * the page count, titles, fragments and widths. Each of the five pages is a
 * PlayListItemImageViewFragment with no song.
 */
package oreo.player.music.org.oreomusicplayer.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.request.RequestOptions;

import jp.wasabeef.glide.transformations.BlurTransformation;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.app.utils.AndroidUtils;
import oreo.player.music.org.oreomusicplayer.presenter.PlayingListPresenter;
import oreo.player.music.org.oreomusicplayer.usecase.GlideApp;
import oreo.player.music.org.oreomusicplayer.usecase.ViewPagerUseCase;
import oreo.player.music.org.oreomusicplayer.view.widget.MediaControlWidget;

public class PlayingListFragment extends BaseFragment<PlayingListPresenter> implements PlayingListPresenter.View , ViewPagerUseCase.ViewPagerInterface {

    private final String Tag = PlayingListFragment.class.getSimpleName();

    @BindView(R.id.layout_blur)
    ImageView layoutBlur;

    @BindView(R.id.media_control)
    MediaControlWidget mediaControl;

    @BindView(R.id.vp_layout)
    ViewPager vpLayout;

    /**
     * Set only inside the task posted in onActivityCreated; both stay 0 until the pager has been
     * measured.
     */
    private float vpLayoutHeight = 0 ;
    private float vpLayoutWidth = 0 ;

    public static PlayingListFragment getInstance(){
        return new PlayingListFragment();
    }

    @Override
    protected void initParameterFromBundle() {

    }

    @Override
    protected PlayingListPresenter setupPresenter(Context context) {
        return new PlayingListPresenter(context);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        vpLayout.setPageMargin(AndroidUtils.convertDpToPx(getContext(),12.0));
        // The pager's size is 0 before layout, so it is read in a task that runs after the view
        // has been laid out.
        vpLayout.post(new Runnable() {
            @Override
            public void run() {
                vpLayoutHeight = vpLayout.getHeight();
                float viewPagerLayoutWidth = vpLayout.getWidth();
                // The side padding makes the visible page as wide as the pager is tall. For
                // example, width 1080 and height 600 give padding 240 on each side and a page
                // width of 600.
                float padding = (viewPagerLayoutWidth - vpLayoutHeight) / 2;
                vpLayout.setPadding((int) padding,0, (int) padding,0);
                vpLayoutWidth = viewPagerLayoutWidth - 2 * padding;
                // The adapter is set up only after the padding is applied, so the first pages are
                // sized to the padded width.
                ViewPagerUseCase.setUp(PlayingListFragment.this,getChildFragmentManager());
            }
        });

        testBlurBackground();
    }

    private void testBlurBackground() {
        // BlurTransformation(10, 5) blurs with radius 10 after downsampling the image by a factor
        // of 5.
        GlideApp.with(getContext())
                .load("https://is1-ssl.mzstatic.com/image/thumb/Music/v4/71/77/11/7177118a-7cff-d5a9-430d-87f7292ce758/UMG_cvrart_00602537027064_01_RGB72_1200x1200_12UMGIM26178.jpg/1200x630bb.jpg")
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(10,5)))
                .into(layoutBlur);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.music_play_fragment;
    }

    @Override
    public int getCountViewPager() {
        // Fixed page count; it does not come from any song list.
        return 5;
    }

    @Override
    public CharSequence getPageTitleViewPager(int position) {
        return "";
    }

    @Override
    public Fragment getFragmentItemViewPager(int position) {
        // getInstance(null) stores no song, so each page shows no cover.
        return PlayListItemImageViewFragment.getInstance(null);
    }

    @Override
    public ViewPager getViewPager() {
        return vpLayout;
    }

    @Override
    public float getPageWidth(int position) {
        // Each page takes the pager's full width inside its padding.
        return 1;
    }
}
