/*
 * Unchecked exception type with no fields or constructors beyond the default.
 */
package app.signin;

public class ApiNotAvailableException extends RuntimeException {}
