/*
 * Unchecked exception type declaring no members beyond the inherited ones.
 */
package app.signin;

public class ScopeRevokedException extends RuntimeException {}
