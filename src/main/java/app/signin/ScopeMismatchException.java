/*
 * Unchecked exception type holding no fields or custom messages.
 */
package app.signin;

public class ScopeMismatchException extends RuntimeException {}
