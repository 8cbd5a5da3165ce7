/*
 * Unchecked exception type with no message, fields or methods of its own.
 */
package app.signin;

public class LoginRequiredException extends RuntimeException {}
