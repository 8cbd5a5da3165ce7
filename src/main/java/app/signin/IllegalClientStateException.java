/*
 * Unchecked exception type with no members declared beyond the default.
 */
package app.signin;

public class IllegalClientStateException extends RuntimeException {}
