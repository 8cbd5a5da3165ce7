/*
 * Unchecked exception declaring no fields, message or constructor of its own.
 */
package app.location;

public class ParcelWriteException extends RuntimeException {
}
