/*
 * Reads and writes string, int and boolean values by key, such as the rate and action flags that
 * OviRateApp reads.
 */
package ovi.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static helpers over one private preferences file named after the package; commit blocks until
 * the write is saved. They are synchronized, since they share the static editor.
 */
public class OviSharedPreferences {

    private static SharedPreferences preferences;
    private static SharedPreferences.Editor editor;

    /**
     * Every accessor except removeAll calls this first, fetching the file again for the given
     * context and replacing the shared editor.
     */
    private static void openLog(Context mContext) {
        preferences = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public static synchronized void putStringValueByName(Context mContext, String key, String value) {
        openLog(mContext);
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Absent keys give an empty string here; the int getter gives 0, and the boolean getters give
     * false or the supplied default.
     */
    public static synchronized String getStringValueByName(Context mContext, String key) {
        openLog(mContext);
        return preferences.getString(key, "");
    }

    public static synchronized void putIntValueByName(Context mContext, String key, int value) {
        openLog(mContext);
        editor.putInt(key, value);
        editor.commit();
    }

    public static synchronized int getIntValueByName(Context mContext, String key) {
        openLog(mContext);
        return preferences.getInt(key, 0);
    }

    public static synchronized void putBooleanValueByName(Context mContext, String key, boolean value) {
        openLog(mContext);
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static synchronized boolean getBooleanValueByName(Context mContext, String key) {
        openLog(mContext);
        return preferences.getBoolean(key, false);
    }

    /**
     * Clears the whole file through the editor left by the last accessor, so another method must
     * have run first; before that the editor is null and this throws NullPointerException.
     */
    public static synchronized void removeAll() {
        editor.clear();
        editor.commit();
    }

    public static synchronized boolean getBooleanValueByName(Context mContext, String key, boolean defaultBoolean) {
        openLog(mContext);
        return preferences.getBoolean(key, defaultBoolean);
    }
}
