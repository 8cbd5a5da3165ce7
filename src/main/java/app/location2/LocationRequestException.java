/*
 * Unchecked exception; only the implicit constructor exists, so getMessage answers null.
 */
package app.location2;

public class LocationRequestException extends RuntimeException {
}
