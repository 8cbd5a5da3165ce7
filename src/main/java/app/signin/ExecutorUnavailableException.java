/*
 * Unchecked exception; ExecutorHolder catches it during setup and leaves its executor null.
 */
package app.signin;

public class ExecutorUnavailableException extends RuntimeException {}
