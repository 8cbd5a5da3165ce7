/*
 * Unchecked exception type that carries no message or fields of its own.
 */
package app.signin;

public class AttributionException extends RuntimeException {}
