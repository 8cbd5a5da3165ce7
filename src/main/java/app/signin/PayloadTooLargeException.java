/*
 * Unchecked exception type with only the inherited RuntimeException behaviour.
 */
package app.signin;

public class PayloadTooLargeException extends RuntimeException {}
