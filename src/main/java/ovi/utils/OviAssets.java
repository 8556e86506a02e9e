/*
 * Reads a JSON file from the app's assets into one UTF-8 string, and returns null when opening or
 * reading throws IOException. The ad config file is named after the package plus .json, and its
 * loader also logs that name on failure. The cross file always has the fixed name my-cross.json.
 */
package ovi.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class OviAssets {

    public static String loadJSONAdxFromAsset(Context context) {
        String json = null;
        try {
            InputStream is = context.getAssets().open(context.getPackageName()+".json");
            // The buffer is sized to what available() reports before reading, and a single read
            // call fills it.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            OviPrinter.e(context.getClass(), context.getPackageName()+".json");
            return null;
        }
        return json;
    }

    public static String loadJSONCrossFromAsset(Context context) {
        String json = null;
        try {
            InputStream is = context.getAssets().open("my-cross.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }
}
