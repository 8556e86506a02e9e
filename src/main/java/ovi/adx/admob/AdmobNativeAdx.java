/*
 * Places a medium-rectangle AdView from the Google Mobile Ads SDK in a caller-supplied
 * LinearLayout container and starts its load. It follows the banner helper's flow with three
 * differences: the size, the "native" tag sent to onShow, and a failed load that empties the
 * container before the error callback runs. Each show() replaces the container's children with a
 * fresh AdView.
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

public class AdmobNativeAdx {
    Context mContext;
    String idAd;
    View mViewContainer;
    OnErrorLoadAd onErrorLoadAd;
    OnShow onShow;
    private AdView adViewPlayer;

    public AdmobNativeAdx(Context mContext, View mViewContainer, String idAd, OnShow onShow) {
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
        // MEDIUM_RECTANGLE is the SDK's fixed 300x250 dp size.
        adViewPlayer.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adViewPlayer.setAdUnitId(idAd);
        // The failure listener below captures this local, so a failed load clears this same
        // container.
        LinearLayout nativeAdContainer = (LinearLayout) mViewContainer;
        try {
            AdRequest.Builder builder = new AdRequest.Builder();
            nativeAdContainer.removeAllViews();
            nativeAdContainer.addView(adViewPlayer);
            adViewPlayer.loadAd(builder.build());
            adViewPlayer.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    /*
                     * ERROR_CODE_INTERNAL_ERROR
                     * ERROR_CODE_INVALID_REQUEST
                     * ERROR_CODE_NETWORK_ERROR
                     * ERROR_CODE_NO_FILL
                     * */
                    nativeAdContainer.removeAllViews();
                    // The container was emptied just before, so no blank ad slot is left on screen
                    // when onMyError runs.
                    if (onErrorLoadAd != null) {
                        onErrorLoadAd.onMyError();
                    }
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    if (onShow != null) {
                        onShow.onShow("native");

                    }

                }
            });
        } catch (Exception e) {
        }
    }

}
