/*
 * Unchecked exception that CameraPositionCreator catches, returning null in that case.
 */
package maps.parcel;

public class CameraPositionParseException extends RuntimeException {
}
