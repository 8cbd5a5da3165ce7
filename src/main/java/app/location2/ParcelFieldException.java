/*
 * Unchecked exception that LocationUpdateRequest's factory methods catch, returning null instead.
 */
package app.location2;

public class ParcelFieldException extends RuntimeException {
}
