/*
 * Records one named app event through the Facebook SDK's AppEventsLogger, building a new logger on
 * each call.
 */
package ovi.adx.facebook;

import android.content.Context;

import com.facebook.appevents.AppEventsLogger;

public class LogEventFacebookAnalytics {

    public static void Log(Context mContext, String nameEvent) {
        AppEventsLogger logger = AppEventsLogger.newLogger(mContext);
        logger.logEvent(nameEvent);
    }

}
