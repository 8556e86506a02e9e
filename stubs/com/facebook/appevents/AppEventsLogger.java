/*
 * Stand-in for Facebook App Events' AppEventsLogger. Facebook cannot be reached here, so each event
 * is written to the Android log under the tag "AppEventsLogger" instead of being sent.
 */
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

public class AppEventsLogger {

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        Log.i("AppEventsLogger", eventName);
    }
}
