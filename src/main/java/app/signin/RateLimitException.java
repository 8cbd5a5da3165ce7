/*
 * Unchecked exception type with no state of its own.
 */
package app.signin;

public class RateLimitException extends RuntimeException {}
