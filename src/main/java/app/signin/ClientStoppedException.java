/*
 * Unchecked exception; ClientProxy catches it from the wrapped client and returns null.
 */
package app.signin;

public class ClientStoppedException extends RuntimeException {}
