/*
 * Single no-argument callback, onCloseAdx, that implementers supply to react to a close event.
 */
package ovi.event;

public interface OnCloseAdx {
    void onCloseAdx();
}
