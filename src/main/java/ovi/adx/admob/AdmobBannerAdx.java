/*
 * Shows a standard-size banner from the Google Mobile Ads SDK inside a container the caller
 * supplies. The constructor stores the context, the container, the ad unit id and the show
 * callback. setOnErrorLoadAd optionally adds an error callback, and it may come before or after
 * show() because the listener reads the field only when an event fires. Each show() builds a fresh
 * AdView, replaces the container's children with it and starts the load.
 */
package ovi.adx.admob;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import ovi.event.OnErrorLoadAd;
import ovi.event.OnShow;

public class AdmobBannerAdx {

    Context mContext;
    String idAd;
    View mViewContainer;
    OnErrorLoadAd onErrorLoadAd;
    OnShow onShow;
    private AdView adViewPlayer;

    public AdmobBannerAdx(Context mContext, View mViewContainer, String idAd, OnShow onShow) {
        this.mContext = mContext;
        this.mViewContainer = mViewContainer;
        this.idAd = idAd;
        this.onShow = onShow;
    }

    public void setOnErrorLoadAd(OnErrorLoadAd onErrorLoadAd) {
        this.onErrorLoadAd = onErrorLoadAd;
    }

    public void show() {
        adViewPlayer = new AdView(mContext);
        adViewPlayer.setAdSize(AdSize.BANNER);
        adViewPlayer.setAdUnitId(idAd);
        // The cast sits outside the try, so a container that is not a LinearLayout throws to the
        // caller instead of being swallowed by the empty catch.
        LinearLayout bannerAdContainer = (LinearLayout) mViewContainer;
        try {
            AdRequest.Builder builder = new AdRequest.Builder();
            bannerAdContainer.removeAllViews();
            bannerAdContainer.addView(adViewPlayer);
            adViewPlayer.loadAd(builder.build());
            adViewPlayer.setAdListener(new AdListener() {
                // The failure code is ignored, so every kind of failure reaches the same onMyError
                // call.
                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    /*
                     * ERROR_CODE_INTERNAL_ERROR
                     * ERROR_CODE_INVALID_REQUEST
                     * ERROR_CODE_NETWORK_ERROR
                     * ERROR_CODE_NO_FILL
                     * */
                    if (onErrorLoadAd != null) {
                        onErrorLoadAd.onMyError();
                    }
                }

                // onShow is reported when the SDK says the ad opened, not when the banner finishes
                // loading; the "banner" tag tells a shared callback which format fired.
                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    if (onShow != null) {
                        onShow.onShow("banner");

                    }

                }
            });
        } catch (Exception e) {
        }
    }

}
