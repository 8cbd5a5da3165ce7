/*
 * Unchecked exception type carrying no extra state beyond RuntimeException.
 */
package app.signin;

public class HandshakeException extends RuntimeException {}
