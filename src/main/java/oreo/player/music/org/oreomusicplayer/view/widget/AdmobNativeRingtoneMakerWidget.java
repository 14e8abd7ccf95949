/*
 * Shows a native app-install ad panel that fills itself as soon as it is built and hides itself
 * when no ad is available. It reuses the play-view layout and registers its text, icon, media and
 * image views with the NativeAppInstallAdView. applyData then fetches the shared ad from
 * AdmobNativeAdvancedUseCase. With an ad, it fills the views and turns the widget VISIBLE; without
 * one, the widget goes GONE. applyData is private and called only from initView, so an ad that
 * loads after construction is not picked up by that instance.
 */
package oreo.player.music.org.oreomusicplayer.view.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import java.util.List;
import java.util.Locale;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.app.utils.LogUtils;
import oreo.player.music.org.oreomusicplayer.usecase.AdmobNativeAdvancedUseCase;
import oreo.player.music.org.oreomusicplayer.usecase.GlideApp;

public class AdmobNativeRingtoneMakerWidget extends FrameLayout {

  private final String Tag = AdmobNativeRingtoneMakerWidget.class.getSimpleName();

  private RelativeLayout mLayoutRoot;
  private ImageView nativeAdIcon;
  private TextView nativeAdTitle;
  private TextView nativeAdBody;
  private TextView nativeAdCallToAction;
  private NativeAd fbNativeAd;
  private NativeAppInstallAdView admobAdView;
  private ImageView nativeImageBody;
  private MediaView admobNativeAdMedia;
  private boolean shouldRefreshData = true;

  public AdmobNativeRingtoneMakerWidget(@NonNull Context context) {
    super(context);
    initView();
  }

  public AdmobNativeRingtoneMakerWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public AdmobNativeRingtoneMakerWidget(@NonNull Context context, @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  /**
   * Order matters here: fillAdmobAdvanced must set the view fields before applyData writes to
   * them, or the fill would reach null references.
   */
  private void initView() {
    inflate(this.getContext(), R.layout.admob_native_playview_widget, this);
    fillAdmobAdvanced();
    applyData();
  }

  private void fillAdmobAdvanced() {
    NativeAppInstallAdView admobAdView = this.findViewById(R.id.admobNativeAdvanced);
    nativeAdIcon = admobAdView.findViewById(R.id.native_ad_icon);
    nativeAdTitle = admobAdView.findViewById(R.id.native_ad_title);
    nativeAdBody = admobAdView.findViewById(R.id.native_ad_body);
    nativeAdCallToAction = admobAdView.findViewById(R.id.native_ad_call_to_action);
    nativeImageBody = admobAdView.findViewById(R.id.native_ad_imageview);
    admobNativeAdMedia = admobAdView.findViewById(R.id.native_ad_media);
    admobAdView.setHeadlineView(nativeAdTitle);
    admobAdView.setBodyView(nativeAdBody);
    admobAdView.setCallToActionView(nativeAdCallToAction);
    admobAdView.setIconView(nativeAdIcon);
    admobAdView.setMediaView(admobNativeAdMedia);
    admobAdView.setImageView(nativeImageBody);
    this.admobAdView = admobAdView;
  }

  /**
   * Runs once per instance, during construction. Its outcome fixes whether the panel takes space
   * in its parent, because GONE removes it from layout entirely.
   */
  private void applyData() {
    LogUtils.logE(Tag, "applyData");
    NativeAppInstallAd nativeAppInstallAd =
        AdmobNativeAdvancedUseCase.getInstance(this.getContext()).getAdmobData();
    if (nativeAppInstallAd != null) {
      LogUtils.logE(Tag, "fillDataAdmob");
      fillDataAdmobAdvancedAd(nativeAppInstallAd);
      // The widget is made visible only after every asset is filled and the video-or-image choice
      // is made.
      setVisibility(VISIBLE);
    } else {
      LogUtils.logE(Tag, "adGone");
      setVisibility(GONE);
    }
  }

  /**
   * Fills text and the icon, then picks the media view for a video ad or the first image
   * otherwise. The ad is bound to the view last.
   */
  private void fillDataAdmobAdvancedAd(final NativeAppInstallAd nativeAppInstallAd) {
    nativeAdTitle.setText(nativeAppInstallAd.getHeadline());
    nativeAdBody.setText(nativeAppInstallAd.getBody());
    nativeAdCallToAction.setText(nativeAppInstallAd.getCallToAction());
    GlideApp.with(this.getContext()).load(nativeAppInstallAd.getIcon().getUri())
        .into(nativeAdIcon);
    VideoController vc = nativeAppInstallAd.getVideoController();
    // The two slots are mutually exclusive: a video shows the media view and hides the image view,
    // and a non-video ad does the opposite.
    if (vc.hasVideoContent()) {
      vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
        @Override
        public void onVideoEnd() {
          super.onVideoEnd();
        }
      });
      admobNativeAdMedia.setVisibility(VISIBLE);
      nativeImageBody.setVisibility(GONE);
      // The aspect ratio is printed with two decimals, for example a 4:3 video logs as 1.33:1.
      LogUtils.logE(Tag, String.format(Locale.getDefault(),
          "Video status: Ad contains a %.2f:1 video asset.", vc.getAspectRatio()));
    } else {
      admobNativeAdMedia.setVisibility(GONE);
      nativeImageBody.setVisibility(VISIBLE);
      List<NativeAd.Image> images = nativeAppInstallAd.getImages();
      // An empty image list hides the image slot as well, leaving only the text and icon visible
      // in the panel.
      if (images.size() > 0) {
        GlideApp.with(this.getContext()).load(images.get(0).getUri())
            .into(nativeImageBody);
      } else {
        nativeImageBody.setVisibility(GONE);
      }
    }
    // setNativeAd is the last step, after every registered asset holds its content.
    admobAdView.setNativeAd(nativeAppInstallAd);
  }
}
