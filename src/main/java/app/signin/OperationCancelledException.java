/*
 * Unchecked exception type holding no extra data beyond RuntimeException's.
 */
package app.signin;

public class OperationCancelledException extends RuntimeException {}
