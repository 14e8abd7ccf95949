/*
 * Shows a banner ad to non-pro users and collapses to GONE for pro users. Every constructor runs
 * initView, which checks MainApplication.isPro(). When that is false, it builds an AdView with a
 * smart banner size, requests an ad, and attaches the AdView as a child only from onAdLoaded, so
 * the layout stays empty until an ad arrives.
 */
package oreo.player.music.org.oreomusicplayer.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import oreo.player.music.org.oreomusicplayer.app.MainApplication;

public class AdmobBannerWidget extends LinearLayout {

  private final String Tag = AdmobBannerWidget.class.getSimpleName();

  public AdmobBannerWidget(Context context) {
    super(context);
    initView();
  }

  public AdmobBannerWidget(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public AdmobBannerWidget(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  private void initView() {
    if (!MainApplication.isPro()) {
      loadAdAdmob("ca-app-pub-0000000000000000/0000000000");
    } else {
      this.setVisibility(GONE);
    }
  }

  private void loadAdAdmob(String idAds) {
    AdView adView = new AdView(this.getContext());
    adView.setAdSize(AdSize.SMART_BANNER);
    adView.setAdUnitId(idAds);
    adView.loadAd(new AdRequest.Builder().build());
    adView.setAdListener(new AdListener() {
      @Override
      public void onAdLoaded() {
        super.onAdLoaded();
        LayoutParams params = new
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // onAdLoaded can fire again on later loads, and adding a view that already has a parent
        // throws, so the AdView is attached only the first time.
        if (adView.getParent() == null) {
          addView(adView, params);
        }
      }
    });
  }
}
