/*
 * Unchecked exception; ConnectionForwarder swallows it in setDelegate and every forwarded
 * callback.
 */
package app.signin;

public class InvalidStateException extends RuntimeException {}
