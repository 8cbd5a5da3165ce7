/*
 * Unchecked exception; ApiKey catches it, returning null from of and getApiName, false from
 * equals.
 */
package app.signin;

public class ProtocolMismatchException extends RuntimeException {}
