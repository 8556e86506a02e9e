package core.main;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Floats kept in a private preferences file named by the caller. A missing value reads as 1f, the
 * normal font scale.
 */
public class MyLog {

    public static float getFloatValueByName(Context context, String name, String key) {
        SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        return preferences.getFloat(key, 1f);
    }

    public static void putFloatValueByName(Context context, String name, String key, float value) {
        SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        preferences.edit().putFloat(key, value).commit();
    }
}
