/*
 * Declares an unchecked exception type with no fields or constructors of its own.
 */
package app.loader;

public class BoolConversionException extends RuntimeException {}
