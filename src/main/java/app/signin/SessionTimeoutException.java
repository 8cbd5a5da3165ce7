/*
 * Unchecked exception type with no fields, messages or overridden methods.
 */
package app.signin;

public class SessionTimeoutException extends RuntimeException {}
