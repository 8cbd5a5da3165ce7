/*
 * Unchecked exception with no fields; Status2 catches it in several methods.
 */
package app.availability;

public class DecodeException extends RuntimeException {
}
