/*
 * Unchecked exception type declaring no fields, messages or constructors itself.
 */
package app.signin;

public class ConnectionAbortedException extends RuntimeException {}
