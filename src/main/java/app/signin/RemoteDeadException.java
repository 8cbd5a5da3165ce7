/*
 * Unchecked exception; SignInClient and SignInResultTask catch and discard it in their callbacks.
 */
package app.signin;

public class RemoteDeadException extends RuntimeException {}
