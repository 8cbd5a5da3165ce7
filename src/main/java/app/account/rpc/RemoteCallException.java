/*
 * Unchecked exception caught in ConnectionResolution, which falls back to null or false.
 */
package app.account.rpc;

public class RemoteCallException extends RuntimeException {
}
