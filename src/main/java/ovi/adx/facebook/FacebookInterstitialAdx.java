/*
 * Loads an Audience Network interstitial and shows it the moment it loads. show() builds a new
 * InterstitialAd, attaches the listener and then starts the load. On success the ad is shown and
 * "full" is reported to onShow, while any error reaches the optional onMyError callback. Display
 * and dismissal events arrive but do nothing.
 */
package ovi.adx.facebook;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import ovi.event.OnErrorLoadAd;
import ovi.event.OnShow;

public class FacebookInterstitialAdx {
    private Context mContext;
    private OnErrorLoadAd onErrorLoadAd;
    OnShow onShow;
    private InterstitialAd interstitialAd;
    private String idAd;

    /**
     * The listener reads this field only when an error arrives, so it can still be set after
     * show(), as long as that happens before the failure.
     */
    public void setOnErrorLoadAd(OnErrorLoadAd onErrorLoadAd) {
        this.onErrorLoadAd = onErrorLoadAd;
    }

    public FacebookInterstitialAdx(Context mContext, String idAd, OnShow onShow) {
        this.mContext = mContext;
        this.idAd = idAd;
        this.onShow = onShow;
    }

    public void show() {
        // Each call replaces this field. onAdLoaded shows the ad that loaded, not the field.
        interstitialAd = new InterstitialAd(mContext, idAd);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                if (onErrorLoadAd != null) {
                    onErrorLoadAd.onMyError();
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                ((InterstitialAd) ad).show();
                // onShow runs right after the display is requested, not from
                // onInterstitialDisplayed.
                if (onShow != null) {
                    onShow.onShow("full");
                }

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        interstitialAd.loadAd();
    }
}
