/*
 * Shows an Audience Network banner of height 50 inside a wrapper layout, which is inflated into a
 * LinearLayout the caller supplies. show() builds the AdView, swaps the container's content for
 * the wrapper and puts the banner into the wrapper's banner_ad slot. It then attaches the listener
 * and starts the load. Unlike the AdMob banner, this one fires onShow when the load succeeds, not
 * when the ad is opened.
 */
package ovi.adx.facebook;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.ovi.app.R;

import ovi.event.OnErrorLoadAd;
import ovi.event.OnShow;

public class FacebookBannerAdx {

    Context mContext;
    View mViewContainer;
    OnShow onShow;
    String idAd;
    OnErrorLoadAd onErrorLoadAd;
    private AdView adView;

    public FacebookBannerAdx(Context mContext, View mViewContainer, String idAd, OnShow onShow) {
        this.mContext = mContext;
        this.mViewContainer = mViewContainer;
        this.onShow = onShow;
        this.idAd = idAd;
    }

    public void setOnErrorLoadAd(OnErrorLoadAd onErrorLoadAd) {
        this.onErrorLoadAd = onErrorLoadAd;
    }

    public void show() {
        // adView is the SDK banner. adLayout below is the inflated wrapper that holds it.
        adView = new AdView(mContext, idAd, AdSize.BANNER_HEIGHT_50);
        LinearLayout bannerAdContainer = (LinearLayout) mViewContainer;
        // With a null root, the attributes on the layout's root element are not applied as layout
        // params; addView below gives the wrapper the container's default ones.
        View adLayout = View.inflate(mContext, R.layout.layout_facebook_banner_ad_layout, null);
        // Clearing first means a repeated show() replaces the previous wrapper instead of
        // stacking another.
        bannerAdContainer.removeAllViews();
        bannerAdContainer.addView(adLayout);
        // The wrapper layout must contain a LinearLayout with the id banner_ad, or the next line
        // fails with a null reference.
        LinearLayout bannerAd = adLayout.findViewById(R.id.banner_ad);
        bannerAd.addView(this.adView);
        this.adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Every load error maps to the same onMyError call, and the AdError details are
                // dropped.
                if (onErrorLoadAd != null) {
                    onErrorLoadAd.onMyError();
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (onShow != null) {
                    onShow.onShow("banner");
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        this.adView.loadAd();
    }

}
