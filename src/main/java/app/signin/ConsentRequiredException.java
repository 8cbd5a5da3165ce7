/*
 * Unchecked exception type with no members beyond RuntimeException's own.
 */
package app.signin;

public class ConsentRequiredException extends RuntimeException {}
