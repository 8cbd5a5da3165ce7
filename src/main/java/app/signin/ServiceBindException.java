/*
 * Unchecked exception type with only the implicit default constructor.
 */
package app.signin;

public class ServiceBindException extends RuntimeException {}
