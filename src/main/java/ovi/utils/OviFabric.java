package ovi.utils;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

/**
 * Sends custom events with one attribute to Fabric's Answers.
 */
public class OviFabric {

    public OviFabric() {
    }

    public void log(String event, String key, String value) {
        Answers.getInstance().logCustom(new CustomEvent(event).putCustomAttribute(key, value));
    }
}
