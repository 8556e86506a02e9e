package core.obj;

import android.content.Context;
import android.provider.Settings;

import core.main.Config;
import core.main.MyLog;

/**
 * Applies a font scale the way MainActivity does: logs it, then writes the system setting.
 */
public class MyUtilsFont {
    private Context context;

    public MyUtilsFont(Context context) {
        this.context = context;
    }

    public void putSettingsFont(float scale) {
        MyLog.putFloatValueByName(context, Config.LOG_APP, Config.FONT_SCALE, scale);
        Settings.System.putFloat(context.getContentResolver(), Settings.System.FONT_SCALE, scale);
    }
}
