/*
 * Static logging entry points; the varargs e puts " -> " before each part, so parts a and b give "
 * -> a -> b", and it swallows any exception.
 */
package ovi.utils;

public class OviPrinter {
    public static void e(Object... s) {
        try {
            String e = "";
            for (Object part : s) {
                e += " -> " + part;
            }
        } catch (Exception ex) {
        }
    }

    public static void d(Class name, String s) {
    }

    public static void e(Class name, String s) {
    }

}
