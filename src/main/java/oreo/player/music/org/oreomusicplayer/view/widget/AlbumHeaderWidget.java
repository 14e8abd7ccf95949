/*
 * Header view for an album screen. It inflates album_header_view into itself, binds its child
 * views with ButterKnife, and then fills them from a ContentEntity in applyData. The same cover
 * path is loaded twice through Glide: once with 4 dp rounded corners into the thumbnail, and once
 * blurred into the background. A delayed task then asks the nativeAd child view to fill its own
 * data.
 */
package oreo.player.music.org.oreomusicplayer.view.widget;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import jp.wasabeef.glide.transformations.BlurTransformation;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.app.utils.AndroidUtils;
import oreo.player.music.org.oreomusicplayer.data.model.entity.ContentEntity;
import oreo.player.music.org.oreomusicplayer.usecase.GlideApp;
import oreo.player.music.org.oreomusicplayer.usecase.glide.mp3_cover.AudioCover;

public class AlbumHeaderWidget extends FrameLayout {
    @BindView(R.id.iv_albumBackground)
    ImageView ivAlbumBackground;
    @BindView(R.id.iv_albumThumb)
    SquareImageView ivAlbumThumb;
    @BindView(R.id.tv_albumName)
    CustomTextView tvAlbumName;
    @BindView(R.id.tv_albumDes)
    CustomTextView tvAlbumDes;
    @BindView(R.id.nativeAd)
    AdmobNativePlayViewWidget nativePlayViewWidget;

    public AlbumHeaderWidget(@NonNull Context context) {
        super(context);
        initView();
    }

    public AlbumHeaderWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AlbumHeaderWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflation must come before ButterKnife.bind, because binding looks up the inflated children
     * by id and requires each one to exist.
     */
    private void initView() {
        inflate(getContext(), R.layout.album_header_view, this);
        ButterKnife.bind(this);
    }

    /**
     * A null entity leaves every view untouched, including the nativeAd child.
     */
    public void applyData(ContentEntity contentEntity) {
        if (contentEntity == null) {
            return;
        }
        GlideApp.with(getContext()).load(new AudioCover(contentEntity.getImage())).apply(RequestOptions.bitmapTransform(new RoundedCorners(AndroidUtils.convertDpToPx(getContext(), 4)))).into(ivAlbumThumb);
        GlideApp.with(getContext()).load(new AudioCover(contentEntity.getImage())).apply(RequestOptions.bitmapTransform(new BlurTransformation(10, 5))).into(ivAlbumBackground);
        // The song count is passed to the album_des format as a string, so an album with 12 songs
        // passes "12".
        tvAlbumDes.setText(getContext().getString(R.string.album_des, String.valueOf(contentEntity.getSongEntities().size())));
        tvAlbumName.setText(contentEntity.getTitle());
        // Handler() with no arguments uses the calling thread's looper, so applyData must run on a
        // thread that has one, such as the UI thread. The task runs after 1000 ms and skips the
        // nativeAd view when getContext() returns null.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getContext() != null) {
                    nativePlayViewWidget.applyData();
                }
            }
        }, 1000);
    }

    /**
     * Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE.
     */
    public void setVisibleImageThumb(int visible) {
        ivAlbumThumb.setVisibility(visible);
    }
}
