/*
 * Unchecked exception; SignInResultTask.run catches and discards it while handling results.
 */
package app.signin;

public class AuthFailureException extends RuntimeException {}
