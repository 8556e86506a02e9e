/*
 * Stand-in for Fabric's Crashlytics kit, which has no server to report crashes to here.
 */
package com.crashlytics.android;

public class Crashlytics {
}
