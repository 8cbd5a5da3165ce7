/*
 * Unchecked exception with no message or cause, caught by the ByteBuffer rewinder and its factory.
 */
package app.data;

public class RewindException extends RuntimeException {
}
