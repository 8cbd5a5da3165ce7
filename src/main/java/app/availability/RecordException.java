/*
 * Unchecked exception that declares no message, cause or fields.
 */
package app.availability;

public class RecordException extends RuntimeException {
}
