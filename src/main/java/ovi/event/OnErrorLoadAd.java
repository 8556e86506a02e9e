/*
 * Single no-argument callback, onMyError, that implementers supply for a failed ad load.
 */
package ovi.event;

public interface OnErrorLoadAd{
    void onMyError();
}
