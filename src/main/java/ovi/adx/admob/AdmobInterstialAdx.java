/*
 * Loads a full-screen interstitial through the Google Ad Manager publisher classes and shows it as
 * soon as it loads. show() creates a new ad object, attaches the listener and only then calls
 * loadAd, so the listener is in place for every load event. Load failures go to the optional error
 * callback, and the opening of the ad is reported to onShow with the tag "full".
 */
package ovi.adx.admob;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import ovi.event.OnErrorLoadAd;
import ovi.event.OnShow;

public class AdmobInterstialAdx {
    Context mContext;
    private String idAd;
    OnErrorLoadAd onErrorLoadAd;
    OnShow onShow;
    PublisherInterstitialAd mPublisherInterstitialAd;

    public AdmobInterstialAdx(Context mContext, String idAd, OnShow onShow) {
        this.mContext = mContext;
        this.idAd = idAd;
        this.onShow = onShow;
    }

    public void setOnErrorLoadAd(OnErrorLoadAd onErrorLoadAd) {
        this.onErrorLoadAd = onErrorLoadAd;
    }

    /**
     * Only later show() calls see the new id, because show() reads idAd at the moment it builds
     * the ad.
     */
    public void setIdAd(String idAd) {
        this.idAd = idAd;
    }

    public void show() {
        mPublisherInterstitialAd = new PublisherInterstitialAd(mContext);
        mPublisherInterstitialAd.setAdUnitId(idAd);
        PublisherAdRequest request = new PublisherAdRequest.Builder().build();
        mPublisherInterstitialAd.setAdListener(new AdListener() {
            // Showing from inside this callback makes the ad appear right after it loads, so
            // callers have no separate display step.
            @Override
            public void onAdLoaded() {
                mPublisherInterstitialAd.show();
            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                if (onErrorLoadAd != null) {
                    onErrorLoadAd.onMyError();
                }
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                if (onShow != null) {
                    onShow.onShow("full");
                }
            }
        });
        mPublisherInterstitialAd.loadAd(request);
    }

}
