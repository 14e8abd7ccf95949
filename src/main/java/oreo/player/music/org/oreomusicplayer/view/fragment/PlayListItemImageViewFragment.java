/*
 * Shows one song's cover art as a page. getInstance stores the song as a parcelable under "data",
 * and initParameterFromBundle reads it back into songEntity. onActivityCreated then has Glide load
 * the cover for the song's path into the bound image view, with rounded corners. The page has no
 * presenter.
 */
package oreo.player.music.org.oreomusicplayer.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.app.utils.AndroidUtils;
import oreo.player.music.org.oreomusicplayer.data.model.entity.SongEntity;
import oreo.player.music.org.oreomusicplayer.presenter.BasePresenter;
import oreo.player.music.org.oreomusicplayer.usecase.GlideApp;
import oreo.player.music.org.oreomusicplayer.usecase.glide.mp3_cover.AudioCover;

public class PlayListItemImageViewFragment extends BaseFragment {

    @BindView(R.id.iv_mediaPreview)
    ImageView ivMediaPreview;

    private SongEntity songEntity;

    public static  PlayListItemImageViewFragment getInstance(SongEntity songEntity){
        Bundle bundle = new Bundle();
        // The key "data" must match the key read back in initParameterFromBundle.
        bundle.putParcelable("data",songEntity);
        PlayListItemImageViewFragment fragment = new PlayListItemImageViewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initParameterFromBundle() {
        // With no song in the arguments songEntity stays null, and the page keeps its placeholder.
        if (getArguments() != null){
            songEntity = getArguments().getParcelable("data");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (songEntity != null) {
            // The song's file path, wrapped in AudioCover, is the load model. The corner radius is
            // 6 dp converted to pixels for the screen density, so it is about 18 px on a 3x
            // screen.
            GlideApp.with(getContext())
                    .load(new AudioCover(songEntity.getPath()))
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(AndroidUtils.convertDpToPx(getContext(),6.0))))
                    .into(ivMediaPreview);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.playlist_item_fragment;
    }

    @Override
    protected BasePresenter setupPresenter(Context context) {
        // No presenter: the page only draws an image and has no data to fetch.
        return null;
    }
}
