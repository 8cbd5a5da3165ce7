/*
 * Unchecked exception that LocationUpdateRequestCreator catches, returning null instead of a
 * request.
 */
package app.location2;

public class ParcelFormatException extends RuntimeException {
}
