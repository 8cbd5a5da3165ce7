/*
 * Unchecked exception with no message or cause, so only its type carries meaning.
 */
package app.data;

public class ByteArrayException extends RuntimeException {
}
