/*
 * Unchecked exception caught in LocationCallbackStub.dispatchTransaction, turning a failed
 * callback into a false result.
 */
package app.location;

public class RemoteCallException extends RuntimeException {
}
