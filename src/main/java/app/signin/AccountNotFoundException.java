/*
 * Unchecked exception that adds no members of its own to RuntimeException.
 */
package app.signin;

public class AccountNotFoundException extends RuntimeException {}
