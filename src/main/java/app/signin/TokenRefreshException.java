/*
 * Unchecked exception type declaring no fields or behaviour of its own.
 */
package app.signin;

public class TokenRefreshException extends RuntimeException {}
