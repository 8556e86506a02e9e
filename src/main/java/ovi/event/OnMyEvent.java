/*
 * Three no-argument callbacks; OviRateApp calls onRate after Rate, and onLater after Later or
 * back.
 */
package ovi.event;

public interface OnMyEvent {
    void onDone();

    void onRate();

    void onLater();
}
