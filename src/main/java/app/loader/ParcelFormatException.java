/*
 * Declares an unchecked exception type that carries no message or extra state.
 */
package app.loader;

public class ParcelFormatException extends RuntimeException {}
