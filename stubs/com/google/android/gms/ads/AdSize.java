/*
 * Stand-in for AdMob's AdSize (Google Mobile Ads SDK, old API): the two sizes the app asks for,
 * 320x50 and 300x250.
 */
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();
}
