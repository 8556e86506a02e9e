package ovi.utils;

/**
 * Static and not persisted, so it resets when the process restarts.
 */
public class OviConst {
    // set once the rate dialog has been shown, so it is not shown again
    public static boolean SHOW_RATE_1ST = false;
}
