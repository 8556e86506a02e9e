/*
 * Stand-in for Facebook Audience Network's Ad: what a listener is told about. Audience Network
 * cannot be reached here; see the README.
 */
package com.facebook.ads;

public interface Ad {
}
