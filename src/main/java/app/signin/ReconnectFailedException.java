/*
 * Unchecked exception type adding no members to its RuntimeException parent.
 */
package app.signin;

public class ReconnectFailedException extends RuntimeException {}
