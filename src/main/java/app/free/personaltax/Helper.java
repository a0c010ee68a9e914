/*
 * Declares an empty public class with no fields or methods.
 */
package app.free.personaltax;

public class Helper {
}
