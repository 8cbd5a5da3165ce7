/*
 * Unchecked exception type with nothing added to RuntimeException.
 */
package app.signin;

public class RetryLimitException extends RuntimeException {}
