/*
 * Unchecked exception type declaring no fields, constructors or methods.
 */
package app.signin;

public class ResultDeliveryException extends RuntimeException {}
