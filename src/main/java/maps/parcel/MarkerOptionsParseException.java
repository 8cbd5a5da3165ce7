/*
 * Unchecked exception that MarkerOptionsCreator catches, returning null rather than marker
 * options.
 */
package maps.parcel;

public class MarkerOptionsParseException extends RuntimeException {
}
