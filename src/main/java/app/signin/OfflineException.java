/*
 * Unchecked exception type that adds no behaviour to RuntimeException.
 */
package app.signin;

public class OfflineException extends RuntimeException {}
