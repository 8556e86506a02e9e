/*
 * Mixin that gives implementers printE and printD, which pass the implementing class and the
 * argument's toString to OviPrinter.
 */
package ovi.event;

import ovi.utils.OviPrinter;

public interface OviMethod {

    default void printE(Object s) {
        OviPrinter.e(getClass(), s.toString());
    }

    default void printD(Object s) {
        OviPrinter.d(getClass(), s.toString());
    }
}
