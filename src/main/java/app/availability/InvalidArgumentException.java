/*
 * Unchecked exception with no fields, methods or declared constructors.
 */
package app.availability;

public class InvalidArgumentException extends RuntimeException {
}
