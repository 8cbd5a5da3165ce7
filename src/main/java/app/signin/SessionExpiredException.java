/*
 * Unchecked exception type carrying nothing beyond a plain RuntimeException.
 */
package app.signin;

public class SessionExpiredException extends RuntimeException {}
