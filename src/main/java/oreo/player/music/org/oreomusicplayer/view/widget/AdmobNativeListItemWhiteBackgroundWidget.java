/*
 * Displays one native app-install ad as a list row on a white-background layout. Construction
 * inflates the layout and registers its headline, body, call-to-action and icon views with the
 * NativeAppInstallAdView. applyData then pulls the shared ad from AdmobNativeAdvancedUseCase and
 * fills those views. After the first successful fill, shouldRefresh stays false, and later
 * applyData calls leave the row as it is, even when a newer ad exists.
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

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.usecase.AdmobNativeAdvancedUseCase;
import oreo.player.music.org.oreomusicplayer.usecase.GlideApp;

public class AdmobNativeListItemWhiteBackgroundWidget extends FrameLayout {

  private final String Tag = AdmobNativeListItemWhiteBackgroundWidget.class.getSimpleName();

  private RelativeLayout mLayoutRoot;
  private ImageView nativeAdIcon;
  private TextView nativeAdTitle;
  private TextView nativeAdBody;
  private ImageView nativeAdCallToAction;
  private NativeAd fbNativeAd;
  private NativeAppInstallAdView admobAdView;
  private boolean shouldRefresh = true;

  public AdmobNativeListItemWhiteBackgroundWidget(@NonNull Context context) {
    super(context);
    initView();
  }

  public AdmobNativeListItemWhiteBackgroundWidget(@NonNull Context context,
      @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public AdmobNativeListItemWhiteBackgroundWidget(@NonNull Context context,
      @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  private void initView() {
    inflate(this.getContext(), R.layout.admob_native_list_item_white_background, this);
    fillAdmobAdvanced();
    shouldRefresh = true;
  }

  /**
   * Looks each view up inside the ad view rather than the whole widget and keeps the references,
   * because fillDataAdmobAdvancedAd writes to them later; the ad view itself is stored last.
   */
  private void fillAdmobAdvanced() {
    NativeAppInstallAdView admobAdView = this.findViewById(R.id.admobNativeAdvanced);
    nativeAdIcon = admobAdView.findViewById(R.id.native_ad_icon);
    nativeAdTitle = admobAdView.findViewById(R.id.native_ad_title);
    nativeAdBody = admobAdView.findViewById(R.id.native_ad_body);
    nativeAdCallToAction = admobAdView.findViewById(R.id.native_ad_call_to_action);
    admobAdView.setHeadlineView(nativeAdTitle);
    admobAdView.setBodyView(nativeAdBody);
    admobAdView.setCallToActionView(nativeAdCallToAction);
    admobAdView.setIconView(nativeAdIcon);
    this.admobAdView = admobAdView;
  }

  /**
   * Returns at once once the row has shown an ad. While no ad is loaded, getAdmobData gives null
   * and the views keep their layout defaults.
   */
  public void applyData() {
    if (!shouldRefresh) return;
    NativeAppInstallAd nativeAppInstallAd =
        AdmobNativeAdvancedUseCase.getInstance(this.getContext()).getAdmobData();
    if (nativeAppInstallAd != null) {
      fillDataAdmobAdvancedAd(nativeAppInstallAd);
      // Cleared only once an ad is shown, so a row bound before any ad arrived tries again.
      shouldRefresh = false;
    }
  }

  /**
   * Sets the headline and body text and starts the Glide icon load, which completes
   * asynchronously. It then hands the ad to the view with setNativeAd.
   */
  private void fillDataAdmobAdvancedAd(final NativeAppInstallAd nativeAppInstallAd) {
    nativeAdTitle.setText(nativeAppInstallAd.getHeadline());
    nativeAdBody.setText(nativeAppInstallAd.getBody());
    GlideApp.with(this.getContext()).load(nativeAppInstallAd.getIcon().getUri())
        .into(nativeAdIcon);
    admobAdView.setNativeAd(nativeAppInstallAd);
  }
}
