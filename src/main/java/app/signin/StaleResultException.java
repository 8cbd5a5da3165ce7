/*
 * Unchecked exception type with no additions to RuntimeException.
 */
package app.signin;

public class StaleResultException extends RuntimeException {}
