package oreo.player.music.org.oreomusicplayer.view.widget;

import android.content.Context;
import android.os.Handler;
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
import oreo.player.music.org.oreomusicplayer.app.Constants;
import oreo.player.music.org.oreomusicplayer.app.utils.LogUtils;
import oreo.player.music.org.oreomusicplayer.usecase.AdmobNativeAdvancedUseCase;
import oreo.player.music.org.oreomusicplayer.usecase.GlideApp;

/**
 * Play-screen ad that binds only while hidden, then toggles on a 20 s shown / 5 s hidden cycle
 * while the widget is attached.
 */
public class AdmobNativePlayViewWidget extends FrameLayout {

  private final String Tag = AdmobNativePlayViewWidget.class.getSimpleName();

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
  // Runs the show/hide cycle, so a new cycle or a detach can drop the pending step.
  private final Handler handler = new Handler();

  public AdmobNativePlayViewWidget(@NonNull Context context) {
    super(context);
    initView();
  }

  public AdmobNativePlayViewWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public AdmobNativePlayViewWidget(@NonNull Context context, @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  private void initView() {
    inflate(this.getContext(), R.layout.admob_native_playview_widget, this);
    fillAdmobAdvanced();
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

  public void applyData() {
    LogUtils.logE(Tag, "applyData");
    // It only binds while GONE, so a call during the visible phase of the cycle is a no-op; a call
    // during the hidden phase restarts the one cycle.
    if (this.getVisibility() == GONE) {
      NativeAppInstallAd nativeAppInstallAd =
          AdmobNativeAdvancedUseCase.getInstance(this.getContext()).getAdmobData();
      if (nativeAppInstallAd != null) {
        LogUtils.logE(Tag, "fillDataAdmob");
        fillDataAdmobAdvancedAd(nativeAppInstallAd);
        // Redundant with showAds, which already set VISIBLE inside fillDataAdmobAdvancedAd.
        setVisibility(VISIBLE);
      } else {
        LogUtils.logE(Tag, "adGone");
        setVisibility(GONE);
      }
    } else {
      LogUtils.logE(Tag, "getVisibility() != GONE");
    }
  }

  private void fillDataAdmobAdvancedAd(final NativeAppInstallAd nativeAppInstallAd) {
    nativeAdTitle.setText(nativeAppInstallAd.getHeadline());
    nativeAdBody.setText(nativeAppInstallAd.getBody());
    nativeAdCallToAction.setText(nativeAppInstallAd.getCallToAction());
    GlideApp.with(this.getContext()).load(nativeAppInstallAd.getIcon().getUri())
        .into(nativeAdIcon);
    VideoController vc = nativeAppInstallAd.getVideoController();
    if (vc.hasVideoContent()) {
      vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
        @Override
        public void onVideoEnd() {
          super.onVideoEnd();
        }
      });
      admobNativeAdMedia.setVisibility(VISIBLE);
      nativeImageBody.setVisibility(GONE);
      LogUtils.logE(Tag, String.format(Locale.getDefault(),
          "Video status: Ad contains a %.2f:1 video asset.", vc.getAspectRatio()));
    } else {
      admobNativeAdMedia.setVisibility(GONE);
      nativeImageBody.setVisibility(VISIBLE);
      List<NativeAd.Image> images = nativeAppInstallAd.getImages();
      if (images.size() > 0) {
        GlideApp.with(this.getContext()).load(images.get(0).getUri())
            .into(nativeImageBody);
      } else {
        nativeImageBody.setVisibility(GONE);
      }
    }
    // The show/hide cycle starts before setNativeAd; each fill restarts it.
    showAds();
    admobAdView.setNativeAd(nativeAppInstallAd);
  }

  // Shows the ad for 20 seconds, then hides it for 5 seconds, repeating.
  private void showAds() {
    setVisibility(VISIBLE);
    // The handler was made on the UI thread with the view, so the steps run there. A step still
    // pending from an earlier cycle is dropped.
    handler.removeCallbacksAndMessages(null);
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        // getContext() on a View never returns null; a detach stops the cycle instead.
        if (getContext() != null) {
          finishShowAds();
        }
      }
    }, Constants.NATIVE_ADS_TIME_CLOSE);
  }

  private void finishShowAds() {
    LogUtils.logE(Tag, "finishShowAds");
    setVisibility(GONE);
    // Hidden for 5 s before showing again; the two methods keep rescheduling each
    // other until the widget is detached.
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        if (getContext() != null) {
          showAds();
        }
      }
    }, Constants.NATIVE_ADS_OPEN_AGAIN);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // An ad still shown when the widget was detached takes up its cycle again.
    if (getVisibility() == VISIBLE) {
      showAds();
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    handler.removeCallbacksAndMessages(null);
    super.onDetachedFromWindow();
  }
}
