/*
 * Unchecked, message-less exception that PlayServicesUtil.initialize throws when Play services is
 * unavailable.
 */
package app.availability;

public class AvailabilityException extends RuntimeException {
}
