/*
 * Declares an empty class with no fields or methods.
 */
package core.main;

public class MyApplication{
}
