/*
 * Unchecked exception type with no fields or constructors declared here.
 */
package app.signin;

public class PendingIntentException extends RuntimeException {}
