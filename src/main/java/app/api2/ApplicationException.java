/*
 * Unchecked, message-less failure that ApiRequests.run throws for any failed exchange.
 */
package app.api2;

public class ApplicationException extends RuntimeException {
}
