/*
 * IntentService that also carries the OviMethod print helpers; the constructor's name goes to the
 * base class, which uses it to name its worker thread.
 */
package ovi.service;

import android.app.IntentService;
import android.content.Intent;

import ovi.event.OviMethod;

public class OviIntentService extends IntentService implements OviMethod {

    public OviIntentService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(Intent intent) {

    }
}
