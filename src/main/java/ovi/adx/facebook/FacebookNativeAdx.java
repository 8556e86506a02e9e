/*
 * Loads an Audience Network native ad and, once it arrives, inflates a layout, fills it with the
 * ad's text, choices badge, icon and media, and registers it for interaction. show() only creates
 * the NativeAd, attaches the listener and starts the load. All view work happens in onAdLoaded on
 * success, while errors go to the optional onMyError callback. A successful load fires onAdxLoaded
 * before onShow with the tag "native". Both optional callbacks may be set at any time before their
 * event, because the listener reads the fields only when it fires.
 */
package ovi.adx.facebook;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.ovi.app.R;

import java.util.ArrayList;
import java.util.List;

import ovi.event.OnAdxLoaded;
import ovi.event.OnErrorLoadAd;
import ovi.event.OnShow;

public class FacebookNativeAdx {

    Context mContext;
    NativeAd nativeAd;
    View mViewContainer;
    OnErrorLoadAd onErrorLoadAd;
    OnAdxLoaded onAdxLoaded;
    OnShow onShow;
    String idAd;

    public void setOnAdxLoaded(OnAdxLoaded onAdxLoaded) {
        this.onAdxLoaded = onAdxLoaded;
    }

    public FacebookNativeAdx(Context mContext, View mViewContainer, String idAd, OnShow onShow) {
        this.mContext = mContext;
        this.mViewContainer = mViewContainer;
        this.onShow = onShow;
        this.idAd = idAd;
    }

    public void show() {
        nativeAd = new NativeAd(mContext, idAd);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            // Every error goes to the same onMyError call; the AdError is not passed on.
            @Override
            public void onError(Ad ad, AdError error) {
                if (onErrorLoadAd != null) {
                    onErrorLoadAd.onMyError();
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Binds the ad that loaded, not a newer one that a later show() put in the field.
                NativeAd nativeAd = (NativeAd) ad;
                // The container must be a LinearLayout, or this cast throws inside the SDK
                // callback.
                LinearLayout nativeAdContainer = (LinearLayout) mViewContainer;
                View adView = View.inflate(mContext, R.layout.layout_facebook_native_ad_layout, null);
                // Clearing first means each successful load replaces the previous ad view.
                nativeAdContainer.removeAllViews();
                nativeAdContainer.addView(adView);
                LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                // Inserting at index 0 puts the badge ahead of any children the layout already
                // declares in that container.
                AdChoicesView adChoicesView = new AdChoicesView(mContext, nativeAd, true);
                adChoicesContainer.addView(adChoicesView, 0);
                adChoicesContainer.setOnClickListener(null);

                AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                TextView sponsoredLabel = adView.findViewById(R.id.sponsored_label);
                Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                // Setting the Text
                nativeAdTitle.setText(nativeAd.getAdvertiserName());
                nativeAdBody.setText(nativeAd.getAdBodyText());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                // INVISIBLE rather than GONE keeps the button's space in the layout, so the other
                // views do not shift when an ad has no call to action.
                nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                // The label is set even when the button is hidden.
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

                // Only the call-to-action button is clickable.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdCallToAction);
                // The whole inflated view is registered, and the media and icon views are handed
                // to the SDK to fill; the list limits which views react to taps.
                nativeAd.registerViewForInteraction(
                        adView,
                        nativeAdMedia,
                        nativeAdIcon,
                        clickableViews);
                // This runs only after the views are filled, attached to the container and
                // registered, so a listener sees the finished ad layout in place.
                if (onAdxLoaded != null) {
                    onAdxLoaded.OnAdxLoaded();
                }
                if (onShow != null) {
                    onShow.onShow("native");
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        nativeAd.loadAd();
    }

    public void setOnErrorLoadAd(OnErrorLoadAd onErrorLoadAd) {
        this.onErrorLoadAd = onErrorLoadAd;
    }
}
