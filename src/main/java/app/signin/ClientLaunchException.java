/*
 * Unchecked exception type adding no state or behaviour to RuntimeException.
 */
package app.signin;

public class ClientLaunchException extends RuntimeException {}
