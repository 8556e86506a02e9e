/*
 * Stand-in for AdMob's Ad Manager PublisherAdRequest (Google Mobile Ads SDK, old API).
 */
package com.google.android.gms.ads.doubleclick;

public class PublisherAdRequest {

    public static class Builder {
        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
