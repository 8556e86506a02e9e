/*
 * Base activity that sends analytics events through the Facebook app events logger. eventClick and
 * eventOpen each build a space-separated event name, print it, and log it through a newly created
 * logger.
 */
package ovi.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.appevents.AppEventsLogger;

import ovi.analytic.OviEventFacebook;
import ovi.event.OviMethod;
import ovi.utils.OviPrinter;

public class OviActivity extends AppCompatActivity implements OviMethod {
  OviEventFacebook mOviEventFacebook;

  public OviActivity() {
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initData();
  }

  private void initData() {
    printE("initData");
  }

  public void eventClick(String eventName, String type) {
    AppEventsLogger logger = AppEventsLogger.newLogger(this);

    // For example, eventClick("Home", "button") logs "Home Click button", while eventOpen("Home")
    // logs "Open Home".
    eventName = eventName + " " + EventName.Click + " " + type;
    OviPrinter.e(eventName);

    logger.logEvent(eventName);
  }

  public void eventOpen(String eventName) {
    AppEventsLogger logger = AppEventsLogger.newLogger(this);

    eventName = EventName.Open + " " + eventName;
    OviPrinter.e(eventName);

    logger.logEvent(eventName);
  }

  enum EventName {
    Open, Click
  }

}
