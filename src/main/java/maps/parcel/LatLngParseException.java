/*
 * Unchecked exception that LatLngCreator catches, returning null instead of a LatLng.
 */
package maps.parcel;

public class LatLngParseException extends RuntimeException {
}
