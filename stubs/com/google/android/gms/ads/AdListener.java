/*
 * Stand-in for AdMob's AdListener (Google Mobile Ads SDK, old API). AdMob cannot be reached here;
 * see the README.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
