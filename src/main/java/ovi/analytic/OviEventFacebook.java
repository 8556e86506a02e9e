/*
 * Logs an ad being opened, and an ad being clicked with a reason string.
 */
package ovi.analytic;

public interface OviEventFacebook {
    void logEventOpenFacebook(String ad);

    void logEventClickFacebook(String ad, String clickReason);
}
