/*
 * Unchecked exception type that declares nothing beyond RuntimeException.
 */
package app.signin;

public class QuotaExceededException extends RuntimeException {}
