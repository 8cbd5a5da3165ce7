/*
 * Unchecked exception type that defines nothing beyond a bare RuntimeException.
 */
package app.signin;

public class DisconnectedException extends RuntimeException {}
