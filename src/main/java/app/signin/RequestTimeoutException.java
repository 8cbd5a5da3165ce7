/*
 * Unchecked exception type with no message or data of its own.
 */
package app.signin;

public class RequestTimeoutException extends RuntimeException {}
