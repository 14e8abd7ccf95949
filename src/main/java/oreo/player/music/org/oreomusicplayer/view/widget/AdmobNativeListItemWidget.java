/*
 * Displays one native app-install ad as a list row using the plain list-item layout. Each
 * constructor inflates that layout and binds its headline, body, call-to-action and icon views as
 * assets of the NativeAppInstallAdView. applyData fetches the shared ad from
 * AdmobNativeAdvancedUseCase and writes it into those views. A row fills only once: after an ad is
 * shown, shouldRefresh is false and any later applyData call returns without touching the row.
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

public class AdmobNativeListItemWidget extends FrameLayout {

  private final String Tag = AdmobNativeListItemWidget.class.getSimpleName();

  private RelativeLayout mLayoutRoot;
  private ImageView nativeAdIcon;
  private TextView nativeAdTitle;
  private TextView nativeAdBody;
  private ImageView nativeAdCallToAction;
  private NativeAd fbNativeAd;
  private NativeAppInstallAdView admobAdView;
  private boolean shouldRefresh = true;

  public AdmobNativeListItemWidget(@NonNull Context context) {
    super(context);
    initView();
  }

  public AdmobNativeListItemWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public AdmobNativeListItemWidget(@NonNull Context context, @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  private void initView() {
    inflate(this.getContext(), R.layout.admob_native_list_item, this);
    fillAdmobAdvanced();
    shouldRefresh = true;
  }

  /**
   * Lookups are scoped to the ad view, and the found views are kept in fields because the fill
   * step needs them after construction.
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
   * Safe to call on every bind of the row: only the first call that finds an ad changes anything,
   * and a null ad leaves the layout as inflated.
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
   * Text is written directly. The icon is fetched by Glide and arrives later, and setNativeAd
   * links the ad to the view after the assets are filled.
   */
  private void fillDataAdmobAdvancedAd(final NativeAppInstallAd nativeAppInstallAd) {
    nativeAdTitle.setText(nativeAppInstallAd.getHeadline());
    nativeAdBody.setText(nativeAppInstallAd.getBody());
    GlideApp.with(this.getContext()).load(nativeAppInstallAd.getIcon().getUri())
        .into(nativeAdIcon);
    admobAdView.setNativeAd(nativeAppInstallAd);
  }
}
