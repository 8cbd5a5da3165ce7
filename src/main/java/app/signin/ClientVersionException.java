/*
 * Unchecked exception type with only the implicit no-argument constructor.
 */
package app.signin;

public class ClientVersionException extends RuntimeException {}
