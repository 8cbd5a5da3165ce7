package maps.parcel;

/**
 * Unchecked exception with no fields or message.
 */
public class PatternItemParseException extends RuntimeException {
}
