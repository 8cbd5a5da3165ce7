/*
 * Unchecked exception; ConnectionFailedForwarder catches and discards it when a failure listener
 * throws it.
 */
package app.account.rpc;

public class ConnectionException extends RuntimeException {
}
