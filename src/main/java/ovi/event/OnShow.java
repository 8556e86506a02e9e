/*
 * Single callback, onShow, that receives a type string from whoever signals a show.
 */
package ovi.event;

public interface OnShow {
    void onShow(String type);
}
