/*
 * Unchecked exception type with no members beyond those RuntimeException supplies.
 */
package app.signin;

public class ChannelClosedException extends RuntimeException {}
