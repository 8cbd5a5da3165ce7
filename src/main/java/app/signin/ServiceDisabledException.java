/*
 * Unchecked exception type that adds no state or methods.
 */
package app.signin;

public class ServiceDisabledException extends RuntimeException {}
