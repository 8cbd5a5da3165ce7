/*
 * Unchecked exception type with no members of its own at all.
 */
package app.signin;

public class ServiceUnavailableException extends RuntimeException {}
