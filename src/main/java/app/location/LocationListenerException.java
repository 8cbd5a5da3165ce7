/*
 * Unchecked exception caught in LocationListenerStub.dispatchTransaction, where it turns into a
 * false result.
 */
package app.location;

public class LocationListenerException extends RuntimeException {
}
